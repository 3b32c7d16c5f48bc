// Stand-in for Minecraft's DrawContext (class_332): draws onto a java.awt BufferedImage.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

public class class_332 {
    private static final Map<class_2960, BufferedImage> TEXTURES = new ConcurrentHashMap<>();
    private final BufferedImage image;
    private final Graphics2D graphics;
    private final class_4587 matrices = new class_4587();

    /** Host: the image's size is the scaled window size. */
    public class_332(BufferedImage image) {
        this.image = image;
        this.graphics = image.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
    }

    public int method_51421() {
        return image.getWidth();
    }

    public int method_51443() {
        return image.getHeight();
    }

    public class_4587 method_51448() {
        return matrices;
    }

    private Graphics2D g() {
        graphics.setTransform(matrices.transform());
        return graphics;
    }

    /** Fills x1..x2, y1..y2 (x2, y2 exclusive), alpha-blended. */
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        Graphics2D g = g();
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Vertical gradient fill from argbTop to argbBottom, one row at a time. */
    public void method_25296(int x1, int y1, int x2, int y2, int argbTop, int argbBottom) {
        int rows = y2 - y1;
        for (int row = 0; row < rows; row++) {
            float t = rows == 1 ? 0f : (float) row / (rows - 1);
            int argb = 0;
            for (int shift = 0; shift < 32; shift += 8) {
                int a = (argbTop >>> shift) & 0xFF, b = (argbBottom >>> shift) & 0xFF;
                argb |= Math.round(a + (b - a) * t) << shift;
            }
            method_25294(x1, y1 + row, x2, y1 + row + 1, argb);
        }
    }

    /** A 1-pixel border inside the rectangle. */
    public void method_49601(int x, int y, int width, int height, int argb) {
        method_25294(x, y, x + width, y + 1, argb);
        method_25294(x, y + height - 1, x + width, y + height, argb);
        method_25294(x, y + 1, x + 1, y + height - 1, argb);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, argb);
    }

    /** Text with a drop shadow; returns the end x. */
    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int argb) {
        if ((argb & 0xFC000000) == 0) argb |= 0xFF000000;
        // Only the text's single style colour is used, across the whole string; Minecraft colours
        // each styled part of the text on its own.
        if (text.color() != null) argb = (argb & 0xFF000000) | (text.color() & 0xFFFFFF);
        String string = text.getString();
        int shadow = (argb & 0xFF000000) | ((argb >> 2) & 0x3F3F3F);
        Graphics2D g = g();
        renderer.draw(g, string, x + 1, y + 1, new Color(shadow, true));
        renderer.draw(g, string, x, y, new Color(argb, true));
        // Ends at x plus the text width; Minecraft's text renderer adds one more pixel here for
        // the shadow.
        return x + renderer.method_1727(string);
    }

    /** Text with a drop shadow, centred on centerX. */
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int argb) {
        method_27535(renderer, text, centerX - renderer.method_1727(text.getString()) / 2, y, argb);
    }

    /** Draws the u/v region of a textureWidth x textureHeight texture, tinted by the shader colour. */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        BufferedImage source = TEXTURES.computeIfAbsent(texture, class_332::load);
        float[] tint = RenderSystem.shaderColor();
        if (tint[0] != 1f || tint[1] != 1f || tint[2] != 1f || tint[3] != 1f) {
            source = new RescaleOp(tint, new float[4], null).filter(source, null);
        }
        double sx = (double) source.getWidth() / textureWidth, sy = (double) source.getHeight() / textureHeight;
        g().drawImage(source, x, y, x + width, y + height,
                (int) Math.round(u * sx), (int) Math.round(v * sy),
                (int) Math.round((u + width) * sx), (int) Math.round((v + height) * sy), null);
    }

    private static BufferedImage load(class_2960 texture) {
        String path = "assets/" + texture.namespace() + "/" + texture.path();
        BufferedImage argb;
        // Looks only on the classpath and caches each image for the run, where Minecraft's texture
        // manager reads resource packs and reloads them.
        try (InputStream in = class_332.class.getClassLoader().getResourceAsStream(path)) {
            BufferedImage read = in == null ? null : ImageIO.read(in);
            if (read == null) {
                // Missing texture: a magenta and black checker.
                argb = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
                argb.setRGB(0, 0, 2, 2, new int[]{0xFFF800F8, 0xFF000000, 0xFF000000, 0xFFF800F8}, 0, 2);
                return argb;
            }
            argb = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = argb.createGraphics();
            g.drawImage(read, 0, 0, null);
            g.dispose();
            return argb;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException("texture unreadable: " + path, e);
        }
    }

    /** A tooltip: a dark bordered box holding the text, a little right of and above the point. */
    public void method_51438(class_327 renderer, class_2561 text, int x, int y) {
        int width = renderer.method_1727(text.getString());
        int tx = x + 12, ty = y - 12;
        if (tx + width + 4 > method_51421()) tx = Math.max(4, x - 16 - width);
        ty = Math.max(4, Math.min(ty, method_51443() - 8 - 4));
        method_25294(tx - 3, ty - 3, tx + width + 3, ty + 8 + 3, 0xF0100010);
        // One flat border colour; Minecraft's tooltip border fades from this colour to a darker
        // purple toward the bottom.
        method_49601(tx - 2, ty - 2, width + 4, 8 + 4, 0x505000FF);
        method_27535(renderer, text, tx, ty, 0xFFFFFFFF);
    }
}
