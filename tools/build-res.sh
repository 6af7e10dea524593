#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path and
# links the Android resources with Debian's aapt2, the app's ids pinned to R.java.
set -euo pipefail
base=${1:-.}; cd "$base"
T=target; AAPT2=/usr/lib/android-sdk/build-tools/debian/aapt2
FW=/usr/share/android-framework-res/framework-res.apk
PKG=com.cytebex.anyviewer
mkdir -p $T/aarx $T/aapt/flat $T/classes $T/test-classes $T/generated-sources/aapt

# 1. explode each AAR: classes (main AARs into target/classes, test-only ones into
#    target/test-classes), keeping each kotlin_module under a unique name
explode() { # aar outdir
  local aar=$1 out=$2 name; name=$(basename "$aar" .aar); local x=$T/aarx/$name
  if [ ! -f "$x/.done" ]; then
    rm -rf "$x"; mkdir -p "$x"; unzip -qo "$aar" -d "$x"; touch "$x/.done"
  fi
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$jar" ] || continue
    local j; j=$(mktemp -d); unzip -qo "$jar" -d "$j" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' 2>/dev/null || true
    for m in "$j"/META-INF/*.kotlin_module; do [ -f "$m" ] && mv "$m" "$j/META-INF/${name}__$(basename "$m")"; done
    cp -r "$j"/. "$out"/; rm -rf "$j"
  done
}
for aar in $T/aars/main/*.aar; do explode "$aar" $T/classes; done
for aar in $T/aars/all/*.aar; do [ -f "$T/aars/main/$(basename "$aar")" ] || explode "$aar" $T/test-classes; done

# 2. compile the libraries' resources (once) and the app's (each build)
pkgs=()
for aar in $T/aars/main/*.aar; do
  name=$(basename "$aar" .aar); x=$T/aarx/$name
  [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] || continue
  [ -f "$T/aapt/flat/$name.zip" ] || $AAPT2 compile --dir "$x/res" -o "$T/aapt/flat/$name.zip"
  if [ -s "$x/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)"); fi
done
rm -f $T/aapt/flat/app.zip
$AAPT2 compile --dir src/main/res -o $T/aapt/flat/app.zip

# 3. android:lStar (API 31) is missing from Debian's framework-res: a one-attr "android" package
stub=$T/aapt/android-stub
if [ ! -f $T/aapt/android-stub.apk ]; then
  mkdir -p $stub/res/values
  echo '<manifest package="android"/>' > $stub/AndroidManifest.xml
  echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > $stub/res/values/attrs.xml
  aapt package -f -x -M $stub/AndroidManifest.xml -S $stub/res -F $T/aapt/android-stub.apk
fi

# 4. stable ids: every field of the app's R.java (and the lifecycle R kept in the tree)
rfields() { # R.java -> "pkg:type/name = 0x7f......"
  awk -v pkg=$PKG '
  /static final class [a-z]+/ { for (i = 1; i <= NF; i++) if ($i == "class") type = $(i + 1) }
  /static (final )?int [A-Za-z0-9_]+ *= *(0x7f|21)/ && type != "styleable" {
    match($0, /int [A-Za-z0-9_]+/); name = substr($0, RSTART + 4, RLENGTH - 4)
    match($0, /= *[0-9a-fA-Fx]+/); v = substr($0, RSTART, RLENGTH); sub(/= */, "", v)
    if (v !~ /^0x/) v = sprintf("0x%08x", v)
    print pkg ":" type "/" name " = " v }' "$1"
}
rfields src/main/java/com/cytebex/anyviewer/R.java > $T/aapt/stable-ids.txt
echo "$PKG:id/view_tree_lifecycle_owner = 0x7f0805bc" >> $T/aapt/stable-ids.txt

# 5. link
libs=(); for f in $T/aapt/flat/*.zip; do [ "$f" = $T/aapt/flat/app.zip ] || libs+=(-R "$f"); done
rm -rf $T/generated-sources/aapt; mkdir -p $T/generated-sources/aapt
$AAPT2 link -o $T/resources.ap_ -I $FW -I $T/aapt/android-stub.apk \
  --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${libs[@]}" -R $T/aapt/flat/app.zip \
  --stable-ids $T/aapt/stable-ids.txt --emit-ids $T/aapt/emitted-ids.txt \
  --java $T/generated-sources/aapt --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# the app keeps its own R.java (and the lifecycle R in the tree); each of its ids must be linked as pinned
mv $T/generated-sources/aapt/com/cytebex/anyviewer/R.java $T/aapt/app-R.java
rm -f $T/generated-sources/aapt/androidx/lifecycle/runtime/R.java
if sort -u $T/aapt/stable-ids.txt | comm -23 - <(rfields $T/aapt/app-R.java | sort -u) > $T/aapt/ids.diff && [ -s $T/aapt/ids.diff ]; then
  echo "build-res: these R.java ids were not linked as pinned:" >&2; head -20 $T/aapt/ids.diff >&2; exit 1
fi
echo "build-res: linked $(( ${#libs[@]} / 2 )) library res sets; R for ${#pkgs[@]} packages"
