#!/usr/bin/env bash
# Called by Maven in generate-sources, after the AARs are copied into target/aar-files/.
# 1. Puts the classes of every AAR (classes.jar and libs/*.jar) into target/classes, since Maven
#    puts no AAR on a class path.
# 2. Links src/main/res with every library's res through Debian's aapt against framework-res.apk:
#    R.java for the app (com.samsung.uk.backstage) and for each library package, and
#    target/app.ap_ (resources.arsc and compiled XML), which Robolectric reads through
#    src/test/resources/com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/generated-sources/r"

rm -rf "$T/aars" && mkdir -p "$T/aars"
for f in "$T"/aar-files/*.aar; do
  unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$T/aars/$(basename "$f" .aar)" 2>/dev/null || true
done
python3 build/fix_res.py "$T/aars"

res=()
pkgs=()
for d in "$T"/aars/*/; do
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
  done
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # androidx.recyclerview.R is a source file of the app, with its own ids.
    if [ -n "$p" ] && [ "$p" != androidx.recyclerview ]; then pkgs+=("$p"); fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
done

rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res[@]}" \
  --custom-package com.samsung.uk.backstage --extra-packages "$extra" \
  -J "$T/generated-sources/r" -A src/main/assets -F "$T/app.ap_"
rm -f "$T/generated-sources/r/androidx/recyclerview/R.java"
# androidx.core reads ColorStateListItem_android_lStar (see build/fix_res.py).
grep -rl 'ColorStateListItem_lStar' "$T/generated-sources/r" | xargs -r sed -i -E \
  's/(public static final int ColorStateListItem_lStar ?= ?([0-9]+);)/\1 public static final int ColorStateListItem_android_lStar = \2;/'
