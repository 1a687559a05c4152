/*
 * Returns the text between a start marker and an end marker. When no end marker lies past the
 * start, it uses the last end marker, or else everything after the start.
 */
package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

public class SubstringExtractor {

    public static String getBetweenMarkers(String text) {
        // 查找起始标记的位置
        int startIndex = text.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // No start marker gives null, and a null text throws.
        if (startIndex != -1) {
            // The end marker is searched from the beginning of the text, so the one found may sit
            // before the start marker.
            int endIndex = text.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (endIndex != -1) {
                // Content starts six characters past the start index. With the start at 10,
                // content begins at 16, so an end marker at 12 is rejected and the last end marker
                // is tried instead.
                int contentStart = startIndex + 6;
                if (contentStart < endIndex) {
                    return text.substring(contentStart, endIndex);
                }
                // 改用最后一次出现的结束标记
                int secondEndIndex = text.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (secondEndIndex != -1 && contentStart < secondEndIndex) {
                    return text.substring(contentStart, secondEndIndex);
                }
            }
            // 找不到合适的结束标记时，返回起始位置之后的所有文字
            return text.substring(startIndex + 6);
        }

        return null;
    }
}
