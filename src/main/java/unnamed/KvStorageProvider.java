/*
 * Returns the MMKV instance that MmkvUtils gives for the name s, with only a timing check around
 * the call.
 */
package unnamed;

import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

/**
 * KV 存储的提供类。
 */
public class KvStorageProvider {

    public static MMKV getStorage(String s) {
        long a = System.currentTimeMillis();
        MMKV var = MmkvUtils.getMmkv(s);
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890194L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }
}
