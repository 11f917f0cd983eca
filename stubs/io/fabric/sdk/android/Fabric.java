// Stand-in for Fabric's io.fabric.sdk.android.Fabric: not served by any registry; only the members this app calls.
// Holds the kits built with Fabric.Builder once setFabric (looked up by reflection by FabricHelper) installs them.
// Nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Fabric {

    private static volatile Fabric singleton;

    private final Map<Class<? extends Kit>, Kit> kits;

    private Fabric(Map<Class<? extends Kit>, Kit> kits) {
        this.kits = kits;
    }

    private static void setFabric(Fabric fabric) {
        singleton = fabric;
    }

    /**
     * The installed kit of that type, or null when Fabric is not set up or was built without it.
     */
    public static <T extends Kit> T getKit(Class<T> type) {
        Fabric fabric = singleton;
        return fabric == null ? null : type.cast(fabric.kits.get(type));
    }

    public static class Builder {
        private final List<Kit> kits = new ArrayList<>();

        /**
         * The stand-in reports nothing, so it needs nothing from the context.
         */
        public Builder(Context context) {
        }

        public Builder kits(Kit... kits) {
            Collections.addAll(this.kits, kits);
            return this;
        }

        public Fabric build() {
            Map<Class<? extends Kit>, Kit> byType = new HashMap<>();
            for (Kit kit : kits) {
                add(byType, kit);
            }
            return new Fabric(byType);
        }

        private static void add(Map<Class<? extends Kit>, Kit> byType, Kit kit) {
            byType.put(kit.getClass(), kit);
            for (Kit included : kit.getKits()) {
                add(byType, included);
            }
        }
    }
}
