#!/usr/bin/env bash
# The resource step of the Maven build (run by exec-maven-plugin, from the project's folder, after
# maven-dependency-plugin has copied every AAR to target/aar/<artifact>.aar).
# - unpacks each AAR and puts each AAR's classes.jar on the class path (by unpacking it into target/classes);
# - links src/main/res with the AARs' res folders through Debian's aapt against Debian's
#   framework-res.apk, making R.java for the app and each library package, and a resources apk;
# - points Robolectric at that apk and the manifest (com/android/tools/test_config.properties).
set -euo pipefail
top=$PWD
target=$top/target
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install aapt android-framework-res" >&2; exit 1; }

rm -rf "$target/aar-res" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/aar-res" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for file in "$target"/aar/*.aar; do
    name=$(basename "$file" .aar)
    aar=$target/aar/$name
    rm -rf "$aar" && mkdir -p "$aar" && (cd "$aar" && jar xf "$file")
    if [ -f "$aar/classes.jar" ]; then
        (cd "$target/classes" && jar xf "$aar/classes.jar")
    fi
    if [ -d "$aar/res" ]; then
        # aapt 1 rejects three forms that newer AAPT accepts; rewrite them on a copy.
        cp -r "$aar/res" "$target/aar-res/$name"
        find "$target/aar-res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
            -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
        find "$target/aar-res/$name" -path '*/layout*' -name '*.xml' -exec sed -i -E \
            -e 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$target/aar-res/$name")
    fi
    if [ -s "$aar/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.lorvono.booking
EOF
