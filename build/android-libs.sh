#!/usr/bin/env bash
# Maven puts no AAR on a class path and the androidx POMs don't resolve transitively here: this
# fetches the exact artifacts below, unpacks their classes into target/classes (test-only ones into
# target/test-classes) and has aapt build the R classes and the resources that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
[ "$T/res.apk" -nt "$0" ] && [ "$T/res.apk" -nt src/main/AndroidManifest.xml ] && exit 0
# group:artifact:version[:type], type aar unless given
MAIN=$(echo androidx.activity:activity{,-compose,-ktx}:1.9.3 androidx.annotation:annotation-experimental:1.4.1 \
  androidx.annotation:annotation-jvm:1.8.1:jar androidx.arch.core:core-common:2.2.0:jar \
  androidx.arch.core:core-runtime:2.2.0 androidx.autofill:autofill:1.0.0 androidx.collection:collection-jvm:1.4.4:jar \
  androidx.compose.animation:animation{,-core}-android:1.7.6 androidx.compose.foundation:foundation{,-layout}-android:1.7.6 \
  androidx.compose.material:material-{icons-core,ripple}-android:1.7.6 androidx.compose.material3:material3-android:1.3.1 \
  androidx.compose.runtime:runtime{,-saveable}-android:1.7.6 androidx.compose.ui:ui{,-geometry,-graphics,-text,-unit,-util}-android:1.7.6 \
  androidx.concurrent:concurrent-futures:1.1.0:jar androidx.core:core{,-ktx}:1.13.1 \
  androidx.customview:customview-poolingcontainer:1.0.0 androidx.emoji2:emoji2:1.3.0 androidx.graphics:graphics-path:1.0.1 \
  androidx.interpolator:interpolator:1.0.0 androidx.lifecycle:lifecycle-common-{jvm,java8}:2.8.7:jar \
  androidx.lifecycle:lifecycle-{livedata-core,process,viewmodel-ktx,viewmodel-savedstate}:2.8.7 \
  androidx.lifecycle:lifecycle-{runtime,runtime-compose,runtime-ktx,viewmodel,viewmodel-compose}-android:2.8.7 \
  androidx.profileinstaller:profileinstaller:1.3.1 androidx.savedstate:savedstate{,-ktx}:1.2.1 \
  androidx.startup:startup-runtime:1.1.1 androidx.tracing:tracing:1.1.0 androidx.versionedparcelable:versionedparcelable:1.1.1 \
  com.google.guava:listenablefuture:1.0:jar)
TEST=$(echo androidx.compose.ui:ui-test{,-junit4}-android:1.7.6 androidx.test:annotation:1.0.1 androidx.test:core:1.5.0 \
  androidx.test:monitor:1.8.0 androidx.test:runner:1.5.0 androidx.test.espresso:espresso-{core,idling-resource}:3.5.0 \
  androidx.test.ext:junit:1.1.5 androidx.test.services:storage:1.4.2 org.hamcrest:hamcrest-library:1.3:jar)
rm -rf "$T/libs" "$T/gen" && mkdir -p "$T/libs" "$T/gen" "$T/classes" "$T/test-classes/com/android/tools"
{
  echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>'
  for a in $MAIN $TEST; do
    IFS=: read -r g n v t <<<"$a"
    echo "<dependency><groupId>$g</groupId><artifactId>$n</artifactId><version>$v</version><type>${t:-aar}</type>"
    echo '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
  done
  echo '</dependencies></project>'
} >"$T/libs/pom.xml"
mvn -B -q -f "$T/libs/pom.xml" dependency:copy-dependencies -DoutputDirectory=.
RES=() PKGS=()
unpack() { # unpack ARTIFACT DEST
  IFS=: read -r g n v t <<<"$1"
  local f=$T/libs/$n-$v.${t:-aar} d=$T/libs/$n-$v
  if [ "${t:-aar}" = jar ]; then unzip -qo "$f" -d "$2"; return; fi
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d "$2"; done
  [ ! -f "$d/res/values/values.xml" ] ||
    sed -i -E 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g; /android:lStar/d' "$d/res/values/values.xml"
  [ ! -d "$d/res" ] || RES+=(-S "$d/res")
  [ ! -s "$d/R.txt" ] || PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
}
for a in $MAIN; do unpack "$a" "$T/classes"; done
for a in $TEST; do unpack "$a" "$T/test-classes"; done
aapt p -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${RES[@]}" -J "$T/gen" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F "$T/res.apk.tmp"
javac -nowarn -d "$T/classes" $(find "$T/gen" -name '*.java')
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$T/res.apk" \
  >"$T/test-classes/com/android/tools/test_config.properties"
mv "$T/res.apk.tmp" "$T/res.apk"
