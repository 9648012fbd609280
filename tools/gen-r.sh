#!/usr/bin/env bash
# gen-r.sh MODULE_DIR BUILD_DIR CLASSPATH
#
# Run by exec-maven-plugin in generate-sources; CLASSPATH is the module's resolved
# runtime class path (runtime-scoped AARs have resources too). For every jar on it
# that tools/aar-import.sh made from an AAR (the .aar lies beside it), unpacks
# res/ and AndroidManifest.xml to BUILD_DIR/aar/, then links the app's
# src/main/res with all library res/ folders using Debian's aapt against
# FRAMEWORK_RES (default: the API 29 framework-res.apk from android-framework-res;
# or a folder holding resources.arsc + AndroidManifest.xml of an android-all jar):
#   BUILD_DIR/generated-sources/r/**/R.java   R of the app package and of every
#                                             library package (--extra-packages)
#   BUILD_DIR/resources.ap_                   compiled resources + manifest, read
#                                             by Robolectric (android_resource_apk)
set -euo pipefail
MODULE_DIR=$1 BUILD_DIR=$2 CLASSPATH_IN=${3:-}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$MODULE_DIR/src/main/AndroidManifest.xml
APP_RES=$MODULE_DIR/src/main/res
ASSETS=$MODULE_DIR/src/main/assets
OUT_R=$BUILD_DIR/generated-sources/r
APK=$BUILD_DIR/resources.ap_

command -v "$AAPT" >/dev/null || { echo "gen-r: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
if [ -d "$FRAMEWORK_RES" ]; then
  # resources.arsc + AndroidManifest.xml unpacked from an android-all jar (API <= 34:
  # aapt cannot read the newer table format of android-all 15): make them an APK
  if [ ! -f "$BUILD_DIR/framework-res.apk" ] || [ "$FRAMEWORK_RES/resources.arsc" -nt "$BUILD_DIR/framework-res.apk" ]; then
    jar --create --no-manifest --no-compress --file "$BUILD_DIR/framework-res.apk" \
        -C "$FRAMEWORK_RES" resources.arsc -C "$FRAMEWORK_RES" AndroidManifest.xml
  fi
  FRAMEWORK_RES=$BUILD_DIR/framework-res.apk
fi
[ -f "$FRAMEWORK_RES" ] || { echo "gen-r: $FRAMEWORK_RES not found: apt-get install android-framework-res" >&2; exit 1; }

# <macro> (aapt2 only; material >= 1.8): inline each "@macro/x" and drop the definitions
expand_macros() {
  local res=$1 script
  script=$( { grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$res" --include='*.xml' || true; } |
    sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#\1\t\2#' |
    while IFS=$'\t' read -r name value; do
      value=$(printf '%s' "$value" | sed -e 's/[\\&#]/\\&/g')
      printf 's#@macro/%s(["<[:space:]])#%s\\1#g\n' "$name" "$value"
    done)
  [ -n "$script" ] || return 0
  for _ in 1 2 3; do   # macros may refer to macros
    { grep -rlE --include='*.xml' '@macro/' "$res" || true; } | xargs -r sed -i -E "$script"
  done
  { grep -rl --include='*.xml' '<macro ' "$res" || true; } | xargs -r sed -i -E '/<macro name=.*<\/macro>/d'
}

res_dirs=() packages=()
IFS=: read -r -a entries <<< "$CLASSPATH_IN"
for jar in "${entries[@]}"; do
  aar=${jar%.jar}.aar
  [[ $jar == *.jar && -f $aar ]] || continue
  dir=$BUILD_DIR/aar/$(basename "${jar%.jar}")
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" 'AndroidManifest.xml' 'R.txt' 'res/*' -d "$dir" 2>/dev/null || true
    # aapt2-era syntax that aapt 1 rejects: <id name=".."/>, a format on an
    # android: attribute inside <declare-styleable>, a fraction in <dimen>
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      expand_macros "$dir/res"
    fi
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  has_res=no
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=(-S "$dir/res"); has_res=yes; fi
  # a library needs its own R class if it has resources or refers to some (R.txt)
  if [ -n "$pkg" ] && { [ $has_res = yes ] || [ -s "$dir/R.txt" ]; }; then packages+=("$pkg"); fi
done

# aapt 1 rejects "@id/x" before x is created (aapt2 accepts it, and material
# relies on it): declare every id used anywhere in a values file of its own,
# linked last
IDS=$BUILD_DIR/aar/_ids/res/values
mkdir -p "$IDS"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for d in "$APP_RES" "${res_dirs[@]}"; do
    [ "$d" = -S ] || grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$d" --include='*.xml' || true
  done | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'
} > "$IDS/ids.xml"
res_dirs+=(-S "$BUILD_DIR/aar/_ids/res")

rm -rf "$OUT_R" "$BUILD_DIR/main-src"; mkdir -p "$OUT_R"   # main-src: the pom copies it afresh
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
args=(package -f -m --auto-add-overlay
      -M "$MANIFEST" -I "$FRAMEWORK_RES" -J "$OUT_R" -F "$APK"
      -S "$APP_RES" "${res_dirs[@]}")
[ -z "$extra" ] || args+=(--extra-packages "$extra")
[ ! -d "$ASSETS" ] || args+=(-A "$ASSETS")
"$AAPT" "${args[@]}"
echo "gen-r: linked $(( ${#res_dirs[@]} / 2 )) library res folder(s); R for ${#packages[@]} library package(s); $APK"
