/*
 * Reads and writes one on/off flag in a SharedPrefs store opened with the context from
 * AdCoreConfig. The flag reads as true until setEnabled stores something else.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class BooleanPrefs {

    /**
     * Built along with the object, so AdCoreConfig must already hold a context when a BooleanPrefs
     * is constructed.
     */
    private final SharedPrefs prefs = new SharedPrefs(
            AdCoreConfig.getContext(),
            StringDecoder.decode(new byte[]{}, new byte[]{})
    );

    
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        // When nothing has been stored yet, the default of true is returned, so the flag starts
        // out enabled.
        boolean str = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long endTime = System.currentTimeMillis();
        long longtime = endTime-startTime;
        if( longtime >  1694422890283L){
            System.out.println(longtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    
    public void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        long endTime = System.currentTimeMillis();
        long longtime = endTime-startTime;
        if( longtime >  1694422890283L){
            System.out.println(longtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
