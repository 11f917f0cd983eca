// Stand-in for Fabric's io.fabric.sdk.android.Kit: not served by any registry; only the members this app calls.
// A feature that Fabric installs; a kit may bring further kits with it.
package io.fabric.sdk.android;

import java.util.Collection;
import java.util.Collections;

public abstract class Kit {

    /**
     * Kits installed together with this one.
     */
    protected Collection<? extends Kit> getKits() {
        return Collections.emptyList();
    }
}
