/*
 * An empty payload under the mod_check_response identifier. It carries no fields, and its codec
 * always produces the one fixed instance, so only the ID separates it from ModCheckPayload.
 */
package sh.tomcat.kittywathe.network;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

import sh.tomcat.kittywathe.Kittywathe;

public record ModCheckResponsePayload() implements class_8710 {

    public static final class_8710.@NotNull class_9154<ModCheckResponsePayload> ID =
            new class_8710.class_9154<>(Kittywathe.id("mod_check_response"));

    public static final class_9139<class_9129, ModCheckResponsePayload> CODEC =
            class_9139.method_56431(new ModCheckResponsePayload());

    @Override
    public class_8710.@NotNull class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
