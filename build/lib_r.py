"""Writes each AAR's R.java (prepare.sh calls it): the symbols in the AAR's own R.txt, with the ids that
aapt gave the app in its R.txt, as Gradle does. Styleable entries the framework here lacks (API 31's
android:lStar) take the index of the library's own attribute of that name."""
import os, re, sys

app_rtxt, out_dir, aar_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
values = {}
for line in open(app_rtxt, encoding="utf-8"):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    values[(typ, name)] = (kind, value)

for d in aar_dirs:
    manifest, rtxt = os.path.join(d, "AndroidManifest.xml"), os.path.join(d, "R.txt")
    if not (os.path.isfile(manifest) and os.path.isfile(rtxt)):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    classes = {}
    for line in open(rtxt, encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) < 4:
            continue
        kind, typ, name, _ = parts
        if (typ, name) in values:
            kind, value = values[(typ, name)]
        elif typ == "styleable" and name.endswith("_android_lStar") and ("styleable", name.replace("_android_lStar", "_lStar")) in values:
            kind, value = values[("styleable", name.replace("_android_lStar", "_lStar"))]
        else:
            continue
        java_type = "int[]" if kind == "int[]" else "int"
        classes.setdefault(typ, []).append(f"        public static {java_type} {name} = {value};\n")
    path = os.path.join(out_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(f"package {package};\n\npublic final class R {{\n")
        for typ, fields in sorted(classes.items()):
            f.write(f"    public static final class {typ} {{\n{''.join(fields)}    }}\n")
        f.write("}\n")
