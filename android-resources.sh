#!/usr/bin/env bash
# Does for this Maven build what Android's Gradle plugin would do: unpacks every AAR's classes into
# the output folder, then links the AARs' resources and the app's (src/main/res) with Debian's
# aapt2 into R classes for the app and each library package, and into the resource package that
# Robolectric reads (target/resources.ap_).
# Usage: android-resources.sh AAR_FOLDER CLASSES_FOLDER R_SOURCES_FOLDER
set -euo pipefail
aars=$1 classes=$2 gen=$3
aapt2=/usr/lib/android-sdk/build-tools/debian/aapt2
work=target/aar-unpacked
# Stale generated classes from an earlier run would clash with the new ones.
rm -rf "$classes" "$gen" "$work"
mkdir -p "$classes" "$gen" "$work/flat"
packages=()
links=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$work/$name
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        "$aapt2" compile --dir "$dir/res" -o "$work/flat/$name.zip"
        links+=(-R "$work/flat/$name.zip")
    fi
done
"$aapt2" compile --dir src/main/res -o "$work/flat/app.zip"
"$aapt2" link -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    --java "$gen" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    "${links[@]}" -R "$work/flat/app.zip" -o target/resources.ap_
