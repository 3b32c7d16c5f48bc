// Stand-in for Minecraft's StructurePlacementData (class_3492): no rotation, mirror or filters.
package net.minecraft;

public class class_3492 {
}
