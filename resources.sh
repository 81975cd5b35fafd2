#!/usr/bin/env bash
# Run by Maven in target/ (generate-sources): unpacks the AARs that copy-dependencies left in aar/,
# puts their classes on the class path, and has aapt build com.browser.fast.R and the resource apk
# from src/main/res and the AARs' res. Robolectric finds both through test_config.properties.
set -e
base=$1
unpack() {
  for a in aar/$1/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ ! -f "$j" ] || unzip -qo "$j" -x 'META-INF/*' -d "$2"
    done
  done
}
unpack main classes
unpack test test-classes
res=()
pkgs=
for d in aar/main/*/; do
  [ ! -d "$d/res" ] || res+=(-S "$d/res")
  [ ! -s "$d/R.txt" ] || pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
  -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.browser.fast\n' \
  "$base/src/main/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
