#!/usr/bin/env bash
# Stand-in for the sign-in service (an outside service): stores a new token in Redis whose value is
# the user's map (id, username, realName, roleName) as JSON, the form the redisUserMapTemplate bean
# reads, and prints the token.
# Usage: bash stubs/signin.sh USER_ID [ROLE_NAME]
set -e
here=$(dirname "$0")
token=$(cat /proc/sys/kernel/random/uuid)
value=$(python3 - "$here/users.json" "$1" "${2:-业务管理员}" <<'PY'
import json, sys
user = next(u for u in json.load(open(sys.argv[1])) if u["id"] == sys.argv[2])
print(json.dumps({"id": user["id"], "username": user["username"], "realName": user["realName"], "roleName": sys.argv[3]}, ensure_ascii=False))
PY
)
redis-cli SET "$token" "$value" > /dev/null
echo "$token"
