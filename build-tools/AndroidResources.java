/*
 * Dispatches on the first argument to one of three independent build steps and logs elapsed time
 * for each. The resources step runs in a fixed order: unzip AARs, extract their jars, rewrite each
 * AAR's res/ through a Fixes instance, run aapt, write library R classes, check committed R files,
 * then write the Robolectric properties. Fixes is built from the framework's public symbol set and
 * the macros gathered from every AAR, and its renamedAttrs set must be filled before the
 * compatibility attr file is written. The type/name to value table read from aapt's R.txt is the
 * single source that writeLibraryR, checkCommittedR and rewriteCommittedR all compare against or
 * copy from.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin (java source launcher, no compile step, JDK 11+).
 *
 *   java build-tools/AndroidResources.java resources BASEDIR BUILDDIR
 *     - BUILDDIR/aar-files/*.aar are the AARs copied by maven-dependency-plugin (compile+runtime scope),
 *       BUILDDIR/aar-test-files/*.aar the test-only ones (androidx.test:monitor ...); each is unzipped
 *       to BUILDDIR/aar/NAME/ resp. BUILDDIR/aar-test/NAME/.
 *     - classes.jar (+ libs/*.jar) of each AAR is extracted into BUILDDIR/classes (resp. test-classes),
 *       which javac, kotlinc, kapt and surefire all have on their class paths.
 *     - res/ of each AAR is copied to BUILDDIR/android/aar-res/NAME with the fixes Debian's aapt (v1,
 *       Android 10, framework API 29) needs, then aapt links app + AAR resources into
 *       BUILDDIR/android/resources.ap_ and writes R.java for the app package and for every AAR package
 *       (--extra-packages) into BUILDDIR/generated-sources/r. An R.java that is committed under
 *       src/main/java is deleted from the generated copy, and its values are checked against the
 *       linked resource table (the build fails on any difference).
 *     - Writes com/android/tools/test_config.properties (Robolectric binary resources) into
 *       BUILDDIR/test-classes.
 *
 *   java build-tools/AndroidResources.java kapt-sources SOURCE_DIR MIRROR_DIR COMMITTED_DIR
 *     - hard-links (or copies) SOURCE_DIR into MIRROR_DIR, except the committed copies of sources that
 *       Hilt/Dagger/Room generate (names like X_Factory, X_HiltModules, X_HiltComponents,
 *       X_GeneratedInjector, Hilt_X, X_Impl ...), which go to COMMITTED_DIR. The pom makes MIRROR_DIR the
 *       source directory (kapt reads every compile source root), so kapt's processors can write those
 *       classes without javac failing on "duplicate class"; COMMITTED_DIR becomes a source root after kapt.
 *
 *   java build-tools/AndroidResources.java dedupe GENERATED_DIR SOURCE_DIR...
 *     - deletes every file under GENERATED_DIR whose relative path also exists under one of the
 *       SOURCE_DIRs (committed copies of generated Hilt/Dagger/Room sources win).
 */
public class AndroidResources {
    /**
     * Both paths can be overridden with -Dframework.apk and -Daapt; the defaults assume aapt is on
     * PATH and the framework APK sits at the Debian package location.
     */
    static final String FRAMEWORK = System.getProperty("framework.apk", "/usr/share/android-framework-res/framework-res.apk");
    static final String AAPT = System.getProperty("aapt", "aapt");
    /**
     * Resource directories with a -vNN qualifier above this are dropped, so for example values-v31
     * is skipped while values-v29 is kept.
     */
    static final int MAX_API = 29; // API level of Debian's framework-res.apk
    /**
     * Boolean.getBoolean reads the system property, so only -Dverbose=true turns on the extra
     * per-file and per-command logging.
     */
    static final boolean VERBOSE = Boolean.getBoolean("verbose");

    public static void main(String[] args) throws Exception {
        long t0 = System.nanoTime();
        // An unknown first argument throws, and a missing one throws
        // ArrayIndexOutOfBoundsException before any work starts.
        switch (args[0]) {
            case "resources": resources(Paths.get(args[1]), Paths.get(args[2])); break;
            case "kapt-sources": mirrorForKapt(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3])); break;
            case "dedupe": {
                List<Path> srcs = new ArrayList<>();
                // Every argument after the generated directory is a committed source root; the
                // list may be empty, in which case dedupe deletes nothing.
                for (int i = 2; i < args.length; i++) srcs.add(Paths.get(args[i]));
                dedupe(Paths.get(args[1]), srcs);
                break;
            }
            default: throw new IllegalArgumentException(args[0]);
        }
        log(String.format("%s done in %d ms", args[0], (System.nanoTime() - t0) / 1_000_000));
    }

    /**
     * Captured at class initialisation, so log prefixes show seconds since the launcher loaded the
     * class, not since the current step began.
     */
    static final long START = System.nanoTime();
    static void log(String s) { System.out.printf("[android %5.1fs] %s%n", (System.nanoTime() - START) / 1e9, s); }

    // ------------------------------------------------------------------------------- kapt-sources
    static final Pattern GENERATED_NAMES = Pattern.compile(System.getProperty("generated.names",
            "(Hilt_\\w+|Dagger\\w+_HiltComponents_\\w+|\\w+_(Factory|MembersInjector|HiltModules(_\\w+)?|HiltComponents"
            + "|GeneratedInjector|ComponentTreeDeps|Impl|AutoMigration_\\w+))\\.java"));
    /**
     * Matches a relative path with forward slashes that contains one of the Hilt aggregation
     * directories at any depth, for example hilt_aggregated_deps/_com_x_App.java. GENERATED_NAMES,
     * which -Dgenerated.names can replace, is matched against the bare file name, so
     * MainViewModel_Factory.java and Hilt_MainActivity.java match and MainViewModel.java does not.
     */
    static final Pattern GENERATED_DIRS = Pattern.compile("(^|.*/)(hilt_aggregated_deps|dagger/hilt/internal/(aggregatedroot|processedrootsentinel|componenttreedeps)/codegen)/.*");

    /**
     * Each regular file under src ends up at the same relative path in exactly one of the two
     * output trees, except R.java files, which are left out entirely when android.r is generated.
     */
    static void mirrorForKapt(Path src, Path mirror, Path committed) throws IOException {
        // Both trees are emptied first so files that were removed from src since the last run do
        // not linger as stale links.
        deleteTree(mirror);
        deleteTree(committed);
        Files.createDirectories(mirror);
        Files.createDirectories(committed);
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        int n = 0, skipped = 0;
        boolean generatedR = "generated".equals(System.getProperty("android.r", "committed"));
        for (Path f : files) {
            // Backslashes are normalised so GENERATED_DIRS, written with forward slashes, also
            // matches on Windows paths.
            String rel = src.relativize(f).toString().replace('\\', '/');
            // With -Dandroid.r=generated the resources step writes a rewritten R.java in its
            // place, so the committed one must not reach kapt or javac as well.
            if (generatedR && f.getFileName().toString().equals("R.java")) {
                if (VERBOSE) log("kapt-sources: committed " + rel + " replaced by the generated one");
                continue;
            }
            if (f.toString().endsWith(".java") && (GENERATED_NAMES.matcher(f.getFileName().toString()).matches()
                    || GENERATED_DIRS.matcher(rel).matches())) {
                skipped++;
                if (VERBOSE) log("kapt-sources: committed generated source " + rel);
            }
            // skipped was already incremented above for this same file whenever it matched, so the
            // skipped > 0 test never excludes a matching file and the target is committed exactly
            // when the name or directory matches.
            Path o = (skipped > 0 && (GENERATED_NAMES.matcher(f.getFileName().toString()).matches()
                    || GENERATED_DIRS.matcher(rel).matches()) && f.toString().endsWith(".java") ? committed : mirror).resolve(rel);
            Files.createDirectories(o.getParent());
            // A hard link avoids copying every source file; on file systems that refuse links, or
            // cross-device targets, it falls back to a plain copy.
            try { Files.createLink(o, f.toAbsolutePath()); } catch (IOException | UnsupportedOperationException e) { Files.copy(f, o); }
            n++;
        }
        // n counts files placed in either tree, so n - skipped is the number that went into the
        // mirror.
        log("kapt-sources: " + (n - skipped) + " files linked into " + mirror + ", " + skipped
                + " committed copies of generated sources into " + committed);
    }

    // ------------------------------------------------------------------------------------- dedupe
    static void dedupe(Path gen, List<Path> srcs) throws IOException {
        // A missing generated directory means the generator did not run, so there is nothing to
        // remove.
        if (!Files.isDirectory(gen)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(gen)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        int n = 0;
        for (Path f : files) {
            Path rel = gen.relativize(f);
            for (Path src : srcs) {
                // The first source root that has the same relative path wins; the break ensures a
                // file is deleted only once even if several roots contain it. For example
                // gen/com/x/Foo_Factory.java is removed when src/main/java/com/x/Foo_Factory.java
                // exists.
                if (Files.exists(src.resolve(rel))) {
                    Files.delete(f); n++;
                    if (VERBOSE) log("dedupe: committed " + src.resolve(rel) + " replaces generated " + f);
                    break;
                }
            }
        }
        log("dedupe: removed " + n + " generated file(s) from " + gen + " that are committed under " + srcs);
    }

    // ---------------------------------------------------------------------------------- resources
    static void resources(Path base, Path build) throws Exception {
        Path android = build.resolve("android");
        Path aarRes = android.resolve("aar-res");
        Path genR = build.resolve("generated-sources/r");
        Path assets = android.resolve("assets");
        // These outputs are rebuilt from scratch on every run, so resources or assets of an AAR
        // that was dropped from the dependencies do not survive.
        deleteTree(aarRes); deleteTree(genR); deleteTree(assets);
        Files.createDirectories(aarRes); Files.createDirectories(genR); Files.createDirectories(assets);

        // Compile/runtime AARs and test-only AARs are unzipped to separate trees so their classes
        // end up on separate class paths below.
        List<Path> aars = unzipAars(build.resolve("aar-files"), build.resolve("aar"));
        List<Path> testAars = unzipAars(build.resolve("aar-test-files"), build.resolve("aar-test"));

        // 1. classes: AAR classes.jar (and libs/*.jar) -> target/classes, test-only AARs -> target/test-classes.
        //    target/classes is emptied first: kapt sees it (see pom), and classes of an earlier build there
        //    (Hilt's aggregated deps, processed-root sentinels) would make Hilt skip generating components.
        deleteTree(build.resolve("classes"));
        // When two jars contain the same class path the one extracted later overwrites the
        // earlier, since unzip replaces existing files.
        int nc = 0;
        for (Path aar : aars) nc += extractJars(aar, build.resolve("classes"));
        for (Path aar : testAars) nc += extractJars(aar, build.resolve("test-classes"));
        log("extracted " + nc + " class files from " + (aars.size() + testAars.size()) + " AARs");

        // 2. resources of each AAR, made digestible for aapt v1
        Set<String> fw = frameworkPublicSymbols();
        log("framework-res.apk: " + fw.size() + " public symbols (API " + MAX_API + ")");
        // Insertion-ordered and keyed by macro name; an AAR processed later overwrites a
        // same-named macro from an earlier one. Macros must all be known before any res/ is copied
        // because references can point into another AAR.
        Map<String, String> macros = new LinkedHashMap<>();
        for (Path aar : aars) collectMacros(aar.resolve("res"), macros);
        Fixes fixes = new Fixes(fw, macros);
        List<Path> resDirs = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        // Sorted by package so library R classes are written in a stable order; several AARs
        // sharing a package merge into one symbol set.
        Map<String, Set<String>> libSymbols = new TreeMap<>(); // package -> "type name" lines of the AAR's R.txt
        for (Path aar : aars) {
            String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
            if (pkg != null && Files.exists(aar.resolve("R.txt"))) {
                Set<String> syms = libSymbols.computeIfAbsent(pkg, k -> new LinkedHashSet<>());
                for (String l : Files.readAllLines(aar.resolve("R.txt"))) {
                    // An R.txt line such as "int color black 0x7f060026" becomes "int color
                    // black"; the value is dropped because the linked table supplies the real one
                    // later.
                    String[] t = l.split(" ", 4);
                    if (t.length == 4) syms.add(t[0] + " " + t[1] + " " + t[2]);
                }
            }
            Path res = aar.resolve("res");
            // Each non-empty res/ is copied under a directory named after the AAR so aapt gets one
            // -S per library.
            if (Files.isDirectory(res) && !isEmptyDir(res)) {
                Path out = aarRes.resolve(aar.getFileName());
                fixes.copyRes(res, out);
                resDirs.add(out);
            }
            Path a = aar.resolve("assets");
            // Assets of all AARs are merged into one directory; app assets are copied afterwards,
            // so a same-named app asset replaces a library one.
            if (Files.isDirectory(a)) copyTree(a, assets);
        }
        Path appAssets = base.resolve("src/main/assets");
        if (Files.isDirectory(appAssets)) copyTree(appAssets, assets);
        // attributes renamed from android:X (X newer than API 29) to android_X keep their R fields
        Path compat = aarRes.resolve("_aapt1-compat");
        // The broad format union lets the renamed android_X attribute accept whatever value type
        // the library's styles give it. The directory is created and added even when no attribute
        // was renamed, in which case the file holds an empty resources element.
        Files.createDirectories(compat.resolve("values"));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String a : fixes.renamedAttrs)
            sb.append("  <attr name=\"android_").append(a).append("\" format=\"float|integer|color|dimension|boolean|string|reference|fraction\"/>\n");
        sb.append("</resources>\n");
        Files.writeString(compat.resolve("values/aapt1_compat_attrs.xml"), sb.toString());
        resDirs.add(compat);
        // The count subtracts one from the directories handed to aapt.
        log("resources: " + (resDirs.size() - 1) + " resource dirs, " + fixes.summary());

        // 3. aapt
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        String appPkg = manifestPackage(manifest);
        Path apk = android.resolve("resources.ap_");
        // -m puts R.java under a package directory inside -J, --non-constant-id makes the
        // generated R fields non-final, and --output-text-symbols writes the R.txt that readRTxt
        // loads right after.
        List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "--no-crunch", "--auto-add-overlay",
                "--non-constant-id", "-m", "-M", manifest.toString(), "-I", FRAMEWORK, "-F", apk.toString(),
                "-J", genR.toString(), "-A", assets.toString(), "--output-text-symbols", android.toString()));
        // The -S order is app res first, then each fixed AAR res in sorted order, then the
        // compatibility attrs.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        run(cmd);
        log("aapt package done");
        // Keys are "type/name" strings such as color/black, values the linked ids such as
        // 0x7f060026 or comma-joined lists for styleables.
        Map<String, String> table = readRTxt(android.resolve("R.txt"));

        // 4. R classes of the AAR packages: the symbols each AAR's R.txt lists, with the linked values
        //    (aapt --extra-packages would write every symbol into every package: 62 x 7000 fields, 150 MB)
        int missing = 0;
        for (Map.Entry<String, Set<String>> e : libSymbols.entrySet()) {
            // aapt already writes the app package's R.java itself through -J, so only the other
            // AAR packages are generated here.
            if (e.getKey().equals(appPkg)) continue;
            missing += writeLibraryR(genR, e.getKey(), e.getValue(), table);
        }
        log("aapt linked " + apk + "; R classes for " + appPkg + " and " + libSymbols.size() + " AAR packages"
                + (missing > 0 ? " (" + missing + " AAR symbols absent from the linked resources, set to 0)" : ""));

        // 5. committed R.java files. -Dandroid.r=committed (default): they are compiled as they are, and any
        //    value that differs from the linked table fails the build (pin it in res/values/public.xml).
        //    -Dandroid.r=generated: they are left out of compilation (kapt-sources does that) and an R.java
        //    with exactly their fields, but the linked values, is generated instead; differences are only
        //    reported. Debian's aapt can never give attr ids 0x7f04.. (attr must be type 0x01) nor anything
        //    else 0x7f01.. (so anim, as AGP numbers it, cannot be pinned either).
        boolean generatedR = "generated".equals(System.getProperty("android.r", "committed"));
        Set<String> aarNames = new HashSet<>();
        // Keys of every symbol some AAR declares, used below to tell library resources apart from
        // the project's own when a committed value differs.
        for (Set<String> syms : libSymbols.values()) for (String sym : syms) { String[] t = sym.split(" "); aarNames.add(t[1] + "/" + t[2]); }
        List<String> problems = new ArrayList<>();
        int undefined = 0;
        for (Path r : committedRFiles(base.resolve("src/main/java"))) {
            Path rel = base.resolve("src/main/java").relativize(r);
            // The generated R.java at the same relative path is removed so the committed copy, or
            // its rewritten version below, is the only one compiled.
            Files.deleteIfExists(genR.resolve(rel));
            for (String p : checkCommittedR(r, table)) {
                // Fields naming no linked resource are only counted and keep their committed
                // value; they never fail the build.
                if (p.contains("is not defined")) undefined++;
                // a value aapt can pin (not attr, anim, styleable) of a resource this project writes must match
                else if (!p.matches(".*: (attr|anim|styleable)/.*") && !aarNames.contains(p.replaceAll(".*: (\\w+/\\w+) committed.*", "$1"))) problems.add(p);
                else if (VERBOSE) log("R differs (linked value used): " + p);
            }
            // In generated mode the output keeps the committed file's fields and layout but
            // carries the linked values.
            if (generatedR) { Files.createDirectories(genR.resolve(rel).getParent()); Files.writeString(genR.resolve(rel), rewriteCommittedR(r, table)); }
        }
        log("committed R: " + undefined + " field(s) name no resource of this build and keep their committed value");
        // All problems are printed before throwing so one build shows every mismatch rather than
        // stopping at the first.
        if (!problems.isEmpty()) {
            problems.forEach(p -> System.err.println("[android] R mismatch: " + p));
            throw new IllegalStateException(problems.size() + " committed R value(s) differ from the linked resources "
                    + "(pin them in res/values/public.xml)");
        }

        // 6. Robolectric binary-resources config, on the test class path
        Path cfg = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties p = new Properties();
        p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
        p.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
        p.setProperty("android_custom_package", appPkg);
        try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "written by build-tools/AndroidResources.java"); }
    }

    // -------------------------------------------------------------------------- aapt v1 fixes
    static class Fixes {
        final Set<String> fw;
        final Map<String, String> macros;
        final Set<String> renamedAttrs = new TreeSet<>();
        /**
         * Counters that only feed summary(); each is bumped by the rewriting step it is named
         * after.
         */
        int droppedDirs, idTags, idRefs, fractionDimens, macroRefs, droppedItems, droppedXmlAttrs, strippedFormats;

        Fixes(Set<String> fw, Map<String, String> macros) { this.fw = fw; this.macros = macros; }

        String summary() {
            return String.format("fixes: %d dirs for API>%d dropped, %d <id> tags, %d @id/ refs made @+id/, %d fraction dimens, %d macro refs inlined (%d macros), "
                    + "%d style items and %d XML attributes naming newer framework attrs dropped, %d android: attr "
                    + "formats stripped, renamed attrs %s", droppedDirs, MAX_API, idTags, idRefs, fractionDimens, macroRefs, macros.size(),
                    droppedItems, droppedXmlAttrs, strippedFormats, renamedAttrs);
        }

        /**
         * Each resource directory is copied one level deep: XML in values* directories goes
         * through fixValues, other XML through fixXml, and non-XML files such as PNGs are copied
         * unchanged.
         */
        void copyRes(Path res, Path out) throws IOException {
            for (Path dir : listDirs(res)) {
                String name = dir.getFileName().toString();
                // Only a trailing -vNN qualifier is read, for example drawable-night-v31 gives 31,
                // which exceeds MAX_API, so the whole directory is skipped.
                Matcher m = Pattern.compile("-v(\\d+)$").matcher(name);
                if (m.find() && Integer.parseInt(m.group(1)) > MAX_API) { droppedDirs++; continue; }
                Path o = out.resolve(name);
                Files.createDirectories(o);
                for (Path f : listFiles(dir)) {
                    if (f.toString().endsWith(".xml")) {
                        String s = Files.readString(f, StandardCharsets.UTF_8);
                        s = name.startsWith("values") ? fixValues(s) : fixXml(s);
                        Files.writeString(o.resolve(f.getFileName()), s, StandardCharsets.UTF_8);
                    } else {
                        Files.copy(f, o.resolve(f.getFileName()), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }

        /**
         * Framework symbols are stored as "attr/name", so known("elevation") looks up
         * attr/elevation in the public set of the framework APK.
         */
        boolean known(String attr) { return fw.contains("attr/" + attr); }

        /**
         * Rewrites a values XML in a fixed order: id shorthand, fraction dimens, macro definitions
         * and references, then android: attrs in styleables and android: items in styles. Macro
         * inlining must precede the attr and item passes so inlined values are also inspected.
         */
        String fixValues(String s) {
            // <id name="x"/> (aapt2 shorthand) -> <item type="id" name="x"/>
            Matcher m = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)").matcher(s);
            StringBuilder b = new StringBuilder();
            while (m.find()) { idTags++; m.appendReplacement(b, Matcher.quoteReplacement("<item type=\"id\" name=\"" + m.group(1) + "\"/>")); }
            m.appendTail(b); s = b.toString();
            // <dimen>30%</dimen> (aapt2 accepts fractions there) -> <item type="dimen" format="fraction">
            m = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>").matcher(s);
            b = new StringBuilder();
            // For example <dimen name="w">30%</dimen> becomes an item of type dimen with format
            // fraction and body 30%; percentages relative to the parent (30%p) match too.
            while (m.find()) { fractionDimens++; m.appendReplacement(b, Matcher.quoteReplacement("<item name=\"" + m.group(1) + "\" type=\"dimen\" format=\"fraction\">" + m.group(2) + "</item>")); }
            m.appendTail(b); s = b.toString();
            // <macro> (aapt2 only): drop the definitions, references are inlined below
            s = s.replaceAll("(?s)<macro\\s+name=\"[^\"]+\"\\s*>.*?</macro>", "");
            s = inlineMacros(s);
            // <attr name="android:X"/> in a declare-styleable with X unknown to API 29 -> app attr android_X
            // (keeps the R.styleable.Foo_android_X field that library code reads)
            m = Pattern.compile("<attr\\s+([^>]*?)name=\"android:(\\w+)\"([^>]*?)/>").matcher(s);
            b = new StringBuilder();
            while (m.find()) {
                // Groups 1 and 3 are the text around the name attribute, searched only to see
                // whether a format was given.
                String attrs = m.group(1) + m.group(3);
                String rep;
                // An unknown framework attr becomes an app attr android_X and its name is recorded
                // so the compatibility values file defines it; a known one keeps only its name,
                // because redeclaring a framework attr's format is stripped here.
                if (!known(m.group(2))) { renamedAttrs.add(m.group(2)); rep = "<attr name=\"android_" + m.group(2) + "\"/>"; }
                else if (attrs.contains("format=")) { strippedFormats++; rep = "<attr name=\"android:" + m.group(2) + "\"/>"; }
                else rep = m.group();
                m.appendReplacement(b, Matcher.quoteReplacement(rep));
            }
            m.appendTail(b); s = b.toString();
            // <item name="android:X">..</item> in a style with X unknown to API 29 -> dropped
            m = Pattern.compile("(?s)<item\\s+name=\"android:(\\w+)\"\\s*(/>|>.*?</item>)").matcher(s);
            b = new StringBuilder();
            while (m.find()) {
                // Style items setting an attr the framework APK does not publish are removed
                // entirely; the (?s) flag lets the match span multi-line item bodies.
                if (!known(m.group(1))) { droppedItems++; m.appendReplacement(b, ""); }
                else m.appendReplacement(b, Matcher.quoteReplacement(m.group()));
            }
            m.appendTail(b);
            return b.toString();
        }

        String fixXml(String s) {
            s = inlineMacros(s);
            // aapt2 resolves @id/x declared later in the file (or nowhere else); aapt v1 needs @+id/x
            int before = s.length();
            // Each replacement inserts exactly one character, so the growth in length equals the
            // number of references rewritten; for example three @id/ references grow the string by
            // 3.
            s = s.replace("\"@id/", "\"@+id/");
            idRefs += s.length() - before;
            // The leading whitespace is part of the match, so dropping an unknown android:
            // attribute also removes the space before it and leaves the tag well-formed.
            Matcher m = Pattern.compile("\\s+android:(\\w+)\\s*=\\s*\"[^\"]*\"").matcher(s);
            StringBuilder b = new StringBuilder();
            while (m.find()) {
                if (!known(m.group(1))) { droppedXmlAttrs++; m.appendReplacement(b, ""); }
                else m.appendReplacement(b, Matcher.quoteReplacement(m.group()));
            }
            m.appendTail(b);
            return b.toString();
        }

        /**
         * Returns the input untouched when there are no macros or no references, which keeps the
         * common case free of regex work.
         */
        String inlineMacros(String s) {
            if (macros.isEmpty() || !s.contains("@macro/")) return s;
            // Each round replaces one level of references, so a macro whose value refers to
            // another macro resolves on the next round; at most ten rounds are done, which bounds
            // self-referencing chains.
            for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(s);
                StringBuilder b = new StringBuilder();
                while (m.find()) {
                    String v = macros.get(m.group(1));
                    // A reference with no definition in any AAR fails the build here rather than
                    // letting aapt see an unresolvable @macro/ value.
                    if (v == null) throw new IllegalStateException("unknown macro " + m.group());
                    macroRefs++;
                    m.appendReplacement(b, Matcher.quoteReplacement(v));
                }
                m.appendTail(b); s = b.toString();
            }
            return s;
        }
    }

    /**
     * Only values* directories are scanned, and macro bodies are trimmed, so a definition spanning
     * lines inlines as its bare text.
     */
    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        for (Path dir : listDirs(res)) {
            if (!dir.getFileName().toString().startsWith("values")) continue;
            for (Path f : listFiles(dir)) {
                if (!f.toString().endsWith(".xml")) continue;
                String s = Files.readString(f, StandardCharsets.UTF_8);
                Matcher m = Pattern.compile("(?s)<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>").matcher(s);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /**
     * Builds one R class per library package whose fields are exactly that package's R.txt symbols
     * but carry the app's linked values. Returns how many symbols had no linked value; those
     * become 0 or an empty array.
     */
    static int writeLibraryR(Path genR, String pkg, Set<String> symbols, Map<String, String> table) throws IOException {
        // Grouping by type in a TreeMap yields nested classes in alphabetical order, for example
        // anim before attr before color.
        Map<String, StringBuilder> byType = new TreeMap<>();
        int missing = 0;
        for (String sym : symbols) {
            String[] t = sym.split(" "); // int|int[] type name
            String v = table.get(t[1] + "/" + t[2]);
            if (v == null) { missing++; if (VERBOSE) log("absent: " + pkg + " " + sym); }
            StringBuilder b = byType.computeIfAbsent(t[1], k -> new StringBuilder());
            // A styleable value "0x1010000,0x7f040001" from the table is written as "{ 0x1010000,
            // 0x7f040001 }"; fields stay non-final, matching --non-constant-id output.
            if (t[0].equals("int[]")) b.append("    public static int[] ").append(t[2]).append(" = { ").append(v == null ? "" : v.replace(",", ", ")).append(" };\n");
            else b.append("    public static int ").append(t[2]).append(" = ").append(v == null ? "0" : v).append(";\n");
        }
        StringBuilder out = new StringBuilder("/* Generated by build-tools/AndroidResources.java from the AAR's R.txt and the linked resource table. */\n");
        out.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
        for (Map.Entry<String, StringBuilder> e : byType.entrySet())
            out.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey()).append("() {}\n").append(e.getValue()).append("  }\n");
        out.append("}\n");
        // The package name maps to a directory path, so com.example.lib goes to
        // genR/com/example/lib/R.java.
        Path f = genR.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, out.toString());
        return missing;
    }

    /**
     * Returns "type/name" keys of the framework APK's public resources, which Fixes uses to decide
     * which android: attrs aapt v1 can resolve.
     */
    static Set<String> frameworkPublicSymbols() throws Exception {
        if (!Files.exists(Paths.get(FRAMEWORK)))
            throw new IllegalStateException(FRAMEWORK + " is missing: apt-get update && apt-get install -y aapt android-framework-res");
        Process pr;
        // Running aapt version only detects a missing binary early, so the error names the
        // packages to install before the longer dump runs.
        try { pr = new ProcessBuilder(AAPT, "version").start(); pr.waitFor(); }
        catch (IOException e) { throw new IllegalStateException("no 'aapt' on PATH: apt-get update && apt-get install -y aapt android-framework-res", e); }
        pr = new ProcessBuilder(AAPT, "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> out = new HashSet<>();
        // Only dump lines for android: resources carrying exactly this flags value are kept; type
        // and name become the key, for example attr/elevation.
        Pattern p = Pattern.compile("spec resource 0x[0-9a-f]+ android:([\\w-]+)/([\\w.]+): flags=0x40000000");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream()))) {
            String l;
            while ((l = r.readLine()) != null) { Matcher m = p.matcher(l); if (m.find()) out.add(m.group(1) + "/" + m.group(2)); }
        }
        // An empty set is treated as failure too, since every android: attr would otherwise count
        // as unknown and be dropped.
        if (pr.waitFor() != 0 || out.isEmpty()) throw new IllegalStateException("aapt dump resources " + FRAMEWORK + " failed");
        return out;
    }

    // ---------------------------------------------------------------------- committed R check
    static Map<String, String> readRTxt(Path rtxt) throws IOException {
        // Lines without four space-separated parts are skipped, and a name repeated in the file
        // keeps its last value.
        Map<String, String> m = new HashMap<>();
        for (String l : Files.readAllLines(rtxt)) {
            String[] t = l.split(" ", 4); // int color black 0x7f060026 | int[] styleable Foo { 0x.., 0x.. }
            // Braces and all whitespace are stripped, so "{ 0x1, 0x2 }" becomes "0x1,0x2" and a
            // scalar stays as written.
            if (t.length == 4) m.put(t[1] + "/" + t[2], t[3].replaceAll("[{}\\s]", ""));
        }
        return m;
    }

    static List<Path> committedRFiles(Path src) throws IOException {
        if (!Files.isDirectory(src)) return List.of();
        // Sorted so files are checked and reported in a stable order; any file named R.java at any
        // depth is included.
        try (Stream<Path> s = Files.walk(src)) { return s.filter(p -> p.getFileName().toString().equals("R.java")).sorted().collect(Collectors.toList()); }
    }

    /** The committed R.java with every value replaced by the linked one (same fields, same layout). */
    static String rewriteCommittedR(Path r, Map<String, String> table) throws IOException {
        // The text is cut at the end of each "static final class X {" header; each slice runs to
        // the next cut, so the slices concatenated with the prefix rebuild the file exactly, and
        // only numeric literals inside each slice are replaced.
        String s = Files.readString(r);
        Matcher cls = Pattern.compile("static\\s+final\\s+class\\s+(\\w+)\\s*\\{").matcher(s);
        List<Integer> starts = new ArrayList<>(); List<String> types = new ArrayList<>();
        while (cls.find()) { starts.add(cls.end()); types.add(cls.group(1)); }
        StringBuilder out = new StringBuilder(s.substring(0, starts.isEmpty() ? s.length() : starts.get(0)));
        for (int i = 0; i < types.size(); i++) {
            int to = i + 1 < types.size() ? starts.get(i + 1) : s.length();
            String body = s.substring(starts.get(i), to), type = types.get(i);
            Matcher f = Pattern.compile("(public\\s+static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*)(0x[0-9a-fA-F]+|\\d+)(\\s*;)").matcher(body);
            StringBuilder b = new StringBuilder();
            while (f.find()) {
                // Looked up as type/name, so field black inside class color uses color/black; a
                // field absent from the table keeps its committed literal.
                String v = table.get(type + "/" + f.group(2));
                f.appendReplacement(b, Matcher.quoteReplacement(f.group(1) + (v == null ? f.group(3) : v) + f.group(4)));
            }
            f.appendTail(b);
            Matcher a = Pattern.compile("(public\\s+static\\s+(?:final\\s+)?int\\[\\]\\s+(\\w+)\\s*=\\s*\\{)([^}]*)(\\})").matcher(b.toString());
            StringBuilder b2 = new StringBuilder();
            while (a.find()) {
                String v = table.get(type + "/" + a.group(2));
                // An array value "0x1,0x2" is written back as "{ 0x1, 0x2 }"; arrays with no
                // linked value are left as committed.
                a.appendReplacement(b2, Matcher.quoteReplacement(a.group(1) + (v == null ? a.group(3) : " " + v.replace(",", ", ") + " ") + a.group(4)));
            }
            a.appendTail(b2);
            out.append(b2);
        }
        return "// Generated by build-tools/AndroidResources.java: the committed " + r.getFileName() + " with the linked values.\n" + out;
    }

    /**
     * Uses the same per-class slicing as rewriteCommittedR and returns one message per field that
     * is undefined or differs; the message format is what resources() parses.
     */
    static List<String> checkCommittedR(Path r, Map<String, String> table) throws IOException {
        List<String> problems = new ArrayList<>();
        String s = Files.readString(r);
        Matcher cls = Pattern.compile("static\\s+final\\s+class\\s+(\\w+)\\s*\\{").matcher(s);
        List<int[]> spans = new ArrayList<>(); List<String> types = new ArrayList<>();
        while (cls.find()) { spans.add(new int[]{cls.end()}); types.add(cls.group(1)); }
        for (int i = 0; i < types.size(); i++) {
            int from = spans.get(i)[0], to = i + 1 < types.size() ? spans.get(i + 1)[0] : s.length();
            String body = s.substring(from, to), type = types.get(i);
            Matcher f = Pattern.compile("public\\s+static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;").matcher(body);
            while (f.find()) {
                String key = type + "/" + f.group(1);
                String want = table.get(key);
                // Decimal and hex literals are both parsed into a long so 2131099686 and
                // 0x7f060026 compare equal to a linked 0x7f060026.
                long committed = f.group(2).startsWith("0x") ? Long.parseLong(f.group(2).substring(2), 16) : Long.parseLong(f.group(2));
                if (want == null) problems.add(r + ": " + key + " is not defined in any resource");
                else if (Long.decode(want) != committed)
                    problems.add(String.format("%s: %s committed 0x%08x, linked %s", r, key, committed, want));
            }
            Matcher a = Pattern.compile("public\\s+static\\s+(?:final\\s+)?int\\[\\]\\s+(\\w+)\\s*=\\s*\\{([^}]*)\\}").matcher(body);
            while (a.find()) {
                String key = type + "/" + a.group(1);
                String want = table.get(key);
                // Empty elements are filtered, so an empty committed array gives an empty list and
                // equals a table value that is also empty.
                List<Long> committed = Arrays.stream(a.group(2).split(",")).map(String::trim).filter(x -> !x.isEmpty())
                        .map(x -> x.startsWith("0x") ? Long.parseLong(x.substring(2), 16) : Long.parseLong(x)).collect(Collectors.toList());
                // Long.decode accepts the 0x prefix aapt writes, and list equality also requires
                // the same order and length.
                List<Long> linked = want == null ? null : Arrays.stream(want.split(",")).filter(x -> !x.isEmpty()).map(Long::decode).collect(Collectors.toList());
                if (linked == null) problems.add(r + ": " + key + " is not defined in any resource");
                else if (!linked.equals(committed)) problems.add(r + ": " + key + " committed " + committed + ", linked " + linked);
            }
        }
        return problems;
    }

    // ------------------------------------------------------------------------------ utilities
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Only the first package attribute of the manifest element is read; a missing file or
        // missing attribute yields null, which callers treat as no package.
        Matcher m = Pattern.compile("<manifest[^>]*\\spackage=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static List<Path> unzipAars(Path files, Path dest) throws IOException {
        // The destination is emptied first so unzipped files of an AAR removed from the
        // dependencies do not remain.
        deleteTree(dest);
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(files)) return out;
        for (Path aar : listFiles(files)) {
            if (!aar.toString().endsWith(".aar")) continue;
            // The directory name is the AAR file name without its extension, which later also
            // names its copied res/ directory.
            Path d = dest.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            unzip(aar, d);
            out.add(d);
        }
        return out;
    }

    /**
     * Extracts every file entry of the archive under dest and returns how many were .class files.
     */
    static int unzip(Path zip, Path dest) throws IOException {
        int n = 0;
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // Every jar carries its own META-INF/MANIFEST.MF, so skipping it avoids pointless
                // overwrites when many jars are extracted into one class directory.
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path o = dest.resolve(e.getName()).normalize();
                // Entries whose normalised path resolves outside dest are skipped rather than
                // written.
                if (!o.startsWith(dest)) continue;
                Files.createDirectories(o.getParent());
                // Files.copy reads the ZipInputStream only to the end of the current entry, so the
                // next getNextEntry continues with the following one.
                Files.copy(z, o, StandardCopyOption.REPLACE_EXISTING);
                if (e.getName().endsWith(".class")) n++;
            }
        }
        return n;
    }

    static int extractJars(Path aar, Path dest) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
        // Jars under libs/ are extracted after classes.jar, in sorted order, into the same
        // destination.
        if (Files.isDirectory(aar.resolve("libs"))) for (Path j : listFiles(aar.resolve("libs"))) if (j.toString().endsWith(".jar")) jars.add(j);
        int n = 0;
        for (Path jar : jars) n += unzip(jar, dest);
        return n;
    }

    static void run(List<String> cmd) throws Exception {
        if (VERBOSE) log(String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The combined output is read to its end before waitFor so a full pipe cannot block the
        // child process.
        String out = new String(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        // The output is printed only on failure, or when verbose, so aapt's warnings stay out of a
        // normal build log.
        if (rc != 0) { System.err.println(out); throw new IllegalStateException("aapt failed with exit code " + rc); }
        if (VERBOSE && !out.isBlank()) System.out.println(out);
    }

    static boolean isEmptyDir(Path d) throws IOException { try (Stream<Path> s = Files.list(d)) { return s.findAny().isEmpty(); } }

    static List<Path> listDirs(Path d) throws IOException {
        if (!Files.isDirectory(d)) return List.of();
        try (Stream<Path> s = Files.list(d)) { return s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
    }

    static List<Path> listFiles(Path d) throws IOException {
        // Unlike listDirs this throws on a missing directory, so callers check existence first;
        // sorting keeps processing order stable across file systems.
        try (Stream<Path> s = Files.list(d)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            // Files.walk visits a directory before its contents, so each target directory exists
            // before files are copied into it; existing files are replaced.
            for (Path f : (Iterable<Path>) s::iterator) {
                Path o = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(o);
                else Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse order puts children before parents, for example a/b/c before a/b before a,
            // so each directory is already empty when deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
