/*
 * Transfers votes grouped by map index, with each index mapped to a list of voter UUIDs. Encode
 * writes the entry count, then for each entry its index, its voter count and its UUIDs. Decode
 * reads that layout back into a new HashMap.
 */
package sh.tomcat.kittywathe.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

import sh.tomcat.kittywathe.Kittywathe;

public record VoteUpdatePayload(
        Map<Integer, List<UUID>> votesByMap
) implements class_8710 {

    public static final class_8710.@NotNull class_9154<VoteUpdatePayload> ID =
            new class_8710.class_9154<>(Kittywathe.id("vote_update"));

    public static final class_9139<class_9129, VoteUpdatePayload> CODEC =
            new class_9139<>() {
                @Contract("_ -> new")
                @Override
                public @NotNull VoteUpdatePayload decode(@NotNull class_9129 buf) {
                    int mapCount = buf.method_10816();
                    // Because this is a HashMap, the entry order after decoding need not match the
                    // sender's, though each voter list keeps its order.
                    Map<Integer, List<UUID>> map = new HashMap<>();

                    for (int i = 0; i < mapCount; i++) {
                        int mapIndex = buf.method_10816();
                        int voterCount = buf.method_10816();
                        List<UUID> voters = new ArrayList<>();

                        for (int j = 0; j < voterCount; j++) {
                            voters.add(buf.method_10790());
                        }

                        // If a map index appears twice in the stream, the later list replaces the
                        // earlier one instead of merging with it.
                        map.put(mapIndex, voters);
                    }

                    return new VoteUpdatePayload(map);
                }

                @Override
                public void encode(@NotNull class_9129 buf, @NotNull VoteUpdatePayload payload) {
                    // For example, {0: [a, b], 2: []} writes 2, then 0, 2, a, b, then 2, 0. An
                    // empty voter list still writes its index and a zero count.
                    buf.method_10804(payload.votesByMap.size());

                    for (Map.Entry<Integer, List<UUID>> entry : payload.votesByMap.entrySet()) {
                        buf.method_10804(entry.getKey());
                        buf.method_10804(entry.getValue().size());

                        for (UUID uuid : entry.getValue()) {
                            buf.method_10797(uuid);
                        }
                    }
                }
            };

    @Override
    public class_8710.@NotNull class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
