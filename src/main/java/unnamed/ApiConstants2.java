/*
 * Groups seven string key constants inside the nested Keys interface; each is implicitly public
 * static final and is decoded by StringDecoder once, when Keys is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

interface ApiConstants2 {

        interface Keys {
                String keyAppId = StringDecoder.decode(new byte[] {}, new byte[] {});
                String keyToken = StringDecoder.decode(new byte[] {}, new byte[] {});
                String keyTimestamp = StringDecoder.decode(new byte[] {}, new byte[] {});
                String keyPayload = StringDecoder.decode(new byte[] {}, new byte[] {});
                String keyUserId = StringDecoder.decode(new byte[] {}, new byte[] {});
                String keySignature = StringDecoder.decode(new byte[] {}, new byte[] {});
                String keyVersion = StringDecoder.decode(new byte[] {}, new byte[] {});

        }
}
