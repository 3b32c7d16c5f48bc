/*
 * Keeps a static set of verified UUIDs. Verifying twice has no effect, and a UUID that was never
 * verified, or was since removed, counts as not verified.
 */
package sh.tomcat.kittywathe.util;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class ModCheck {
    private static final Set<UUID> verified = new HashSet<>();

    public static void verify(UUID uuid) {
        verified.add(uuid);
    }

    public static boolean isNotVerified(UUID uuid) {
        return !verified.contains(uuid);
    }

    public static void remove(UUID uuid) {
        verified.remove(uuid);
    }
}
