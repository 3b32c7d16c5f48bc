// Stand-in for Minecraft's PlayerListEntry (class_640).
package net.minecraft;

import java.util.UUID;

public record class_640(UUID uuid) {
    public class_8685 method_52810() {
        return new class_8685(class_2960.method_60655("minecraft", "skins/" + uuid));
    }
}
