#!/usr/bin/env bash
# Starts the stand-in server (stubs/server/StubServer.java) on 127.0.0.1:80 (http) and :443 (https) in the
# background. Makes stubs/.run/ (keystore stub.p12, hosts file, server.log, server.pid); prints the PID.
cd "$(dirname "$0")/.." || exit 1
R=stubs/.run
mkdir -p "$R" || exit 1
up() { timeout 2 bash -c "exec 3<>/dev/tcp/127.0.0.1/$1" 2>/dev/null; }
if up 80 || up 443; then
  echo "start.sh: something already answers on 127.0.0.1:80 or :443; not starting another server" >&2
  exit 1
fi
if [ ! -f "$R/stub.p12" ]; then
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
    -ext SAN=dns:www.p2p-platform.example,dns:www.finance-app.example,dns:www.lending-site.example,dns:www.finance-portal.example,dns:www.lending-portal.example,dns:www.app-host.example \
    -storetype PKCS12 -keystore "$R/stub.p12" -storepass stubpass >&2 || { echo "start.sh: keytool failed" >&2; exit 1; }
fi
for h in www.lender.example www.lending-platform.example www.lending-site.example www.lending-portal.example \
  www.portal.example www.finance-portal.example www.finance-app.example www.p2p-platform.example \
  www.app-host.example localhost "$(hostname)"; do
  echo "127.0.0.1 $h"
done > "$R/hosts"
nohup java stubs/server/StubServer.java stubs/server/seed.txt "$R/stub.p12" stubpass > "$R/server.log" 2>&1 &
pid=$!
echo "$pid" > "$R/server.pid"
for _ in $(seq 120); do
  if up 80 && up 443; then echo "$pid"; exit 0; fi
  kill -0 "$pid" 2>/dev/null || break
  sleep 0.5
done
echo "start.sh: the server did not come up within 60 s; end of $R/server.log:" >&2
tail -n 20 "$R/server.log" >&2
kill "$pid" 2>/dev/null
rm -f "$R/server.pid"
exit 1
