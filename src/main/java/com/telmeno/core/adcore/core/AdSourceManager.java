/*
 * Finds the platforms present in the build by reflection on first use, pairs each source instance
 * with its loader generator, and keeps that list for the life of the process. getSources() matches
 * names without regard to case, in table order, and getSource() takes the first match.
 * createLoader() finds the generator by the source's identity, so the source passed in must be one
 * this manager returned. getSdkConfig() builds a fresh app id map from AdSourceConfigManager on
 * every call.
 */
package com.telmeno.core.adcore.core;

import android.content.Context;
import android.util.Log;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.source.AdSource;

import unnamed.AdSourceConfigManager;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

/**
 * 广告源（平台）登记：每个平台模块由广告源类和加载器生成器组成，按类名查找，
 * 所在模块（或其平台 SDK）不在安装包里的平台视为缺失，其代码位直接失败。
 */
public class AdSourceManager {

    private static final String TAG = "AdSourceManager";

    /**
     * 平台模块：{广告源类, 加载器生成器}。生成器是实现 IAdComponentLoaderGenerator 的类，
     * 或含有同样参数的静态工厂方法的类。
     */
    private static final String[][] COMPONENTS = {
            {"com.telmeno.core.oppocore.OPPOSource", "com.telmeno.core.oppocore.OPPOAdLoaderGenerator"},
            {"com.telmeno.core.gdtcore.GDTSource", "unnamed.AdLoaderFactory6"},
            {"com.telmeno.core.sigmobcore.SigmobSource", "unnamed.AdLoaderFactory2"},
            {"com.telmeno.core.kuaishoucore.KuaiShouSource", "unnamed.AdLoaderFactory"},
            {"com.telmeno.core.csjcore.CSJSource", "unnamed.AdLoaderFactory5"},
            {"com.telmeno.core.baiducore.BaiduSource", "unnamed.AdLoaderFactory4"},
            {"com.telmeno.core.meishucore.MeishuSource", "unnamed.AdLoaderFactory3"},
    };

    /**
     * A static factory qualifies only if its parameter types equal these exactly and in this
     * order, which are the arguments createLoader() passes on.
     */
    private static final Class<?>[] LOADER_ARGS = {Context.class, AdSource.class,
            PositionConfigBean.PositionConfigItem.class, IAdListener.class, AdWorkerParams.class, String.class};

    private static final AdSourceManager INSTANCE = new AdSourceManager();

    /**
     * Null until the first lookup and never rebuilt afterwards, so a platform missing then stays
     * missing.
     */
    private List<Component> components;

    private AdSourceManager() {
    }

    public static AdSourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * 可用平台的名称
     */
    public List<String> getAdSourceNames() {
        List<String> names = new ArrayList<>();
        for (Component component : getComponents()) {
            names.add(component.source.getSourceType());
        }
        return names;
    }

    /**
     * 按代码位配置的平台名称取广告源，平台缺失时返回 null
     */
    public AdSource getSource(String sourceType) {
        List<AdSource> sources = getSources(sourceType);
        // With several matches, the first in table order wins.
        return sources.isEmpty() ? null : sources.get(0);
    }

    /**
     * 名称与代码位配置的平台名称相同的所有广告源，按登记顺序
     */
    public List<AdSource> getSources(String sourceType) {
        List<AdSource> sources = new ArrayList<>();
        if (sourceType == null) {
            return sources;
        }
        for (Component component : getComponents()) {
            // Names match without regard to case, so "abc" finds a source whose type is "ABC".
            if (sourceType.equalsIgnoreCase(component.source.getSourceType())) {
                sources.add(component.source);
            }
        }
        return sources;
    }

    /**
     * 用广告源所在平台的生成器创建加载器，平台不支持该代码位时返回 null
     */
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                 IAdListener listener, AdWorkerParams params, String sceneAdId) {
        for (Component component : getComponents()) {
            // Matches by reference, so an equal but distinct source instance finds no component
            // and gets null.
            if (component.source == source) {
                return component.generator.createLoader(context, source, item, listener, params, sceneAdId);
            }
        }
        return null;
    }

    /**
     * 广告源初始化用的配置
     */
    public AdSdkConfig getSdkConfig() {
        // Resets AdSourceConfigManager before reading, so each call reflects the configs at that
        // moment. The single host app id argument is always null from here.
        AdSourceConfigManager.reset();
        Map<String, List<String>> appIds = new HashMap<>();
        for (Map.Entry<String, AdSourceIDConfig> entry : AdSourceConfigManager.getInstance().getConfigs().entrySet()) {
            appIds.put(entry.getKey(), entry.getValue().getAppIds());
        }
        return new AdSdkConfig(AdCoreConfig.isDebug(), null, appIds);
    }

    /**
     * synchronized, so concurrent first calls build the list once. The field is assigned only
     * after the list is complete.
     */
    private synchronized List<Component> getComponents() {
        if (components == null) {
            List<Component> found = new ArrayList<>();
            for (String[] names : COMPONENTS) {
                Component component = loadComponent(names[0], names[1]);
                if (component != null) {
                    found.add(component);
                }
            }
            components = found;
        }
        return components;
    }

    private static Component loadComponent(String sourceClass, String generatorClass) {
        try {
            // The source class needs an accessible no-argument constructor; otherwise the
            // reflective error marks the platform as missing.
            AdSource source = (AdSource) Class.forName(sourceClass).getDeclaredConstructor().newInstance();
            IAdComponentLoaderGenerator generator = loadGenerator(Class.forName(generatorClass));
            // A generator class that neither implements the interface nor has a matching factory
            // is dropped, the same as a missing module.
            return generator != null ? new Component(source, generator) : null;
        } catch (ReflectiveOperationException | LinkageError | ClassCastException e) {
            Log.i(TAG, "ad source not available: " + sourceClass + " (" + e + ")");
            return null;
        }
    }

    private static IAdComponentLoaderGenerator loadGenerator(Class<?> type) throws ReflectiveOperationException {
        if (IAdComponentLoaderGenerator.class.isAssignableFrom(type)) {
            return (IAdComponentLoaderGenerator) type.getDeclaredConstructor().newInstance();
        }
        // getMethods() lists only public methods, including inherited ones. The first static one
        // that returns an AdLoader subtype with the matching parameters is used.
        for (Method method : type.getMethods()) {
            if (Modifier.isStatic(method.getModifiers())
                    && AdLoader.class.isAssignableFrom(method.getReturnType())
                    && Arrays.equals(method.getParameterTypes(), LOADER_ARGS)) {
                // Calls the static method with a null receiver. An exception thrown inside it
                // arrives as InvocationTargetException, is logged and yields a null loader, the
                // same result as an unsupported position.
                return (context, source, item, listener, params, sceneAdId) -> {
                    try {
                        return (AdLoader) method.invoke(null, context, source, item, listener, params, sceneAdId);
                    } catch (ReflectiveOperationException e) {
                        Log.w(TAG, "create loader failed", e);
                        return null;
                    }
                };
            }
        }
        return null;
    }

    private static final class Component {
        final AdSource source;
        final IAdComponentLoaderGenerator generator;

        Component(AdSource source, IAdComponentLoaderGenerator generator) {
            this.source = source;
            this.generator = generator;
        }
    }
}
