#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml): stages src/main/java less held-out.txt,
# puts the AARs' classes on the class paths, makes R and the resource apk with Debian's aapt,
# and writes Robolectric's test_config.properties, the hosts file and the stand-in's trust store.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk

# 1. Sources less the held-out list (a line: path, a tab, the reason; a path ending in / is a folder).
rm -rf "$T/staged-src"; mkdir -p "$T/staged-src"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$T/all-sources.txt"
grep -v '^\s*#' held-out.txt | cut -f1 | sed '/^\s*$/d' > "$T/held-paths.txt" || true
awk -v held="$T/held-paths.txt" 'BEGIN { while ((getline l < held) > 0) { if (l ~ /\/$/) dirs[l]=1; else files[l]=1 } }
     { if ($0 in files) next; for (d in dirs) if (index($0, d) == 1) next; print }' \
    "$T/all-sources.txt" > "$T/staged-sources.txt"
[ -s "$T/staged-sources.txt" ] && (cd src/main/java && xargs -a "../../../$T/staged-sources.txt" cp --parents -t "../../../$T/staged-src") || true
echo "prepare: $(wc -l < "$T/staged-sources.txt") of $(wc -l < "$T/all-sources.txt") source files staged"

# 2. AAR classes: main ones into target/classes, androidx.test ones (Robolectric's) into target/test-aar-classes.
mkdir -p "$T/classes" "$T/test-aar-classes" "$T/aar"
for a in "$T"/aar-files/*.aar; do
  n=$(basename "$a" .aar); d="$T/aar/$n"
  [ -d "$d" ] && [ "$d" -nt "$a" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'assets/*' 'R.txt' 2>/dev/null || true
  [ -d "$d/res" ] && python3 build/fix_aar_res.py "$d/res"
  case "$n" in androidx.test.*) out="$T/test-aar-classes";; *) out="$T/classes";; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
done

# 3. R and the resource apk (app R from aapt, each library's R from its R.txt: build/lib_r.py).
# AAR resource folders for a newer framework than aapt's are left out; build/fix_aar_res.py rewrites the rest.
RES_ARGS=(-S src/main/res)
LIBS=()
for d in "$T"/aar/*/; do
  case "$(basename "$d")" in androidx.test.*) continue;; esac
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    for v in "$d"/res/*-v3[0-9]* "$d"/res/*-v2[6-9]*; do [ -e "$v" ] && rm -rf "$v"; done
    RES_ARGS+=(-S "$d/res")
  fi
  LIBS+=("$d")
done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" "${ASSETS[@]}" -I "$FW" \
  -J "$T/generated-sources/r" --output-text-symbols "$T" -F "$T/resources.ap_"
python3 build/lib_r.py "$T/R.txt" "$T/generated-sources/r" "${LIBS[@]}"

# 4. Robolectric reads the apk named here (binary resource mode).
mkdir -p "$T/robolectric-config/com/android/tools"
cat > "$T/robolectric-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.torlavio.remobell
PROPS

# 5. The server stand-in's host names point at this machine; its certificate is trusted by the run.
bash stubs/server/setup-hosts.sh "$T" 2>/dev/null || true
