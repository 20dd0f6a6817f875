#!/usr/bin/env bash
# "Start" the app without a device: Robolectric launches MainActivity, prints its Compose
# semantics tree (the texts and buttons it shows) and writes a PNG (default target/start.png).
#   tools/start.sh [--entry NAME] [out.png]
# NAME: main (default), autofill-settings, autofill-fill, autofill-auth, autofill-open-vault,
# autofill-save, scanner (see AppStart).
# Builds first (tools/build.sh test-compile), then runs AppStart.main with plain java.
set -euo pipefail
cd "$(dirname "$0")/.."
entry=main
if [ "${1:-}" = --entry ]; then entry="$2"; shift 2; fi
repo="${M2_REPO:-$HOME/.m2/repository}"
tools/build.sh -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt >&2
allv=$(sed -n 's:.*<android.all.version>\(.*\)</android.all.version>.*:\1:p' pom.xml)
# Maven lists the AAR files Robolectric names (type aar) too: leave them out
cp=$(tr ':' '\n' < target/test-classpath.txt | grep -v '\.aar$' | paste -sd:)
exec java -Xmx3g \
  -Drobolectric.usePreinstrumentedJars=false -Drobolectric.offline=true \
  -Drobolectric.dependency.dir="$repo/org/robolectric/android-all/$allv" \
  -Dstart.png="${1:-target/start.png}" -Dstart.entry="$entry" \
  -cp "target/test-classes:target/classes:$cp" \
  cloud.ralvifen.password.AppStart
