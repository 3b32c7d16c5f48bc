#!/usr/bin/env bash
# The start: runs the mod in the stand-in host (stubs/host/Start.java) on a data pack folder
# (default example/), reading typed lines from standard input. See README.md for the words.
set -e
PACK=$(realpath "${1:-$(dirname "$0")/example}")
cd "$(dirname "$0")"
JAVA_HOME=${JAVA_HOME:-$(ls -d /usr/lib/jvm/temurin-25-jdk* | head -1)}
JAVA_HOME=$JAVA_HOME mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath </dev/null >&2
mkdir -p target/run && cd target/run
exec "$JAVA_HOME/bin/java" -Xlog:cds=off -Djava.system.class.loader=host.launch.KnotClassLoader \
    -cp "../classes:$(cat ../classpath)" host.Start "$PACK"
