#!/bin/bash
# Stand-in for the tresos Studio launcher (not part of the product): starts the workbench of
# target/runtime (built by `mvn package`) on the workspace folder given as argument.
set -e
WS=$(realpath -m "${1:?usage: stubs/run.sh <workspace folder>}")
P=$(realpath "$(dirname "$0")/../target/runtime")
C=$(mktemp -d /tmp/tresos-config.XXXXXX)
mkdir -p "$WS"
{ printf 'osgi.bundles='
  for j in "$P"/*.jar; do case ${j##*/} in
    org.eclipse.osgi-[0-9]*|org.eclipse.equinox.launcher-*) continue;;
    org.apache.felix.scr-*|org.eclipse.equinox.common-*|org.eclipse.equinox.event-*) s=@2:start;;
    org.eclipse.core.runtime-*) s=@start;; *) s=;; esac
    printf 'reference:file:%s%s,' "$j" "$s"; done | sed 's/,$//'
  printf '\nosgi.bundles.defaultStartLevel=4\n'; } > "$C/config.ini"
exec java -Dosgi.framework=file:$(ls "$P"/org.eclipse.osgi-[0-9]*.jar) \
  -jar "$P"/org.eclipse.equinox.launcher-*.jar -configuration "$C" -data "$WS" \
  -consoleLog -clearPersistedState -application lorlara.tresos.workflow.api.plugin.host
