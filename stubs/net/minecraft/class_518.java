// Stand-in for Minecraft's RecipeBookProvider (class_518): a type only.
package net.minecraft;

public interface class_518 {
}
