/*
 * Registers one ARouter route to SenceAdLaunchActivity with two declared parameters. Each
 * parameter is marked 8, the code ARouter's generated groups use for a String parameter.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 场景广告的路由：SceneAdDispatcher.launchScene 带着 type 和 param 跳到 SenceAdLaunchActivity
 */
public class SceneAdRoutes implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        Map<String, Integer> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        // The map key is the route path. RouteMeta.build also gets the path, group, parameter
        // types, priority -1 and extra Integer.MIN_VALUE, which are the values generated groups
        // use when none are set.
        atlas.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RouteMeta.build(RouteType.ACTIVITY, SenceAdLaunchActivity.class,
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), params, -1, Integer.MIN_VALUE));
    }
}
