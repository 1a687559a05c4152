/*
 * Builds a row with the setting's value and a button that opens a single-line input dialog
 * prefilled with defaultValue. OK hands the entered text to onChangeValue. Only a true answer
 * writes that text into the row and closes the dialog; a false one leaves both as they were. Items
 * come from any ISettingEdit, from ISettingEditAdapter where the button and the dialog reuse the
 * title, or from JumpTestISettingEdit where every text is fixed at construction.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Makes items that take a text: the row's button opens an input dialog and the entered
 * text is handed to the setting, which accepts or refuses it.
 */
public class DebugModelItemEditFac {

    public DebugModelItem createEditItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /**
     * Static, unlike createEditItem, so it needs no factory instance; both build the same item
     * type.
     */
    public static DebugModelItem createJumpItem(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {

        public interface ISettingEdit {

            String showTitle();

            /**
             * The value shown on the row and put in the input when the dialog opens.
             */
            String defaultValue();

            String rightButtonShow();

            String editDialogTitleShow();

            /**
             * @return true when the value is taken; the dialog then closes and the row shows it
             */
            boolean onChangeValue(Context context, String newValue);
        }

        /**
         * An edit setting whose button text and dialog title are the item's title.
         */
        public abstract static class ISettingEditAdapter implements ISettingEdit {

            /**
             * Subclasses still supply showTitle, defaultValue and onChangeValue; these two follow
             * whatever showTitle returns at each call.
             */
            @Override
            public String rightButtonShow() {
                return showTitle();
            }

            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }
        }

        /**
         * An edit setting whose texts are given up front.
         */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {

            private final String defaultValue;

            private final String title;

            /**
             * Kept as given; a null or empty value makes the row's button show the platform OK
             * label instead.
             */
            private final String buttonText;

            private final String dialogTitle;

            /**
             * Only onChangeValue is left for subclasses.
             */
            public JumpTestISettingEdit(String defaultValue, String title, String buttonText, String dialogTitle) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.buttonText = buttonText;
                this.dialogTitle = dialogTitle;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }
        }

        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Activity activity) {
            LinearLayout row = newRow(activity);
            // The row text is read once here and later changes only when a dialog value is
            // accepted.
            TextView valueView = newValueView(activity, setting.defaultValue());
            row.addView(newTextColumn(activity, newTitleView(activity, setting.showTitle()), valueView));

            Button editButton = new Button(activity);
            String buttonText = setting.rightButtonShow();
            // Null or empty button text falls back to the platform OK string.
            if (TextUtils.isEmpty(buttonText)) {
                editButton.setText(android.R.string.ok);
            } else {
                editButton.setText(buttonText);
            }
            editButton.setOnClickListener(v -> showEditDialog(activity, valueView));
            row.addView(editButton);
            return row;
        }

        private void showEditDialog(Activity activity, TextView valueView) {
            EditText input = new EditText(activity);
            input.setSingleLine(true);
            // Read fresh at every opening, not from the row: if onChangeValue does not change what
            // defaultValue returns, the next dialog shows the old value while the row shows the
            // accepted one.
            String current = setting.defaultValue();
            if (current != null) {
                input.setText(current);
                // The cursor goes to the end of the prefilled text; a null value leaves the input
                // empty.
                input.setSelection(current.length());
            }
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(setting.editDialogTitleShow())
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, null)
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            // getButton returns null until the dialog is shown, so show() has to come first.
            dialog.show();
            // wired after show() so that a refused value keeps the dialog open
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                String newValue = input.getText().toString();
                if (setting.onChangeValue(activity, newValue)) {
                    // The row shows the entered text as typed, not a re-read of defaultValue.
                    valueView.setText(newValue);
                    dialog.dismiss();
                }
            });
        }
    }
}
