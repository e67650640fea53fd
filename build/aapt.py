"""Resource link step for build/prepare.py: Debian's aapt (aapt 1) on the app's and the libraries' resources.

link(target_dir, aar_dirs):
1. writes src/main/AndroidManifest.xml;
2. copies each library's res/ (target/aar/<name>/res) to target/aar-res/<name>, rewritten into what aapt 1
   and the API 29 framework-res.apk accept (see rewrite_* below); done once per library (a .done marker);
3. runs aapt package on src/main/res + the libraries' res, giving target/resources.ap_ and the symbol table
   target/r-txt/R.txt; skipped when nothing changed since the last run;
4. writes the R classes into target/generated-sources/r: the full table for the app's packages
   (APP_PACKAGES), and for each library package the symbols listed in the library's own R.txt;
   links them into target/generated-sources/app/r (the build's source root);
5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET

AAPT = "aapt"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MAX_API = 29
APP_PACKAGE = "com.syriren.makani"
# packages whose code uses the app's R (explicitly or as a same-package R): all get the full table
APP_PACKAGES = [
    "com.syriren.makani",
    "com.syriren.makani.common",
    "com.syriren.makani.map",
    "com.syriren.makani.workscheduler",
    "com.syriren.makani.config",
    "com.syriren.makani.appupdate",
    "com.syriren.makani.analytics",
    "com.syriren.makani.links",
    "com.syriren.makani.store.android",
    "com.syriren.sqlite.extensions",
    "com.syriren.kotlinx.view",
    "com.syriren.makani.compose",
    "com.syriren.makani.discovery",
    "com.syriren.makani.favorites",
    "com.syriren.makani.feedback",
    "com.syriren.makani.map.home",
    "com.syriren.makani.map.internal",
    "com.syriren.makani.map.internal.controllers",
    "com.syriren.makani.navigation",
    "com.syriren.makani.poi",
    "com.syriren.makani.profile",
    "com.syriren.makani.reviews",
    "com.syriren.makani.route",
    "com.syriren.makani.search",
    "com.syriren.makani.workscheduler.internal",
]
REWRITE_VERSION = "3"  # bump to redo the library res rewrite

ANDROID_NS = "http://schemas.android.com/apk/res/android"
AAPT_NS = "http://schemas.android.com/aapt"
for prefix, uri in (("android", ANDROID_NS), ("app", "http://schemas.android.com/apk/res-auto"),
                    ("aapt", AAPT_NS), ("tools", "http://schemas.android.com/tools"),
                    ("xliff", "urn:oasis:names:tc:xliff:document:1.2")):
    ET.register_namespace(prefix, uri)

MANIFEST = """<?xml version="1.0" encoding="utf-8"?>
<manifest xmlns:android="http://schemas.android.com/apk/res/android"
    package="com.syriren.makani">

    <uses-sdk android:minSdkVersion="21" android:targetSdkVersion="35" />

    <!-- facebook-common's manifest, which the login starts (the libraries' manifests are not merged) -->
    <queries>
        <package android:name="com.facebook.katana" />
    </queries>

    <application
        android:name="com.syriren.makani.MakaniApplication"
        android:label="@string/app_name"
        android:theme="@style/Theme.Makani">
        <activity
            android:name="com.syriren.makani.MainActivity"
            android:exported="true">
            <intent-filter>
                <action android:name="android.intent.action.MAIN" />
                <category android:name="android.intent.category.LAUNCHER" />
            </intent-filter>
            <intent-filter android:autoVerify="true">
                <action android:name="android.intent.action.VIEW" />
                <category android:name="android.intent.category.DEFAULT" />
                <category android:name="android.intent.category.BROWSABLE" />
                <data android:scheme="https" android:host="www.makani.jo" android:pathPrefix="/app/" />
            </intent-filter>
        </activity>
        <activity
            android:name="com.facebook.FacebookActivity"
            android:configChanges="keyboard|keyboardHidden|screenLayout|screenSize|orientation"
            android:theme="@style/com_facebook_activity_theme" />
        <activity android:name="com.facebook.CustomTabMainActivity" />
        <activity
            android:name="com.facebook.CustomTabActivity"
            android:exported="true">
            <intent-filter>
                <action android:name="android.intent.action.VIEW" />
                <category android:name="android.intent.category.DEFAULT" />
                <category android:name="android.intent.category.BROWSABLE" />
                <data android:scheme="fbconnect" android:host="cct.com.syriren.makani" />
            </intent-filter>
        </activity>
        <provider
            android:name="androidx.core.content.FileProvider"
            android:authorities="com.syriren.makani.fileprovider"
            android:exported="false"
            android:grantUriPermissions="true">
            <meta-data
                android:name="android.support.FILE_PROVIDER_PATHS"
                android:resource="@xml/avatar_file_paths" />
        </provider>
        <service
            android:name="com.syriren.makani.integration.MakaniFirebaseMessagingService"
            android:exported="false">
            <intent-filter>
                <action android:name="com.google.firebase.MESSAGING_EVENT" />
            </intent-filter>
        </service>
    </application>
</manifest>
"""


# ---------------------------------------------------------------- framework

_framework = None


def framework():
    """{type: set(name)} of the public resources of framework-res.apk."""
    global _framework
    if _framework is None:
        out = subprocess.run([AAPT, "dump", "resources", FRAMEWORK], check=True,
                             capture_output=True, text=True).stdout
        _framework = {}
        for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:(\w+)/(\S+): flags=0x([0-9a-f]+)", out):
            if int(m.group(3), 16) & 0x40000000:
                _framework.setdefault(m.group(1), set()).add(m.group(2))
    return _framework


def known_android_attr(name):
    return name in framework().get("attr", ())


REF = re.compile(r"^[?@]\+?android:(?:(\w+)/)?([\w.]+)$")


def known_android_ref(value, default_type="attr"):
    """False for a reference like ?android:attr/lStar or @android:color/system_x that API 29 lacks."""
    m = REF.match(value.strip())
    if not m:
        return True
    typ = m.group(1) or default_type
    if value.strip().startswith("@") and not m.group(1):
        return True
    return m.group(2) in framework().get(typ, ())


# ---------------------------------------------------------------- library res rewrite

QUALIFIER_LOCALE = re.compile(r"^([a-z]{2,3}|b\+.*|r[A-Z]{2})$")


def keep_dir(name):
    """res/<name>: leave out versions above MAX_API and locale variants (only default strings are linked)."""
    parts = name.split("-")[1:]
    for q in parts:
        m = re.match(r"^v(\d+)$", q)
        if m and int(m.group(1)) > MAX_API:
            return False
        if QUALIFIER_LOCALE.match(q) and q not in ("ldrtl", "ldltr", "land", "port", "night", "notnight",
                                                    "watch", "car", "desk", "television", "appliance",
                                                    "vrheadset", "round", "notround", "long", "notlong",
                                                    "small", "normal", "large", "xlarge", "ldpi", "mdpi",
                                                    "hdpi", "xhdpi", "xxhdpi", "xxxhdpi", "tvdpi", "nodpi",
                                                    "anydpi", "finger", "nokeys", "qwerty", "keysexposed",
                                                    "keyshidden", "keyssoft", "navexposed", "navhidden",
                                                    "nonav", "dpad", "trackball", "wheel", "highdr",
                                                    "lowdr", "widecg", "nowidecg"):
            return False
    return True


class LibRewriter:
    def __init__(self, name, src, dest, extra_attrs):
        self.name, self.src, self.dest = name, src, dest
        self.extra_attrs = extra_attrs  # android_X attrs standing in for android:X missing from API 29
        self.macros = {}
        self.counter = 0

    def run(self):
        # macros (aapt2 only) first: their values get inlined wherever @macro/ is used
        for d in os.listdir(self.src):
            if d.startswith("values") and keep_dir(d):
                for f in os.listdir(os.path.join(self.src, d)):
                    if f.endswith(".xml"):
                        root = ET.parse(os.path.join(self.src, d, f)).getroot()
                        for m in root.findall("macro"):
                            self.macros[m.get("name")] = (m.text or "").strip()
        for d in sorted(os.listdir(self.src)):
            if not keep_dir(d) or not os.path.isdir(os.path.join(self.src, d)):
                continue
            for f in sorted(os.listdir(os.path.join(self.src, d))):
                path = os.path.join(self.src, d, f)
                out = os.path.join(self.dest, d, f)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                if not f.endswith(".xml") or d.startswith("raw"):
                    shutil.copyfile(path, out)
                elif d.startswith("values"):
                    self.write(self.rewrite_values(ET.parse(path).getroot()), out)
                else:
                    self.rewrite_file(ET.parse(path).getroot(), d, f[:-4])

    @staticmethod
    def write(root, out):
        ET.ElementTree(root).write(out, encoding="utf-8", xml_declaration=True)

    def macro(self, text):
        for _ in range(10):
            if text is None or "@macro/" not in text:
                return text
            text = re.sub(r"@macro/([\w.]+)", lambda m: self.macros.get(m.group(1), m.group(0)), text)
        return text

    # values/*.xml
    def rewrite_values(self, root):
        for el in list(root):
            tag = el.tag
            if tag in ("macro", "public", "public-group", "staging-public-group", "overlayable",
                       "staging-public-group-final", "eat-comment"):
                root.remove(el)
                continue
            if tag == "id":
                el.tag = "item"
                el.set("type", "id")
                el.text = None
            elif tag == "attr" and el.get("name", "").startswith("android:"):
                root.remove(el)
                continue
            elif tag == "dimen" and (el.text or "").strip().endswith("%"):
                el.tag = "item"
                el.set("type", "dimen")
                el.set("format", "fraction")
            elif tag == "declare-styleable":
                seen = set()
                for a in list(el):
                    n = a.get("name", "")
                    if a.tag != "attr" or n in seen:
                        el.remove(a)
                        continue
                    seen.add(n)
                    if n.startswith("android:"):
                        for k in ("format",):
                            a.attrib.pop(k, None)
                        for c in list(a):
                            a.remove(c)
                        if not known_android_attr(n[8:]):
                            stand_in = "android_" + n[8:]
                            a.set("name", stand_in)
                            self.extra_attrs.add(stand_in)
            elif tag == "style":
                for item in list(el):
                    n = item.get("name", "")
                    v = (item.text or "").strip()
                    if (n.startswith("android:") and not known_android_attr(n[8:])) or not known_android_ref(v):
                        el.remove(item)
                    else:
                        item.text = self.macro(item.text)
                p = el.get("parent")
                if p and not known_android_ref(p, "style"):
                    del el.attrib["parent"]
                continue
            for e in el.iter():
                e.text = self.macro(e.text)
            if el.text and not known_android_ref(el.text.strip(), "attr"):
                root.remove(el)
        return root

    # drawable/, layout/, color/, anim/, ... : one resource per file
    def rewrite_file(self, root, d, base):
        self.clean_element(root)
        self.extract_inline(root, d, base)
        self.write(root, os.path.join(self.dest, d, base + ".xml"))

    def clean_element(self, root):
        for e in root.iter():
            for k, v in list(e.attrib.items()):
                if k.startswith("{%s}" % ANDROID_NS) and not known_android_attr(k.split("}")[1]):
                    del e.attrib[k]
                    continue
                v2 = self.macro(v)
                if v2.startswith("@id/"):
                    v2 = "@+id/" + v2[4:]
                if not known_android_ref(v2):
                    del e.attrib[k]
                    continue
                if v2 != v:
                    e.set(k, v2)

    INLINE_TYPES = {"drawable": "drawable", "animation": "animator", "fillColor": "color",
                    "strokeColor": "color", "interpolator": "interpolator", "color": "color"}

    def extract_inline(self, root, d, base):
        """<aapt:attr name="android:drawable"><x/></aapt:attr> (aapt2 only) -> separate file + reference."""
        qualifiers = d[d.index("-"):] if "-" in d else ""
        for parent in list(root.iter()):
            for child in list(parent):
                if child.tag != "{%s}attr" % AAPT_NS:
                    continue
                attr = child.get("name")
                inner = list(child)[0]
                self.counter += 1
                typ = self.INLINE_TYPES.get(attr.split(":")[-1], "drawable")
                name = "%s__inline_%d" % (base, self.counter)
                sub = typ + qualifiers
                os.makedirs(os.path.join(self.dest, sub), exist_ok=True)
                self.extract_inline(inner, sub, name)
                self.write(inner, os.path.join(self.dest, sub, name + ".xml"))
                parent.remove(child)
                if attr.startswith("android:"):
                    parent.set("{%s}%s" % (ANDROID_NS, attr[8:]), "@%s/%s" % (typ, name))
                else:
                    parent.set(attr, "@%s/%s" % (typ, name))


def rewrite_libraries(target_dir, aar_dirs):
    """target/aar/<name>/res -> target/aar-res/<name>; returns the res dirs to link, libraries first."""
    out_root = os.path.join(target_dir, "aar-res")
    extra_file = os.path.join(out_root, "_stand_ins", "values", "values.xml")
    res_dirs = []
    extra = set()
    for aar in aar_dirs:
        src = os.path.join(aar, "res")
        if not os.path.isdir(src) or not os.listdir(src):
            continue
        name = os.path.basename(aar)
        dest = os.path.join(out_root, name)
        done = dest + ".done"
        res_dirs.append(dest)
        if os.path.exists(done) and open(done).read().split("\n")[0] == REWRITE_VERSION:
            extra.update(open(done).read().split("\n")[1:])
            continue
        shutil.rmtree(dest, ignore_errors=True)
        mine = set()
        LibRewriter(name, src, dest, mine).run()
        extra |= mine
        with open(done, "w") as f:
            f.write("\n".join([REWRITE_VERSION] + sorted(mine)))
    extra.discard("")
    os.makedirs(os.path.dirname(extra_file), exist_ok=True)
    text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s</resources>\n' % "".join(
        '    <attr name="%s" format="reference|string|color|dimension|float|integer|boolean|fraction" />\n'
        % a for a in sorted(extra))
    if not os.path.exists(extra_file) or open(extra_file).read() != text:
        with open(extra_file, "w") as f:
            f.write(text)
    # libraries that build on others come first (aapt: the first -S wins), approximated by R.txt size
    def weight(d):
        rtxt = os.path.join(target_dir, "aar", os.path.basename(d), "R.txt")
        return -sum(1 for _ in open(rtxt)) if os.path.exists(rtxt) else 0
    res_dirs.sort(key=weight)
    return res_dirs + [os.path.dirname(os.path.dirname(extra_file))]


# ---------------------------------------------------------------- R classes

def read_symbols(path):
    """R.txt -> {(type, name): (javatype, value)} in file order."""
    symbols = {}
    if not os.path.exists(path):
        return symbols
    with open(path) as f:
        for line in f:
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(gen_dir, package, symbols):
    by_type = {}
    for (typ, name), (jtype, value) in symbols.items():
        by_type.setdefault(typ, []).append((name, jtype, value))
    lines = ["/* AUTO-GENERATED by build/aapt.py from aapt's R.txt. */", "package %s;" % package, "",
             "public final class R {"]
    for typ in sorted(by_type):
        lines.append("    public static final class %s {" % typ)
        for name, jtype, value in by_type[typ]:
            if jtype == "int[]":
                value = "{ %s }" % value.strip().strip("{}").strip()
            lines.append("        public static final %s %s = %s;" % (jtype, name, value))
        lines.append("    }")
    lines.append("}")
    path = os.path.join(gen_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    text = "\n".join(lines) + "\n"
    if not os.path.exists(path) or open(path).read() != text:
        with open(path, "w") as f:
            f.write(text)


def library_package(aar):
    manifest = os.path.join(aar, "AndroidManifest.xml")
    if not os.path.exists(manifest):
        return None
    m = re.search(r'package="([^"]+)"', open(manifest).read())
    return m.group(1) if m else None


def write_r_classes(target_dir, aar_dirs, r_txt):
    gen = os.path.join(target_dir, "generated-sources", "r")
    symbols = read_symbols(r_txt)
    packages = set()
    for package in APP_PACKAGES:
        write_r(gen, package, symbols)
        packages.add(package)
    missing = {}
    for aar in aar_dirs:
        package = library_package(aar)
        lib = read_symbols(os.path.join(aar, "R.txt"))
        if not package or not lib or package in packages:
            continue
        mine = {}
        for key in lib:
            if key in symbols:
                mine[key] = symbols[key]
            else:
                missing.setdefault(package, []).append("%s.%s" % key)
        write_r(gen, package, mine)
        packages.add(package)
    # drop R classes of packages no longer generated
    for dirpath, _, files in os.walk(gen):
        if "R.java" in files:
            pkg = os.path.relpath(dirpath, gen).replace(os.sep, ".")
            if pkg not in packages:
                os.remove(os.path.join(dirpath, "R.java"))
    with open(os.path.join(target_dir, "r-missing.txt"), "w") as f:
        for package in sorted(missing):
            f.write("%s: %s\n" % (package, " ".join(missing[package])))
    return gen


# ---------------------------------------------------------------- link

def newest_mtime(paths):
    newest = 0
    for p in paths:
        if os.path.isfile(p):
            newest = max(newest, os.path.getmtime(p))
        for dirpath, dirs, files in os.walk(p):
            newest = max([newest, os.path.getmtime(dirpath)] +
                         [os.path.getmtime(os.path.join(dirpath, f)) for f in files])
    return newest


def link(target_dir, aar_dirs):
    root = os.path.dirname(os.path.abspath(target_dir))
    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    app_res = os.path.join(root, "src", "main", "res")
    assets = os.path.join(root, "src", "main", "assets")
    if not os.path.exists(manifest) or open(manifest).read() != MANIFEST:
        with open(manifest, "w") as f:
            f.write(MANIFEST)

    lib_res = rewrite_libraries(target_dir, aar_dirs)
    # the app's assets and the libraries' (threetenabp's time-zone data, libphonenumber's metadata...) in one folder
    lib_assets = [os.path.join(aar, "assets") for aar in aar_dirs if os.path.isdir(os.path.join(aar, "assets"))]
    merged_assets = os.path.join(target_dir, "merged-assets")
    shutil.rmtree(merged_assets, ignore_errors=True)
    for d in lib_assets + [assets]:
        if os.path.isdir(d):
            shutil.copytree(d, merged_assets, dirs_exist_ok=True)
    assets = merged_assets

    apk = os.path.join(target_dir, "resources.ap_")
    r_dir = os.path.join(target_dir, "r-txt")
    r_txt = os.path.join(r_dir, "R.txt")
    inputs = [manifest, app_res, os.path.abspath(__file__)] + lib_res + lib_assets + [os.path.join(root, "src", "main", "assets")]
    if not (os.path.exists(apk) and os.path.exists(r_txt)
            and os.path.getmtime(apk) >= newest_mtime(inputs)):
        os.makedirs(r_dir, exist_ok=True)
        cmd = [AAPT, "package", "-f", "--auto-add-overlay", "--no-version-vectors",
               "-m", "-J", r_dir,
               "-M", manifest, "-I", FRAMEWORK, "-F", apk + ".tmp", "--output-text-symbols", r_dir]
        if os.path.isdir(app_res):
            cmd += ["-S", app_res]
        for d in lib_res:
            cmd += ["-S", d]
        if os.path.isdir(assets):
            cmd += ["-A", assets]
        proc = subprocess.run(cmd, capture_output=True, text=True)
        if proc.returncode != 0:
            sys.stderr.write(proc.stdout + proc.stderr)
            raise SystemExit("aapt package failed (exit %d)" % proc.returncode)
        os.replace(apk + ".tmp", apk)

    gen = write_r_classes(target_dir, aar_dirs, r_txt)
    app_src = os.path.join(target_dir, "generated-sources", "app")
    os.makedirs(app_src, exist_ok=True)
    # one symlink per R.java (the compilers do not walk into a symlinked directory)
    link_root = os.path.join(app_src, "r")
    if os.path.islink(link_root):
        os.remove(link_root)
    shutil.rmtree(link_root, ignore_errors=True)
    for dirpath, _, files in os.walk(gen):
        for file in files:
            link_path = os.path.join(link_root, os.path.relpath(os.path.join(dirpath, file), gen))
            os.makedirs(os.path.dirname(link_path), exist_ok=True)
            os.symlink(os.path.join(dirpath, file), link_path)

    props = os.path.join(target_dir, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(props), exist_ok=True)
    lines = ["android_merged_manifest=" + manifest,
             "android_resource_apk=" + os.path.abspath(apk),
             "android_custom_package=" + APP_PACKAGE]
    if os.path.isdir(assets):
        lines.append("android_merged_assets=" + assets)
    with open(props, "w") as f:
        f.write("\n".join(lines) + "\n")
