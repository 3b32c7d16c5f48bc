/*
 * An empty payload under the mod_check identifier. Its codec is built from one fixed instance, so
 * it writes no data and decoding returns that instance. Only its ID tells it apart from the other
 * empty payloads.
 */
package sh.tomcat.kittywathe.network;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

import sh.tomcat.kittywathe.Kittywathe;

public record ModCheckPayload() implements class_8710 {

    public static final class_8710.@NotNull class_9154<ModCheckPayload> ID =
            new class_8710.class_9154<>(Kittywathe.id("mod_check"));

    public static final class_9139<class_9129, ModCheckPayload> CODEC =
            class_9139.method_56431(new ModCheckPayload());

    @Override
    public class_8710.@NotNull class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
