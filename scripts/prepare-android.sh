#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (and target/aar-test) onto the class paths and
# runs Debian's aapt over the app's and the libraries' resources, writing R and target/resources.ap_.
set -euo pipefail
T=target
mkdir -p $T/exploded $T/classes $T/test-classes $T/generated-sources/r
unpack() { # aar, classes dir
    local name; name=$(basename "$1" .aar)
    local dir=$T/exploded/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$1" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        touch "$dir/.done"
    fi
    return 0
}
for aar in $T/aar/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aar-test/*.aar; do [ -f "$aar" ] && unpack "$aar" $T/test-classes; done

# Dependents before their dependencies: the first -S that holds a resource wins.
first="zxing-android-embedded glide material appcompat appcompat-resources"
ordered=""
for n in $first; do ordered="$ordered $(ls -d $T/exploded/$n-[0-9]* 2>/dev/null || true)"; done
for d in $T/exploded/*; do case " $ordered " in *" $d "*) ;; *) ordered="$ordered $d";; esac; done
res_args=(-S src/main/res); packages=()
for d in $ordered; do
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    [ -f "$d/AndroidManifest.xml" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "${MANIFEST:-src/main/AndroidManifest.xml}" \
    -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" \
    -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
