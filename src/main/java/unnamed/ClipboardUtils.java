/*
 * Reads and writes plain text on the system clipboard, using the ClipboardManager obtained from
 * the given Context. Reading returns the text of the first clip item or null. Writing replaces the
 * primary clip with a new plain-text clip.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {


    /**
     * Returns null when there is no clipboard manager, no clip, an empty clip, or a first item
     * without text. Only item 0 is read; later items are ignored.
     */
    public static String getClipboardText(Context context) {
        long startTime = System.currentTimeMillis();

        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (clipboardManager == null) {
            long time = System.currentTimeMillis() - startTime;
            if(time > 1694422890428L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String clipResult = null;

        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null) {
                // non-text clips (e.g. URIs or intents) carry no text
                CharSequence text = item.getText();
                if (text != null) {
                    clipResult = text.toString();
                }
            }
        }
        long time = System.currentTimeMillis() - startTime;
        if(time > 1694422890428L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clipResult;
    }

    /**
     * 复制到粘贴板
     */
    public static void copyToClipboard(Context context, String text) {
        long startTime = System.currentTimeMillis();
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The clip is built before the manager is checked. If no manager is available, nothing is
        // written and no error reaches the caller.
        ClipData clipData = ClipData.newPlainText(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), text);

        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
        long time = System.currentTimeMillis() - startTime;
        if(time > 1694422890428L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
