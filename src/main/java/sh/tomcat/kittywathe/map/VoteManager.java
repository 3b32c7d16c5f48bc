package sh.tomcat.kittywathe.map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import sh.tomcat.kittywathe.network.MapWinnerPayload;
import sh.tomcat.kittywathe.network.VoteUpdatePayload;

/**
 * Votes are keyed by player UUID, so a second vote from the same player replaces the first.
 */
public class VoteManager {
    private static final Map<UUID, Integer> votes = new HashMap<>();
    private static boolean votingOpen = false;

    /* Sentinel value stored as a vote index when a player voted via the random button.
        At tally time it resolves to a random map.
     */
    public static final int RANDOM_INDEX = -1;

    public static void openVoting() {
        votes.clear();
        votingOpen = true;
    }

    public static void closeVoting() {
        votingOpen = false;
    }

    public static boolean isVotingOpen() {
        return votingOpen;
    }

    public static void castVote(class_3222 player, int mapIndex) {
        // A vote that arrives while voting is closed reopens it, which discards all earlier votes.
        if (!votingOpen) openVoting();
        // An out-of-range index is dropped with no broadcast. RANDOM_INDEX is the only negative
        // value accepted.
        if (mapIndex != RANDOM_INDEX && (mapIndex < 0 || mapIndex >= MapRegistry.getMaps().size())) return;
        votes.put(player.method_5667(), mapIndex);
        broadcastVotes(player.method_51469());
    }

    /**
     * Throws IllegalArgumentException when the registry is empty, because nextInt(0) rejects a
     * zero bound.
     */
    public static MapEntry getWinningMap() {
        if (votes.isEmpty()) {
            // Randomly pick a map if no votes
            return MapRegistry.getMaps().get(new Random().nextInt(MapRegistry.getMaps().size()));
        }

        Map<Integer, Integer> counts = new HashMap<>();
        for (int mapIndex : votes.values()) {
            counts.merge(mapIndex, 1, Integer::sum);
        }

        // Get all indices with the max vote count (handles ties)
        int winningIndex = counts.entrySet().stream()
                .max(Map.Entry.comparingByValue())
                .map(Map.Entry::getKey)
                .orElse(0);
        // Votes {0, 0, 2, 2, -1} give counts {0:2, 2:2, -1:1}, so max is 2, tied is [0, 2], and
        // one of them is drawn at random.
        int maxCount = counts.get(winningIndex);

        List<Integer> tied = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            if (entry.getValue() == maxCount) {
                tied.add(entry.getKey());
            }
        }

        // Break ties randomly
        winningIndex = tied.get(new Random().nextInt(tied.size()));

        // Resolve RANDOM_INDEX as a deliberate random map pick
        if (winningIndex == RANDOM_INDEX) {
            winningIndex = new Random().nextInt(MapRegistry.getMaps().size());
        }

        // Stored indices are read against the current list, so a reload after voting changes which
        // map they name.
        return MapRegistry.getMap(winningIndex);
    }

    /**
     * Picks the winning map, places it in the given world and tells the players which map won
     *
     * @param world - world to place the map in
     */
    public static void placeWinningMap(class_3218 world) {
        MapEntry winner = getWinningMap();

        // Place the map
        MapPlacer.placeMap(world, winner);

        // Tell players which map won
        for (class_3222 player : world.method_18456()) {
            // The winner's position in the current list is sent to players in this world only.
            ServerPlayNetworking.send(player, new MapWinnerPayload(MapRegistry.getMaps().indexOf(winner)));
        }
    }

    /**
     * Voters are grouped by map index, RANDOM_INDEX included. The whole tally is sent each time,
     * only to players in this world.
     */
    public static void broadcastVotes(class_3218 world) {
        Map<Integer, List<UUID>> votesByMap = new HashMap<>();
        for (Map.Entry<UUID, Integer> entry : votes.entrySet()) {
            votesByMap.computeIfAbsent(entry.getValue(), k -> new ArrayList<>()).add(entry.getKey());
        }
        VoteUpdatePayload payload = new VoteUpdatePayload(votesByMap);
        for (class_3222 player : world.method_18456()) {
            ServerPlayNetworking.send(player, payload);
        }
    }

    /**
     * Adds a vote for the given UUID without needing a connected player
     */
    public static void addFakeVote(UUID uuid, int mapIndex) {
        // Unlike castVote, this rejects RANDOM_INDEX, never opens voting and sends no update.
        if (mapIndex >= 0 && mapIndex < MapRegistry.getMaps().size()) {
            votes.put(uuid, mapIndex);
        }
    }
}
