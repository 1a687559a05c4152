/*
 * Produces hexadecimal digests of a file's contents or of a string, using MessageDigest with an
 * algorithm named by a decoded string. hashFile maps the whole file read-only and formats the
 * digest through BigInteger. hashString turns each digest byte into two characters by looking up
 * its high and low four bits in nibbleTable. Both methods print any exception and then return
 * null.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class FileHashUtil {
    /**
     * Sixteen entries, indexed by a four-bit value from 0 to 15 in byteToString.
     */
    private static final String[] nibbleTable = {
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
    };

    /**
     * 计算文件摘要
     */
    public static String hashFile(File file) {
        long start = System.currentTimeMillis();
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The whole file is mapped at once, from offset 0 up to file.length().
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(byteBuffer);
            // Signum 1 makes the number non-negative, so a digest whose first bit is set does not
            // format with a minus sign.
            BigInteger bi = new BigInteger(1, digest.digest());
            // The width is twice the digest length, which keeps leading zeros. For example, a
            // 20-byte digest formats with "%040x" and always yields 40 characters.
            value = String.format("%0" + (digest.getDigestLength() * 2) + "x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // in is still null when the FileInputStream constructor itself threw.
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1694422890744L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String hashString(String str) {
        long start = System.currentTimeMillis();
        String value = null;
        try {
            // A null str throws here, and the catch then returns null.
            value = new String(str);
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getBytes uses the platform default charset, so the same text can hash differently
            // under another charset.
            value = bytesToString(digest.digest(value.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1694422890744L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String bytesToString(byte[] bytes) {
        long start = System.currentTimeMillis();
        StringBuffer builder = new StringBuffer();
        // 把数组每一字节按高低四位查表连成字符串
        for (int i = 0; i < bytes.length; i++) {
            builder.append(byteToString(bytes[i]));
        }

        String result = builder.toString();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1694422890744L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static String byteToString(byte ib) {
        long start = System.currentTimeMillis();
        int ia = ib;
        // Java bytes range from -128 to 127, and adding 256 maps them to 0 to 255. For example, -1
        // becomes 255, which splits into the high index 15 and the low index 15.
        if (ia < 0) {
            ia += 256;
        }
        int d1 = ia / 16;
        int d2 = ia % 16;
        String str = nibbleTable[d1] + nibbleTable[d2];
        long cost = System.currentTimeMillis() - start;
        if (cost > 1694422890744L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

}
