"""Rewrites library values XML into the forms Debian's aapt (v1) accepts, as aapt2 would read them:
<id name=.../> becomes <item type="id" .../>, a format on an android: attribute inside a
declare-styleable is dropped, an attribute declared by two libraries takes one shared format,
every @id/ that a library's XML names is declared, so that forward references link, and
android:lStar (API 31, newer than framework-res) leaves androidx.core's ColorStateListItem:
aapt.sh points ColorStateListItem_android_lStar at the library's own lStar attribute instead."""
import re, sys, pathlib

FORMATS = {"shimmer_auto_start": "boolean|reference"}

def fix(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = text.replace('<attr name="android:lStar"/>', '')
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    for name, fmt in FORMATS.items():
        text = re.sub(r'<attr format="[^"]*" name="%s"' % name, '<attr format="%s" name="%s"' % (fmt, name), text)
    return text

for root in sys.argv[1:]:
    for lib in pathlib.Path(root).glob("*/res"):
        for f in lib.glob("values*/*.xml"):
            old = f.read_text(encoding="utf-8")
            new = fix(old)
            if new != old:
                f.write_text(new, encoding="utf-8")
        ids = set()
        for f in lib.glob("*/*.xml"):
            ids.update(re.findall(r'"@id/([A-Za-z0-9_]+)"', f.read_text(encoding="utf-8")))
        if ids:
            items = "".join('<item type="id" name="%s"/>' % i for i in sorted(ids))
            (lib / "values").mkdir(exist_ok=True)
            (lib / "values" / "aapt_ids.xml").write_text("<resources>%s</resources>" % items, encoding="utf-8")
