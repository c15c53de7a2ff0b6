#!/bin/bash
# Starts the server stand-ins (MariaDB + stubs/server/Server.java on 127.0.0.1:443) and makes their run
# files in stubs/server/run/: hosts, keystore.p12, truststore.p12 (password changeit), data/. Idempotent.
set -e
D=$(cd "$(dirname "$0")" && pwd); R=$D/run
mkdir -p "$R"/data/imgs "$R"/data/avtr "$R"/data/auds "$R"/lib
[ -f "$R"/data/expert.txt ] || printf 2 > "$R"/data/expert.txt
{ cat "$D"/hosts; echo "127.0.0.1 $(hostname)"; } > "$R"/hosts
command -v mariadbd >/dev/null || { apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server; }
mariadb-admin ping >/dev/null 2>&1 || service mariadb start
if ! mariadb -e 'USE conversar' 2>/dev/null; then
  mariadb -e 'CREATE DATABASE conversar CHARACTER SET utf8mb4 COLLATE utf8mb4_unicode_ci'
  mariadb conversar < "$D"/schema.sql || { mariadb -e 'DROP DATABASE conversar'; exit 1; }
fi
for h in 127.0.0.1 localhost; do
  mariadb -e "CREATE USER IF NOT EXISTS 'conversar'@'$h' IDENTIFIED BY 'conversar'; GRANT ALL ON conversar.* TO 'conversar'@'$h'"
done
if [ ! -f "$R"/keystore.p12 ] || [ ! -f "$R"/truststore.p12 ]; then
  rm -f "$R"/keystore.p12 "$R"/truststore.p12
  SAN=$(awk '!/^#/{for(i=2;i<=NF;i++)printf "dns:%s,",$i}' "$R"/hosts)ip:127.0.0.1
  keytool -genkeypair -keystore "$R"/keystore.p12 -storetype PKCS12 -storepass changeit -alias server -keyalg RSA \
    -keysize 2048 -validity 3650 -dname CN=server1.example -ext "SAN=$SAN"
  keytool -exportcert -rfc -keystore "$R"/keystore.p12 -storepass changeit -alias server -file "$R"/server.pem
  keytool -importcert -noprompt -keystore "$R"/truststore.p12 -storetype PKCS12 -storepass changeit -alias server -file "$R"/server.pem
fi
J=$(ls "$R"/lib/mariadb-java-client-*.jar 2>/dev/null | head -1)
if [ -z "$J" ]; then
  mvn -q dependency:copy -Dartifact=org.mariadb.jdbc:mariadb-java-client:3.5.11 -DoutputDirectory="$R"/lib
  J=$R/lib/mariadb-java-client-3.5.11.jar
fi
up() { curl -sk -o /dev/null --max-time 3 https://127.0.0.1/AC/expert.txt; }
if ! up; then
  setsid nohup java -cp "$J" "$D"/Server.java "$R" >> "$R"/server.log 2>&1 < /dev/null &
  for i in $(seq 60); do up && break; sleep 1; done
  up || { echo "server stand-in did not start; see $R/server.log" >&2; exit 1; }
fi
echo "server stand-in up: -Djdk.net.hosts.file=$R/hosts -Djavax.net.ssl.trustStore=$R/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit"
