// Stand-in for Minecraft's Box (class_238): an axis-aligned box with double corners.
package net.minecraft;

public class class_238 {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double field_1325;
    public final double maxZ;

    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = Math.min(minX, maxX);
        this.minY = Math.min(minY, maxY);
        this.minZ = Math.min(minZ, maxZ);
        this.maxX = Math.max(minX, maxX);
        this.field_1325 = Math.max(minY, maxY);
        this.maxZ = Math.max(minZ, maxZ);
    }

    public class_238 method_35578(double maxY) {
        return new class_238(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public boolean contains(double x, double y, double z) {
        return x >= minX && x < maxX && y >= minY && y < field_1325 && z >= minZ && z < maxZ;
    }

    /**
     * Format differs from Minecraft's Box, which prints AABB[...] -> [...].
     */
    @Override
    public String toString() {
        return "box[" + minX + ", " + minY + ", " + minZ + " -> " + maxX + ", " + field_1325 + ", " + maxZ + "]";
    }
}
