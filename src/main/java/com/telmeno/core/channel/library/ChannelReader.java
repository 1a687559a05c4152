package com.telmeno.core.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel mark from the installed APK: an entry of the APK Signing Block (the block
 * between the ZIP entries and the central directory, ending with the magic "APK Sig Block 42")
 * whose ID is {@link #CHANNEL_BLOCK_ID} and whose value is the channel as UTF-8 text.
 */
public final class ChannelReader {

    /** ID of the channel entry in the APK Signing Block, as the packaging step writes it. */
    public static final int CHANNEL_BLOCK_ID = 0x71c4e1a3;

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int MAX_COMMENT_SIZE = 0xffff;
    /** "APK Sig Block 42" as two little-endian longs. */
    private static final long SIGNING_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long SIGNING_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    private static final int SIGNING_BLOCK_FOOTER_SIZE = 24;

    private ChannelReader() {
    }

    /**
     * @return the channel marked in the installed APK, or null when the APK has no mark or
     * cannot be read (as under unit tests, where there is no installed APK)
     */
    public static String getChannel(Context context) {
        if (context == null) {
            return null;
        }
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || info.sourceDir == null) {
            return null;
        }
        File apk = new File(info.sourceDir);
        if (!apk.isFile()) {
            return null;
        }
        try {
            return readChannel(apk);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    static String readChannel(File apk) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDirectoryOffset = findCentralDirectoryOffset(file);
            if (centralDirectoryOffset < 0) {
                return null;
            }
            ByteBuffer pairs = readSigningBlockPairs(file, centralDirectoryOffset);
            if (pairs == null) {
                return null;
            }
            byte[] value = findValue(pairs, CHANNEL_BLOCK_ID);
            if (value == null) {
                return null;
            }
            String channel = new String(value, StandardCharsets.UTF_8).trim();
            return channel.isEmpty() ? null : channel;
        }
    }

    /** Finds the End of Central Directory record and returns the central directory's offset. */
    private static long findCentralDirectoryOffset(RandomAccessFile file) throws IOException {
        long fileSize = file.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return -1;
        }
        int tailSize = (int) Math.min(fileSize, EOCD_MIN_SIZE + MAX_COMMENT_SIZE);
        byte[] tail = new byte[tailSize];
        file.seek(fileSize - tailSize);
        file.readFully(tail);
        ByteBuffer buffer = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        for (int pos = tailSize - EOCD_MIN_SIZE; pos >= 0; pos--) {
            if (buffer.getInt(pos) != EOCD_SIGNATURE) {
                continue;
            }
            int commentSize = buffer.getShort(pos + 20) & 0xffff;
            if (pos + EOCD_MIN_SIZE + commentSize == tailSize) {
                return buffer.getInt(pos + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    /** Returns the ID-value pairs of the APK Signing Block, or null when there is none. */
    private static ByteBuffer readSigningBlockPairs(RandomAccessFile file, long centralDirectoryOffset) throws IOException {
        if (centralDirectoryOffset < SIGNING_BLOCK_FOOTER_SIZE + 8 || centralDirectoryOffset > file.length()) {
            return null;
        }
        byte[] footer = new byte[SIGNING_BLOCK_FOOTER_SIZE];
        file.seek(centralDirectoryOffset - SIGNING_BLOCK_FOOTER_SIZE);
        file.readFully(footer);
        ByteBuffer footerBuffer = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
        if (footerBuffer.getLong(8) != SIGNING_BLOCK_MAGIC_LO || footerBuffer.getLong(16) != SIGNING_BLOCK_MAGIC_HI) {
            return null;
        }
        long blockSize = footerBuffer.getLong(0);
        if (blockSize < SIGNING_BLOCK_FOOTER_SIZE || blockSize > Integer.MAX_VALUE - 8) {
            return null;
        }
        long blockStart = centralDirectoryOffset - blockSize - 8;
        if (blockStart < 0) {
            return null;
        }
        byte[] block = new byte[(int) (blockSize + 8)];
        file.seek(blockStart);
        file.readFully(block);
        ByteBuffer blockBuffer = ByteBuffer.wrap(block).order(ByteOrder.LITTLE_ENDIAN);
        if (blockBuffer.getLong(0) != blockSize) {
            return null;
        }
        blockBuffer.position(8);
        blockBuffer.limit(block.length - SIGNING_BLOCK_FOOTER_SIZE);
        return blockBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] findValue(ByteBuffer pairs, int id) {
        while (pairs.remaining() >= 8) {
            long pairSize = pairs.getLong();
            if (pairSize < 4 || pairSize > pairs.remaining()) {
                return null;
            }
            int pairId = pairs.getInt();
            int valueSize = (int) (pairSize - 4);
            if (pairId == id) {
                byte[] value = new byte[valueSize];
                pairs.get(value);
                return value;
            }
            pairs.position(pairs.position() + valueSize);
        }
        return null;
    }
}
