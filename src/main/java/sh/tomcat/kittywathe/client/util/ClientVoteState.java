/*
 * Keeps the latest map index to voter UUID lists on the client. update replaces the whole map, and
 * lookups for an absent index give an empty list.
 */
package sh.tomcat.kittywathe.client.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ClientVoteState {
    private static Map<Integer, List<UUID>> votesByMap = new HashMap<>();

    public static void update(Map<Integer, List<UUID>> votes) {
        // The map is stored by reference, not copied.
        votesByMap = votes;
    }

    public static List<UUID> getVotersForMap(int mapIndex) {
        return votesByMap.getOrDefault(mapIndex, Collections.emptyList());
    }

    public static void clear() {
        // Empties the same map object that was last passed to update.
        votesByMap.clear();
    }
}
