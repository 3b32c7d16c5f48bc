// Stand-in for Minecraft's PlayerScreenHandler (class_1723): a type only.
package net.minecraft;

public class class_1723 {
}
