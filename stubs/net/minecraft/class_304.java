// Stand-in for Minecraft's KeyBinding (class_304).
package net.minecraft;

public class class_304 {
    private final class_3675.class_306 boundKey;

    /**
     * Drops the translation key and category, which Minecraft's KeyBinding keeps.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.boundKey = new class_3675.class_306(type, code);
    }

    public class_3675.class_306 boundKey() {
        return boundKey;
    }
}
