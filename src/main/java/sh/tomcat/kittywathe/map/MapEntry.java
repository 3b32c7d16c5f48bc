/*
 * One parsed map definition; position decides its place in the registry.
 */
package sh.tomcat.kittywathe.map;

import net.minecraft.class_2960;

public record MapEntry(
        String name,
        class_2960 structureId,
        int color,
        int position
) {}
