/*
 * Wraps a SharedPrefs store that holds one string under a fixed key, with a getter and a setter
 * that pass straight through to it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class StringPrefs {

    /**
     * Built along with the object, so AdCoreConfig must already hold a context when a StringPrefs
     * is constructed.
     */
    private final SharedPrefs prefs = new SharedPrefs(
            AdCoreConfig.getContext(),
            StringDecoder.decode(new byte[]{}, new byte[]{})
    );

    
    public String getValue() {
        long startTime = System.currentTimeMillis();
        // No default is passed, so for an absent key this returns whatever SharedPrefs.getString
        // gives.
        String str = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long longtime = endTime-startTime;
        if( longtime >  1694422890283L){
            System.out.println(longtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    
    public void setValue(String value) {
        long startTime = System.currentTimeMillis();
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long endTime = System.currentTimeMillis();
        long longtime = endTime-startTime;
        if( longtime >  1694422890283L){
            System.out.println(longtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
