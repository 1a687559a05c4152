/*
 * Supplies a Fragment to callers through one getter.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 *   提供 Fragment
 */
public interface FragmentProvider {

    Fragment getFragment();

}
