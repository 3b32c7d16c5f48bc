// Stand-in for Minecraft's ResourceManager (class_3300): the data files of one data pack folder,
// data/<namespace>/<path>.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class class_3300 {
    private final Path data;

    public class_3300(Path dataPack) {
        this.data = dataPack.resolve("data");
    }

    /** Every file under data/<ns>/<folder>/ whose id ("ns:folder/...") passes the filter. */
    public Map<class_2960, class_3298> method_14488(String folder, Predicate<class_2960> filter) {
        // Sorts ids by their "ns:path" text, namespace first, while Minecraft's Identifier orders
        // by path and then by namespace.
        Map<class_2960, class_3298> found = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
        if (!Files.isDirectory(data)) return found;
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path ns : namespaces.toList()) {
                Path root = ns.resolve(folder);
                if (!Files.isDirectory(root)) continue;
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(Files::isRegularFile).forEach(file -> {
                        String path = ns.relativize(file).toString().replace('\\', '/');
                        class_2960 id = class_2960.method_60655(ns.getFileName().toString(), path);
                        if (filter.test(id)) found.put(id, new class_3298(file));
                    });
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    public Optional<class_3298> getResource(class_2960 id) {
        Path file = data.resolve(id.namespace()).resolve(id.path());
        return Files.isRegularFile(file) ? Optional.of(new class_3298(file)) : Optional.empty();
    }
}
