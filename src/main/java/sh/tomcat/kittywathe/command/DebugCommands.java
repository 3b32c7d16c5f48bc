/*
 * Registers the "kitty debug" commands behind source.method_9259(2). addfakemapvotes takes a map
 * index of at least 0 and a count of at least 1. It adds count votes through
 * VoteManager.addFakeVote, each under the UUID of a randomly chosen player from the source's
 * world, and then broadcasts the votes once. placewinningmap passes the world to
 * VoteManager.placeWinningMap and sends no feedback.
 */
package sh.tomcat.kittywathe.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

import sh.tomcat.kittywathe.map.VoteManager;

public class DebugCommands {
    public static void register(@NotNull CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
            class_2170.method_9247("kitty")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("debug")
                        .then(class_2170.method_9247("addfakemapvotes")
                            .then(class_2170.method_9244("mapIndex", IntegerArgumentType.integer(0))
                                .then(class_2170.method_9244("count", IntegerArgumentType.integer(1))
                                    .executes(context -> {
                                        int mapIndex = IntegerArgumentType.getInteger(context, "mapIndex");
                                        int count = IntegerArgumentType.getInteger(context, "count");
                                        class_3218 world = context.getSource().method_9225();
                                        // Only players in the command source's world are
                                        // candidates.
                                        List<class_3222> onlinePlayers = world.method_18456();

                                        // With nobody to borrow a UUID from, no votes are added
                                        // and the command returns 0.
                                        if (onlinePlayers.isEmpty()) {
                                            context.getSource().method_9213(class_2561.method_43470("No players online (what the fuck? how?)"));
                                            return 0;
                                        }

                                        // Votes are cast under the UUIDs of randomly picked online players
                                        for (int i = 0; i < count; i++) {
                                            // The same player can be picked more than once. With 2
                                            // players and count 5, there are five addFakeVote
                                            // calls spread at random over the two UUIDs.
                                            UUID fakeUuid = onlinePlayers.get(
                                                ThreadLocalRandom.current().nextInt(onlinePlayers.size())
                                            ).method_5667();
                                            VoteManager.addFakeVote(fakeUuid, mapIndex);
                                        }

                                        // Broadcast once after the loop, not after each vote.
                                        VoteManager.broadcastVotes(world);
                                        context.getSource().method_9226(() -> class_2561.method_43470("Added " + count + " fake votes to map " + mapIndex), false);
                                        return 1;
                                    })
                                )
                            )
                        )
                        .then(class_2170.method_9247("placewinningmap")
                            .executes(context -> {
                                class_3218 world = context.getSource().method_9225();
                                // Returns 1 whatever placeWinningMap does.
                                VoteManager.placeWinningMap(world);
                                return 1;
                            })
                        )
                    )
                );
    }
}
