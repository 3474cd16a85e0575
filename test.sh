#!/usr/bin/env bash
# Builds the library and runs all its tests. The blob storage tests need Azurite: it is installed
# from the npm registry into .azurite/ when missing, started on a free loopback port for the run,
# and stopped afterwards.
set -euo pipefail
cd "$(dirname "$0")"
if [ ! -x .azurite/node_modules/.bin/azurite-blob ]; then
  npm install --prefix .azurite --no-audit --no-fund --loglevel=error azurite@3.35.0
fi
port=$(python3 -c 'import socket; s=socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
.azurite/node_modules/.bin/azurite-blob --blobHost 127.0.0.1 --blobPort "$port" --inMemoryPersistence \
  --skipApiVersionCheck --disableTelemetry > target-azurite.log 2>&1 &
azurite=$!
trap 'kill $azurite 2>/dev/null || true' EXIT
for _ in $(seq 1 60); do
  (echo > /dev/tcp/127.0.0.1/"$port") 2>/dev/null && break
  sleep 0.5
done
# Azurite's documented development account.
export AZURE_STORAGE_CONNECTION_STRING="DefaultEndpointsProtocol=http;AccountName=devstoreaccount1;AccountKey=Eby8vdM02xNOcqFlqUwJPLlmEtlCDXJ1OUzFT50uSRZ6IFsuFq2UVErCz4I6tq/K1SZFPTOtr/KBHBeksoGMGw==;BlobEndpoint=http://127.0.0.1:$port/devstoreaccount1;"
mvn -B test
