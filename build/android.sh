#!/bin/bash
# Run by Maven in generate-sources, after the AndroidX libraries are copied to target/aar. Maven puts
# no AAR on a class path and aapt1 reads no AAR: this unpacks their classes into target/classes,
# packages the app's and the libraries' resources into target/app.ap_ (Robolectric loads it) and
# compiles the libraries' R classes. The app's and RecyclerView's R classes are committed.
set -euo pipefail
T=target A=target/aar/x G=target/gen C=target/classes
rm -rf $A $G && mkdir -p $A $G $C
res=() pkgs=()
for f in target/aar/*.jar; do unzip -qo "$f" -d $C; done
for f in target/aar/*.aar; do
  d=$A/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $C; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  [ -s "$d/R.txt" ] && [ "$p" != androidx.recyclerview ] && pkgs+=("$p")
done
# aapt1 knows no <id name=".."/>, nor android:lStar (API 31) in core's ColorStateListItem.
find $A -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; /<attr name="android:lStar"\/>/d' {} +
extra=$(IFS=:; echo "${pkgs[*]:1}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J $G --custom-package "${pkgs[0]}" --extra-packages "$extra" -F $T/app.ap_
# core's code reads ColorStateListItem_android_lStar: it takes the index of ColorStateListItem_lStar.
find $G -name R.java -exec sed -i -E 's#(public static (final )?int ColorStateListItem_)lStar( ?= ?[0-9]+;)#&\n\1android_lStar\3#' {} +
javac -nowarn -d $C $(find $G -name R.java)
