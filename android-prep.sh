#!/bin/sh
# Android build steps Maven has no plugin for; exec-maven-plugin runs this in generate-sources, after
# dependency:copy-dependencies put the resolved AARs in target/aars/{main,test}/.
#  1. Unpack each AAR and put its classes.jar (+ libs/*.jar) contents into target/classes or
#     target/test-classes: Maven puts no AAR on a class path.
#  2. aapt2: compile the app's and every AAR's res/, link them (app last, so it wins a clash) against
#     the android-all jar into target/resources.ap_ (the binary resources Robolectric loads),
#     writing R.java for com.dormeria, for each other R package the app's code imports
#     (--extra-packages), and the final symbol table R.txt.
#  3. For each main AAR that has an R.txt, write its own R class (its symbols with the app's final
#     values), as the Android Gradle plugin does: library code reads its resource ids from it.
# usage: android-prep.sh <target dir> <aapt2 binary> <android-all jar to link against>
set -eu
T=$1; AAPT2=$2; ANDROID_JAR=$3
[ -x "$AAPT2" ] || chmod +x "$AAPT2"
GEN="$T/generated-sources/aapt"; FLAT="$T/aapt2-flat"
rm -rf "$GEN" "$FLAT" && mkdir -p "$GEN" "$FLAT"
OVERLAYS=""
for scope in main test; do
    if [ "$scope" = main ]; then out="$T/classes"; else out="$T/test-classes"; fi
    mkdir -p "$out"
    for aar in "$T/aars/$scope"/*.aar; do
        [ -f "$aar" ] || continue
        d="${aar%.aar}"; name=$(basename "$d")
        rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
        for j in "$d/classes.jar" "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
        done
        if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
            "$AAPT2" compile --dir "$d/res" -o "$FLAT/$name.zip"
            OVERLAYS="$OVERLAYS -R $FLAT/$name.zip"
        fi
    done
done
"$AAPT2" compile --dir src/main/res -o "$FLAT/app.zip"
# shellcheck disable=SC2086
"$AAPT2" link --auto-add-overlay --no-version-vectors -I "$ANDROID_JAR" \
    --manifest src/main/AndroidManifest.xml $OVERLAYS -R "$FLAT/app.zip" \
    --extra-packages com.dormeria.feature.ride.creation:com.dormeria.feature.messagecenter:com.dormeria.lib.compose:com.dormeria.lib.passenger.options:com.dormeria.lib.paypal:com.dormeria.libraries \
    --java "$GEN" --output-text-symbols "$T/R.txt" -o "$T/resources.ap_"
for rtxt in "$T"/aars/main/*/R.txt; do
    [ -s "$rtxt" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$(dirname "$rtxt")/AndroidManifest.xml" | head -n 1)
    dir="$GEN/$(echo "$pkg" | tr . /)"
    [ -f "$dir/R.java" ] && continue
    mkdir -p "$dir"
    awk -v pkg="$pkg" '
        NR == FNR { want[$2 " " $3] = 1; next }
        ($2 " " $3) in want {
            v = $4; for (i = 5; i <= NF; i++) v = v " " $i
            if (!($2 in body)) types[++n] = $2
            body[$2] = body[$2] "    public static final " $1 " " $3 " = " v ";\n"
        }
        END {
            printf "package %s;\n\npublic final class R {\n", pkg
            for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
            print "}"
        }' "$rtxt" "$T/R.txt" > "$dir/R.java"
done
