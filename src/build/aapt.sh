#!/usr/bin/env bash
# Runs Debian's aapt (v1) over src/main/res + the res/ of every AAR unpacked into target/aar/ and
# writes target/resources.ap_ (resources.arsc, compiled XML, assets) for Robolectric, the app's
# R.java, and for each library package (R.txt not empty) an R.java with only the symbols of its
# R.txt (slim-r.awk). Skipped when no input changed since the last run.
# usage: aapt.sh <basedir> <target dir> <framework-res.apk>
set -euo pipefail
B=$1; T=$2; FW=$3
OUT=$T/generated-sources/r; APK=$T/resources.ap_
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -n1)

res=(-S "$B/src/main/res"); assets=(); libs=()
[ -d "$B/src/main/assets" ] && assets+=(-A "$B/src/main/assets")
for d in "$T"/aar/*/; do
  d=${d%/}
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    # the app's sources may carry their own <pkg>.R (e.g. androidx.lifecycle.viewmodel.savedstate.R):
    # generating one too would be a duplicate class, so leave that package out
    [ -f "$B/src/main/java/${p//.//}/R.java" ] || libs+=("$p $d/R.txt")
  fi
done

stamp=$T/aapt.stamp
if [ -f "$stamp" ] && [ -f "$APK" ] && [ -z "$(find "$B/src/main/res" "$B/src/main/AndroidManifest.xml" \
     "$B/src/main/assets" "$T/aar" -newer "$stamp" -print -quit 2>/dev/null)" ]; then
  exit 0
fi
rm -rf "$OUT"; mkdir -p "$OUT"
# the app's own packages that read R get a copy of the app's R
own=com.eldetix.logisticsbase:com.eldetix.locationrecord:com.eldetix.bankselect:com.cjt2325.cameralibrary:com.valsavan.base
aapt package -f -m --auto-add-overlay --extra-packages "$own" \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" \
  "${res[@]}" "${assets[@]}" \
  -J "$OUT" -F "$APK"
# one R per library package with only its R.txt symbols (several AARs may share a package)
printf '%s\n' "${libs[@]}" | sort -u -k1,1 | while read -r p _; do
  [ "$p" = "$app" ] && continue
  mkdir -p "$OUT/${p//.//}"
  cat $(printf '%s\n' "${libs[@]}" | awk -v p="$p" '$1 == p { print $2 }') |
    awk -v pkg="$p" -f "$B/src/build/slim-r.awk" - "$OUT/${app//.//}/R.java" > "$OUT/${p//.//}/R.java"
done
# ButterKnife's library-module R2: com.eldetix.bankselect binds with R2.id
{ echo "package com.eldetix.bankselect;"; echo "public final class R2 {"
  sed -n '/^    public static final class id {/,/^    }/p' "$OUT/${app//.//}/R.java"; echo "}"; } > "$OUT/com/eldetix/bankselect/R2.java"
touch "$stamp"
