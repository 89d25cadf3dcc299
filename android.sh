#!/bin/sh
# Runs in Maven's initialize phase, after dependency:copy-dependencies put every AAR into $T/aar
# ($T is the build directory, target/ unless -Dbuild.dir names another).
# 1. unzips each AAR; its classes.jar goes into $T/classes, so javac, kotlinc and the tests see it;
# 2. aapt (Debian's, against Debian's framework-res.apk) compiles src/main/res together with every
#    AAR's res/ into $T/resources.ap_, and writes R.java for the app and for each library package;
# 3. tells Robolectric where the resources and the manifest are;
# 4. links every source under src/main/java but those named in excluded-sources.txt into
#    $T/build-src, the source root that kotlinc and javac compile beside stubs/.
set -e
T=${T:-$PWD/target}
out=$T/generated-sources/r
mkdir -p $out $T/classes $T/test-classes/com/android/tools
S=""; P=""
for f in $T/aar/*.aar; do
  d=${f%.aar}; rm -rf $d; mkdir -p $d; unzip -q -o $f -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*' 2>/dev/null
  # Kotlin finds a library's top-level functions (core-ktx's SharedPreferences.edit) by its module file.
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
  # Debian's aapt doesn't read the newer <id name=".."/> shorthand; give it <item type="id"> instead.
  [ -d $d/res/values ] && sed -i 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' $d/res/values/*.xml
  if [ -d $d/res ]; then S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
aapt package -f -m -J $out -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S --auto-add-overlay \
  --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.drasaza.imagegenerator\n' \
  "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
rm -rf $T/build-src; mkdir -p $T/build-src
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | grep -vxF -f excluded-sources.txt |
  while read f; do mkdir -p $T/build-src/$(dirname $f); ln -s $PWD/src/main/java/$f $T/build-src/$f; done
