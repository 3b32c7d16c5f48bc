// Stand-in for Mojang's Brigadier library, written from the mod's calls.
package com.mojang.brigadier.exceptions;

/** Thrown when a command line cannot be parsed; getMessage() says why. */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
