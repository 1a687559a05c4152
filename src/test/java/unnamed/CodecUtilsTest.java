package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class CodecUtilsTest {

    @Test
    public void decryptGivesBackWhatEncryptHid() {
        byte[] plain = "device 0000 / 0000".getBytes(StandardCharsets.UTF_8);
        byte[] secret = CodecUtils.encrypt(plain);
        assertFalse(Arrays.equals(plain, Arrays.copyOfRange(secret, 1, secret.length)));
        assertArrayEquals(plain, CodecUtils.decrypt(secret));
        assertArrayEquals(new byte[0], CodecUtils.decrypt(CodecUtils.encrypt(new byte[0])));
    }
}
