#!/bin/bash
# Unpacks the AARs' classes onto the class path and builds R and the resource apk with Debian's aapt.
set -euo pipefail
B=$1; PKG=$2
T=$B/target; W=$T/aar; GEN=$T/generated-sources/r; OUT=$T/classes
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf "$W" "$GEN"; mkdir -p "$W" "$GEN" "$OUT" "$T/test-classes/com/android/tools"
S=(-S "$B/src/main/res"); PKGS=()
MAIN=$(tr ':' '\n' < "$T/aars-main.txt")
for aar in $(tr ':' '\n' < "$T/aars-test.txt"); do          # test-only AARs: classes only
  grep -qxF "$aar" <<<"$MAIN" && continue
  unzip -p "$aar" classes.jar > "$T/tmp.jar" && unzip -qo "$T/tmp.jar" -d "$T/test-classes"; rm -f "$T/tmp.jar"
done
for aar in $MAIN; do
  n=$(basename "$aar" .aar); d=$W/$n; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$OUT"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9]' -exec rm -rf {} +
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' \
      -e 's#<attr name="android:([^"]*)" format="[^"]*"#<attr name="android:\1"#g' \
      -e 's#<attr name="android:lStar"/>##g' \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
    find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    S+=(-S "$d/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
A=(); [ -d "$B/src/main/assets" ] && A=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" -I "$FW" \
  "${S[@]}" "${A[@]}" --extra-packages "$EXTRA" -J "$GEN" -F "$T/resources.apk" --output-text-symbols "$T"
find "$GEN" -name R.java -print0 | xargs -0 sed -i -E \
  's#^( *)public static final int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#'
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_resource_apk=$T/resources.apk
android_custom_package=$PKG
P
