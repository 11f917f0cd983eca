#!/bin/bash
# Android build steps that Maven has no plugin for, run in generate-sources:
#  - puts the classes of every AAR dependency (copied to target/aar by maven-dependency-plugin)
#    into target/classes (main) or target/test-classes (test-only AARs), where javac and Robolectric find them;
#  - runs Debian's aapt over src/main/res and every AAR's res/: R.java for the app package `dating`,
#    for io.calranex.base and for every library package that reads its own R, and the binary
#    resource package that Robolectric loads (test_config.properties points at it).
set -e
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
BASE=$(cd "$(dirname "$0")/.." && pwd)
T=$BASE/target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/robolectric"

unpack() { # aar, destination of its classes
    local dir=$T/aar/x/$(basename "$1" .aar)
    if [ ! -d "$dir" ] || [ "$1" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/*' -d "$2"
        done
    fi
    return 0
}

RES=(-S "$BASE/src/main/res")
PACKAGES=io.calranex.base
for aar in "$T"/aar/main/*.aar; do
    unpack "$aar" "$T/classes"
    dir=$T/aar/x/$(basename "$aar" .aar)
    if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
        RES+=(-S "$dir/res")
        PACKAGES=$PACKAGES:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    fi
done
for aar in "$T"/aar/test/*.aar; do
    [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

# the app's assets and those of the AARs (e.g. the date picker's fonts), merged as on a device
rm -rf "$T/assets" && mkdir -p "$T/assets"
for dir in "$T"/aar/x/*/assets "$BASE/src/main/assets"; do
    if [ -d "$dir" ]; then cp -r "$dir"/. "$T/assets"/; fi
done
ASSETS=(-A "$T/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" -I "$FRAMEWORK_RES" \
    -J "$T/generated-sources/r" --custom-package dating --extra-packages "$PACKAGES" \
    -F "$T/robolectric/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_resource_apk=$T/robolectric/resources.ap_
android_custom_package=dating
EOF
