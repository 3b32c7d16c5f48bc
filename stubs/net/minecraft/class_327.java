// Stand-in for Minecraft's TextRenderer (class_327): fixed-width text, 6 px a character, 8 px high.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_327 {
    /** Host: the advance of every character in pixels. */
    public static final int CHAR_WIDTH = 6;

    private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 10);
    /** False when java.awt fonts cannot render here (e.g. fontconfig missing); block glyphs are drawn then. */
    private static final boolean AWT_FONTS = probeFonts();

    private static boolean probeFonts() {
        try {
            Graphics2D g = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB).createGraphics();
            g.setFont(FONT);
            g.drawString("A", 0, 7);
            g.dispose();
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /** Width of the text in pixels: 6 a character. */
    public int method_1727(String text) {
        return text.codePointCount(0, text.length()) * CHAR_WIDTH;
    }

    /** Host: draws the text with its top-left at (x, y) in the graphics' current transform. */
    public void draw(Graphics2D g, String text, int x, int y, Color color) {
        g.setColor(color);
        g.setFont(FONT);
        int cx = x;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (!Character.isWhitespace(cp)) {
                if (AWT_FONTS) g.drawString(new String(Character.toChars(cp)), cx, y + 7);
                else g.fillRect(cx, y + 1, CHAR_WIDTH - 1, 7);
            }
            cx += CHAR_WIDTH;
        }
    }
}
