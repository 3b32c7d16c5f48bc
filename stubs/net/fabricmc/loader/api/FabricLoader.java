// Stand-in for Fabric Loader's FabricLoader.
package net.fabricmc.loader.api;

import host.launch.Knot;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** True when the system property fabric.development is "true", as with the real loader. */
    public boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }

    public boolean isModLoaded(String id) {
        return Knot.modIds().contains(id);
    }
}
