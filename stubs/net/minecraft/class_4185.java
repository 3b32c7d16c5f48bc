// Stand-in for Minecraft's ButtonWidget (class_4185): a pressable box with a message.
package net.minecraft;

public class class_4185 {
    protected static final class_7841 field_40754 = new class_7841() {
    };
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final class_2561 message;
    private final class_4241 onPress;
    private boolean hovered;

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public interface class_7841 {
    }

    /**
     * The narration argument is dropped; Minecraft's button keeps it for screen-reader text.
     */
    public class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    public class_2561 method_25369() {
        return message;
    }

    public boolean method_49606() {
        return hovered;
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        hovered = contains(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    /** A plain grey button with its message. */
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Flat grey fills, where Minecraft draws textured button sprites.
        context.method_25294(x, y, x + width, y + height, hovered ? 0xFF808080 : 0xFF606060);
        context.method_27534(class_310.method_1551().field_1772, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    public boolean contains(int px, int py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    public void press() {
        onPress.onPress(this);
    }
}
