package sh.tomcat.kittywathe.util;

import org.jetbrains.annotations.NotNull;

public class ColorUtil {
    /**
     * Parses "#rgb", "#rgba", "#rrggbb" or "#rrggbbaa" into an ARGB int. Text without alpha is
     * opaque, so "#fff" gives 0xFFFFFFFF.
     */
    public static int hexColor(@NotNull String hex) {
        return hexColor(hex, true);
    }

    /**
     * With withAlpha false only the RGB bits are returned, for callers that OR in their own alpha.
     * Throws IllegalArgumentException for text that is no colour.
     */
    public static int hexColor(@NotNull String hex, boolean withAlpha) {
        String digits = hex.startsWith("#") ? hex.substring(1) : "";
        // Short forms double each digit: "#f0a8" reads as "#ff00aa88".
        if (digits.length() == 3 || digits.length() == 4) {
            digits = digits.replaceAll("(.)", "$1$1");
        }
        if ((digits.length() != 6 && digits.length() != 8) || !digits.matches("[0-9a-fA-F]+")) {
            throw new IllegalArgumentException("Not a colour: " + hex);
        }
        int rgb = Integer.parseInt(digits.substring(0, 6), 16);
        int alpha = digits.length() == 8 ? Integer.parseInt(digits.substring(6), 16) : 0xFF;
        return withAlpha ? (alpha << 24) | rgb : rgb;
    }
}
