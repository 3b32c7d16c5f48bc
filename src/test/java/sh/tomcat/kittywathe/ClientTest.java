/*
 * Drives the client side of the mod against a live server. Each test starts a fresh server through
 * TestHost and joins Alice as the client's own player. It then calls pump so that payloads travel
 * both ways before it checks static client state or a rendered frame. TestHost.start resets that
 * static state, so no test depends on another having run first.
 */
package sh.tomcat.kittywathe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static sh.tomcat.kittywathe.TestHost.MAPS;
import static sh.tomcat.kittywathe.TestHost.pump;

import dev.doctor4t.wathe.api.WatheGameModes;
import dev.doctor4t.wathe.game.GameFunctions;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sh.tomcat.kittywathe.client.config.ClientConfig;
import sh.tomcat.kittywathe.client.gui.MapSelectScreen;
import sh.tomcat.kittywathe.client.map.ClientMapRegistry;
import sh.tomcat.kittywathe.client.util.ClientMapState;
import sh.tomcat.kittywathe.client.util.ClientVoteState;
import sh.tomcat.kittywathe.map.MapRegistry;
import sh.tomcat.kittywathe.network.SelectMapPayload;
import sh.tomcat.kittywathe.util.ModCheck;

class ClientTest {
    @TempDir
    Path dir;

    private final class_310 client = class_310.method_1551();

    private MinecraftServer serverWithClient() {
        MinecraftServer server = TestHost.start(dir, MAPS);
        server.join("Alice", true);
        pump(server);
        return server;
    }

    /** Whether anything but the empty world's colour was drawn in the box. */
    private static boolean drawn(BufferedImage frame, int x1, int y1, int x2, int y2) {
        for (int x = x1; x < x2; x++)
            for (int y = y1; y < y2; y++)
                if (frame.getRGB(x, y) != 0xFF4A6A3A) return true;
        return false;
    }

    @Test
    void payloadsReachTheClientStateAndTheModCheckIsAnswered() {
        MinecraftServer server = serverWithClient();
        class_3222 alice = (class_3222) client.field_1724;
        // The synced order follows position: Zeta has 1, alpha has 2, and Beta has none, so it
        // comes last.
        assertEquals(List.of("Zeta", "alpha", "Beta"), ClientMapRegistry.getMaps().stream().map(m -> m.name()).toList());
        assertFalse(ModCheck.isNotVerified(alice.method_5667()));

        // A key set on the server shows in ClientConfig only after pump has delivered the settings
        // payload.
        server.method_3734().execute(server.console(), "/kitty config set randomMapButton false");
        pump(server);
        assertFalse(ClientConfig.randomMapButton);

        // The server answers the vote with a new tally, which puts Alice's id under map 1 on the
        // client.
        ClientPlayNetworking.send(new SelectMapPayload(1));
        pump(server);
        assertEquals(List.of(alice.method_5667()), ClientVoteState.getVotersForMap(1));

        // Opening voting clears the earlier vote and opens the vote screen on the client.
        server.method_3734().execute(server.console(), "/kitty voting openvoting");
        pump(server);
        assertInstanceOf(MapSelectScreen.class, client.currentScreen);
        assertTrue(ClientVoteState.getVotersForMap(1).isEmpty());

        // With voting open, the round start announces a winner, so the client's current index
        // becomes non-negative.
        GameFunctions.startGame(server.getWorld(), WatheGameModes.MURDER);
        pump(server);
        assertTrue(ClientMapState.getCurrentMapIndex() >= 0);
    }

    @Test
    void voteScreenLaysOutTheClientsMapsAndAClickSendsTheVote() {
        MinecraftServer server = serverWithClient();
        // A client of a dedicated server has the synced maps but an empty server list.
        MapRegistry.clear();
        // The screen builds from the client's synced list, so it still has three map buttons plus
        // the random one; at width 480 each pair of buttons shares a y and sits on one row.
        client.method_1507(new MapSelectScreen());
        List<class_4185> wide = client.currentScreen.children();
        assertEquals(4, wide.size());
        assertEquals(wide.get(0).method_46427(), wide.get(1).method_46427());
        assertEquals(wide.get(2).method_46427(), wide.get(3).method_46427());
        assertEquals("Random map", wide.get(3).method_25369().getString());

        // At width 400 every button shares one x, so they stack in one column with the random-map
        // button below Beta.
        client.method_22683().scaledWidth = 400;
        client.method_1507(new MapSelectScreen());
        List<class_4185> narrow = client.currentScreen.children();
        assertEquals(1, narrow.stream().map(class_4185::method_46426).distinct().count());
        assertTrue(narrow.get(3).method_46427() > narrow.get(2).method_46427());

        // Reloading refills the server's list; with it cleared, index 2 would be out of range and
        // the vote would be dropped.
        server.reload();
        class_4185 beta = narrow.get(2);
        // A click 5 pixels inside Beta's button closes the screen and plays one sound before the
        // server is pumped.
        client.click(beta.method_46426() + 5, beta.method_46427() + 5);
        assertNull(client.currentScreen);
        assertEquals(1, client.method_1483().played.size());
        pump(server);
        List<?> voters = ClientVoteState.getVotersForMap(2);
        assertEquals(List.of(client.field_1724.method_5667()), voters);

        client.method_1507(new MapSelectScreen());
        BufferedImage frame = client.render();
        // The slot position is measured from the button's right edge, 28 + 6 pixels in and 5
        // pixels below its top.
        int headX = beta.method_46426() + beta.method_25368() - 28 - 6;
        int headY = beta.method_46427() + 5;
        // The voter's head fills the first slot; the second slot stays empty.
        assertNotEquals(frame.getRGB(headX + 14, headY + 4), frame.getRGB(headX + 4, headY + 4));

        // With no synced maps, not even the random-map button is added.
        ClientMapRegistry.update(List.of());
        client.method_1507(new MapSelectScreen());
        assertTrue(client.currentScreen.children().isEmpty());
        // The red "no maps" message sits in the middle.
        BufferedImage empty = client.render();
        // The indices cover rows 135 to 143 at 480 pixels per row, with i % 480 as the column and
        // i / 480 as the row; a pixel counts as red when its red channel is above 0xC0 and its
        // green is below 0x80.
        assertTrue(IntStream.range(135 * 480, 144 * 480).map(i -> empty.getRGB(i % 480, i / 480))
                .anyMatch(rgb -> (rgb >> 16 & 0xFF) > 0xC0 && (rgb >> 8 & 0xFF) < 0x80));
    }

    @Test
    void voteOverlayIsDrawnOnlyWhileTheKeyIsHeld() {
        // TestHost.start releases key 96, so the box starts empty; it is drawn only between the
        // press and the release.
        serverWithClient();
        assertFalse(drawn(client.render(), 100, 50, 380, 220));
        class_3675.setHeld(96, true);
        assertTrue(drawn(client.render(), 100, 50, 380, 220));
        class_3675.setHeld(96, false);
        assertFalse(drawn(client.render(), 100, 50, 380, 220));
    }

    @Test
    void mapHudShowsTheWinnerAfterTheWelcomeForItsDuration() {
        MinecraftServer server = serverWithClient();
        // A 10-tick duration keeps the loop short, and opening voting makes the round start below
        // announce a winner.
        server.method_3734().execute(server.console(), "/kitty config set mapHudDurationTicks 10");
        server.method_3734().execute(server.console(), "/kitty voting openvoting");
        pump(server);
        client.method_1507(null);
        assertFalse(drawn(client.render(), 380, 240, 470, 262));

        GameFunctions.startGame(server.getWorld(), WatheGameModes.MURDER);
        pump(server);
        assertTrue(drawn(client.render(), 380, 240, 470, 262));
        // The HUD is still drawn after nine ticks and gone after the tenth, which matches the
        // 10-tick setting.
        for (int i = 0; i < 9; i++) client.tick();
        assertTrue(drawn(client.render(), 380, 240, 470, 262));
        client.tick();
        assertFalse(drawn(client.render(), 380, 240, 470, 262));
    }
}
