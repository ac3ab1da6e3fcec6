#!/usr/bin/env bash
# Starts the backend stand-in (stubs/backend), then the app under Robolectric from its launcher, and
# prints what the screen shows. Usage: bash start.sh [h5url]   (port: PORT, 8080 unless set)
set -eu
cd "$(dirname "$0")"
port=${PORT:-8080}
java -Dport="$port" -Dh5url="${1:-}" stubs/backend/Backend.java &
backend=$!
trap 'kill $backend' EXIT
until (echo > "/dev/tcp/127.0.0.1/$port") 2>/dev/null; do sleep 0.2; done
mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dbackend.url="http://localhost:$port/api/"
