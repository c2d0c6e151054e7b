#!/bin/sh
# build.sh - run by Maven (exec-maven-plugin, generate-sources) from the project folder:
#   sh build.sh <build folder> <left-out list>
# Needs unzip and Debian's packages aapt (/usr/bin/aapt2) and android-framework-res.
#
#  1. links the sources to compile into <build>/src: src/main/java and stubs/*/java, less the files and
#     folders that the left-out list names (first-commit files not yet in the build; one path a line)
#  2. unpacks every <build>/aar/*.aar (copied there by maven-dependency-plugin) and unzips its classes.jar
#     and libs/*.jar into <build>/classes: Maven never puts an .aar on a class path
#  3. aapt2: compiles each library's res/, the res/ of each stubs/ folder and the app's res/, links them
#     against Debian's framework-res.apk into <build>/resources.ap_ with R.java for the app package, each
#     library package and each stubs/ package (stubs/<name>/AndroidManifest.xml), all with one id table
#  4. writes com/android/tools/test_config.properties (read by Robolectric) into <build>/test-classes
set -eu

T=${1:-target}
LEFTOUT=${2:-leftout.txt}
APP_MANIFEST=src/main/AndroidManifest.xml
APP_RES=src/main/res
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
U=$T/aar-unpacked
FLAT=$T/aapt2
GEN=$T/generated-sources/aapt

rm -rf "$GEN" "$T/src"
mkdir -p "$U" "$FLAT" "$GEN" "$T/src" "$T/classes" "$T/test-classes/com/android/tools"
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$APP_MANIFEST" | head -n 1)

# 1. sources
find src/main/java stubs/*/java -type f \( -name '*.java' -o -name '*.kt' \) 2>/dev/null | sort |
awk 'NR == FNR { if ($1 !~ /^#/ && NF) left[++n] = $1; next }
     { for (i = 1; i <= n; i++) if (index($0, left[i]) == 1) next; print }' "$LEFTOUT" - |
while read -r f; do
  rel=${f#*/java/}
  mkdir -p "$T/src/$(dirname "$rel")"
  ln -sf "$(pwd)/$f" "$T/src/$rel"
done

# 2. and 3. libraries (unpacked and compiled once per build folder)
set --
pkgs=""
for aar in "$T"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d="$U/$name"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/classes"; fi
    done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -f "$FLAT/$name.zip" ] || aapt2 compile --dir "$d/res" -o "$FLAT/$name.zip"
    set -- "$@" -R "$FLAT/$name.zip"
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    case ":$pkgs:$app_pkg:" in *":$pkg:"*) ;; *) pkgs="$pkgs:$pkg" ;; esac
  fi
done
rm -f "$T"/aar/*.aar
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/classes/module-info.class"

for d in stubs/*/; do
  name=$(basename "$d")
  if grep -qx "stubs/$name/" "$LEFTOUT"; then continue; fi
  if [ -d "$d/res" ]; then
    rm -f "$FLAT/stub-$name.zip"
    aapt2 compile --dir "$d/res" -o "$FLAT/stub-$name.zip"
    set -- "$@" -R "$FLAT/stub-$name.zip"
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    pkgs="$pkgs:$pkg"
  fi
done

rm -f "$FLAT/app.zip"
aapt2 compile --dir "$APP_RES" -o "$FLAT/app.zip"
if [ -d src/main/assets ]; then set -- "$@" -A src/main/assets; fi
aapt2 link --auto-add-overlay \
  -I "$FRAMEWORK" \
  --manifest "$APP_MANIFEST" \
  "$@" -R "$FLAT/app.zip" \
  --java "$GEN" ${pkgs:+--extra-packages "${pkgs#:}"} \
  -o "$T/resources.ap_"

# 4. Robolectric's configuration
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/$APP_MANIFEST
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=$app_pkg
PROPS
