#!/usr/bin/env bash
# Puts the AARs that Maven copied (target/aar/main, target/aar/test) on the class path by unpacking
# their jars into target/classes or target/test-classes, then runs Debian's aapt: R classes for the
# app and each library with resources, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
res=(-S src/main/res)
pkgs=()
for scope in main test; do
    out=target/classes
    [ "$scope" = test ] && out=target/test-classes
    mkdir -p "$out"
    for aar in target/aar/"$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir=target/aar-unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            # exit 11: the jar holds nothing outside META-INF
            [ ! -f "$jar" ] || unzip -qo "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
        done
        if [ "$scope" = main ] && [ -n "$(find "$dir/res" -type f 2>/dev/null | head -1)" ]; then
            res+=(-S "$dir/res")
            pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
        fi
    done
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J target/generated-sources/r -F target/resources.ap_
