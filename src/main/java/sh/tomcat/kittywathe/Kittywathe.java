/*
 * Sets up the server side of map voting: it loads the config, registers the reload listener for
 * map definitions, registers the network payload types and their receivers, and adds the commands.
 * It also hooks player join, disconnect and game-lifecycle events. When a player joins, they get
 * the map list, the config and a mod-check request. If the config requires the mod, a delayed task
 * kicks any player who has not verified in time. When a server world finishes initializing while
 * voting is open, the winning map is placed and voting closes.
 */
package sh.tomcat.kittywathe;

import dev.doctor4t.wathe.api.event.GameEvents;

import java.util.Objects;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3264;

import org.jetbrains.annotations.NotNull;

import sh.tomcat.kittywathe.command.ConfigCommands;
import sh.tomcat.kittywathe.command.DebugCommands;
import sh.tomcat.kittywathe.command.MapCommands;
import sh.tomcat.kittywathe.command.VotingCommands;
import sh.tomcat.kittywathe.config.KittyConfig;
import sh.tomcat.kittywathe.map.MapDefinitionsReloader;
import sh.tomcat.kittywathe.map.VoteManager;
import sh.tomcat.kittywathe.network.ConfigSyncPayload;
import sh.tomcat.kittywathe.network.MapSyncPayload;
import sh.tomcat.kittywathe.network.MapWinnerPayload;
import sh.tomcat.kittywathe.network.ModCheckPayload;
import sh.tomcat.kittywathe.network.ModCheckResponsePayload;
import sh.tomcat.kittywathe.network.OpenMapSelectPayload;
import sh.tomcat.kittywathe.network.SelectMapPayload;
import sh.tomcat.kittywathe.network.VoteUpdatePayload;
import sh.tomcat.kittywathe.util.GameModeTracker;
import sh.tomcat.kittywathe.util.MapSyncPayloadBuilder;
import sh.tomcat.kittywathe.util.ModCheck;
import sh.tomcat.kittywathe.util.ServerReference;

public class Kittywathe implements ModInitializer {
    public static final String MOD_ID = "kittywathe";


    /**
     * Builds an identifier in this mod's namespace from MOD_ID and the given name.
     */
    public static @NotNull class_2960 id(String name) {
        return class_2960.method_60655(MOD_ID, name);
    }

    @Override
    public void onInitialize() {
        // The config is loaded before any listener is registered, so the join and command handlers
        // below can read it.
        KittyConfig.load();
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new MapDefinitionsReloader());

        // ServerReference holds the running server from start until stop, when it is reset to
        // null.
        ServerLifecycleEvents.SERVER_STARTED.register(ServerReference::set);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> ServerReference.set(null));

        // A payload type must be registered for its direction before a receiver for it is added or
        // a send is made. Two types are client-to-server and six are server-to-client.
        PayloadTypeRegistry.playC2S().register(SelectMapPayload.ID, SelectMapPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ModCheckResponsePayload.ID, ModCheckResponsePayload.CODEC);

        PayloadTypeRegistry.playS2C().register(OpenMapSelectPayload.ID, OpenMapSelectPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(VoteUpdatePayload.ID, VoteUpdatePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(MapWinnerPayload.ID, MapWinnerPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ConfigSyncPayload.ID, ConfigSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(MapSyncPayload.ID, MapSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ModCheckPayload.ID, ModCheckPayload.CODEC);

        // The vote is handed to context.server().execute rather than cast in the receiver itself.
        // In contrast, ModCheck.verify below is called directly in its receiver.
        ServerPlayNetworking.registerGlobalReceiver(SelectMapPayload.ID, (payload, context) ->
                context.server().execute(() ->
                        VoteManager.castVote(context.player(), payload.mapIndex())));

        ServerPlayNetworking.registerGlobalReceiver(ModCheckResponsePayload.ID, (payload, context) ->
                ModCheck.verify(context.player().method_5667()));

        // Runs for every command registration pass; the debug commands are added only when Fabric
        // reports a development environment.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            MapCommands.register(dispatcher);
            ConfigCommands.register(dispatcher);
            VotingCommands.register(dispatcher);
            if (FabricLoader.getInstance().isDevelopmentEnvironment())
                DebugCommands.register(dispatcher);
        });

        // On join the player is sent three payloads in a fixed order: the map list, the synced
        // config, and then a mod-check request that the client answers with a
        // ModCheckResponsePayload.
        ServerPlayerEvents.JOIN.register(player -> {
            ServerPlayNetworking.send(player, MapSyncPayloadBuilder.buildMapSyncPayload());

            ServerPlayNetworking.send(player, ConfigSyncPayload.fromConfig(KittyConfig.get()));

            ServerPlayNetworking.send(player, new ModCheckPayload());

            if (KittyConfig.get().requireMod) {
                Objects.requireNonNull(player.method_5682()).method_3734().method_9235();
                // Give the client a grace period to answer the mod check before kicking it
                Thread.startVirtualThread(() -> {
                    try {
                        // The 5000 ms sleep gives the client five seconds to answer. If the thread
                        // is interrupted, it returns without kicking anyone.
                        Thread.sleep(5000);
                    } catch (InterruptedException ignored) {
                        return;
                    }
                    // The check is handed back through the executor from method_5682 rather than
                    // run on the virtual thread. It uses the player's UUID, the same key that
                    // verify and remove use.
                    player.method_5682().execute(() -> {
                        if (player.method_14239())
                            return;

                        if (ModCheck.isNotVerified(player.method_5667())) {
                            player.field_13987.method_52396(class_2561.method_43471("network.kittywathe.no_mod_when_required"));
                        }
                    });
                });
            }
        });

        // The player's mod-check entry is dropped by UUID when the connection ends.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> ModCheck.remove(handler.method_32311().method_5667()));

        // GameModeTracker records the active game mode when a game starts and clears it when the
        // game stops.
        GameEvents.ON_GAME_START.register(GameModeTracker::setActiveGameMode);
        GameEvents.ON_GAME_STOP.register(gameMode -> GameModeTracker.clearActiveGameMode());
        GameEvents.ON_FINISH_INITIALIZE.register((world, gameComponent) -> {
            // Only server worlds are handled, so a world of any other type never places a map or
            // closes voting.
            if (world instanceof class_3218 serverWorld) {
                // Voting is closed only after the winning map has been placed. placeWinningMap tells
                // this world's players which map it placed; with voting closed nothing is placed or
                // told.
                if (VoteManager.isVotingOpen()) {
                    VoteManager.placeWinningMap(serverWorld);
                    VoteManager.closeVoting();
                }
            }
        });
    }
}
