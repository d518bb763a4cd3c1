#!/usr/bin/env bash
# Android build steps that Gradle would do, for Maven (called by pom.xml in generate-sources):
# the classes of every unpacked AAR go on the class path, aapt makes R.java for the app's
# packages and every AAR's package from one resource set, and Robolectric gets its test config.
# Usage: aapt.sh <target dir> <app package> <other R packages, ':'-separated> <framework-res.apk>
set -euo pipefail
target=$1 app=$2 extra=$3 android_jar=$4
base=$(cd "$target/.." && pwd)
aars=$target/aar gen=$target/generated-sources/aapt
mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools"
res_args=(-S "$base/src/main/res")
packages=$extra
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar) dir=$aars/$(basename "$aar" .aar)
  [ "$aar" -nt "$dir" ] && { rm -rf "$dir"; unzip -qo "$aar" -d "$dir"; }
  case $name in androidx.test.*) out=$target/test-classes ;; *) out=$target/classes ;; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out"; done
  [ "$out" = "$target/classes" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 reads <item type="id" name="x"/>, not the newer <id name="x"/>
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -I "$android_jar" \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -J "$gen" \
  --custom-package "$app" --extra-packages "$packages" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$app
PROPS
