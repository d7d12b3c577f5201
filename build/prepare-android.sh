#!/bin/bash
# 1) explode every AAR copied by maven-dependency-plugin:copy-dependencies (aar-files/main = compile scope, aar-files/all = incl. test)
# 2) put classes.jar (+ libs/*.jar) contents into target/classes (main) or target/test-classes (test-only)
# 3) rewrite AGP-style <id name=".."/> into aapt1's <item type="id" name=".."/>, then run aapt
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
T=$BASE/target
explode() { # $1 = .aar file, $2 = classes dest
  local f=$1 dest=$2 n d j
  n=$(basename "$f" .aar); d=$T/aars/$n
  rm -rf "$d"; mkdir -p "$d" "$dest"
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$dest" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]
  done
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)">\s*</id>#<item type="id" name="\1"/>#g; /<attr name="android:lStar"\s*\/>/d' {} +
  fi
}
# Skipped when nothing it reads changed since its last run (the stamp is written at the end).
STAMP=$T/aars.stamp
if [ -f "$STAMP" ] && [ -f "$T/classes/androidx/activity/ComponentActivity.class" ] && [ -f "$T/aapt/resources.ap_" ] \
  && [ -z "$(find "$BASE/pom.xml" "$BASE/src/main/AndroidManifest.xml" "$BASE/src/main/res" "$BASE/build" -newer "$STAMP" -print -quit)" ]; then
  exit 0
fi
rm -rf "$T/aars"
for f in "$T"/aar-files/main/*.aar; do [ -e "$f" ] && explode "$f" "$T/classes"; done
for f in "$T"/aar-files/all/*.aar; do
  [ -e "$T/aar-files/main/$(basename "$f")" ] && continue
  explode "$f" "$T/test-classes"
done
bash "$BASE/build/aapt.sh"
touch "$STAMP"
