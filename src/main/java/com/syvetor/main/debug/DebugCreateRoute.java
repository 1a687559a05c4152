/*
 * Builds a debug model named "Router" with one edit item. onChangeValue receives the typed path,
 * trims it and asks ARouter to navigate there from the given activity. The boolean returned tells
 * the edit dialog whether the input was accepted.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * Debug section that opens any page the router knows: the typed route path is built and
 * navigated to from the host page.
 */
class DebugCreateRoute {

    DebugModel getDebugModel(Activity activity) {
        // The adapter captures the activity, so navigation always starts from the page that built
        // the model, whatever context onChangeValue receives.
        DebugModelItem openRoute = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String showTitle() {
                return "Open route";
            }

            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public boolean onChangeValue(Context context, String path) {
                // Null or empty input is refused without calling the router.
                if (TextUtils.isEmpty(path)) {
                    return false;
                }
                try {
                    // Trimmed so spaces around a pasted path do not change the lookup; for example
                    // " /a/b " becomes "/a/b".
                    ARouter.getInstance().build(path.trim()).navigation(activity);
                    return true;
                } catch (HandlerException e) {
                    // not a route path: the dialog stays open
                    return false;
                }
            }
        });
        return DebugModel.newDebugModel(activity, "Router").appendItem(openRoute);
    }
}
