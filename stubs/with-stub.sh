#!/usr/bin/env bash
# Runs a command with the stand-in servers (stubs/PharmaServer.java) up, and stops them after it.
# Makes the stand-in's self-signed certificate for the https hosts first, with keytool; the
# tests' JVM trusts it through target/stub/truststore.p12 and finds the hosts in stubs/hosts.
set -euo pipefail
cd "$(dirname "$0")/.."
dir=target/stub
mkdir -p "$dir"
if [ ! -f "$dir/truststore.p12" ]; then
    rm -f "$dir/keystore.p12"
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=registration.example \
        -ext SAN=dns:registration.example,dns:pharma-sync.example,dns:vendor-site.example,dns:pharmadata.example \
        -storetype PKCS12 -storepass changeit -keypass changeit -keystore "$dir/keystore.p12"
    keytool -exportcert -alias stub -storepass changeit -keystore "$dir/keystore.p12" -rfc -file "$dir/stub.pem"
    keytool -importcert -noprompt -alias stub -storetype PKCS12 -storepass changeit \
        -file "$dir/stub.pem" -keystore "$dir/truststore.p12"
fi
java -Djava.awt.headless=true stubs/PharmaServer.java "$dir/keystore.p12" changeit > "$dir/server.log" 2>&1 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
for _ in $(seq 1 60); do
    if grep -q "serving" "$dir/server.log"; then break; fi
    if ! kill -0 $server 2>/dev/null; then cat "$dir/server.log"; exit 1; fi
    sleep 0.5
done
"$@"
