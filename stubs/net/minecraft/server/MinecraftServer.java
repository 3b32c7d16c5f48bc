// Stand-in for Minecraft's MinecraftServer: one world, a player list, a command manager, the data
// pack's resources and a queue of tasks that the host runs.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3324;
import net.minecraft.class_7157;

public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager = new class_2170();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_3300 resources;
    private final class_3218 world;

    public MinecraftServer(Path dataPack) {
        resources = new class_3300(dataPack);
        world = new class_3218(this, resources);
    }

    /** Registers the commands, loads the data pack and fires SERVER_STARTED. */
    public void start() {
        CommandRegistrationCallback.EVENT.invoker().register(commandManager.method_9235(), new class_7157(), class_2170.class_5364.field_25419);
        reload();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    /** Runs the reload listeners of the server's data, as /reload does. */
    public void reload() {
        ResourceManagerHelper.get(class_3264.field_14190).reload(resources);
    }

    public class_3222 join(String name, boolean hasMod) {
        class_3222 player = world.spawn(new class_3222(name));
        playerManager.method_14571().add(player);
        // The first player who joins with the mod is the local client's.
        if (hasMod && class_310.method_1551().field_1724 == null) class_310.method_1551().connect(this, player);
        ServerPlayerEvents.JOIN.invoker().onJoin(player);
        return player;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public class_3218 getWorld() {
        return world;
    }

    /** The server console: an operator. */
    public class_2168 console() {
        return new class_2168(this, "Server", 4);
    }
}
