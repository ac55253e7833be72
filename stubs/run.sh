#!/bin/bash
# Stand-in for the tresos Studio launcher (not part of the product): starts the workbench of
# target/runtime (built by `mvn package`) on the workspace folder given as argument.
set -e
WORKSPACE=$(realpath -m "${1:?usage: stubs/run.sh <workspace folder>}")
RUNTIME=$(realpath "$(dirname "$0")/../target/runtime")
CONFIG=$(mktemp -d /tmp/tresos-config.XXXXXX)
mkdir -p "$WORKSPACE"
{ printf 'osgi.bundles='
  for jar in "$RUNTIME"/*.jar; do case ${jar##*/} in
    org.eclipse.osgi-[0-9]*|org.eclipse.equinox.launcher-*) continue;;
    org.apache.felix.scr-*|org.eclipse.equinox.common-*|org.eclipse.equinox.event-*) start=@2:start;;
    org.eclipse.core.runtime-*) start=@start;; *) start=;; esac
    printf 'reference:file:%s%s,' "$jar" "$start"; done | sed 's/,$//'
  printf '\nosgi.bundles.defaultStartLevel=4\n'; } > "$CONFIG/config.ini"
exec java -Dosgi.framework=file:$(ls "$RUNTIME"/org.eclipse.osgi-[0-9]*.jar) \
  -jar "$RUNTIME"/org.eclipse.equinox.launcher-*.jar -configuration "$CONFIG" -data "$WORKSPACE" \
  -consoleLog -clearPersistedState -application lorlara.tresos.workflow.api.plugin.host
