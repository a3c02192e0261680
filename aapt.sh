#!/bin/sh
# Unpacks the AARs that Maven copied to target/aars onto the class path, and links the app's and their
# resources with Debian's aapt into R sources and the resource apk that Robolectric reads.
set -e
cd "$(dirname "$0")/target"
rm -rf aar && mkdir -p aar classes generated-sources/r test-classes/com/android/tools
res= pkgs=
for a in aars/*.aar; do
  d=aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d classes -x 'META-INF/*'; done
  [ -z "$(ls "$d/res" 2>/dev/null)" ] || res="$res -S $d/res"
  [ ! -s "$d/R.txt" ] || pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
m=../src/main
aapt package -f -m --auto-add-overlay -M $m/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S $m/res $res -A $m/assets --extra-packages "${pkgs#:}" -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.brivilin.mehndidesign\n' \
  "$(cd $m && pwd)/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
