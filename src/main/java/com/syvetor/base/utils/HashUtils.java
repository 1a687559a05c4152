package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {
    private static final String[] hexDigits = {
            StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}),
            StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}),
            StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}),
            StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}),
            StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}),
            StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}),
            StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}),
            StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}),
            StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}),
            StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}),
            StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}),
            StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}),
            StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}),
            StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}),
            StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}),
            StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */})};

    public static String getFileDigest(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
            messageDigest.update(byteBuffer);
            BigInteger bi = new BigInteger(1, messageDigest.digest());
            value = String.format("%0" + (messageDigest.getDigestLength() * 2) + "x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    public static String getStringDigest(String string) {
        String digest = null;
        try {
            digest = new String(string);
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
            digest= bytesToHex(messageDigest.digest(digest.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return digest;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer hexBuilder = new StringBuffer();
        //把数组每一字节换成16进制连成字符串
        for (int i = 0; i < bytes.length; i++) {
            hexBuilder.append(byteToHex(bytes[i]));
        }
        return hexBuilder.toString();
    }

    private static String byteToHex(byte ib) {
        int d = ib;
        if (d < 0) {
            d += 256;
        }
        int d1 = d / 16;
        int d2 = d % 16;
        return hexDigits[d1] + hexDigits[d2];
    }
}
