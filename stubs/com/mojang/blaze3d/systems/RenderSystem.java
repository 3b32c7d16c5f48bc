// Stand-in for Minecraft's RenderSystem: only the shader colour state that texture draws multiply in.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static final float[] shaderColor = {1f, 1f, 1f, 1f};

    private RenderSystem() {
    }

    /** Blending is always on in the java.awt stand-in, so these do nothing. */
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    /** Host: the current shader colour as {r, g, b, a}. */
    public static float[] shaderColor() {
        return shaderColor.clone();
    }
}
