#!/usr/bin/env bash
# Run by the build (pom.xml) before compiling: unpacks the AARs that Maven copied to target/aars,
# puts their classes in target/classes, and runs Debian's aapt on the app's res and theirs to write
# R (final ids) and the resource apk that Robolectric reads (target/app.apk).
set -e
rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/classes target/generated-sources/r
res=()
for aar in target/aars/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
  if [ -d "$dir/res" ]; then
    # Debian's aapt reads ids only in the <item type="id"> form.
    if [ -f "$dir/res/values/values.xml" ]; then sed -i 's/<id name=/<item type="id" name=/g' "$dir/res/values/values.xml"; fi
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/app.apk
