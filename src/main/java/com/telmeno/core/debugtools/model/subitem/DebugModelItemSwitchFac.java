/*
 * Builds a row with the setting's title and a Switch set from defaultValue; every later change of
 * the switch is passed to onChangeValue. canClick is read once when the row is built and only
 * enables or disables the switch; a disabled switch cannot be toggled by the user.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

/**
 * Makes on/off items; toggling reports the new state to the setting.
 */
public class DebugModelItemSwitchFac {

    public DebugModelItem createItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {

        public interface ISettingSwitch {

            String showTitle();

            /**
             * The state shown when the row is built.
             */
            boolean defaultValue();

            /**
             * Whether the switch can be toggled.
             */
            boolean canClick();

            void onChangeValue(Context context, boolean isOpen);
        }

        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Activity activity) {
            LinearLayout row = newRow(activity);
            // null is passed in place of a value view, since this row has no value text.
            row.addView(newTextColumn(activity, newTitleView(activity, setting.showTitle()), null));

            Switch toggle = new Switch(activity);
            // The state is set before the listener is attached, so building the row never calls
            // onChangeValue.
            toggle.setChecked(setting.defaultValue());
            toggle.setEnabled(setting.canClick());
            toggle.setOnCheckedChangeListener((button, isChecked) -> setting.onChangeValue(activity, isChecked));
            row.addView(toggle);
            return row;
        }
    }
}
