/*
 * Subclasses extend start-up by overriding initSdk, which does nothing at this level.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import unnamed.AbstractApplicationHolder;

/**
 * Base of the app's start-up chain: holds the Application and starts the SDKs in {@link #initSdk()}.
 */
public class BaseBootstrap extends AbstractApplicationHolder {

    protected final Application application;

    public BaseBootstrap(Application application) {
        // init runs before the field is assigned, so anything it triggers must not read
        // application through this object.
        init(application);
        this.application = application;
    }

    public void initSdk() {
    }
}
