#!/usr/bin/env bash
# Unpacks the support library AARs (classes into target/classes, res for aapt) and has aapt make R
# and target/resources.ap_ from src/main/res.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/aar $t/generated-sources/r
res=() pkgs=()
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # unzip exits with 11 when a jar has no META-INF to leave out
    [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" -d $t/classes -x 'META-INF/*' || [ $? -eq 11 ]; }
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && { unzip -qo "$jar" -d $t/classes -x 'META-INF/*' || [ $? -eq 11 ]; }; done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# AARs that only the tests use (Robolectric's androidx.test) go to the test classes.
mkdir -p $t/test-classes
for aar in $t/test-aars/*.aar; do
  [ -f "$t/aars/$(basename "$aar")" ] && continue
  unzip -p "$aar" classes.jar > $t/test.jar && { unzip -qo $t/test.jar -d $t/test-classes -x 'META-INF/*' || [ $? -eq 11 ]; }
done
rm -f $t/test.jar
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -A src/main/assets -J $t/generated-sources/r -F $t/resources.ap_
# R is compiled here: the first commit's own R.java shares its path and stays out of the build.
javac -nowarn -source 8 -target 8 -d $t/classes $(find $t/generated-sources/r -name '*.java')
