// Stand-in for Minecraft's PacketCodecs (class_9135): the codecs of plain values.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class class_9135 {
    /**
     * Minecraft types these codecs on plain ByteBuf; this stub ties them to class_9129.
     */
    public static final class_9139<class_9129, Boolean> field_48547 = of(class_9129::readBoolean, class_9129::writeBoolean);
    public static final class_9139<class_9129, Integer> field_48550 = of(class_9129::method_10816, class_9129::method_10804);
    public static final class_9139<class_9129, Integer> field_49675 = of(class_9129::readInt, class_9129::method_53002);

    private static <V> class_9139<class_9129, V> of(Function<class_9129, V> read, BiConsumer<class_9129, V> write) {
        return new class_9139<>() {
            public V decode(class_9129 buf) {
                return read.apply(buf);
            }

            public void encode(class_9129 buf, V value) {
                write.accept(buf, value);
            }
        };
    }
}
