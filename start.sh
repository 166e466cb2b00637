#!/usr/bin/env bash
# Starts the mod in the stand-in launcher (stubs/) from the checkout; type lines, end the input with Ctrl-D.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -Dstyle.color=never compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
exec java -cp "target/classes:$(cat target/classpath.txt)" net.fabricmc.loader.launch.StandInLauncher
