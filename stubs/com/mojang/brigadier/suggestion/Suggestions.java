// Stand-in for Mojang's Brigadier library, written from the mod's calls.
package com.mojang.brigadier.suggestion;

import java.util.List;

/** The finished list of suggested texts. */
public class Suggestions {
    private final List<String> texts;

    public Suggestions(List<String> texts) {
        this.texts = List.copyOf(texts);
    }

    public List<String> getList() {
        return texts;
    }
}
