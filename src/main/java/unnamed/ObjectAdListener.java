package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/**
 * Extends IAdListener with one callback that delivers an untyped result object.
 */
public interface ObjectAdListener extends IAdListener {
    void onResult(Object object);
}
