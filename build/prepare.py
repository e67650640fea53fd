#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Links the sources that compile (src/main/java and stubs/, less build/out-of-build.txt) into
   target/generated-sources/app, the build's source root.
2. Unpacks each AAR that Maven copied to target/aars: its classes.jar and libs/*.jar into target/classes
   (so they are on the compile and test classpath), its res/ and manifest into target/aar/<name>;
   the classes that an earlier build compiled are removed.
3. Links the app's and the libraries' resources with Debian's aapt into R classes
   (target/generated-sources/r) and target/resources.ap_, and writes the test_config.properties
   through which Robolectric finds them.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import aapt  # noqa: E402

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")


def out_of_build():
    entries = []
    with open(os.path.join(ROOT, "build", "out-of-build.txt")) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                entries.append(line.rstrip("/"))
    return entries


def link_sources():
    excluded = out_of_build()
    dest = os.path.join(TARGET, "generated-sources", "app")
    shutil.rmtree(dest, ignore_errors=True)
    for top, name in (("src/main/java", "main"), ("stubs", "stubs")):
        base = os.path.join(ROOT, top)
        for dirpath, _, files in os.walk(base):
            for file in files:
                if not file.endswith((".kt", ".java")):
                    continue
                path = os.path.join(dirpath, file)
                rel = os.path.relpath(path, ROOT)
                if any(rel == e or rel.startswith(e + "/") or e.endswith("/*") and os.path.dirname(rel) == e[:-2]
                       for e in excluded):
                    continue
                link = os.path.join(dest, name, os.path.relpath(path, base))
                os.makedirs(os.path.dirname(link), exist_ok=True)
                os.symlink(path, link)


def unpack_aars():
    aars = os.path.join(TARGET, "aars")
    classes = os.path.join(TARGET, "classes")
    unpacked = []
    for file in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not file.endswith(".aar"):
            continue
        dest = os.path.join(TARGET, "aar", file[:-4])
        unpacked.append(dest)
        if os.path.exists(os.path.join(dest, ".done")):
            continue
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aars, file)) as aar:
            aar.extractall(dest)
        for jar in aar_jars(dest):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [e for e in z.namelist() if e != "META-INF/MANIFEST.MF"])
        open(os.path.join(dest, ".done"), "w").close()
    return unpacked


def aar_jars(dest):
    libs = os.path.join(dest, "libs")
    jars = [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")] if os.path.isdir(libs) else []
    return [j for j in [os.path.join(dest, "classes.jar")] + jars if os.path.exists(j)]


def remove_stale_classes(aar_dirs):
    """Deletes the compiled classes that no AAR brought, so that a source taken out of the build is not
    still found by the compilers as its class of an earlier build."""
    classes = os.path.join(TARGET, "classes")
    keep = set()
    for dest in aar_dirs:
        for jar in aar_jars(dest):
            with zipfile.ZipFile(jar) as z:
                keep.update(z.namelist())
    for dirpath, _, files in os.walk(classes):
        for file in files:
            path = os.path.join(dirpath, file)
            if file.endswith(".class") and os.path.relpath(path, classes) not in keep:
                os.remove(path)
    for dirpath, _, files in os.walk(os.path.join(TARGET, "test-classes")):
        for file in files:
            if file.endswith(".class"):
                os.remove(os.path.join(dirpath, file))


def main():
    link_sources()
    aar_dirs = unpack_aars()
    remove_stale_classes(aar_dirs)
    aapt.link(TARGET, aar_dirs)


if __name__ == "__main__":
    main()
