#!/usr/bin/env bash
# Does the Android steps that Maven can't: unpacks the .aar libraries, makes R and the resource apk
# with aapt, writes Robolectric's test config and builds the native library.
# Run by exec-maven-plugin from the project's root; $1 is the JDK's home.
set -euo pipefail
java_home="$1"
root="$PWD"
target="$root/target"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools" \
    "$target/native" "$target/aar"

res_args=()
packages=()
IFS=: read -ra entries < "$target/classpath.txt" || true
count=0
for aar in "${entries[@]}"; do
    [[ "$aar" == *.aar ]] || continue
    count=$((count + 1))
    dir="$target/aar/$count-$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -qo "$dir/classes.jar" -d "$target/classes"
        fi
    fi
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
    fi
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res_args[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.lemon.coin.money.lemon
PROPS

g++ -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
    src/main/cpp/native-lib.cpp -o "$target/native/libnative-lib.so"
