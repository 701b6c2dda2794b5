#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:  aapt-res.sh <basedir> <builddir> <extra R packages, ':'-separated>
# 1. unzips every AAR copied by maven-dependency-plugin into target/aar/{main,test}/<group.artifact>/
# 2. extracts their classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test)
# 3. runs Debian's aapt over app res + every AAR's res: R.java for the app package, the extra packages
#    and every library package that has resources; linked resources into target/<name>.ap_ for Robolectric
set -euo pipefail
base=$1; build=$2; extra=${3:-}
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() { # $1 = main|test, $2 = classes dir
  local kind=$1 classes=$2 f name d
  rm -rf "$build/aar/$kind"; mkdir -p "$build/aar/$kind" "$classes"
  for f in "$build/aar-files/$kind"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar); name=${name%-[0-9]*}      # group.artifact (version stripped)
    d="$build/aar/$kind/$name"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes"; fi
    done
  done
}
# aapt 1 can't read two things that aapt2-era AARs contain; rewrite them in the unpacked copies:
#  <id name="x"/> -> <item type="id" name="x"/>;  format= on an android: attr inside a styleable (redefinition)
fixres() {
  find "$build/aar" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
    -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
    -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"|<attr name="\1"|g'
}
unpack main "$build/classes"
unpack test "$build/test-classes"
fixres

gen="$build/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
args=(-S "$base/src/main/res")
pkgs=()
# app res first: the first -S wins, so the app overrides library resources. The libraries of this
# set define no resource twice (checked), so their order (alphabetical here) does not matter.
for d in "$build"/aar/main/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  # R.java for every library that has resources (its classes read <its package>.R fields at run time)
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# aapt 1 resolves @id/x only when x was declared before (no forward references, e.g. ConstraintLayout
# constraints to a later sibling): declare every id used anywhere in a generated values/ids.xml
ids="$build/res-ids"; rm -rf "$ids"; mkdir -p "$ids/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' --include='*.xml' "$base/src/main/res" "$build"/aar/main/*/res 2>/dev/null \
    | sed 's|.*id/||' | sort -u | sed 's|.*|  <item type="id" name="&"/>|'
  echo '</resources>'; } > "$ids/values/ids.xml"
args+=(-S "$ids")
[ -n "$extra" ] && pkgs+=(${extra//:/ })
extra_pkgs=$(IFS=:; echo "${pkgs[*]}")

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
# the libraries' assets too (pdfbox-android's fonts), after the app's
for d in "$build"/aar/main/*/assets; do [ -n "$(ls -A "$d" 2>/dev/null)" ] && assets+=(-A "$d"); done
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${args[@]}" \
  "${assets[@]}" \
  -J "$gen" \
  --extra-packages "$extra_pkgs" \
  -F "$build/resources.ap_"
echo "aapt: R for $(find "$gen" -name R.java | wc -l) packages, $(unzip -l "$build/resources.ap_" | tail -1 | awk '{print $2}') files in resources.ap_"

