// Stand-in for Minecraft's HandledScreen (class_465): an inventory-style screen centred by x and y.
package net.minecraft;

public class class_465<T> extends class_437 {
    protected int field_2776;
    protected int field_2800;
    protected final T handler;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.handler = handler;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - 176) / 2;
        field_2800 = (field_22790 - 166) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Minecraft draws the background through the subclass's drawBackground hook; this stub
        // fills a flat grey box.
        context.method_25294(field_2776, field_2800, field_2776 + 176, field_2800 + 166, 0xFFC6C6C6);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
