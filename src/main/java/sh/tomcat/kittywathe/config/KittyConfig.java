/*
 * Holds the mod's settings as one shared instance that is read from and written to
 * config/kittywathe.json with pretty-printed Gson. load replaces that instance from the file, or
 * writes the defaults out when the file is absent; save writes whatever get() currently returns.
 * set and getValue map text keys to fields for string input, and KEYS lists the same names.
 * Failures are printed to stderr, never thrown.
 */
package sh.tomcat.kittywathe.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class KittyConfig {

    // -- Config keys with defaults --
    public boolean votingEnabled = true;
    public int mapHudDurationTicks = 160;
    public int mapHudFadeTicks = 40;
    public int minPlayersForMurder = 6;
    public int looseEndsChance = 5;
    public boolean randomMapButton = true;
    public boolean requireMod = true;

    // -- Serialization --
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = Path.of("config", "kittywathe.json");

    /**
     * Starts as defaults so get() works before load; load swaps this reference, so a caller that
     * kept an older result of get() keeps reading the old values.
     */
    private static KittyConfig INSTANCE = new KittyConfig();

    public static KittyConfig get() {
        return INSTANCE;
    }

    public static void load() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                try (BufferedReader reader = Files.newBufferedReader(CONFIG_PATH)) {
                    // Gson runs the no-arg constructor, so keys missing from the file keep their
                    // field defaults; an empty file parses to null and gets the defaults too.
                    INSTANCE = Objects.requireNonNullElseGet(GSON.fromJson(reader, KittyConfig.class), KittyConfig::new);
                }
            } else {
                // On first run this writes the defaults, so the file exists to be edited.
                save();
            }
        } catch (Exception e) {
            // On a read or parse error INSTANCE keeps whatever it held before.
            System.err.println("[kittyWathe/ERROR] Failed to load kittywathe.json: " + e.getMessage());
        }
    }

    public static void save() {
        try {
            // Without this the first save fails when the config folder does not exist yet.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(INSTANCE, writer);
            }
        } catch (Exception e) {
            System.err.println("[kittyWathe/ERROR] Failed to save kittywathe.json: " + e.getMessage());
        }
    }

    /**
     * Changes this instance only; save must be called for the change to reach the file.
     * parseBoolean never throws, so any text but "true" (any case) stores false and still returns
     * true. A non-numeric or null int value throws, is logged, and leaves the field unchanged. An
     * unknown key returns false without a log line.
     */
    public boolean set(String key, String value) {
        try {
            switch (key) {
                case "votingEnabled" -> votingEnabled = Boolean.parseBoolean(value);
                case "mapHudDurationTicks" -> mapHudDurationTicks = Integer.parseInt(value);
                case "mapHudFadeTicks" -> mapHudFadeTicks = Integer.parseInt(value);
                case "minPlayersForMurder" -> minPlayersForMurder = Integer.parseInt(value);
                case "looseEndsChance" -> looseEndsChance = Integer.parseInt(value);
                case "randomMapButton" -> randomMapButton = Boolean.parseBoolean(value);
                case "requireMod" -> requireMod = Boolean.parseBoolean(value);
                default -> { return false; }
            }
            return true;
        } catch (Exception e) {
            System.err.println("[kittyWathe/ERROR] Failed to set key " + key + ": " + e.getMessage());
            return false;
        }
    }

    public String getValue(@NotNull String key) {
        return switch (key) {
            case "votingEnabled" -> String.valueOf(votingEnabled);
            case "mapHudDurationTicks" -> String.valueOf(mapHudDurationTicks);
            case "mapHudFadeTicks" -> String.valueOf(mapHudFadeTicks);
            case "minPlayersForMurder" -> String.valueOf(minPlayersForMurder);
            case "looseEndsChance" -> String.valueOf(looseEndsChance);
            case "randomMapButton" -> String.valueOf(randomMapButton);
            case "requireMod" -> String.valueOf(requireMod);
            // Unknown keys give null rather than an exception.
            default -> null;
        };
    }

    /**
     * Must match the cases in set and getValue; a name added to only one place is either listed
     * but rejected, or accepted but not listed.
     */
    public static final String[] KEYS = {
            "votingEnabled",
            "mapHudDurationTicks",
            "mapHudFadeTicks",
            "minPlayersForMurder",
            "looseEndsChance",
            "randomMapButton",
            "requireMod",
    };
}
