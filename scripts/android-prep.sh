#!/usr/bin/env bash
# What the Android Gradle plugin would do before javac, here for Maven (run from pom.xml, generate-sources):
# - unpacks the AARs that Maven copied to target/aar; their classes go to target/classes (the test-only
#   androidx ones that Robolectric brings go to target/test-classes);
# - runs Debian's aapt over src/main/res and every AAR's res: R for the app and each package whose R the
#   code or an AAR reads, R2 (ButterKnife's copy of R) for the five module packages, and target/app.ap_,
#   the resource package Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res_args=() pkgs=(com.android.common com.android.login com.android.proudctorder com.android.user com.example.home)
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar) dir="$T/aar-x/$name"
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  out="$T/classes"
  case "$name" in *.monitor-*|*.tracing-*|*espresso-idling-*) out="$T/test-classes";; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do   # unzip: 1 = a warning (empty jar), 11 = nothing to leave out
    [ -f "$jar" ] && { unzip -qqo "$jar" -x 'META-INF/*' '*module-info.class' -d "$out" 2>/dev/null || [ $? -le 11 ]; }
  done
  if [ "$out" = "$T/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res_args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/app.ap_" --extra-packages "$extra"
for p in com.android.common com.android.login com.android.proudctorder com.android.user com.example.home; do
  d="$T/generated-sources/r/${p//.//}"
  sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done
