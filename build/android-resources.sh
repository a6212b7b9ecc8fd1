#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AAR dependencies (their classes go
# into target/classes, their resources into the aapt call), makes R for the app and every
# library package with Debian's aapt, the resource APK, R2 for ButterKnife, and the
# test_config.properties that tells Robolectric where the resources are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
manifest="$base/src/main/AndroidManifest.xml"
rdir="$target/generated-sources/r"
# The packages whose R the code imports, besides the manifest's own package.
own_packages="com.solmelio.gansu.common com.solmelio.gansu.core com.solmelio.gansu.dao com.solmelio.gansu.news com.solmelio.gansu.me com.solmelio.gansu.subscribe com.solmelio.module_politics com.shuyu.gsyvideoplayer"
# The packages that import ButterKnife's R2.
r2_packages="com.solmelio.gansu.main com.solmelio.gansu.news com.solmelio.gansu.me com.solmelio.module_politics"

mkdir -p "$target/classes" "$target/aar-unpacked" "$rdir"
res_args=(-S "$base/src/main/res")
packages=$own_packages
unpacked=
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  out="$target/aar-unpacked/$name"
  if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    unpacked=1
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qq -o "$jar" -d "$target/classes"
    done
  fi
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then res_args+=(-S "$out/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages="$packages $pkg"
done

# AARs used by the tests alone: their classes go to the test classpath.
mkdir -p "$target/test-classes"
for aar in "$target"/aar-test/*.aar; do
  [ -e "$aar" ] && [ ! -e "$target/aar/$(basename "$aar")" ] || continue
  unzip -qq -o -p "$aar" classes.jar > "$target/aar-test/classes.tmp"
  unzip -qq -o "$target/aar-test/classes.tmp" -d "$target/test-classes"
done
rm -f "$target/aar-test/classes.tmp"

# ARouter's classes name support-library types; point them at AndroidX as Jetifier did, once
# after they are unpacked.
if [ -n "$unpacked" ]; then
  java -cp "$target/tools/*" "$base/build/Jetify.java" "$target/classes/com/alibaba"
fi
# arouter-compiler looks up the support Fragment by name: the build uses a jetified copy of it,
# put into the local Maven repository (argument 1) as version <version>-jetified.
compiler=$(ls "$target"/tools/arouter-compiler-*.jar)
version=$(basename "$compiler" .jar | sed 's/^arouter-compiler-//')
dest="$1/com/alibaba/arouter-compiler/$version-jetified"
if [ ! -e "$dest/arouter-compiler-$version-jetified.jar" ]; then
  java -cp "$target/tools/*" "$base/build/Jetify.java" "$compiler" "$dest/arouter-compiler-$version-jetified.jar"
  sed "0,/<version>$version</s//<version>$version-jetified</" "$target/tools/arouter-compiler-$version.pom" \
    > "$dest/arouter-compiler-$version-jetified.pom"
fi

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${res_args[@]}" -I "$framework" \
  -J "$rdir" --extra-packages "$(echo $packages | tr ' ' ':')" \
  -F "$target/resources.ap_"

for pkg in $r2_packages; do
  dir="$rdir/${pkg//.//}"
  sed 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$manifest
PROPS
