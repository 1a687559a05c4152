package com.telmeno.core.base;

import android.content.Context;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

/**
 * Gives the parts of the SDK that have no context of their own the host application's context.
 */
public final class ContextHolder {

    private ContextHolder() {
    }

    /**
     * The host application, as the ad module registered it with {@link ServiceLocator}; null
     * before the SDK has started.
     */
    public static Context getContext() {
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        return service == null ? null : service.getApplication();
    }
}
