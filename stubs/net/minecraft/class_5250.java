// Stand-in for Minecraft's MutableText (class_5250): literal or translatable, with siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String content;
    private final boolean translatable;
    private final List<class_2561> siblings = new ArrayList<>();
    private Integer color;

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public class_5250 method_54663(int rgb) {
        color = rgb;
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    /** The translation key, or null for a literal text. */
    public String key() {
        return translatable ? content : null;
    }

    @Override
    public Integer color() {
        return color;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(translatable ? class_1078.get().method_4679(content, content) : content);
        for (class_2561 sibling : siblings) text.append(sibling.getString());
        return text.toString();
    }

    @Override
    public String toString() {
        // Minecraft's toString gives a debug form showing content and style; this stub returns the
        // plain string.
        return getString();
    }
}
