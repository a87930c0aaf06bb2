#!/bin/bash
# Puts the AARs' classes on the class path, makes R for the app and every AAR with Debian's aapt,
# and hands the resources apk to Robolectric.
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x && mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES_ARGS=() PACKAGES=()
for aar in $T/aar/*.aar; do
    d=$T/aar-x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] || continue
        if ! unzip -l "$jar" | grep -q 'android/support/' && unzip -p "$jar" | grep -aq 'android/support/'; then
            java -cp "$T/asm/*" build/Jetify.java "$jar" "$jar.x" && mv "$jar.x" "$jar"
        fi
        unzip -q -o "$jar" -d $T/classes
    done
    if [ -d "$d/res" ]; then
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        RES_ARGS+=(-S "$d/res")
    fi
    if [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ]; then
        PACKAGES+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK -S src/main/res "${RES_ARGS[@]}" \
    -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=src/main/AndroidManifest.xml
android_merged_resources=src/main/res
android_merged_assets=src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.lorvinia.apps
PROPS
