#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes on the class paths and runs aapt:
# R for the app and every library package, and the resource apk that Robolectric loads.
#   $1 = target directory, $2 = framework-res.apk
set -eu
target=$1 framework=$2
here=$(cd "$(dirname "$0")" && pwd)
base=$(cd "$here/.." && pwd)

extract() { # zip dir
    mkdir -p "$2"
    if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

unpack() { # kind classes-dir
    local kind=$1 classes=$2
    for aar in "$target/aar/$kind-files"/*.aar; do
        [ -e "$aar" ] || continue
        local name dir
        name=$(basename "$aar" .aar)
        # the test set repeats the main AARs: only the test-only ones go on
        [ "$kind" = test ] && [ -e "$target/aar/main-files/$name.aar" ] && continue
        dir="$target/aar/$kind/$name"
        extract "$aar" "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then extract "$jar" "$classes"; fi
        done
    done
}

unpack main "$target/classes"
unpack test "$target/test-classes"

res_args=(-S "$base/src/main/res")
packages=()
for dir in "$target"/aar/main/*/; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        perl "$here/sanitize-res.pl" "$dir/res"
        res_args+=(-S "$dir/res")
    fi
    if [ -f "$dir/AndroidManifest.xml" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I "$framework" \
    "${res_args[@]}" \
    -A "$base/src/main/assets" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"

# strip the javadoc from the library R files, and give core's code the lStar id that aapt 1 can't make
find "$target/generated-sources/r" -name R.java | while read -r r; do
    perl -0pi -e 's{/\*\*.*?\*/\s*}{}gs' "$r"
    grep -q 'ColorStateListItem_lStar' "$r" && ! grep -q 'ColorStateListItem_android_lStar' "$r" &&
        perl -pi -e 's/(public static final int ColorStateListItem_lStar\s*=\s*(\d+);)/$1 public static final int ColorStateListItem_android_lStar=$2;/' "$r"
done
exit 0
