// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): records what the player was sent.
// The payloads of the local client's player are also delivered to the client.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3244 {
    private final class_3222 player;
    public final List<class_8710> received = new CopyOnWriteArrayList<>();
    public class_2561 disconnectReason;

    class_3244(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_32311() {
        return player;
    }

    /** A payload that reached this connection (host); the local client's go on to the client. */
    public void receive(class_8710 payload) {
        if (player.disconnected) return;
        received.add(payload);
        if (class_310.method_1551().field_1724 == player) ClientPlayNetworking.receive(payload);
    }

    public void method_52396(class_2561 reason) {
        if (player.disconnected) return;
        disconnectReason = reason;
        System.out.println("[host] " + player.name() + " lost connection: " + reason.getString());
        player.disconnected = true;
        MinecraftServer server = player.method_5682();
        player.method_31472();
        server.method_3760().remove(player);
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, server);
        if (class_310.method_1551().field_1724 == player) class_310.method_1551().disconnect();
    }
}
