/*
 * Contract for handing over an Application once and reading it back later.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface ApplicationProvider {

    void init(Application application);
    Application getApplication();
    Context getApplicationContext();
}
