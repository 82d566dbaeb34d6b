import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Turns the AARs that Maven resolved into what javac, aapt and Robolectric can use.
 * Input: the file written by `dependency:list -DincludeTypes=aar -DoutputAbsoluteArtifactFilename`
 * (lines "g:a:aar:v:scope:/path/x.aar"). For each AAR, in one JVM:
 *  1. jetify (what Gradle's android.enableJetifier does): AARs outside androidx.* and
 *     com.google.android.material are rewritten by Jetifier (android.support.* -> androidx.* in
 *     bytecode, res XML and manifest); the result goes to target/aar-jetified/.
 *  2. unpack into target/aar/<g.a-v>/ (test-scope ones into target/aar-test/) and make its res/
 *     acceptable to aapt v1 (see patch()).
 *  3. extract classes.jar and libs/*.jar into target/classes (test scope: target/test-classes), so
 *     they are on javac's and surefire's classpath.
 * Up-to-date work is skipped; when the set of AARs changes, everything derived is redone.
 * usage: java PrepareAars <aars.txt> <target dir>
 */
public class PrepareAars {
    private static final Pattern LINE =
            Pattern.compile("^\\s*([^:\\s]+):([^:]+):aar:([^:]+):([a-z]+):(/.*?\\.aar)\\b.*$");

    record Aar(String group, String name, boolean test, File file) {}

    public static void main(String[] args) throws Exception {
        File target = new File(args[1]);
        List<Aar> aars = new ArrayList<>();
        for (String line : Files.readAllLines(new File(args[0]).toPath())) {
            Matcher m = LINE.matcher(line);
            if (m.matches()) {
                aars.add(new Aar(m.group(1), m.group(1) + "." + m.group(2) + "-" + m.group(3),
                        "test".equals(m.group(4)), new File(m.group(5))));
            }
        }
        StringBuilder set = new StringBuilder();
        for (Aar a : aars) set.append(a.name).append(a.test ? " test\n" : "\n");
        Path setFile = target.toPath().resolve("aar.set");
        if (!Files.exists(setFile) || !Files.readString(setFile).contentEquals(set)) {
            for (String d : new String[] {"aar", "aar-test", "aar-jetified", "classes", "test-classes"}) {
                delete(new File(target, d).toPath());
            }
            Files.deleteIfExists(target.toPath().resolve("aapt.stamp"));
        }

        // 1. jetify
        File jetified = new File(target, "aar-jetified");
        jetified.mkdirs();
        Set<FileMapping> todo = new LinkedHashSet<>();
        List<File> inputs = new ArrayList<>();
        for (Aar a : aars) {
            File o = new File(jetified, a.name + ".aar");
            inputs.add(o);
            if (o.isFile() && o.lastModified() >= a.file.lastModified()) continue;
            if (a.group.startsWith("androidx.") || a.group.startsWith("com.google.android.material")) {
                Files.copy(a.file.toPath(), o.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                todo.add(new FileMapping(a.file, o));
            }
        }
        if (!todo.isEmpty()) {
            // config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing,
            // allowAmbiguousPackages, stripSignatures, dataBindingVersion
            Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                    false, false, true, false, false, null).transform2(todo, true, false);
            for (FileMapping m : todo) System.out.println("[aar] jetified " + m.getTo().getName());
        }

        // 2. + 3. unpack, patch res, extract classes
        for (int i = 0; i < aars.size(); i++) {
            Aar a = aars.get(i);
            File in = inputs.get(i);
            File dir = new File(target, (a.test ? "aar-test/" : "aar/") + a.name);
            File done = new File(dir, ".done");
            if (done.isFile() && done.lastModified() >= in.lastModified()) continue;
            delete(dir.toPath());
            unzip(in, dir, null);
            patch(dir.toPath().resolve("res"));
            File classes = new File(target, a.test ? "test-classes" : "classes");
            File[] jars = new File(dir, "libs").listFiles((d, n) -> n.endsWith(".jar"));
            List<File> all = new ArrayList<>(List.of(new File(dir, "classes.jar")));
            if (jars != null) all.addAll(List.of(jars));
            for (File j : all) if (j.isFile()) unzip(j, classes, "META-INF/");
            Files.writeString(done.toPath(), "");
        }
        Files.writeString(setFile, set);
    }

    /**
     * Makes AAPT2-era library resources palatable to Debian's aapt (v1):
     *  - <id name="x"/> shorthand (lifecycle 2.3+, savedstate 1.1+): "Found tag id where item is expected"
     *  - <attr format=".." name="android:x"/> in a declare-styleable (constraintlayout 2.x):
     *    "Attribute android:alpha has already been defined"
     *  - @id/x in a layout with no @+id/x before it (material 1.4 time picker): "No resource found"
     */
    static void patch(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> files = Files.walk(res)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".xml"))::iterator) {
                String dir = p.getParent().getFileName().toString();
                String s = Files.readString(p, StandardCharsets.UTF_8), t = s;
                if (dir.startsWith("values")) {
                    t = t.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                         .replaceAll("<id name=\"([^\"]*)\">[^<]*</id>", "<item type=\"id\" name=\"$1\"/>")
                         .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]*)\"", "<attr name=\"$1\"")
                         .replaceAll("<attr name=\"(android:[^\"]*)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
                } else if (dir.startsWith("layout")) {
                    t = t.replace("\"@id/", "\"@+id/");
                }
                if (!t.equals(s)) Files.writeString(p, t, StandardCharsets.UTF_8);
            }
        }
    }

    static void unzip(File zip, File dest, String skipPrefix) throws IOException {
        try (ZipFile z = new ZipFile(zip)) {
            for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                if (skipPrefix != null && e.getName().startsWith(skipPrefix)) continue;
                Path p = dest.toPath().resolve(e.getName()).normalize();
                if (!p.startsWith(dest.toPath())) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                try (InputStream is = z.getInputStream(e)) {
                    Files.copy(is, p, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(q);
        }
    }
}
