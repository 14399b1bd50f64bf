#!/usr/bin/env bash
# Generates R.java (the app + every other imported R package + every AAR package that has resources) and the
# binary resource package (resources.ap_) that Robolectric's BINARY mode loads.
# args: <basedir> <target dir> <framework-res.apk>
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK=$3
APP_PKG=com.solnotor.mywellness.southpacifichealthclub   # the R package that most sources import
# the other R packages that the sources import
EXTRA=($(grep -rh '^import .*\.R$' "$BASE/src/main/java" | sed -e 's/^import //' -e 's/\.R$//' | sort -u | grep -vx "$APP_PKG"))
GEN=$TARGET/generated-sources/aapt
# aapt writes to a fresh folder; only the R files that changed are copied on, so javac skips the rest
NEW=$TARGET/aapt-out
rm -rf "$NEW"; mkdir -p "$NEW" "$GEN"
RES_ARGS=(-S "$BASE/src/main/res")          # app res first = highest priority
for aar in "$TARGET"/aars/main/*/; do
  [ -f "$aar/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then RES_ARGS+=(-S "$aar/res"); fi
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
