// Stand-in for Minecraft's MinecraftClient (class_310): the local client, its screen, window, HUD
// and queued tasks. The host connects it to the integrated server's first player with the mod.
package net.minecraft;

import dev.doctor4t.wathe.client.gui.RoundTextRenderer;

import java.awt.image.BufferedImage;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_1937 field_1687;
    public class_1657 field_1724;
    public final class_327 field_1772 = new class_327();
    public class_437 currentScreen;
    private final class_1041 window = new class_1041();
    private final class_1144 soundManager = new class_1144();
    private class_634 networkHandler;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public int mouseX = -1;
    public int mouseY = -1;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) screen.init(this, window.scaledWidth, window.scaledHeight);
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    /** Joins the integrated server as the given player (host). */
    public void connect(MinecraftServer server, class_3222 player) {
        field_1724 = player;
        field_1687 = server.getWorld();
        networkHandler = new class_634(server);
    }

    public void disconnect() {
        field_1724 = null;
        field_1687 = null;
        networkHandler = null;
        currentScreen = null;
    }

    /** One client tick: Wathe's round text, then END_CLIENT_TICK, then queued tasks (host). */
    public void tick() {
        RoundTextRenderer.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        runTasks();
    }

    /** Draws a frame: Wathe's lobby line and the HUD, then the open screen (host). */
    public BufferedImage render() {
        BufferedImage image = new BufferedImage(window.scaledWidth, window.scaledHeight, BufferedImage.TYPE_INT_ARGB);
        class_332 context = new class_332(image);
        context.method_25294(0, 0, window.scaledWidth, window.scaledHeight, 0xFF4A6A3A);
        RoundTextRenderer.renderLobby(context);
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        if (currentScreen != null) currentScreen.method_25394(context, mouseX, mouseY, 1.0f);
        return image;
    }

    /** A click at a point of the open screen (host). */
    public boolean click(int x, int y) {
        mouseX = x;
        mouseY = y;
        return currentScreen != null && currentScreen.mouseClicked(x, y);
    }
}
