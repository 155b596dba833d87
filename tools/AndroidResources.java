/*
 * Prepares Android resources for a JVM build. main unpacks each AAR under target/aars/compile and
 * target/aars/test once, copies its jar contents into that scope's class folder, then hands the
 * compile-scope libraries to link for a single aapt run. link rewrites each library's res tree,
 * adds a generated stub apk beside the framework apk, and has aapt write R sources, a text symbol
 * table and resources.ap_. writeR then builds each library's R class from its own R.txt, taking
 * ids from the merged table. ".done" marker files let a rerun in the same target skip finished
 * unpacking and rewriting.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by Maven in generate-sources (java tools/AndroidResources.java target):
 * unpacks the AAR libraries (classes into target/classes or target/test-classes), links the
 * app's resources with every library's through Debian's aapt v1, and writes the R classes and
 * the resources apk that Robolectric reads (target/resources.ap_).
 */
public class AndroidResources {
    /**
     * Passed as -I to both aapt runs; if it is absent, aapt fails and run throws.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Set only by main; every other method resolves its paths against it, so main must run first.
     */
    static Path target;

    public static void main(String[] args) throws Exception {
        target = Paths.get(args.length > 0 ? args[0] : "target");
        Files.createDirectories(target.resolve("tmp"));
        List<Path> libraries = new ArrayList<>();
        for (String scope : new String[] {"compile", "test"}) {
            Path dir = target.resolve("aars").resolve(scope);
            if (!Files.isDirectory(dir)) continue;
            List<Path> aars;
            // Sorted so extraction order is repeatable: a later AAR overwrites any same-named
            // class file from an earlier one in the shared class folder.
            try (Stream<Path> s = Files.list(dir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
            Path classes = target.resolve(scope.equals("compile") ? "classes" : "test-classes");
            for (Path aar : aars) {
                // The folder is the AAR file name without ".aar", e.g. "core.aar" becomes
                // aar-unpacked/core.
                Path out = target.resolve("aar-unpacked").resolve(aar.getFileName().toString().replace(".aar", ""));
                // The marker is written only after the AAR and all its jars are extracted, so a
                // run that fails partway redoes that AAR next time.
                if (!Files.exists(out.resolve(".done"))) {
                    unzip(aar, out, null);
                    for (Path jar : jars(out)) unzip(jar, classes, classes);
                    Files.writeString(out.resolve(".done"), "");
                }
                // Only compile-scope libraries take part in resource linking; test AARs add
                // classes only.
                if (scope.equals("compile")) libraries.add(out);
            }
        }
        link(libraries);
    }

    static List<Path> jars(Path out) throws IOException {
        List<Path> jars = new ArrayList<>();
        // classes.jar comes first and the libs jars follow in name order, so a libs jar overwrites
        // same-named entries from classes.jar; every file in libs is treated as a zip, whatever
        // its extension.
        if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
        if (Files.isDirectory(out.resolve("libs"))) try (Stream<Path> s = Files.list(out.resolve("libs"))) { s.sorted().forEach(jars::add); }
        return jars;
    }

    /** Extracts a zip; into a class folder (classes != null) it skips signatures and merges services. */
    static void unzip(Path zip, Path out, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                // Entries containing ".." are skipped so no write lands outside out; directory
                // entries need nothing because parents are created per file.
                if (e.isDirectory() || name.contains("..")) continue;
                // These filters apply only when merging into a class folder; unpacking the AAR
                // itself (classes null) keeps every entry.
                if (classes != null && (name.endsWith("module-info.class") || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
                        || name.equals("META-INF/MANIFEST.MF"))) continue;
                Path p = out.resolve(name);
                Files.createDirectories(p.getParent());
                byte[] data = in.readAllBytes();
                // Service files from several jars are merged rather than overwritten: if the
                // existing text does not already contain the new trimmed text, it is appended
                // after a newline, e.g. "a.B" plus "a.C" gives "a.B\na.C".
                if (classes != null && name.startsWith("META-INF/services/") && Files.exists(p)) {
                    String old = Files.readString(p);
                    if (!old.contains(new String(data, StandardCharsets.UTF_8).trim())) Files.writeString(p, old + "\n" + new String(data, StandardCharsets.UTF_8));
                } else {
                    Files.write(p, data);
                }
            }
        }
    }

    static void link(List<Path> libraries) throws Exception {
        Path gen = target.resolve("generated-sources").resolve("r");
        Path symbols = target.resolve("r-symbols");
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        // The app manifest and res come first; each library's rewritten res is appended as a
        // further -S in the loop below.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--non-constant-id", "--auto-add-overlay",
                "--max-res-version", "29", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"));
        // A TreeMap orders the R classes by package; two libraries with one package name keep the
        // later library's R.txt.
        Map<String, Path> packages = new TreeMap<>();
        for (Path lib : libraries) {
            Path res = lib.resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path fixed = target.resolve("aar-res").resolve(lib.getFileName());
            if (!Files.exists(fixed.resolve(".done"))) {
                // Clears output left by an interrupted earlier run before rewriting.
                deleteTree(fixed);
                rewrite(res, fixed.resolve("res"));
                Files.writeString(fixed.resolve(".done"), "");
            }
            cmd.add("-S");
            cmd.add(fixed.resolve("res").toString());
            // Only the first package attribute is used; a library without one or without R.txt
            // gets no R class, though its resources are still linked.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
            if (m.find() && Files.exists(lib.resolve("R.txt"))) packages.put(m.group(1), lib.resolve("R.txt"));
        }
        cmd.addAll(List.of("-I", FRAMEWORK, "-I", frameworkStub().toString(), "-J", gen.toString(),
                "--output-text-symbols", symbols.toString(), "-F", target.resolve("resources.ap_").toString()));
        run(cmd);
        Map<String, String> merged = new HashMap<>();
        // Each line looks like "int id foo 0x7f...": split into at most four parts, keyed by type
        // and name ("id foo"), with the rest of the line, braces and all, kept whole in the last
        // part.
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) merged.put(parts[1] + " " + parts[2], line);
        }
        for (Map.Entry<String, Path> e : packages.entrySet()) {
            // This package gets no R class from writeR, so the file aapt wrote into gen for it is
            // left as is.
            if (e.getKey().equals("org.ixtanex.djnow")) continue;
            writeR(gen, e.getKey(), Files.readAllLines(e.getValue()), merged);
        }
    }

    /** Writes a library's R class: its own symbols with the ids of the merged link. */
    static void writeR(Path gen, String pkg, List<String> own, Map<String, String> merged) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : own) {
            String[] parts = line.split(" ", 4);
            // Lines with fewer than four parts, and symbols missing from the merged link, are left
            // out of the class.
            if (parts.length < 4) continue;
            String mergedLine = merged.get(parts[1] + " " + parts[2]);
            if (mergedLine == null) continue;
            String[] m = mergedLine.split(" ", 4);
            // Type and value come from the merged line, the name from the library's; e.g. merged
            // "int[] styleable Foo { 0x1, 0x2 }" yields "{ 0x1, 0x2 }".
            String value = m[0].equals("int[]") ? "{ " + m[3].replaceAll("[{}]", "").trim() + " }" : m[3];
            types.computeIfAbsent(parts[1], k -> new StringBuilder())
                    .append("    public static ").append(m[0]).append(' ').append(parts[2]).append(" = ").append(value).append(";\n");
        }
        // Fields are written without final, matching the non-constant ids requested from aapt.
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src.append("}\n"));
    }

    /** A tiny "android" package declaring attrs newer than Debian's framework-res (API 29). */
    static Path frameworkStub() throws Exception {
        Path dir = target.resolve("framework-stub");
        Path apk = dir.resolve("stub.apk");
        // Once stub.apk exists it is reused, even if the attrs text below changes.
        if (Files.exists(apk)) return apk;
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/attrs.xml"), "<resources>\n<attr name=\"lStar\" format=\"float\"/>\n"
                + "<public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n</resources>\n");
        // -x asks aapt for non-application resource ids, matching the android package named in the
        // stub manifest.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", dir.resolve("res").toString(),
                "-I", FRAMEWORK, "-F", apk.toString()));
        return apk;
    }

    /** Copies library res, rewriting the aapt2-only forms that aapt v1 rejects. */
    static void rewrite(Path res, Path out) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        // All macros across the library are gathered before any file is written, so a reference
        // resolves whatever file defines it; with duplicate names the last file in sorted order
        // wins.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path f : files) {
            if (!f.toString().endsWith(".xml")) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            Path dest = out.resolve(res.relativize(f).toString());
            Files.createDirectories(dest.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING); continue; }
            // Macro definitions are removed, then references are replaced by their value both as
            // element text and as quoted attribute values.
            String text = macro.matcher(Files.readString(f)).replaceAll("");
            for (Map.Entry<String, String> e : macros.entrySet()) text = text.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                    .replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"");
            // In values folders, e.g. <dimen name="w">50%</dimen> becomes <item name="w"
            // type="dimen" format="fraction">50%</item>, and format is stripped from android: attr
            // declarations.
            if (f.getParent().getFileName().toString().startsWith("values")) {
                text = text.replace("<id name=", "<item type=\"id\" name=")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1")
                        .replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            } else {
                // Outside values folders, @id references become @+id so aapt creates the id where
                // it is first used.
                text = text.replace("=\"@id/", "=\"@+id/");
            }
            Files.writeString(dest, text);
        }
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's output to the build log; any non-zero exit stops the build with
        // the full command in the message.
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes children before their parent directories.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
