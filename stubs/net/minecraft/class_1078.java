// Stand-in for Minecraft's TranslationStorage (class_1078): the language, read from every
// assets/*/lang/en_us.json on the class path.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class class_1078 {
    private static class_1078 instance;
    private final Map<String, String> translations = new HashMap<>();

    public static synchronized class_1078 get() {
        if (instance == null) instance = new class_1078();
        return instance;
    }

    private class_1078() {
        try {
            ClassLoader loader = class_1078.class.getClassLoader();
            for (String ns : new String[]{"minecraft", "wathe", "kittywathe"}) {
                Enumeration<URL> files = loader.getResources("assets/" + ns + "/lang/en_us.json");
                while (files.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                .forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("language files unreadable", e);
        }
    }

    public String method_4679(String key, String fallback) {
        return translations.getOrDefault(key, fallback);
    }
}
