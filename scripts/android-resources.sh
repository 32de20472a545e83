#!/usr/bin/env bash
# Runs at generate-sources (exec-maven-plugin). It
#  1. lays the compiled source tree: src/main/java and stubs/app/java, less the files that
#     build/not-in-build.txt lists (a line ending in / names a whole folder);
#  2. explodes each AAR that Maven resolved: its classes into target/classes (test-only AARs into
#     target/test-classes), its res/ for aapt;
#  3. runs aapt over the app's, the stand-ins' and the AARs' resources: R classes for every package
#     whose R is used, and target/resources.ap_ that Robolectric loads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
app="$target/generated-sources/app"
rdir="$target/generated-sources/r"
aars="$target/aars"
rm -rf "$app" "$rdir" "$aars"
mkdir -p "$app" "$rdir" "$aars" "$target/classes" "$target/test-classes"

# 1. the source tree
list="$base/build/not-in-build.txt"
for root in "$base/src/main/java" "$base/stubs/app/java"; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') |
    awk -v list="$list" 'BEGIN { while ((getline l < list) > 0) { if (l ~ /^[ \t]*(#|$)/) continue;
        if (l ~ /\/$/) dirs[++n] = l; else files[l] = 1 } }
      { if ($0 in files) next; for (i = 1; i <= n; i++) if (index($0, dirs[i]) == 1) next; print }' |
    while read -r f; do
      mkdir -p "$app/$(dirname "$f")"
      ln -sf "$root/$f" "$app/$f"
    done
done

# 2. the AARs
runtime=$(tr ':' '\n' < "$target/aar-runtime.txt" 2>/dev/null || true)
resargs=()
packages="com.talnelin.mdbh.main:com.talnelin.nim:com.netease.nim.uikit:com.netease.nim.avchatkit:com.meltera.certificateloginlibrary:com.uuzuche.lib_zxing"
i=0
for aar in $(tr ':' '\n' < "$target/aar-all.txt"); do
  [ -f "$aar" ] || continue
  i=$((i + 1))
  dir="$aars/$i-$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  dest="$target/test-classes"
  grep -qxF "$aar" <<< "$runtime" && dest="$target/classes"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest" -x 'META-INF/*'
  # Kotlin finds an AAR's top-level functions (e.g. viewModelScope) through its .kotlin_module
  [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$dest" 2>/dev/null || true; }
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*'; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 rejects three things that newer tools write into AAR resources
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="(android:[^"]*)"\s*/>|<attr name="\1"/>|g' {} +
    find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
    resargs+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done

# 3. aapt
own=(-S "$base/src/main/res")
[ -d "$base/stubs/app/res" ] && own+=(-S "$base/stubs/app/res")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${own[@]}" "${resargs[@]}" "${assets[@]}" \
  -J "$rdir" --extra-packages "$packages" -F "$target/resources.ap_"
