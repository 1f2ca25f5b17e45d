#!/usr/bin/env bash
# Called by `mvn generate-sources` (exec-maven-plugin) after copy-dependencies put every AAR in target/aar/.
# AAR classes.jar -> target/classes (class path); aapt -> R.java for the manifest package, EXTRA_PACKAGES and every
# AAR package with an R.txt, plus target/resources.ap_ (resources.arsc, binary manifest, res/, assets/) for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
EXTRA_PACKAGES=com.zenritec.library.accountsdk   # the other R package the code imports

if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi

mkdir -p "$T/classes" "$T/generated-sources/r"
shopt -s nullglob
res_args=() pkgs=$EXTRA_PACKAGES
[ -d src/main/res ] && res_args+=(-S src/main/res)   # first -S = base, highest priority
[ -d src/main/assets ] && asset_args=(-A src/main/assets) || asset_args=()
for a in "$T"/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$OLDPWD/$a")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do          # AAR code -> class path (target/classes)
    [ -f "$j" ] && (cd "$T/classes" && jar xf "$OLDPWD/$j" && rm -f META-INF/MANIFEST.MF)
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    vals=("$d"/res/values*/*.xml)   # aapt 1 does not know aapt2's <id name="x"/> shorthand
    [ ${#vals[@]} -eq 0 ] || sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "${vals[@]}"
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then   # its code uses <its package>.R, even when it has no res/ of its own
    pkgs+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done

# Every -S after the first is an overlay of it (earlier wins); --auto-add-overlay lets overlays add resources.
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${asset_args[@]}" \
  -I "$FW" --extra-packages "$pkgs" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
