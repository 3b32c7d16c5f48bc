// Stand-in for Minecraft's StructureTemplateManager (class_3485). Templates are read from the data
// pack as a plain text file of this stand-in's own, data/<ns>/structure/<path>.txt:
//   size <x> <y> <z>
//   <block> <x1> <y1> <z1> <x2> <y2> <z2>    (fills the box of offsets from corner 1 to corner 2)
package net.minecraft;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_3485 {
    private final class_3300 resources;

    public class_3485(class_3300 resources) {
        this.resources = resources;
    }

    public Optional<class_3499> method_15094(class_2960 id) {
        Optional<class_3298> file = resources.getResource(class_2960.method_60655(id.namespace(), "structure/" + id.path() + ".txt"));
        if (file.isEmpty()) return Optional.empty();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(file.get().method_14482(), StandardCharsets.UTF_8))) {
            class_2382 size = null;
            Map<class_2382, class_2680> blocks = new HashMap<>();
            for (String line : reader.lines().toList()) {
                String[] w = line.trim().split("\\s+");
                if (w[0].isEmpty() || w[0].startsWith("#")) continue;
                int[] n = new int[w.length - 1];
                for (int i = 1; i < w.length; i++) n[i - 1] = Integer.parseInt(w[i]);
                if (w[0].equals("size")) {
                    size = new class_2382(n[0], n[1], n[2]);
                    continue;
                }
                class_2680 state = class_2248.byName(w[0]).method_9564();
                for (int x = n[0]; x <= n[3]; x++)
                    for (int y = n[1]; y <= n[4]; y++)
                        for (int z = n[2]; z <= n[5]; z++)
                            blocks.put(new class_2382(x, y, z), state);
            }
            return Optional.of(new class_3499(size, blocks));
        } catch (Exception e) {
            System.err.println("[host] bad structure " + id + ": " + e);
            return Optional.empty();
        }
    }
}
