/*
 * Rewrites compiled classes so that support-library type names become their AndroidX names, either
 * in place across a directory tree or by copying a jar entry by entry. Both modes end in jetify,
 * which runs a class through an ASM ClassRemapper driven by the shared REMAPPER. REMAPPER looks up
 * internal names in MAP and also rewrites dotted string constants. In directory mode a class is
 * rewritten only when its raw bytes contain the slash-separated prefix, so other class files are
 * not touched.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step: points the support-library types that ARouter's classes (and the class names its
 * compiler looks up) name at their AndroidX forms, as Gradle's Jetifier did in the original build.
 * Run as {@code java -cp <asm jars> build/Jetify.java <classes dir>} or
 * {@code ... build/Jetify.java <in.jar> <out.jar>}.
 */
public class Jetify {
    /**
     * Pairs of old and new internal names. An entry ending in "/" is a package prefix whose
     * remainder is kept; any other entry must match a whole name. Entries are tried in order and
     * the first match wins.
     */
    private static final String[][] MAP = {
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
            {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
            {"android/support/annotation/", "androidx/annotation/"},
    };

    private static final Remapper REMAPPER = new Remapper() {
        @Override
        public String map(String name) {
            for (String[] pair : MAP) {
                // Example: "android/support/annotation/NonNull" matches the prefix entry and
                // becomes "androidx/annotation/NonNull". "android/support/v4/app/FragmentActivity"
                // is returned unchanged, because only entries ending in "/" may match part of a
                // name.
                if (name.equals(pair[0]) || (pair[0].endsWith("/") && name.startsWith(pair[0]))) {
                    return pair[1] + name.substring(pair[0].length());
                }
            }
            return name;
        }

        @Override
        public Object mapValue(Object value) {
            // String constants hold class names with dots, so they are converted to internal form,
            // mapped and converted back: "android.support.annotation.Keep" becomes
            // "androidx.annotation.Keep". Other values, such as types and method handles, go to
            // the default mapping.
            if (value instanceof String && ((String) value).startsWith("android.support.")) {
                return map(((String) value).replace('.', '/')).replace('/', '.');
            }
            return super.mapValue(value);
        }
    };

    public static void main(String[] args) throws IOException {
        // Two arguments select jar mode; otherwise the first argument is the directory to rewrite
        // in place.
        if (args.length == 2) {
            jetifyJar(Paths.get(args[0]), Paths.get(args[1]));
            return;
        }
        List<Path> classes;
        // All class paths are collected and the walk is closed before any file is rewritten.
        try (Stream<Path> walk = Files.walk(Paths.get(args[0]))) {
            classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            byte[] bytes = Files.readAllBytes(file);
            // ISO-8859-1 maps each byte to one char, so this is a plain byte search for the ASCII
            // prefix in the class's constant pool text.
            if (new String(bytes, "ISO-8859-1").contains("android/support/")) {
                Files.write(file, jetify(bytes));
            }
        }
    }

    private static void jetifyJar(Path in, Path out) throws IOException {
        // The output's parent directory is created first, so that opening the output stream does
        // not fail on a missing directory.
        Files.createDirectories(out.getParent());
        try (ZipFile zip = new ZipFile(in.toFile());
             OutputStream file = Files.newOutputStream(out);
             ZipOutputStream jar = new ZipOutputStream(file)) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                byte[] bytes;
                try (InputStream stream = zip.getInputStream(entry)) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    stream.transferTo(buffer);
                    bytes = buffer.toByteArray();
                }
                // A fresh entry is made from the name alone, so the source entry's size and CRC,
                // which no longer fit a rewritten class, are not carried over. Resources and
                // directory entries are copied byte for byte.
                jar.putNextEntry(new ZipEntry(entry.getName()));
                jar.write(entry.getName().endsWith(".class") ? jetify(bytes) : bytes);
                jar.closeEntry();
            }
        }
    }

    private static byte[] jetify(byte[] bytes) {
        // With flags 0, frames and maximum stack sizes are copied from the reader rather than
        // recomputed, so no class hierarchy needs to be loaded.
        ClassWriter writer = new ClassWriter(0);
        new ClassReader(bytes).accept(new ClassRemapper(writer, REMAPPER), 0);
        return writer.toByteArray();
    }
}
