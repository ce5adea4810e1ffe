#!/usr/bin/env bash
# Build step run by Maven (pom.xml, generate-sources): unpacks the AndroidX AARs that Maven copied
# to target/aars and target/test-aars, and links the app's resources with them using Debian's aapt
# against Debian's framework-res.apk. Writes target/scoringdevice.ap_ (read by Robolectric) and the
# libraries' R classes; the committed R.java of the app stays the one that is compiled.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$target/aar" "$target/aar-classes" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/aar-classes" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res=()
pkgs=()
for aar in "$target"/aars/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/aar-classes"
  if [ -d "$dir/res" ]; then
    # aapt v1 does not read <id name=".."/> nor a format on a redefined framework attribute.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
cp -r "$target/aar-classes/." "$target/classes/"

for aar in "$target"/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  dir="$target/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/test-classes"
done

aapt package -f -m -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/scoringdevice.ap_" -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm -f "$target/generated-sources/r/com/quavarix/scoringdevice/R.java"
