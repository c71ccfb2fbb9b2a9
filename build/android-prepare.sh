#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aar-files, puts their
# classes in target/classes (the head of both class paths), rewrites their resources for Debian's
# aapt, links the app's resources with aapt into R.java and target/resources.ap_, and writes each
# AAR package's R class.  Usage: android-prepare.sh TARGET_DIR FRAMEWORK_APK FRAMEWORK_API
set -euo pipefail
target=$1; framework=$2; api=$3
here=$(cd "$(dirname "$0")" && pwd); root=$(dirname "$here")
[ -f "$framework" ] || { echo "missing $framework: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar); dir="$target/aar/$name"
  [ -f "$dir/.done" ] && [ "$dir/.done" -nt "$f" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$f" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qq -o "$jar" -d "$target/classes" 2>/dev/null || [ $? -eq 1 ]   # an empty jar is fine
  done
  [ -d "$dir/res" ] && python3 "$here/aar-res-fix.py" "$dir/res" "$api"
  touch "$dir/.done"
done
apk="$target/resources.ap_"
if [ ! -f "$apk" ] || [ -n "$(find "$root/src/main/res" "$root/src/main/AndroidManifest.xml" "$root/src/main/assets" "$target/aar" -newer "$apk" -print -quit 2>/dev/null)" ]; then
  args=()
  for d in "$target"/aar/*/res; do [ -n "$(ls -A "$d")" ] && args+=(-S "$d"); done
  assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
  rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
    -I "$framework" -S "$root/src/main/res" "${args[@]}" "${assets[@]}" \
    --output-text-symbols "$target" -J "$target/generated-sources/r" -F "$apk"
  python3 "$here/lib-r.py" "$target"
fi
