#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs that copy-dependencies put in
# target/aars onto the class path, makes R for the app and each AAR's package with Debian's aapt,
# and tells Robolectric where the app's manifest, resources and assets are.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
res=()
packages=()
for aar in "$t"/aars/*.aar; do
	dir=$t/aar/$(basename "$aar" .aar)
	rm -rf "$dir"
	mkdir -p "$dir" "$t/classes"
	unzip -q -o "$aar" -d "$dir"
	unzip -q -o "$dir/classes.jar" -d "$t/classes"
	for jar in "$dir"/libs/*.jar; do
		if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$t/classes"; fi
	done
	if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
	packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
	-M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk \
	-J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.app.matakigatha
EOF
