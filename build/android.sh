#!/bin/sh
# Android part of the Maven build (run by maven-antrun in generate-sources, from the project root):
# Argument: the build directory (default target).
# 1. puts the classes of every AAR dependency (copied to BUILD/aar) into BUILD/classes,
# 2. links src/main/res with the AARs' res/ through Debian's aapt into R (BUILD/generated-sources/r)
#    and BUILD/resources.ap_, which Robolectric reads through test_config.properties.
set -e
T=$(mkdir -p "${1:-target}" && cd "${1:-target}" && pwd)  # the build directory
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-res $T/generated-sources/r $T/test-classes/com/android/tools
PKGS=com.dorbenor.internetcheckapp.integration:com.dorbenor.internetcheckapp.result:com.dorbenor.internetcheckapp.spectators:com.dorbenor.internetcheckapp.torchrelay
RES=""
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  if [ ! -f "$T/aar-res/$name.done" ]; then
    rm -rf "$T/aar-res/$name"; mkdir -p "$T/aar-res/$name"
    (cd "$T/aar-res/$name" && unzip -q -o "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'libs/*.jar' 2>/dev/null || true)
    for jar in "$T/aar-res/$name/classes.jar" "$T/aar-res/$name"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes -x 'META-INF/*' || true  # an empty classes.jar (support-v4) has nothing to give
    done
    touch "$T/aar-res/$name.done"
  fi
  [ -d "$T/aar-res/$name/res" ] || continue
  RES="$RES -S $T/aar-res/$name/res"
  pkg=$(grep -o 'package="[^"]*"' "$T/aar-res/$name/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
done
# 3. assets: src/main/assets plus the master DB <db.fileName> (config.properties) built from the SQL text
#    stubs/server/data/master.sql; the local server (stubs/server) reads that data and .db from
#    BUILD/classes/server/data.
rm -rf $T/assets; mkdir -p $T/assets $T/classes/server/data
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
DB=$(sed -n 's/^db.fileName=//p' src/main/resources/config.properties)
python3 -c 'import sqlite3,sys; c=sqlite3.connect(sys.argv[2]); c.executescript(open(sys.argv[1],encoding="utf-8").read()); c.commit()' \
  stubs/server/data/master.sql $T/assets/$DB.tmp && mv $T/assets/$DB.tmp $T/assets/$DB
cp stubs/server/data/* $T/assets/$DB $T/classes/server/data/
ASSETS="-A $T/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I $FW $ASSETS -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$PKGS"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=com.dorbenor.internetcheckapp
PROPS
