/*
 * Registers "kitty voting openvoting" behind source.method_9259(2). It opens voting in
 * VoteManager, broadcasts the current votes, and sends an OpenMapSelectPayload to each player in
 * the command source's world.
 */
package sh.tomcat.kittywathe.command;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

import sh.tomcat.kittywathe.map.VoteManager;
import sh.tomcat.kittywathe.network.OpenMapSelectPayload;

public class VotingCommands {

    public static void register(@NotNull CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
            class_2170.method_9247("kitty")
                .requires(src -> src.method_9259(2))
                .then(class_2170.method_9247("voting")

                    .then(class_2170.method_9247("openvoting")
                        .executes(ctx -> {
                            class_3218 world = ctx.getSource().method_9225();
                            // Voting is opened and the votes broadcast before the screen payloads
                            // go out, so clients hold the vote data before they are told to open
                            // the screen.
                            VoteManager.openVoting();
                            VoteManager.broadcastVotes(world);
                            // Only players in the source's world are sent the payload. The command
                            // returns 1 even when there are none.
                            for (class_3222 player : world.method_18456()) {
                                ServerPlayNetworking.send(player, new OpenMapSelectPayload());
                            }
                            return 1;
                        })
                    )
                )
        );
    }
}
