/*
 * Every subclass runs the same onCreate steps in order: the parent's setup, then field injection,
 * then the optional translucent status bar, which a subclass turns on by overriding
 * isNeedTranslateBar.
 */
package com.syvetor.business.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Base of the app's activities: fills the {@code @Autowired} fields from the intent through the
 * activity's generated {@code $$ARouter$$Autowired} injector, and can draw behind a translucent bar.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs straight after super.onCreate, so the fields are already set when a
        // subclass's own onCreate continues past its super call.
        injectAutowired();
        if (isNeedTranslateBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void injectAutowired() {
        try {
            // The injector is looked up by the runtime class name, so each subclass gets its own;
            // a class with no injector is skipped quietly, while one that exists but cannot be
            // constructed ends the create with IllegalStateException.
            Class<?> syringe = Class.forName(getClass().getName() + "$$ARouter$$Autowired");
            ((ISyringe) syringe.getConstructor().newInstance()).inject(this);
        } catch (ClassNotFoundException e) {
            // no @Autowired fields
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected boolean isNeedTranslateBar() {
        return false;
    }
}
