#!/usr/bin/env bash
# Makes R and target/resources.ap_ with Debian's aapt, run by Maven in the R folder with the
# project's folder and its target folder. The support library comes as AARs, which Maven puts on
# no class path: their classes are unpacked into target/classes, as an APK would hold them, and
# their resources and R classes are made together with the app's.
set -euo pipefail
base=$1
target=$2
mkdir -p "$target/classes"
res=(-S "$base/src/main/res")
packages=()
for aar in "$target"/support/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$target/classes" && jar xf "$dir/classes.jar"); fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J . -M "$base/src/main/AndroidManifest.xml" "${res[@]}" --auto-add-overlay \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -F "$target/resources.ap_"
