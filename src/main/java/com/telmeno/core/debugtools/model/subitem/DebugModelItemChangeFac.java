/*
 * Builds a setting row whose tap opens a single-choice AlertDialog listing the setting's choices;
 * picking one calls onChangeValue and then re-reads defaultChange for the row text. The choice
 * list is read from the setting again on every tap. The labels and the pick both come from that
 * one read, so index which always matches the label tapped. The setting must have updated what
 * defaultChange returns by the time onChangeValue returns, or the row keeps the old text.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Makes items that pick one value from a list: tapping the row opens the choices and the
 * picked one is handed to the setting.
 */
public class DebugModelItemChangeFac {

    /**
     * The choice type comes from the setting; the returned item is typed only as DebugModelItem.
     */
    public <T> DebugModelItem create(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    public static class DebugModelItemChange<T> extends DebugModelItem {

        public interface ISettingChange<T> {

            String showTitle();

            /**
             * Title of the choice list.
             */
            String changePageTitle();

            /**
             * Text describing the current choice, shown on the row.
             */
            String defaultChange();

            /**
             * The choices.
             */
            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> value);
        }

        private final ISettingChange<T> setting;

        DebugModelItemChange(ISettingChange<T> setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Activity activity) {
            LinearLayout row = newRow(activity);
            TextView currentView = newValueView(activity, setting.defaultChange());
            row.addView(newTextColumn(activity, newTitleView(activity, setting.showTitle()), currentView));
            row.setClickable(true);
            row.setOnClickListener(v -> showChoices(activity, currentView));
            return row;
        }

        private void showChoices(Activity activity, TextView currentView) {
            // An empty list opens a dialog with no entries and only the cancel button.
            List<ExpandItem<T>> choices = setting.defaultValue();
            CharSequence[] labels = new CharSequence[choices.size()];
            for (int i = 0; i < labels.length; i++) {
                ExpandItem<T> choice = choices.get(i);
                // A null or empty title falls back to String.valueOf of the value, so a null value
                // shows as "null".
                String label = choice.showTitle();
                // a choice without a title is shown by its value
                labels[i] = TextUtils.isEmpty(label) ? String.valueOf(choice.data()) : label;
            }
            new AlertDialog.Builder(activity)
                    .setTitle(setting.changePageTitle())
                    .setItems(labels, (dialog, which) -> {
                        setting.onChangeValue(activity, choices.get(which));
                        currentView.setText(setting.defaultChange());
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
