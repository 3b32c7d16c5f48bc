// Stand-in for Minecraft's ServerCommandSource (class_2168): prints feedback and errors and keeps
// them, with a permission level (the console is an operator, a plain player is not).
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final String name;
    private final int level;
    public final List<class_2561> feedback = new CopyOnWriteArrayList<>();
    public final List<class_2561> errors = new CopyOnWriteArrayList<>();

    public class_2168(MinecraftServer server, String name, int level) {
        this.server = server;
        this.name = name;
        this.level = level;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        class_2561 text = message.get();
        feedback.add(text);
        System.out.println("[" + name + "] " + text.getString());
    }

    public void method_9213(class_2561 message) {
        errors.add(message);
        System.out.println("[" + name + "] error: " + message.getString());
    }

    public class_3218 method_9225() {
        return server.getWorld();
    }

    public MinecraftServer method_9211() {
        return server;
    }
}
