/*
 * Builds a row showing a setting's value, with a button that puts the current value on the
 * clipboard as plain text labelled with the title. The value goes through readValue each time it
 * is shown, copied or refreshed, so null becomes an empty string everywhere. createView stores the
 * value view it builds, and the UpdateListener refreshes that view; before createView has run it
 * does nothing.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Makes read-only items whose value can be copied to the clipboard.
 */
public class DebugModelItemCopyFac {

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {

        /**
         * The title and value of a copy item; the value is read each time the row is shown or updated.
         */
        public interface ISettingCopy {

            String showTitle();

            String defaultValue();
        }

        public interface UpdateListener {

            /**
             * Reads the value again and shows it.
             */
            void update();
        }

        private final ISettingCopy setting;

        /**
         * Holds only the view of the latest createView call, so an earlier row is no longer
         * updated.
         */
        private TextView valueView;

        private final UpdateListener updateListener = () -> {
            // Copied to a local so the null check and the posted setText use the same view;
            // posting lets update() be called off the UI thread.
            TextView shown = valueView;
            if (shown != null) {
                shown.post(() -> shown.setText(readValue()));
            }
        };

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        public UpdateListener getUpdateListener() {
            return updateListener;
        }

        private String readValue() {
            String value = setting.defaultValue();
            return value == null ? "" : value;
        }

        @Override
        public View createView(Activity activity) {
            LinearLayout row = newRow(activity);
            valueView = newValueView(activity, readValue());
            row.addView(newTextColumn(activity, newTitleView(activity, setting.showTitle()), valueView));

            Button copyButton = new Button(activity);
            copyButton.setText(android.R.string.copy);
            copyButton.setOnClickListener(v -> copy(activity));
            row.addView(copyButton);
            return row;
        }

        private void copy(Context context) {
            String value = readValue();
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Without a clipboard service nothing is copied and no toast appears.
            if (clipboard == null) {
                return;
            }
            clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), value));
            // The toast shows the copied text itself.
            Toast.makeText(context, value, Toast.LENGTH_SHORT).show();
        }
    }
}
