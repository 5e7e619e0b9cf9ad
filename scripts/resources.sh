#!/usr/bin/env bash
# Compiles and links the app's resources with the AARs' resources (Debian's aapt2),
# generates R for each package that has no R.java in the sources, and writes the
# packaged resources and the config that Robolectric reads.
# Usage: scripts/resources.sh <build dir>
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=$(realpath "$1")
FW=/usr/share/android-framework-res/framework-res.apk
SRC=src/main/java
GEN=$OUT/generated-sources/r
rm -rf "$OUT/aar" "$OUT/aar-classes" "$OUT/flat" "$OUT/aars-jetified" "$GEN"
mkdir -p "$OUT/aar" "$OUT/aar-classes" "$OUT/flat" "$OUT/aars-jetified" "$GEN"

# Jetify the AARs (some still name the old support library), then unpack each AAR: its classes.jar goes on the class paths (aar-classes), its res/ to aapt2.
java -cp "$JETIFIER_CP" scripts/Jetify.java "$OUT/aars" "$OUT/aars-jetified"
pkgs=()
links=()
for f in "$OUT"/aars-jetified/*.aar; do
  name=$(basename "$f" .aar)
  d="$OUT/aar/$name"
  abs=$(realpath "$f")
  mkdir -p "$d"
  (cd "$d" && jar xf "$abs")

  [ -f "$d/classes.jar" ] && (cd "$OUT/aar-classes" && jar xf "$d/classes.jar")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$OUT/flat/$name.zip"
    links+=(-R "$OUT/flat/$name.zip")
  fi
done
aapt2 compile --dir src/main/res -o "$OUT/flat/app.zip"

# The six R.java files of the first commit pin the numbers of the app's resources.
STABLE=$OUT/stable-ids.txt
for r in $SRC/com/ellatia/*/R.java; do
  awk '/static final class [a-z]+/ { for (i = 1; i <= NF; i++) if ($i == "class") type = $(i + 1) }
       type != "styleable" && /public static int [A-Za-z0-9_]+ = [0-9]+;/ {
         name = $4; v = $6; sub(/;/, "", v)
         if (type == "style") gsub(/_/, ".", name)
         printf "com.ellatia.annu:%s/%s = 0x%08x\n", type, name, v }' "$r"
done | sort -u > "$STABLE"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" com.valratra.im.uikit | sort -u | paste -sd: -)
aapt2 link -I "$FW" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --java "$GEN" --extra-packages "$extra" --stable-ids "$STABLE" \
  "${links[@]}" -R "$OUT/flat/app.zip" "${assets[@]}" -o "$OUT/resources.ap_"

# Never a second R for a package that has one in the sources.
for r in $SRC/com/ellatia/*/R.java; do rm -f "$GEN/${r#$SRC/}"; done

mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<CFG
android_resource_apk=$(realpath "$OUT/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=com.ellatia.annu
CFG
