/*
 * Groups decoded string constants in nested interfaces. Each field is implicitly static and final,
 * and StringDecoder.decode computes it once when its interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys {

    interface UrlKeys {
        String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface UrlDetailKeys {
            String detailUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    interface PathKeys {
        String basePath = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface PathDetailKeys {
            String subPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
