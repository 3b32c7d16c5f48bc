// Stand-in for Minecraft's MatrixStack (class_4587): a stack of 2D java.awt AffineTransforms.
package net.minecraft;

import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<AffineTransform> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new AffineTransform());
    }

    /** Push. */
    public void method_22903() {
        stack.push(new AffineTransform(stack.peek()));
    }

    /** Pop. */
    public void method_22909() {
        if (stack.size() == 1) throw new IllegalStateException("matrix stack underflow");
        stack.pop();
    }

    /** Translate (z ignored). */
    public void method_46416(float x, float y, float z) {
        stack.peek().translate(x, y);
    }

    /** Scale (z ignored). */
    public void method_22905(float x, float y, float z) {
        stack.peek().scale(x, y);
    }

    /** Host: a copy of the current transform. */
    public AffineTransform transform() {
        return new AffineTransform(stack.peek());
    }
}
