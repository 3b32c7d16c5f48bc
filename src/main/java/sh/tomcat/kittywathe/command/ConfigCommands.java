/*
 * Registers "kitty config" with list, get, set and reload, all behind source.method_9259(2). The
 * list and get commands read through KittyConfig.getValue. The set command changes the config
 * through KittyConfig.set and then saves it. The reload command reads the config again from disk.
 * After a successful set or a reload, the current config is sent to every online player as one
 * ConfigSyncPayload.
 */
package sh.tomcat.kittywathe.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

import org.jetbrains.annotations.NotNull;

import sh.tomcat.kittywathe.config.KittyConfig;
import sh.tomcat.kittywathe.network.ConfigSyncPayload;

public class ConfigCommands {

    /**
     * Tab completion offers KittyConfig.KEYS, but the word argument still accepts any text. For
     * that reason get and set check the key themselves.
     */
    private static final SuggestionProvider<class_2168> KEY_SUGGESTIONS =
        (ctx, builder) -> {
            for (String key : KittyConfig.KEYS) builder.suggest(key);
            return builder.buildFuture();
        };

    public static void register(@NotNull CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
            class_2170.method_9247("kitty")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("config")
                    .then(class_2170.method_9247("list")
                        .executes(ctx -> {
                            // Each key gets its own feedback message, listed in KEYS order.
                            for (String key : KittyConfig.KEYS) {
                                String val = KittyConfig.get().getValue(key);
                                ctx.getSource().method_9226(() -> class_2561.method_43470(key + " = " + val), false);
                            }
                            return 1;
                        })
                    )
                    .then(class_2170.method_9247("get")
                        .then(class_2170.method_9244("key", StringArgumentType.word())
                            .suggests(KEY_SUGGESTIONS)
                            .executes(ctx -> {
                                // StringArgumentType.word() stops at the first space, so a key is
                                // one token.
                                String key = StringArgumentType.getString(ctx, "key");
                                String val = KittyConfig.get().getValue(key);
                                // A null value is treated as an unknown key. The command then
                                // reports an error and returns 0.
                                if (val == null) {
                                    ctx.getSource().method_9213(class_2561.method_43470("Unknown key: " + key));
                                    return 0;
                                }
                                ctx.getSource().method_9226(() -> class_2561.method_43470(key + " = " + val), false);
                                return 1;
                            })
                        )
                    )
                    .then(class_2170.method_9247("set")
                        .then(class_2170.method_9244("key", StringArgumentType.word())
                            .suggests(KEY_SUGGESTIONS)
                            .then(class_2170.method_9244("value", StringArgumentType.greedyString())
                                .executes(ctx -> {
                                    String key = StringArgumentType.getString(ctx, "key");
                                    // greedyString takes the rest of the input, spaces included,
                                    // so it has to be the last argument. For example, "set foo a
                                    // b" gives the value "a b".
                                    String value = StringArgumentType.getString(ctx, "value");
                                    // KittyConfig.set returns false for an unknown key or an
                                    // invalid value. In that case nothing is saved or synced.
                                    if (!KittyConfig.get().set(key, value)) {
                                        ctx.getSource().method_9213(class_2561.method_43470("Failed to set '" + key + "'. Unknown key or invalid value."));
                                        return 0;
                                    }
                                    // Saved before syncing, so the disk and the clients get the
                                    // same values.
                                    KittyConfig.save();
                                    syncToAll(ctx.getSource());
                                    ctx.getSource().method_9226(() -> class_2561.method_43470("Set " + key + " = " + value), true);
                                    return 1;
                                })
                            )
                        )
                    )
                    .then(class_2170.method_9247("reload")
                        .executes(ctx -> {
                            // Nothing is saved here. Clients are sent whatever load has just read.
                            KittyConfig.load();
                            syncToAll(ctx.getSource());
                            ctx.getSource().method_9226(() -> class_2561.method_43470("Config reloaded from disk."), true);
                            return 1;
                        })
                    )
                )
        );
    }

    // Sends the current config to every online player
    private static void syncToAll(@NotNull class_2168 source) {
        // The payload is built once and the same object is sent to each player.
        ConfigSyncPayload payload = ConfigSyncPayload.fromConfig(KittyConfig.get());
        source.method_9211().method_3760().method_14571().forEach(player ->
            ServerPlayNetworking.send(player, payload)
        );
    }
}
