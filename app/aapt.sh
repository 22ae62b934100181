#!/bin/bash
# Link app res + every library res (UNMODIFIED) against Debian's API-29 framework-res.apk.
set -euo pipefail
cd "$(dirname "$0")"
SRC=../src/main
T=target; AARS=../libs/target/aars; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/generated-sources/aapt
RES=(-S $SRC/res); PKGS=()
# pre-androidx support-library AARs (needed by OneSignal 3 / facebook-core 5 classes): classes only, their res clash with androidx
SKIP_RES=" support-compat support-core-utils support-fragment customtabs "
for d in $(ls -d $AARS/*/ | sort); do d=${d%/}; n=$(basename $d)
  [[ "$SKIP_RES" == *" $n "* ]] && continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $SRC/AndroidManifest.xml "${RES[@]}" -A $SRC/assets \
  -I $FW -J $T/generated-sources/aapt --extra-packages "$EXTRA:com.app.germanidictionary" \
  -F $T/resources.ap_
echo "aapt OK: ${#PKGS[@]} library packages, ${#RES[@]} -S args"
