#!/usr/bin/env bash
# Called by Maven in generate-sources: unpacks the AARs' classes onto the class paths and
# compiles the app's and the libraries' resources with Debian's aapt into R classes and target/app.ap_.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r
RES=() PKGS=()
unpack() { # aar, classes dir
  local n d; n=$(basename "$1" .aar); d=$T/aar/$n
  if [ ! -d "$d" ]; then
    unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
    # aapt v1 rejects re-declared framework attributes that carry a format
    if [ -d "$d/res/values" ]; then sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' "$d"/res/values/*.xml; fi
  fi
}
for a in $T/aars/main/*.aar; do
  unpack "$a" $T/classes
  d=$T/aar/$(basename "$a" .aar)
  if [ -s "$d/R.txt" ] && [ -d "$d/res" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for a in $T/aars/test/*.aar; do
  if [ ! -f "$T/aars/main/$(basename "$a")" ]; then unpack "$a" $T/test-classes; fi
done
PKGS+=(com.norvaza.common com.quarator.chartlib com.zalvoro.chart com.stock.chart)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=()
if [ -d src/main/assets ]; then ASSETS=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${RES[@]}" "${ASSETS[@]}" --custom-package com.norvaza.tlby --extra-packages "$EXTRA" \
  -J $T/generated-sources/r -F $T/app.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.norvaza.tlby
EOF
