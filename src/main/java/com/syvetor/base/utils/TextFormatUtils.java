/*
 * Static helpers that prepare text for Android views. setWrappedText first passes the text through
 * cleanText, then measures it with the TextView's Paint and inserts hard line breaks so that no
 * line is wider than the available width. The span builders join or wrap CharSequences and attach
 * size, color or strikethrough spans to computed ranges. formatPrice and formatRounded round to
 * two decimals and then hand the result to formatNumber. The abbreviate methods scale large
 * integer counts down before formatting them.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本格式化工具类
 */
public class TextFormatUtils {

    /**
     * A width of 0 makes the overload below measure the view itself.
     */
    public static void setWrappedText(final TextView textView, String content){
        setWrappedText(textView,content,0);
    }

    /**
     * 处理自动换行
     * 宽度为0时先测量TextView得到可用宽度
     */
    public static void setWrappedText(final TextView textView, String content, int width){
        String clipboardString = cleanText(content);

        final Paint paint = textView.getPaint();
        // The TextView is given the raw content and measured with UNSPECIFIED specs. The resulting
        // width is the text's natural single-line width minus horizontal padding, not the width of
        // any parent layout.
        if (width == 0){
            textView.setText(content);
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(w,w);
            width = textView.getMeasuredWidth()-textView.getPaddingLeft()-textView.getPaddingRight();
        }
        final int tvLegth = (int) width;
        // If the width is zero or negative, breaking lines is meaningless, so the raw, uncleaned
        // content is shown as is.
        if (tvLegth <= 0){
            textView.setText(content);
            return;
        }

        clipboardString = clipboardString.replaceAll("\r","");
        String[] paragraphs = clipboardString.split("\n");
        StringBuilder sb = new StringBuilder();

        for (String paragraph : paragraphs) {//遍历内容文本每一个段落(以硬回车换行)
            if (paint.measureText(paragraph) <= tvLegth) {//如果该段落长度符合则直接添加
                sb.append(paragraph);
            }else{//段落长度太大,分行检查
                float lineLength = 0;
                for (int j = 0; j != paragraph.length(); j++) {//遍历段落中每个字符
                    char c = paragraph.charAt(j);
                    float charWidth = paint.measureText(String.valueOf(c));
                    lineLength += charWidth;//累加每个字符的宽度
                    // The second test places a character that is wider than the whole line on a
                    // line by itself. Without it, that character would keep forcing new lines and
                    // the loop would never finish.
                    if (lineLength <= tvLegth || lineLength == charWidth) {//如果这一行字符的长度不大于TextView的长度, 或该字符独占一行
                        sb.append(c);
                    }else{//如果这一行的字符加上这个字符长度超过TextView的长度
                        sb.append("\n");//则先换行

                        // The index is stepped back so the character that overflowed is processed
                        // again at the start of the new line. Example: with width 100 and 30px
                        // characters, the fourth character brings the total to 120, so a newline
                        // is added and that character then starts the next line at 30.
                        j--;
                        //再把这个字符添加到第二行
                        lineLength = 0;

                    }
                }
            }
            sb.append("\n");
        }
        // cleanText trims its result, so the text does not end in a newline here and the separator
        // added after the last paragraph is removed. Empty input becomes "" again.
        if (!clipboardString.endsWith("\n")) {//去掉最后多余的回车
            sb.deleteCharAt(sb.length() - 1);
        }

        textView.setText(sb.toString());
    }

    public static String cleanText(String content) {
        // Runs four replacements in a fixed order, then deletes every match of one more pattern,
        // then trims the result. Each step works on the output of the step before it.
        String clipboardString = content.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        clipboardString = clipboardString.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        clipboardString = clipboardString.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        clipboardString = clipboardString.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher m = p.matcher(clipboardString);
        clipboardString = m.replaceAll("");
        clipboardString = clipboardString.trim();
        return clipboardString;
    }

    public static boolean matchesPattern(String author) {
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher m = pattern.matcher(author);
        // matches() requires the whole string to fit the pattern; a match on part of it is not
        // enough.
        return m.matches();
    }

    /**
     * 格式化数字
     */
    public static String formatNumber(double num) {
        String str = String.valueOf(num);
        // When the double's text form ends with the decoded suffix, the value is returned as a
        // truncated int string instead.
        if (str.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return String.valueOf((int) num);
        }
        return str;
    }

    public static SpannableStringBuilder createSizedText(CharSequence text, int size){
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(SpannableString.valueOf(text));
        // Text of one character or none gets no size span.
        if (ssb.length() > 1){
            ssb.setSpan(new AbsoluteSizeSpan(size),0,text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * 分别设置两段文字的大小
     */
    public static SpannableStringBuilder createTwoSizedText(CharSequence text1, int size1, CharSequence text2, int size2) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(SpannableString.valueOf(text1)).append(SpannableString.valueOf(text2));
        if (ssb.length() > 1) {
            AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(size1);
            AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(size2);
            // Ranges meet at text1.length(), so text1 gets size1 and text2 gets size2 with no
            // overlap.
            ssb.setSpan(sizeSpan1, 0, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(sizeSpan2, text1.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * 创建用两个color显示的text
     */
    public static SpannableStringBuilder createTwoColorText(CharSequence text, int splitIndex, int color1, int color2) {
        SpannableStringBuilder sb = SpannableStringBuilder.valueOf(text);
        if (text.length() > 1) {
            ForegroundColorSpan span = new ForegroundColorSpan(color1);
            ForegroundColorSpan span2 = new ForegroundColorSpan(color2);
            // splitIndex must lie between 0 and text.length(); otherwise setSpan throws
            // IndexOutOfBoundsException.
            sb.setSpan(span, 0, splitIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(span2, splitIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * 创建删除线文本
     */
    public static CharSequence createStrikethroughText(CharSequence text1, CharSequence text2) {
        // String concatenation turns a null argument into the text "null".
        CharSequence totalText = "" + text1 + text2;
        if (totalText.length() > 1) {
            SpannableString span = new SpannableString(totalText);
            // Only the text2 part is struck through. Text of length 1 or less is returned as a
            // plain String with no span.
            span.setSpan(new StrikethroughSpan(), text1.length(), totalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return span;
        }
        return totalText;
    }


    /**
     * 格式化价格, 非正数按0处理
     */
    public static CharSequence formatPrice(double price) {
        // NaN also fails the comparison with 0, so it is clamped to 0 as well.
        price = price > 0 ? price : 0;
        // BigDecimal.valueOf works from the double's decimal text, so 12.345 rounds half-up to
        // 12.35 rather than being affected by binary error.
        BigDecimal bd = BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP);
        return formatNumber(bd.doubleValue());
    }

    public static CharSequence formatRounded(double actualPrice) {
        // Unlike formatPrice there is no clamp. BigDecimal.valueOf throws NumberFormatException
        // for NaN or infinity.
        BigDecimal bd = BigDecimal.valueOf(actualPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
        return formatNumber(bd.doubleValue());
    }

    /**
     * 缩写数字
     */
    public static String abbreviateCount(String origin){
        int count = 0;
        try {
            count = Integer.parseInt(origin);
            // Example: 2500000 is passed to the formatter as 2.5. 35000 falls to the next branch
            // and also becomes 3.5. Anything below 10000 is returned unchanged.
            if (count >= 1000000){//不小于1000000时除以1000000
                origin = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), ((double) count)/1000000);
            }else if (count >= 10000){//不小于10000时除以10000
                origin = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ((double) count)/10000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Non-numeric text, null, or values outside the int range end up here and yield an
            // empty string.
            origin = "";
        }
        return origin;
    }

    public static String abbreviateTenThousand(String origin){
        int count = 0;
        try {
            count = Integer.parseInt(origin);
            // Same as abbreviateCount but with only the 10000 step.
            if (count >= 10000){//不小于10000时除以10000
                origin = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ((double) count)/10000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            origin = "";
        }
        return origin;
    }
}
