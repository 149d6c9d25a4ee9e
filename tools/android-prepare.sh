#!/bin/bash
# Unpacks the AAR dependencies (their classes go onto the class path, their resources to aapt),
# makes R for the app and every library with Debian's aapt, and writes the config Robolectric reads.
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES_ARGS=()
PACKAGES=()
while read -r line; do
  file=${line##*:}
  case "$file" in *.aar) ;; *) continue ;; esac
  name=$(basename "$file" .aar)
  dir=$T/aars/$name
  out=$T/classes
  case "$line" in *:test:*) out=$T/test-classes ;; esac
  if [ ! -d "$dir" ]; then
    unzip -qo "$file" -d "$dir"
    # Debian's aapt knows neither <id> tags nor a format on android: attributes in a styleable.
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' {} +
    # nor ids that a layout names before it declares them.
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
  fi
  if [ -d "$dir/res" ] && [ "$out" = $T/classes ]; then RES_ARGS+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ] && [ "$out" = $T/classes ]; then
    PACKAGES+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done < <(sed 's/ -- .*//' $T/deps.txt)
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" -J $T/generated-sources/r --extra-packages "$EXTRA" \
  -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.lorviria.geti
PROPS
