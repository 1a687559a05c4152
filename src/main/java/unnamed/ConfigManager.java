/*
 * init() is synchronized and guarded by initialized, so however many times init is called, only
 * the first call reaches refresh(). refresh() itself has no guard and forwards each call to the
 * main service.
 */
package unnamed;

/**
 * The scene config from the app server: fetched once when the launch asks for it, and again
 * whenever the user info changes.
 */
public class ConfigManager {

    private static final ConfigManager instance = new ConfigManager();

    private boolean initialized;

    public static ConfigManager getInstance() {
        return instance;
    }

    public synchronized void init() {
        if (!initialized) {
            initialized = true;
            refresh();
        }
    }

    public void refresh() {
        ServiceRouter.getInstance().getMainService().refresh();
    }
}
