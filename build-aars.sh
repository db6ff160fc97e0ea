#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied into
# target/aars/{main,test}, puts their classes on the class paths (the test ones in a folder of their
# own, out of surefire's scan for tests) and runs aapt once over the app's resources and theirs,
# giving R.java for the app and each library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
t=target
mkdir -p "$t/classes" "$t/test-aar-classes" "$t/generated-sources/r" "$t/aar"
res=(-S src/main/res)
pkgs=()
for scope in main test; do
  out=classes; [ "$scope" = test ] && out=test-aar-classes
  for aar in "$t/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    [ "$scope" = test ] && [ -e "$t/aars/main/$(basename "$aar")" ] && continue
    dir="$t/aar/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # exit code 11: the jar holds nothing but META-INF
      [ ! -e "$jar" ] || unzip -qo "$jar" -d "$t/$out" -x 'META-INF/*' || [ $? -eq 11 ]
    done
    if [ "$scope" = main ] && [ -d "$dir/res" ]; then
      res+=(-S "$dir/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
