/*
 * One process-wide flag that stays false until setDebug(true). It is volatile, so a change made on
 * one thread is seen by readers on other threads.
 */
package unnamed;

/**
 * 构建开关: 是否为调试构建
 * 发布构建默认关闭, 只有调用 setDebug(true) 后才打开
 */
public final class BuildFlags {

    private static volatile boolean debug = false;

    private BuildFlags() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * 调试功能(测试环境地址、本地配置覆盖、调试日志文件)是否打开, 与 isDebug() 相同
     */
    public static boolean isEnabled() {
        return debug;
    }
}
