/*
 * Fills the router's atlas with two activity routes when ARouter loads this group: one to
 * CommonDialogWebViewActivity with a map of extra names to type codes for autowiring, and one to
 * CommonWebViewActivity with no such map. Route paths and group names are decoded strings.
 */
package com.syvetor.web;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * The web pages' routes: the router URLs (the game's and the pages' launch, RouterNavigator) open the
 * dialog web page with its Autowired extras, and the full web page.
 */
public class WebRoutes implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Each entry maps an extra name to ARouter's type code for that extra; names must differ,
        // as a repeated name would replace the earlier code in the map.
        Map<String, Integer> dialogParams = new HashMap<>();
        dialogParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        dialogParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        dialogParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        dialogParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        dialogParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        dialogParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        // After the params map, RouteMeta.build takes the priority (-1 here) and the extra flags
        // (Integer.MIN_VALUE here).
        atlas.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RouteMeta.build(RouteType.ACTIVITY, CommonDialogWebViewActivity.class,
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), dialogParams, -1, Integer.MIN_VALUE));
        // A null params map means no extras are autowired for the full web page.
        atlas.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RouteMeta.build(RouteType.ACTIVITY, CommonWebViewActivity.class,
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null, -1, Integer.MIN_VALUE));
    }
}
