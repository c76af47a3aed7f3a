#!/usr/bin/env bash
# Stands for the DNS and the certificate authority of the app's cloud server, for the run on this
# machine. Usage: setup-hosts.sh TARGET_DIR. Writes
#   TARGET_DIR/hosts                 every server host name the app's code spells -> 127.0.0.1
#                                    (JVM hosts-file format, for -Djdk.net.hosts.file)
#   TARGET_DIR/stub-keystore.jks     the server stand-in's self-signed key (SAN: all those names)
#   TARGET_DIR/stub-truststore.jks   its certificate, for -Djavax.net.ssl.trustStore (password changeit)
# Does nothing when the three files exist and the list of names is unchanged.
set -euo pipefail
T=${1:?usage: setup-hosts.sh TARGET_DIR}
ROOT=$(cd "$(dirname "$0")/../.." && pwd)
mkdir -p "$T"
KT=keytool; [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/keytool" ] && KT="$JAVA_HOME/bin/keytool"

# Host names under .example in the app's code and resources (com.example is a key-store alias, not a host).
NAMES=$(grep -rhoE '[a-z0-9-]+(\.[a-z0-9-]+)*\.example\b' "$ROOT/src/main/java" "$ROOT/src/main/res" 2>/dev/null \
        | grep -v '^com\.example$' | sort -u)
NEW="$T/hosts.new"
H=${STUB_HOST:-127.0.0.1}  # another loopback address keeps parallel runs apart
{ echo "127.0.0.1 localhost"; for n in $NAMES; do echo "$H $n"; done; } > "$NEW"

if [ -f "$T/stub-keystore.jks" ] && [ -f "$T/stub-truststore.jks" ] && cmp -s "$NEW" "$T/hosts"; then
  rm -f "$NEW"; exit 0
fi
mv "$NEW" "$T/hosts"
rm -f "$T/stub-keystore.jks" "$T/stub-truststore.jks" "$T/stub-cert.pem"
SAN="ip:127.0.0.1,dns:localhost"; for n in $NAMES; do SAN="$SAN,dns:$n"; done
"$KT" -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=server.example" \
      -ext "SAN=$SAN" -keystore "$T/stub-keystore.jks" -storepass changeit -keypass changeit >/dev/null 2>&1
"$KT" -exportcert -alias stub -rfc -file "$T/stub-cert.pem" -keystore "$T/stub-keystore.jks" -storepass changeit >/dev/null 2>&1
"$KT" -importcert -noprompt -alias stub -file "$T/stub-cert.pem" -keystore "$T/stub-truststore.jks" -storepass changeit >/dev/null 2>&1
echo "setup-hosts: $(echo "$NAMES" | wc -w) host names -> 127.0.0.1; key and trust store in $T"
