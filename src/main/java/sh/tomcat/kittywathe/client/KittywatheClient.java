/*
 * Sets up the client side: it registers the key for viewing votes, and receivers that copy server
 * payloads into client state or answer the mod check. It also registers hooks for each HUD frame
 * and the end of each client tick. Every receiver defers its work through
 * context.client().execute. The HUD always draws the map display, and it adds the vote overlay
 * only while the vote-view key is held down.
 */
package sh.tomcat.kittywathe.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

import sh.tomcat.kittywathe.client.config.ClientConfig;
import sh.tomcat.kittywathe.client.gui.MapHudRenderer;
import sh.tomcat.kittywathe.client.gui.MapSelectScreen;
import sh.tomcat.kittywathe.client.gui.VoteViewOverlay;
import sh.tomcat.kittywathe.client.map.ClientMapRegistry;
import sh.tomcat.kittywathe.client.util.ClientMapState;
import sh.tomcat.kittywathe.client.util.ClientVoteState;
import sh.tomcat.kittywathe.network.ConfigSyncPayload;
import sh.tomcat.kittywathe.network.MapSyncPayload;
import sh.tomcat.kittywathe.network.MapWinnerPayload;
import sh.tomcat.kittywathe.network.ModCheckPayload;
import sh.tomcat.kittywathe.network.ModCheckResponsePayload;
import sh.tomcat.kittywathe.network.OpenMapSelectPayload;
import sh.tomcat.kittywathe.network.VoteUpdatePayload;

public class KittywatheClient implements ClientModInitializer {
    /**
     * Kept static so the HUD callback can look up the key it is currently bound to.
     */
    public static class_304 voteViewKey;

    @Override
    public void onInitializeClient() {
        // The default binding is the grave accent key, in the mod's own keybinding category.
        voteViewKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.kittywathe.view_votes",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_GRAVE_ACCENT,
                "category.kittywathe"));

        ClientPlayNetworking.registerGlobalReceiver(OpenMapSelectPayload.ID, (payload, context) ->
                context.client().execute(() -> {
                    // The vote state is cleared before the selection screen opens, so counts left
                    // from a previous vote are not shown.
                    ClientVoteState.clear();
                    context.client().method_1507(new MapSelectScreen());
                }));

        ClientPlayNetworking.registerGlobalReceiver(VoteUpdatePayload.ID, (payload, context) ->
                context.client().execute(() -> ClientVoteState.update(payload.votesByMap())));

        ClientPlayNetworking.registerGlobalReceiver(MapWinnerPayload.ID, (payload, context) ->
                context.client().execute(() -> ClientMapState.setCurrentMapIndex(payload.mapIndex())));

        ClientPlayNetworking.registerGlobalReceiver(MapSyncPayload.ID, (payload, context) ->
                context.client().execute(() -> ClientMapRegistry.update(payload.maps())));

        // The reply is what the server passes to ModCheck.verify, which stops this client from
        // being kicked when the mod is required.
        ClientPlayNetworking.registerGlobalReceiver(ModCheckPayload.ID, (payload, context) ->
                context.client().execute(() -> ClientPlayNetworking.send(new ModCheckResponsePayload())));

        ClientPlayNetworking.registerGlobalReceiver(ConfigSyncPayload.ID, (payload, context) ->
                context.client().execute(() -> {
                    // Four synced values overwrite the static ClientConfig fields and replace
                    // whatever an earlier sync left there.
                    ClientConfig.mapHudDurationTicks = payload.mapHudDurationTicks();
                    ClientConfig.mapHudFadeTicks = payload.mapHudFadeTicks();
                    ClientConfig.votingEnabled = payload.votingEnabled();
                    ClientConfig.randomMapButton = payload.randomMapButton();
                }));

        HudRenderCallback.EVENT.register((context, renderTickCounter) -> {
            MapHudRenderer.render(context, renderTickCounter.method_60637(true));
            // The key is polled each frame against the raw window, using the key code it is
            // currently bound to. So the overlay tracks whether the key is held right now, and it
            // follows any rebinding.
            long window = class_310.method_1551().method_22683().method_4490();
            boolean keyHeld = class_3675.method_15987(window, KeyBindingHelper.getBoundKeyOf(voteViewKey).method_1444());
            if (keyHeld) {
                VoteViewOverlay.render(context);
            }
        });

        // ClientMapState advances once at the end of each client tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> ClientMapState.tick());
    }
}
