// Build step run by gmavenplus before the compilers (see pom.xml).
// 1. Mirrors the sources that are in the build (src/main/java and every stubs/<lib>/ root, less the
//    pom's exclusion list `app.excluded`) into target/included-sources, read by kotlinc and javac.
// 2. Unpacks every AAR dependency (jetifying the support-library ones) and puts its classes.jar on the
//    compile and test class paths.
// 3. Links src/main/res with the AARs' res using Debian's aapt against framework-res.apk, writes R for
//    the app, for every own package whose R the code uses, and for each library, and writes the
//    resource package and test_config.properties that Robolectric reads.
import java.nio.file.*
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir.toPath()
def target = Paths.get(project.build.directory)
def appPackage = 'com.ralvavan.niangaomama'

def deleteTree = { Path p ->
    if (Files.exists(p)) Files.walk(p).sorted(Comparator.reverseOrder()).each { Files.delete(it) }
}

// ---------- 1. sources ----------
def excluded = (project.properties['app.excluded'] ?: '').split(/\s+/).findAll { it }
def matchers = excluded.collect { FileSystems.default.getPathMatcher('glob:' + it) }
def roots = [base.resolve('src/main/java')]
def stubs = base.resolve('stubs')
if (Files.isDirectory(stubs)) Files.list(stubs).sorted().each { if (Files.isDirectory(it)) roots << it }
def srcOut = target.resolve('included-sources')
deleteTree(srcOut)
int kept = 0, left = 0
def rPackages = new TreeSet<String>()
roots.each { root ->
    Files.walk(root).filter { Files.isRegularFile(it) && (it.toString().endsWith('.java') || it.toString().endsWith('.kt')) }.each { f ->
        def rel = base.relativize(f)
        if (matchers.any { it.matches(rel) }) { left++; return }
        def out = srcOut.resolve(root.relativize(f).toString())
        Files.createDirectories(out.parent)
        Files.createLink(out, f)
        kept++
        def text = new String(Files.readAllBytes(f), 'UTF-8')
        (text =~ /(?m)^import\s+([\w.]+)\.R(?:\.\w+)?\s*;?\s*$/).each { rPackages << it[1] }
        if (text =~ /(?<![\w.])R\.(id|layout|string|drawable|color|dimen|style|attr|anim|raw|mipmap|array|styleable|bool|integer|xml|font|menu|animator|plurals)\./) {
            def m = text =~ /(?m)^package\s+([\w.]+)/
            if (m.find() && !(text =~ /(?m)^import\s+[\w.]+\.R\s*;?\s*$/)) rPackages << m.group(1)
        }
    }
}
log.info("Sources in the build: ${kept}; left out by app.excluded: ${left}")

// ---------- 2. AARs ----------
// What ARouter's register plugin does in a Gradle build: LogisticsCenter.loadRouterMap() gets one
// register("...") call for each route root, provider and interceptor table in the build, so that
// ARouter.init finds them without scanning an APK's dex files.
def registerRoutes(Path classesJar, Path srcOut, Path target) {
    def routesDir = srcOut.resolve('com/alibaba/android/arouter/routes')
    def tables = Files.isDirectory(routesDir) ? Files.list(routesDir).collect { it.fileName.toString() - '.java' }
            .findAll { it.startsWith('ARouter$$Root$$') || it.startsWith('ARouter$$Providers$$') || it.startsWith('ARouter$$Interceptors$$') }
            .sort().collect { 'com.alibaba.android.arouter.routes.' + it } : []
    // the library's own tables too (its interceptor service and autowired service), as the plugin scans jars
    new ZipFile(classesJar.toFile()).withCloseable { z ->
        tables += z.entries().collect { it.name }.findAll { it ==~ /com\/alibaba\/android\/arouter\/routes\/ARouter\$\$(Root|Providers|Interceptors)\$\$\w+\.class/ }
                .collect { (it - '.class').replace('/', '.') }.sort()
    }
    def out = target.resolve('aar/arouter-api-registered.jar')
    def owner = 'com/alibaba/android/arouter/core/LogisticsCenter'
    new java.util.zip.ZipOutputStream(Files.newOutputStream(out)).withCloseable { zos ->
        new ZipFile(classesJar.toFile()).withCloseable { z ->
            z.entries().each { e ->
                byte[] bytes = z.getInputStream(e).bytes
                if (e.name == owner + '.class') {
                    def cn = new org.objectweb.asm.tree.ClassNode()
                    new org.objectweb.asm.ClassReader(bytes).accept(cn, 0)
                    def mn = cn.methods.find { it.name == 'loadRouterMap' }
                    mn.instructions.toArray().findAll { it.opcode == org.objectweb.asm.Opcodes.RETURN }.each { ret ->
                        def calls = new org.objectweb.asm.tree.InsnList()
                        tables.each {
                            calls.add(new org.objectweb.asm.tree.LdcInsnNode(it))
                            calls.add(new org.objectweb.asm.tree.MethodInsnNode(org.objectweb.asm.Opcodes.INVOKESTATIC, owner, 'register', '(Ljava/lang/String;)V', false))
                        }
                        mn.instructions.insertBefore(ret, calls)
                    }
                    mn.maxStack = Math.max(mn.maxStack, 1)
                    def cw = new org.objectweb.asm.ClassWriter(0)
                    cn.accept(cw)
                    bytes = cw.toByteArray()
                }
                zos.putNextEntry(new java.util.zip.ZipEntry(e.name))
                zos.write(bytes)
                zos.closeEntry()
            }
        }
    }
    log.info("ARouter: ${tables.size()} route tables registered")
    return out
}

def jetify = ['arouter-api', 'vlayout', 'ultraviewpager', 'emojicon', 'refresh-layout-kernel'] as Set
def aarDir = target.resolve('aar')
def libs = []   // [name, dir, package]
def added = []
project.artifacts.findAll { it.type == 'aar' }.sort { it.artifactId }.each { a ->
    def dir = aarDir.resolve("${a.groupId}-${a.artifactId}-${a.version}")
    if (!Files.exists(dir.resolve('.done'))) {
        deleteTree(dir)
        File aar = a.file
        if (a.artifactId in jetify) {
            def jet = target.resolve('jetified').resolve(a.file.name).toFile()
            jet.parentFile.mkdirs()
            def jp = com.android.tools.build.jetifier.processor.Processor.getDeclaredField('Companion').get(null)
            def proc = jp.createProcessor4(com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig(),
                    false, false, true, false, false, (String) null, com.android.tools.build.jetifier.processor.TimestampsPolicy.KEEP_PREVIOUS)
            proc.transform2([new com.android.tools.build.jetifier.processor.FileMapping(a.file, jet)] as Set, true, false)
            aar = jet
        }
        new ZipFile(aar).withCloseable { z ->
            z.entries().each { e ->
                if (e.directory) return
                def out = dir.resolve(e.name).normalize()
                if (!out.startsWith(dir)) return
                Files.createDirectories(out.parent)
                z.getInputStream(e).withCloseable { Files.copy(it, out, StandardCopyOption.REPLACE_EXISTING) }
            }
        }
        // aapt v1 reads <id name=.../> in values only as <item type="id" .../>
        def res = dir.resolve('res')
        if (Files.isDirectory(res)) Files.walk(res).filter { it.toString().endsWith('.xml') && it.parent.fileName.toString().startsWith('values') }.each { f ->
            def t = new String(Files.readAllBytes(f), 'UTF-8')
            def t2 = t.replaceAll(/<id\s+name=/, '<item type="id" name=')
            if (t2 != t) Files.write(f, t2.getBytes('UTF-8'))
        }
        // The WeChat SDK's classes are version 51 without stack map frames (dex never needs them); as
        // version 50 the JVM verifies them by type inference instead of refusing them.
        if (a.artifactId == 'wechat-sdk-android') {
            def jar = dir.resolve('classes.jar'), tmp = dir.resolve('classes-v50.jar')
            new ZipFile(jar.toFile()).withCloseable { z ->
                new java.util.zip.ZipOutputStream(Files.newOutputStream(tmp)).withCloseable { zos ->
                    z.entries().each { e ->
                        byte[] b = z.getInputStream(e).bytes
                        if (e.name.endsWith('.class') && b.length > 8 && b[6] == 0 && b[7] == 51) b[7] = 50
                        zos.putNextEntry(new java.util.zip.ZipEntry(e.name)); zos.write(b); zos.closeEntry()
                    }
                }
            }
            Files.move(tmp, jar, StandardCopyOption.REPLACE_EXISTING)
        }
        Files.createFile(dir.resolve('.done'))
    }
    def jars = []
    if (a.artifactId == 'arouter-api') jars << registerRoutes(dir.resolve('classes.jar'), srcOut, target)
    else if (Files.exists(dir.resolve('classes.jar'))) jars << dir.resolve('classes.jar')
    if (Files.isDirectory(dir.resolve('libs'))) Files.list(dir.resolve('libs')).sorted().filter { it.toString().endsWith('.jar') }.each { jars << it }
    jars.eachWithIndex { j, i ->
        def h = new DefaultArtifactHandler('jar')
        h.addedToClasspath = true
        def art = new DefaultArtifact(a.groupId, a.artifactId + (i == 0 ? '-classes' : '-lib' + i), a.version, a.scope, 'jar', null, h)
        art.file = j.toFile()
        added << art
    }
    def manifest = dir.resolve('AndroidManifest.xml')
    def pkg = Files.exists(manifest) ? ((new String(Files.readAllBytes(manifest), 'UTF-8') =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }) : null
    libs << [a.artifactId, dir, pkg]
}
def resolved = new LinkedHashSet(project.resolvedArtifacts ?: project.artifacts)
resolved.addAll(added)
project.resolvedArtifacts = resolved
project.artifacts.addAll(added)

// ---------- 3. resources ----------
def rDir = target.resolve('generated-sources/r')
deleteTree(rDir)
def aaptOut = target.resolve('aapt')
deleteTree(aaptOut)
Files.createDirectories(aaptOut.resolve('r'))
def framework = '/usr/share/android-framework-res/framework-res.apk'
def apk = aaptOut.resolve('resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', base.resolve('src/main/AndroidManifest.xml').toString(), '-I', framework,
           '-J', aaptOut.resolve('r').toString(), '-F', apk.toString()]
if (Files.isDirectory(base.resolve('src/main/res'))) cmd += ['-S', base.resolve('src/main/res').toString()]
libs.each { if (Files.isDirectory(it[1].resolve('res'))) cmd += ['-S', it[1].resolve('res').toString()] }
if (Files.isDirectory(base.resolve('src/main/assets'))) cmd += ['-A', base.resolve('src/main/assets').toString()]
def p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def aaptText = p.inputStream.text
if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + aaptText)

def mainR = aaptOut.resolve('r/' + appPackage.replace('.', '/') + '/R.java')
def rText = new String(Files.readAllBytes(mainR), 'UTF-8')
// (type, name) -> declaration, read from the app's R
def decls = [:]
def typeRe = ~/(?s)public static final class (\w+) \{(.*?)\n    \}/
def typeMatcher = typeRe.matcher(rText)
while (typeMatcher.find()) {
    def type = typeMatcher.group(1)
    def body = typeMatcher.group(2).replaceAll(/(?s)\/\*.*?\*\//, '')
    body.split(';').each { stmt ->
        def m = stmt =~ /public static final int(\[\])?\s+(\w+)\s*=/
        if (m.find()) decls[type + '/' + m.group(2)] = stmt.trim() + ';'
    }
}
def writeR = { String pkg, String text ->
    def f = rDir.resolve(pkg.replace('.', '/') + '/R.java')
    Files.createDirectories(f.parent)
    Files.write(f, text.getBytes('UTF-8'))
}
rPackages << appPackage
rPackages.each { pkg -> writeR(pkg, rText.replaceFirst(/(?m)^package\s+[\w.]+;/, "package ${pkg};")) }
libs.each { name, dir, pkg ->
    if (!pkg || pkg in rPackages) return
    def txt = dir.resolve('R.txt')
    if (!Files.exists(txt)) return
    def byType = new TreeMap<String, List<String>>()
    Files.readAllLines(txt).each { line ->
        def parts = line.split(' ')
        if (parts.length < 3) return
        def d = decls[parts[1] + '/' + parts[2]]
        if (d) byType.computeIfAbsent(parts[1]) { [] } << d
    }
    def sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    byType.each { t, ds -> sb << "    public static final class ${t} {\n" << ds.collect { '        ' + it }.join('\n') << "\n    }\n" }
    sb << "}\n"
    writeR(pkg, sb.toString())
}
project.addCompileSourceRoot(rDir.toString())
log.info("R written for ${rPackages.size()} own and ${libs.count { it[2] && !(it[2] in rPackages) }} library packages")

// Robolectric reads the resource package from the test class path
def cfg = target.resolve('test-classes/com/android/tools/test_config.properties')
Files.createDirectories(cfg.parent)
Files.write(cfg, ("android_merged_manifest=${base.resolve('src/main/AndroidManifest.xml')}\n" +
        "android_resource_apk=${apk}\n" +
        "android_merged_assets=${base.resolve('src/main/assets')}\n" +
        "android_custom_package=${appPackage}\n").getBytes('UTF-8'))
