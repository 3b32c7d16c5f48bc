// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload type, by direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B extends class_9129> {
    private static final PayloadTypeRegistry<class_9129> C2S = new PayloadTypeRegistry<>("client-to-server");
    private static final PayloadTypeRegistry<class_9129> S2C = new PayloadTypeRegistry<>("server-to-client");
    private final String direction;
    private final Map<class_8710.class_9154<?>, class_9139<? super B, ? extends class_8710>> codecs = new ConcurrentHashMap<>();

    private PayloadTypeRegistry(String direction) {
        this.direction = direction;
    }

    public static PayloadTypeRegistry<class_9129> playC2S() {
        return C2S;
    }

    public static PayloadTypeRegistry<class_9129> playS2C() {
        return S2C;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.putIfAbsent(id, codec) != null) throw new IllegalArgumentException("Packet type " + id.id() + " is already registered");
    }

    /** Encodes the payload with its registered codec and decodes it, as the other side would (host). */
    @SuppressWarnings("unchecked")
    public class_8710 transmit(class_8710 payload) {
        var codec = (class_9139<? super B, class_8710>) codecs.get(payload.method_56479());
        if (codec == null) throw new IllegalArgumentException("Payload " + payload.method_56479().id() + " is not registered " + direction);
        B buf = (B) new class_9129();
        codec.encode(buf, payload);
        class_8710 decoded = codec.decode(buf);
        if (buf.readableBytes() != 0) throw new IllegalStateException("Payload " + payload.method_56479().id() + " left bytes unread");
        return decoded;
    }
}
