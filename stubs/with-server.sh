#!/usr/bin/env bash
# Usage: stubs/with-server.sh CMD ARGS...  Starts the stand-in server, runs CMD (in the current directory),
# stops the server on exit, and exits with CMD's exit code.
d=$(cd "$(dirname "$0")" && pwd)
bash "$d/start.sh" >/dev/null || exit 1
trap 'bash "$d/stop.sh"' EXIT
trap 'exit 130' INT TERM
"$@"
rc=$?
exit $rc
