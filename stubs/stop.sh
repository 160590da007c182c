#!/usr/bin/env bash
# Stops the stand-in server started by stubs/start.sh (the PID in stubs/.run/server.pid), if it is alive.
cd "$(dirname "$0")/.." || exit 1
f=stubs/.run/server.pid
[ -f "$f" ] || exit 0
pid=$(cat "$f")
if [ -n "$pid" ] && kill -0 "$pid" 2>/dev/null; then
  kill "$pid"
  for _ in $(seq 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.2; done
  kill -0 "$pid" 2>/dev/null && kill -9 "$pid"
fi
rm -f "$f"
