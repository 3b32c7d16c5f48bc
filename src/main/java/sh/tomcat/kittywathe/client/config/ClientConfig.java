package sh.tomcat.kittywathe.client.config;

/**
 * Configurable client-side settings.
 * Edit these values to change map HUD display timings and other client behavior.
 */
@SuppressWarnings("unused")
public class ClientConfig {
    /**
     * Total time (in ticks) the map HUD is displayed at map start.
     * Default: 160 ticks (8 seconds).
     */
    public static int mapHudDurationTicks = 160;

    /**
     * Duration (in ticks) of the fade-out animation.
     * Default: 40 ticks (2 seconds).
     */
    public static int mapHudFadeTicks = 40;

    /**
     * Whether voting is enabled.
     */
    public static boolean votingEnabled = true;

    /**
     * Whether to show the random map button.
     * Default: true.
     */
    public static boolean randomMapButton = true;
}
