// Stand-in for Mojang's Brigadier library, written from the mod's calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Turns the text of one argument into a value. */
public interface ArgumentType<T> {
    /** Parses a non-empty token: one space-free word, or the rest of the line if takesRestOfLine(). */
    T parse(String token) throws CommandSyntaxException;

    default boolean takesRestOfLine() {
        return false;
    }
}
