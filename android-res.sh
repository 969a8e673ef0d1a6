#!/bin/sh
# Called by exec-maven-plugin from ${project.basedir}; arg 1 = extra R packages (a:b:c).
# target/aars/*.aar were copied there by dependency:copy-dependencies.
set -e
T=$PWD/target; P=$1; S=
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
for aar in "$T"/aars/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -q "$aar" -d "$d"
  unzip -q -o "$d/classes.jar" -d "$T/classes"       # AAR code -> compile and test classpath
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  [ -d "$d/res" ] || continue
  # Debian's aapt (API 29) knows neither <id name=".."/> nor android:lStar (API 31)
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's#<id #<item type="id" #g' \
    -e 's#"android:lStar"#"android_lStar" format="float"#' {} +
  S="$S -S $d/res"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$P" \
  -J "$T/generated-sources/r" -F "$T/resources.apk"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.apk" \
  "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml)" \
  > "$T/test-classes/com/android/tools/test_config.properties"
