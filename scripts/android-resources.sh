#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources).
#  in : target/aar-main.txt / target/aar-test.txt (AAR paths in Maven's dependency
#       order, written by maven-dependency-plugin:build-classpath),
#       src/main/AndroidManifest.xml, src/main/res
#  out: target/aar/<artifactId-version>/     each AAR unpacked
#       target/classes, target/test-classes  + classes of classes.jar and libs/*.jar
#       target/generated-sources/aapt        R.java for the app and for every
#                                             library package that has an R.txt
#       target/resources.ap_                  binary resources (resources.arsc,
#                                             compiled XML, manifest) for Robolectric
#       target/test-classes/com/android/tools/test_config.properties
# Needs: aapt, android-framework-res, unzip (Debian packages).
set -euo pipefail

BASE=$(cd "${1:?usage: android-resources.sh <project basedir>}" && pwd)
T="$BASE/target"
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_RES="$BASE/src/main/res"
GEN="$T/generated-sources/aapt"
WORK="$T/aapt"

for tool in "$AAPT" unzip; do
  command -v "$tool" >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

read_list() { # AAR paths from a build-classpath output file (':'-separated)
  local f=$1
  [ -s "$f" ] || return 0
  { tr ':' '\n' < "$f"; echo; } | sed '/^[[:space:]]*$/d'   # the file has no final newline
}

manifest_package() {
  sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1
}

unpack() { # unpack AAR $1, then add its classes to directory $2
  local aar=$1 classes=$2 name dir
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.unpacked"
  fi
  mkdir -p "$classes"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$classes"   # META-INF too: some libraries ship META-INF/services there
  done
}

rm -rf "$GEN" "$WORK"
mkdir -p "$GEN" "$WORK/res"

res_dirs=("$APP_RES")
# The app's own TUIKit classes read com.tencent.qcloud.tim.uikit.R.
pkgs=(com.tencent.qcloud.tim.uikit)
while IFS= read -r aar; do
  unpack "$aar" "$T/classes"
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt (v1) rejects a format="..." on <attr name="android:..."> inside a
    # <declare-styleable> ('Attribute "android:alpha" has already been defined',
    # constraintlayout 2.x); aapt2 ignores it. Drop it in a copy.
    cp -r "$dir/res" "$WORK/res/$name"
    # Same for the <id name="x"/> shorthand (lifecycle 2.3, savedstate 1.1): aapt (v1)
    # says 'Found tag id where item is expected'; write <item type="id" name="x"/>.
    find "$WORK/res/$name" -path '*/values*/*.xml' -exec sed -E -i \
      -e 's/<attr([^>]*)[[:space:]]format="[^"]*"([^>]*[[:space:]]name="android:)/<attr\1\2/g' \
      -e 's/(<attr[^>]*[[:space:]]name="android:[^"]*"[^>]*)[[:space:]]format="[^"]*"/\1/g' \
      -e 's#<id([[:space:]]+name="[^"]*")[[:space:]]*/>#<item type="id"\1/>#g' \
      -e 's#<id([[:space:]]+name="[^"]*")[[:space:]]*>[[:space:]]*</id>#<item type="id"\1/>#g' {} +
    # aapt (v1) also rejects a layout's forward reference "@id/x" to an id declared
    # later in the same file with "@+id/x" (material >= 1.3 time picker); "@+id/" is
    # harmless where the id exists already.
    find "$WORK/res/$name" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_dirs+=("$WORK/res/$name")
  fi
  # Library code reads its own <package>.R; it needs one when its R.txt lists symbols.
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(manifest_package "$dir/AndroidManifest.xml")")
  fi
done < <(read_list "$T/aar-main.txt")

while IFS= read -r aar; do
  unpack "$aar" "$T/test-classes"
done < <(read_list "$T/aar-test.txt")

args=(package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK_RES" -J "$GEN"
      --output-text-symbols "$WORK" -F "$T/resources.ap_")
# -S order is precedence (first wins): the app, then libraries in Maven's order.
for d in "${res_dirs[@]}"; do args+=(-S "$d"); done
if [ ${#pkgs[@]} -gt 0 ]; then
  args+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
fi
[ -d "$BASE/src/main/assets" ] && args+=(-A "$BASE/src/main/assets")
printf '%q ' "$AAPT" "${args[@]}" > "$WORK/command.txt"   # for reference
"$AAPT" "${args[@]}"

# Robolectric (binary resources mode) finds the app's resources through this file.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_resources=$APP_RES
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$(manifest_package "$MANIFEST")
PROPS
echo "android-resources: ${#res_dirs[@]} res dirs, R for the app + ${#pkgs[@]} library packages, $T/resources.ap_"
