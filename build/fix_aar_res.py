"""Rewrites an AAR's res/values XML into the forms Debian's older aapt reads (prepare.sh calls it):
<macro> values put in place of @macro/ references, <id name=..> as <item type="id">, a repeated attr in one declare-styleable kept once,
no format on android: attrs, android:lStar (API 31) left out of styleables, a fraction dimen as an item, a layout's forward @id/ as @+id/."""
import re, sys, pathlib

res = pathlib.Path(sys.argv[1])
macros = {}
for path in res.glob("values*/*.xml"):
    for name, value in re.findall(r"<macro name=\"([^\"]+)\">(.*?)</macro>", path.read_text(encoding="utf-8"), re.S):
        macros[name] = value.strip()
for path in res.glob("*/*.xml"):
    text = path.read_text(encoding="utf-8")
    new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    new = re.sub(r"<macro\b[^>]*?(/>|>.*?</macro>)", "", new, flags=re.S)
    new = re.sub(r"<attr format=\"[^\"]*\" name=\"android:", '<attr name="android:', new)
    new = re.sub(r"<dimen (name=\"[^\"]+\")>([0-9.]+%)</dimen>", r'<item \1 type="dimen">\2</item>', new)
    new = re.sub(r"\s*<attr name=\"android:lStar\"\s*/>", "", new)
    if path.parent.name.startswith("layout"):
        new = new.replace('"@id/', '"@+id/')
    new = re.sub(r"<id (name=\"[^\"]+\")\s*/>", r'<item type="id" \1/>', new)

    def dedupe(m):
        seen, out = set(), []
        for part in re.split(r"(?=<attr\b)", m.group(0)):
            a = re.match(r"<attr name=\"([^\"]+)\"", part)
            if a and a.group(1) in seen and part.rstrip().endswith("/>"):
                out.append(part[part.index("/>") + 2:])
                continue
            if a:
                seen.add(a.group(1))
            out.append(part)
        return "".join(out)

    new = re.sub(r"<declare-styleable\b.*?</declare-styleable>", dedupe, new, flags=re.S)
    if new != text:
        path.write_text(new, encoding="utf-8")
