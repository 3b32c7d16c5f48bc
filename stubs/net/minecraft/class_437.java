// Stand-in for Minecraft's Screen (class_437): a title, a size and its widgets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected final class_2561 field_22785;
    private final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Sizes the screen and lays it out again, as the client does when it shows it (host). */
    public void init(class_310 client, int width, int height) {
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 child : children) child.render(context, mouseX, mouseY, delta);
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    protected <T extends class_4185> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public List<class_4185> children() {
        return children;
    }

    /** Presses the last-added widget under the point; false when there is none (host). */
    public boolean mouseClicked(int x, int y) {
        for (class_4185 child : children.reversed()) {
            if (child.contains(x, y)) {
                child.press();
                return true;
            }
        }
        return false;
    }
}
