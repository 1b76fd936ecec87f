#!/usr/bin/env bash
# Build step (called by pom.xml): unpacks the AARs that Maven copied to target/aar, puts their
# classes on the class path (target/classes), and lets Debian's aapt generate the R classes from
# src/main/res plus every AAR's res. Robolectric finds the result through test_config.properties.
set -euo pipefail
target=$1 classes=$2 testclasses=$3
base=$(cd "$target/.." && pwd)
mkdir -p "$classes" "$target/gen" "$testclasses/com/android/tools"
res=() pkgs=(com.meltezo.player com.meltezo.news com.qq.e)
while IFS= read -r aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && unzip -qo "$aar")
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$classes"; done
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs+=("$p")
done < <(find "$target/aar" -name '*.aar' | sort)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/gen" -F "$target/resources.ap_" \
  --extra-packages "$extra"
cat > "$testclasses/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.ralsavan.piggery
PROPS
