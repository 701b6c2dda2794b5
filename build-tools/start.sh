#!/usr/bin/env bash
# The README's start command: starts the backend stand-in on a free port of 127.0.0.1, then the program under
# Robolectric as Android starts it (the manifest's application class, then its launcher activity), pointed at the
# stand-in through the base-URL setting, and prints what each screen shows (PNGs in target/start).
set -euo pipefail
cd "$(dirname "$0")/.."
log=$(mktemp)
java stubs/co/rallaro/stubs/backend/BackendStandIn.java 0 > "$log" 2>&1 &
backend=$!
trap 'kill $backend 2>/dev/null; rm -f "$log"' EXIT
until grep -q "listening on" "$log"; do
  kill -0 $backend 2>/dev/null || { cat "$log"; exit 1; }
  sleep 0.2
done
url=$(sed -n 's/.*listening on //p' "$log")
echo "Backend stand-in: $url"
mvn -q -B test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false \
  -Drallaro.api.baseUrl="$url" -Dstart.out=target/start
