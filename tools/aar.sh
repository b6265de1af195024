#!/usr/bin/env bash
# Called by exec-maven-plugin (generate-sources), after maven-dependency-plugin has copied every
# AAR of the resolved dependency tree into AAR_DIR.
#  1. unzips each AAR into AAR_DIR/<name>/
#  2. merges its classes.jar (and libs/*.jar) into the main output dir, so kotlinc, javac and
#     surefire all see the library classes with no classpath tricks
#  3. runs ONE aapt over the app's res plus every AAR's res, producing R.java for the app package
#     and for each library package (same ids everywhere) and the resources.ap_ Robolectric reads.
set -euo pipefail
aar_dir=$1 classes_dir=$2 r_dir=$3 ap_file=$4 manifest=$5 app_res=$6 assets=$7 android_jar=$8

mkdir -p "$classes_dir" "$r_dir" "$(dirname "$ap_file")"
shopt -s nullglob
res_args=()
pkgs=()
for aar in "$aar_dir"/*.aar; do
  out=${aar%.aar}
  rm -rf "$out"
  mkdir -p "$out"
  unzip -q -o "$aar" -d "$out"
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes_dir"
  done
  pkg=$(sed -n 's/^\(.*[[:space:]]\)\{0,1\}package="\([^"]*\)".*/\2/p' "$out/AndroidManifest.xml" | head -n1)
  has_res=no
  [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ] && has_res=yes
  if [ "$has_res" = yes ]; then
    res_args+=(-S "$out/res")
  fi
  # an R class is needed for the library's package if it has resources or its code uses its own R
  # (grep -c, not -q: -q quits early, unzip dies of SIGPIPE and pipefail turns a hit into a miss)
  own_r=0
  [ -f "$out/classes.jar" ] && own_r=$(unzip -p "$out/classes.jar" | grep -a -c -F "${pkg//.//}/R\$" || true)
  if [ -n "$pkg" ] && { [ "$has_res" = yes ] || [ "$own_r" -gt 0 ]; }; then
    pkgs+=("$pkg")
  fi
done
rm -f "$classes_dir/META-INF/MANIFEST.MF"

cmd=(aapt package -f -m --auto-add-overlay
     -M "$manifest" -S "$app_res" "${res_args[@]}" -A "$assets" -I "$android_jar"
     -J "$r_dir" -F "$ap_file")
if [ ${#pkgs[@]} -gt 0 ]; then
  cmd+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
fi
echo "[aar.sh] ${cmd[*]}"
"${cmd[@]}"
