#!/usr/bin/env bash
# The Android steps of the Maven build (run by maven-antrun-plugin in generate-sources):
#   unpack: unzips each AAR that maven-dependency-plugin copied to target/aar
#   link:   puts every AAR's classes into target/classes, links src/main/res with every AAR's res
#           through aapt into target/resources.ap_ and writes the library R classes. The app keeps
#           its own hand-kept R.java, so aapt's app R.java is dropped.
set -euo pipefail
cd "$(dirname "$0")"
T=target
case "$1" in
unpack)
    for a in $T/aar/*.aar; do
        d=${a%.aar}
        rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
    done
    ;;
link)
    mkdir -p $T/classes $T/generated-sources/r
    res=()
    pkgs=()
    for d in $T/aar/*/; do
        for j in "$d"classes.jar "$d"libs/*.jar; do
            if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes -x 'META-INF/*'; fi
        done
        if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
            res+=(-S "$d"res)
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
        fi
    done
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
        -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
        --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
    rm -f $T/generated-sources/r/com/wellezo/hdproject1/R.java
    ;;
esac
