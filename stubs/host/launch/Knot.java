// Stand-in for Fabric Loader's launcher (Knot): reads every fabric.mod.json on the class path,
// applies their mixin configs with the real Mixin through the KnotClassLoader, and calls the
// `main` then the `client` entrypoints.
package host.launch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Knot {
    /** Mods that the host itself is, provided by the stand-ins. */
    private static final List<String> HOST_MOD_IDS = List.of("minecraft", "fabricloader", "fabric-api", "wathe", "java");

    private static KnotClassLoader loader;
    private static boolean launched;
    private static boolean bootstrapStarted;
    private static Throwable bootstrapFailure;
    private static volatile IMixinTransformer transformer;

    private Knot() {
    }

    /** The loader of the mod's classes: the system class loader if it is a KnotClassLoader, else a new one. */
    public static synchronized ClassLoader classLoader() {
        if (loader == null) {
            loader = ClassLoader.getSystemClassLoader() instanceof KnotClassLoader system
                    ? system : new KnotClassLoader(Knot.class.getClassLoader());
        }
        return loader;
    }

    /** Calls every mod's `main` entrypoints, then its `client` ones; once per JVM. */
    public static void launch() {
        synchronized (Knot.class) {
            if (launched) {
                return;
            }
            launched = true;
        }
        List<JsonObject> mods = mods();
        callAll(mods, "main", "onInitialize");
        callAll(mods, "client", "onInitializeClient");
    }

    /** The id of every fabric.mod.json on the class path and the host's own mod ids. */
    public static Set<String> modIds() {
        Set<String> ids = new TreeSet<>(HOST_MOD_IDS);
        for (JsonObject mod : mods()) {
            ids.add(mod.get("id").getAsString());
        }
        return Collections.unmodifiableSet(ids);
    }

    /** Called by a KnotClassLoader for each class it defines; the first call starts Mixin. */
    static byte[] transform(KnotClassLoader caller, String name, byte[] bytes) {
        IMixinTransformer current = transformer;
        if (current == null) {
            synchronized (Knot.class) {
                if (loader == null) {
                    loader = caller;
                }
                if (!bootstrapStarted) {
                    bootstrapStarted = true;
                    try {
                        transformer = bootstrapMixin();
                    } catch (Throwable e) {
                        bootstrapFailure = e;
                    }
                }
                if (bootstrapFailure != null) {
                    throw new IllegalStateException("Mixin could not be started", bootstrapFailure);
                }
                current = transformer; // still null while Mixin starts (on this thread): left as it is
            }
        }
        return current == null ? bytes : current.transformClassBytes(name, name, bytes);
    }

    private static IMixinTransformer bootstrapMixin() throws ReflectiveOperationException {
        System.setProperty("mixin.service", MixinService.class.getName());
        MixinBootstrap.init();
        for (JsonObject mod : mods()) {
            // Entries are names or {"config": name, "environment": side}; the side is CLIENT, so all apply.
            for (JsonElement entry : array(mod, "mixins")) {
                Mixins.addConfiguration(entry.isJsonObject()
                        ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
            }
        }
        // gotoPhase is package-private; configs added above belong to DEFAULT and apply only there.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        return MixinService.transformerFactory.createTransformer();
    }

    private static void callAll(List<JsonObject> mods, String entrypoint, String methodName) {
        for (JsonObject mod : mods) {
            for (JsonElement entry : array(mod.getAsJsonObject("entrypoints"), entrypoint)) {
                String className = entry.getAsString();
                try {
                    Object instance = Class.forName(className, true, classLoader()).getDeclaredConstructor().newInstance();
                    instance.getClass().getMethod(methodName).invoke(instance);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(className + "." + methodName + " failed", e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not call " + className + "." + methodName, e);
                }
            }
        }
    }

    private static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(Knot.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read fabric.mod.json", e);
        }
        return mods;
    }

    private static JsonArray array(JsonObject object, String key) {
        return object != null && object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }
}
