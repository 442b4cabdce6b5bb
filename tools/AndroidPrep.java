/*
 * Prepares an Android app for a Maven build and Robolectric tests. It unpacks each listed AAR once
 * into a work folder, explodes the AAR's classes.jar and libs jars into one class-path folder,
 * and, if asked, runs aapt to produce R classes, a merged manifest, a BuildConfig class and a
 * resource APK. main reads the options and walks the AARs in list order, collecting each unpacked
 * folder; aapt then passes those folders' res and assets to aapt in the same order. An AAR is
 * unpacked again only when its .unpacked stamp is older than the AAR, but its class jars are
 * exploded again on every run. The static SERVICES set is shared by every unzip call in one
 * process, so META-INF/services files from several jars are joined rather than overwritten.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build helper for an Android app compiled by Maven and tested under Robolectric.
 * Run as a JDK single-file program (java tools/AndroidPrep.java ...), no dependencies.
 *
 *  --aar-list F    file written by dependency:build-classpath (AAR paths, in Maven's order)
 *  --skip-list F   optional: AARs also listed here are skipped (test run skips the compile AARs)
 *  --work D        each AAR is unpacked to D/<groupId>.<artifactId>-<version>/
 *  --repo D        the local Maven repository (to tell groupIds apart in those names)
 *  --classes D     classes.jar and libs/*.jar of each AAR are exploded here (a class-path folder)
 *  aapt (optional; all of these or none):
 *  --aapt EXE --framework APK --manifest F --merged-manifest F --res D [--assets D] --gen D --apk F
 *  [--min-sdk N --target-sdk N --version-code N --version-name S]  put into the manifest if it lacks them
 *  [--debug true|false]  BuildConfig.DEBUG (a BuildConfig class is written next to R.java)
 */
public class AndroidPrep {
    /**
     * Finds the first package attribute anywhere in a manifest's text; packageOf uses only that
     * first match.
     */
    static final Pattern PACKAGE = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Map<String, String> options = new HashMap<>();
        // Arguments are read strictly as flag/value pairs: a trailing flag without a value is
        // dropped, and a repeated flag keeps its last value.
        for (int i = 0; i + 1 < args.length; i += 2) options.put(args[i], args[i + 1]);
        long t0 = System.nanoTime();

        List<Path> aars = readList(options.get("--aar-list"));
        // removeAll compares Path objects, so an AAR is skipped only when both lists spell its
        // path the same way.
        if (options.containsKey("--skip-list")) aars.removeAll(readList(options.get("--skip-list")));
        // --work and --classes are required: Paths.get of a missing option throws before any AAR
        // is unpacked.
        Path work = Paths.get(options.get("--work"));
        Path repo = options.containsKey("--repo") ? Paths.get(options.get("--repo")).toAbsolutePath() : null;
        Path classes = Paths.get(options.get("--classes"));
        Files.createDirectories(classes);

        List<Path> libDirs = new ArrayList<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            if (repo != null && aar.startsWith(repo)) {   // groupId too: android.arch.core:runtime vs android.arch.lifecycle:runtime
                // For repo/a/b/lib/1.0/lib-1.0.aar, relativize gives a/b/lib/1.0/lib-1.0.aar and
                // three getParent calls leave a/b, so the folder name becomes a.b.lib-1.0.
                Path rel = repo.relativize(aar).getParent().getParent().getParent();
                name = rel.toString().replace(File.separatorChar, '.') + "." + name;
            }
            Path dir = work.resolve(name);
            Path stamp = dir.resolve(".unpacked");
            // The AAR is unpacked again when its stamp is missing or older than the AAR; the stamp
            // is written only after a full unzip, so an interrupted unpack is redone on the next
            // run.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                // Only what later steps use is extracted: classes.jar and libs jars for the class
                // path, the manifest for its package, and res and assets for aapt.
                unzip(aar, dir, e -> e.equals("classes.jar") || e.equals("AndroidManifest.xml")
                        || (e.startsWith("libs/") && e.endsWith(".jar")) || e.startsWith("res/") || e.startsWith("assets/"));
                Files.write(stamp, new byte[0]);
            }
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                    for (Path j : ds) jars.add(j);
                }
            }
            // This runs on every build, not only after unpacking; a class found in several jars
            // ends up as the copy from the last jar processed, while services files are appended
            // instead.
            for (Path j : jars) unzip(j, classes, AndroidPrep::isClassPathEntry);
            // libDirs keeps Maven's AAR order, which aapt later uses for its -S and -A lists.
            libDirs.add(dir);
        }
        System.out.println("[AndroidPrep] " + aars.size() + " AARs unpacked, classes in " + classes);

        if (options.containsKey("--aapt")) aapt(options, libDirs);
        System.out.printf("[AndroidPrep] done in %.1f s%n", (System.nanoTime() - t0) / 1e9);
    }

    static void aapt(Map<String, String> options, List<Path> libDirs) throws Exception {
        // The package is read from the source manifest because the merge needs it to replace
        // ${applicationId}.
        String appPackage = packageOf(Paths.get(options.get("--manifest")));
        Path manifest = mergeManifest(Paths.get(options.get("--manifest")), appPackage, options);
        List<String> cmd = new ArrayList<>(Arrays.asList(options.get("--aapt"), "package", "-f", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", options.get("--framework"), "-S", options.get("--res")));
        Set<String> packages = new LinkedHashSet<>();
        for (Path d : libDirs) {            // Maven's order: a library before its dependencies = higher priority
            if (Files.isDirectory(d.resolve("res"))) { cmd.add("-S"); cmd.add(d.resolve("res").toString()); }
            if (Files.exists(d.resolve("AndroidManifest.xml"))) packages.add(packageOf(d.resolve("AndroidManifest.xml")));
        }
        // The app's own package is left out of --extra-packages, since its R class is written
        // anyway; the LinkedHashSet keeps first-seen order and drops packages shared by several
        // AARs.
        packages.remove(appPackage);
        String assets = options.get("--assets");
        // The app's assets come first, then each AAR's in list order; a --assets folder that does
        // not exist is skipped without error.
        if (assets != null && Files.isDirectory(Paths.get(assets))) { cmd.add("-A"); cmd.add(assets); }
        for (Path d : libDirs) {
            if (Files.isDirectory(d.resolve("assets"))) { cmd.add("-A"); cmd.add(d.resolve("assets").toString()); }
        }
        // Example: AARs with packages a.b and c.d give --extra-packages a.b:c.d, and aapt writes
        // an R class with the same ids into each of them.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Files.createDirectories(Paths.get(options.get("--gen")));
        Files.createDirectories(Paths.get(options.get("--apk")).toAbsolutePath().getParent());
        // Gradle keeps minSdk/targetSdk/version in build.gradle: aapt puts them into the manifest if it lacks them
        String[][] injected = {{"--min-sdk", "--min-sdk-version"}, {"--target-sdk", "--target-sdk-version"},
                {"--version-code", "--version-code"}, {"--version-name", "--version-name"}};
        // Each pair maps an AndroidPrep option to the aapt flag of that name; an absent option
        // adds nothing.
        for (String[] k : injected) {
            if (options.containsKey(k[0])) { cmd.add(k[1]); cmd.add(options.get(k[0])); }
        }
        // -m makes aapt create the package folders under the --gen folder for R.java, and -F
        // writes the resource APK.
        cmd.addAll(Arrays.asList("-m", "-J", options.get("--gen"), "-F", options.get("--apk")));
        // BuildConfig is written before aapt is checked or run, so it exists even when aapt then
        // fails.
        writeBuildConfig(Paths.get(options.get("--gen")), appPackage, options);
        System.out.println("[AndroidPrep] R classes for " + appPackage + " and " + packages);
        // A missing framework APK or aapt binary becomes an IllegalStateException with an install
        // hint, after the merged manifest and BuildConfig have already been written.
        if (!Files.exists(Paths.get(options.get("--framework")))) {
            throw new IllegalStateException(options.get("--framework") + " missing: apt-get install -y aapt android-framework-res");
        }
        Process p;
        try {
            // inheritIO sends aapt's output straight to this process's console.
            p = new ProcessBuilder(cmd).inheritIO().start();
        } catch (IOException e) {
            throw new IllegalStateException("cannot run " + cmd.get(0) + ": apt-get install -y aapt android-framework-res", e);
        }
        int rc = p.waitFor();
        // A non-zero exit code stops the build and reports the full command line, so it can be
        // rerun by hand.
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "): " + String.join(" ", cmd));
    }

    /**
     * The little of Gradle's manifest merge that Robolectric needs: ${applicationId} placeholders, and a
     * uses-sdk element (Robolectric takes targetSdkVersion from this XML, not from the compiled APK).
     */
    static Path mergeManifest(Path source, String pkg, Map<String, String> options) throws IOException {
        String xml = new String(Files.readAllBytes(source), StandardCharsets.UTF_8).replace("${applicationId}", pkg);
        // Comments are stripped only for this test, so a commented-out uses-sdk does not count;
        // the written XML keeps them.
        boolean hasUsesSdk = xml.replaceAll("(?s)<!--.*?-->", "").contains("<uses-sdk");
        // Without --target-sdk no uses-sdk is added, even when --min-sdk is given.
        if (!hasUsesSdk && options.containsKey("--target-sdk")) {
            int open = xml.indexOf("<manifest");
            // end points just past the first '>' after <manifest, which closes its opening tag;
            // the new element goes right there, and minSdkVersion defaults to 1.
            int end = xml.indexOf('>', open) + 1;
            xml = xml.substring(0, end) + "\n    <uses-sdk android:minSdkVersion=\"" + options.getOrDefault("--min-sdk", "1")
                    + "\" android:targetSdkVersion=\"" + options.get("--target-sdk") + "\" />" + xml.substring(end);
        }
        // Unless --merged-manifest is given, the output is AndroidManifest.xml in the --gen
        // folder.
        Path out = Paths.get(options.getOrDefault("--merged-manifest", options.get("--gen") + "/AndroidManifest.xml"));
        Files.createDirectories(out.toAbsolutePath().getParent());
        Files.write(out, xml.getBytes(StandardCharsets.UTF_8));
        return out;
    }

    /** What Gradle would generate: the app's BuildConfig class. */
    static void writeBuildConfig(Path gen, String pkg, Map<String, String> options) throws IOException {
        // For package a.b the class goes to gen/a/b/BuildConfig.java, next to aapt's R.java.
        Path dir = gen.resolve(pkg.replace('.', '/'));
        Files.createDirectories(dir);
        // DEBUG defaults to true, and BUILD_TYPE is release only when --debug is exactly false;
        // the version values are pasted in as given, with defaults of 1 and 1.0.
        String src = "package " + pkg + ";\n\n"
                + "public final class BuildConfig {\n"
                + "  public static final boolean DEBUG = " + options.getOrDefault("--debug", "true") + ";\n"
                + "  public static final String APPLICATION_ID = \"" + pkg + "\";\n"
                + "  public static final String BUILD_TYPE = \"" + ("false".equals(options.get("--debug")) ? "release" : "debug") + "\";\n"
                + "  public static final String FLAVOR = \"\";\n"
                + "  public static final int VERSION_CODE = " + options.getOrDefault("--version-code", "1") + ";\n"
                + "  public static final String VERSION_NAME = \"" + options.getOrDefault("--version-name", "1.0") + "\";\n"
                + "}\n";
        Files.write(dir.resolve("BuildConfig.java"), src.getBytes(StandardCharsets.UTF_8));
    }

    static String packageOf(Path manifest) throws IOException {
        Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        // A manifest without a package attribute stops the whole run.
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static List<Path> readList(String file) throws IOException {
        List<Path> out = new ArrayList<>();
        // A null or missing list file gives an empty list, so leaving out --skip-list skips
        // nothing.
        if (file == null || !Files.exists(Paths.get(file))) return out;
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).trim();
        // Entries are split on the platform path separator (':' or ';'), which is the form
        // dependency:build-classpath writes, and blank entries are dropped.
        for (String s : text.split(File.pathSeparator)) if (!s.trim().isEmpty()) out.add(Paths.get(s.trim()));
        return out;
    }

    /** Everything but jar signatures and manifests; META-INF/services files are merged, not overwritten. */
    static boolean isClassPathEntry(String e) {
        if (!e.startsWith("META-INF/")) return true;
        if (e.equals("META-INF/MANIFEST.MF")) return false;
        // Example: META-INF/CERT.RSA and META-INF/CERT.SF are dropped, while META-INF/services/x
        // and META-INF/proguard/a.pro are kept, because the pattern allows no slash after
        // META-INF/.
        return !e.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)");
    }

    /**
     * Holds the services files written so far in this process: the first copy of each truncates
     * any file left from an earlier run, and later copies append to it.
     */
    static final Set<Path> SERVICES = new HashSet<>();

    interface Filter { boolean take(String entry); }

    static void unzip(Path zip, Path dest, Filter f) throws IOException {
        // One 64 KiB copy buffer is reused for every entry of the zip.
        byte[] buf = new byte[1 << 16];
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Directory entries are skipped because createDirectories below makes the parents;
                // names containing '..' are skipped so that writes stay under dest.
                if (e.isDirectory() || !f.take(n) || n.contains("..")) continue;
                Path out = dest.resolve(n);
                Files.createDirectories(out.getParent());
                // a services file written earlier in this run gets the next one appended
                boolean append = n.startsWith("META-INF/services/") && !SERVICES.add(out);
                try (OutputStream os = append ? Files.newOutputStream(out, StandardOpenOption.APPEND)
                                              : Files.newOutputStream(out)) {
                    // The newline keeps the last line of the earlier file from running into the
                    // first line of this one.
                    if (append) os.write('\n');
                    // in.read returns data only up to the end of the current entry, so each file
                    // gets just its own bytes.
                    for (int r; (r = in.read(buf)) > 0; ) os.write(buf, 0, r);
                }
            }
        }
    }
}
