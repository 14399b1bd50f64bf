#!/usr/bin/env bash
# Generates R.java (the app + every other imported R package + every AAR package that has resources) and the
# binary resource package (resources.ap_) that Robolectric's BINARY mode loads.
# args: <basedir> <target dir> <framework-res.apk>
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK=$3
APP_PKG=com.solnotor.mywellness.southpacifichealthclub   # the R package that most sources import
# the other R packages that the sources import
EXTRA=($(grep -rhE '^import [A-Za-z0-9_.]+\.R;?\s*$' "$BASE/src/main/java" | sed -E -e 's/^import //' -e 's/\.R;?\s*$//' | sort -u | grep -vx "$APP_PKG"))
GEN=$TARGET/generated-sources/aapt
# aapt writes to a fresh folder; only the R files that changed are copied on, so javac skips the rest
NEW=$TARGET/aapt-out
rm -rf "$NEW"; mkdir -p "$NEW" "$GEN"
RES_ARGS=(-S "$BASE/src/main/res")          # app res first = highest priority
for aar in "$TARGET"/aars/main/*/; do
  [ -f "$aar/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # the old support-compat's resources are all in AndroidX core and appcompat under the same names (aapt1 refuses
  # its enum attrs a second time): they are left out, its R is still written
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && [ "$pkg" != android.support.compat ]; then RES_ARGS+=(-S "$aar/res"); fi
  # a library needs an R class if its R.txt (symbols it compiled against) is non-empty
  if [ -s "$aar/R.txt" ] || { [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; }; then
    [ -n "$pkg" ] && EXTRA+=("$pkg")
  fi
done
# AAPT2-only syntax found in newer AARs, rewritten to what AAPT1 accepts (idempotent):
#   <id name="x"/>                          -> <item type="id" name="x"/>   (lifecycle >= 2.6, savedstate >= 1.2)
#   <attr format="..." name="android:foo"/> -> <attr name="android:foo"/>     (constraintlayout >= 2.1)
if [ "${AAPT_NORMALIZE:-1}" = 1 ]; then
  find "$TARGET"/aars/main/*/res -path '*/values*/*.xml' -type f -print0 2>/dev/null | xargs -0 -r sed -i -E \
    -e 's#<id name=#<item type="id" name=#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
  # AAPT2 resolves forward @id/x references to an @+id/x declared later in a layout; AAPT1 does not
  # (material >= 1.6): declare every @+id used by an AAR layout up front in a generated values file.
  IDS=$TARGET/aapt-ids/res/values; mkdir -p "$IDS"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' "$TARGET"/aars/main/*/res 2>/dev/null | sed 's#@+id/##' | sort -u \
      | sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'; } > "$IDS/aapt1_ids.xml"
  RES_ARGS+=(-S "$TARGET/aapt-ids/res")
fi
# AAPT1 wants attr as the first type (0x7f01) or type slots 1-3 empty. public_p1.xml pins attr at 0x04 and
# each type the resources had then; any other type (array, font, transition, mipmap...) is pinned here
# to the next free type id, so it doesn't fall into slot 1.
PINS=$TARGET/aapt-pins/res/values; mkdir -p "$PINS"
python3 - "$PINS/aapt1_type_pins.xml" "$BASE/src/main/res" "${RES_ARGS[@]}" <<'EOF'
import os, re, sys, glob
out, app = sys.argv[1], sys.argv[2]
dirs = [a for a in sys.argv[3:] if a != '-S']
pinned, used = set(), set()
for f in glob.glob(os.path.join(app, 'values', 'public*.xml')):
    for t, i in re.findall(r'<public[^>]*type="(\w+)"[^>]*id="0x7f(\w\w)', open(f).read()):
        pinned.add(t); used.add(int(i, 16))
found = {}
tags = {'string-array': 'array', 'integer-array': 'array', 'array': 'array'}
for d in dirs:
    for sub in sorted(os.listdir(d)) if os.path.isdir(d) else []:
        t = sub.split('-')[0]
        files = sorted(glob.glob(os.path.join(d, sub, '*')))
        if t != 'values':
            for f in files:
                found.setdefault(t, os.path.basename(f).split('.')[0])
            continue
        for f in files:
            if not f.endswith('.xml'): continue
            text = open(f, encoding='utf-8', errors='replace').read()
            for tag, attrs in re.findall(r'<([\w-]+)((?:\s+[\w:]+="[^"]*")*)\s*/?>', text):
                name = re.search(r'\bname="([^"]+)"', attrs)
                if not name or tag in ('public', 'declare-styleable', 'enum', 'flag'): continue
                typ = re.search(r'\btype="(\w+)"', attrs)
                t = typ.group(1) if tag == 'item' and typ else tags.get(tag, tag)
                if t in ('item', 'eat-comment', 'skip', 'java-symbol', 'add-resource'): continue
                found.setdefault(t, name.group(1))
lines = []
if pinned:
    nxt = max(used) + 1
    for t in sorted(set(found) - pinned):
        lines.append('    <public type="%s" name="%s" id="0x7f%02x0000"/>' % (t, found[t], nxt)); nxt += 1
open(out, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s</resources>\n' % ''.join(l + '\n' for l in lines))
EOF
RES_ARGS+=(-S "$TARGET/aapt-pins/res")
EXTRA_JOINED=$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" \
  --min-sdk-version 21 --target-sdk-version 29 \
  --custom-package "$APP_PKG" \
  --extra-packages "$EXTRA_JOINED" \
  -J "$NEW" \
  -F "$TARGET/resources.ap_"
(cd "$NEW" && find . -name R.java) | while read -r f; do
  cmp -s "$NEW/$f" "$GEN/$f" || { mkdir -p "$(dirname "$GEN/$f")"; cp "$NEW/$f" "$GEN/$f"; }
done
