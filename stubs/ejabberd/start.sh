#!/bin/bash
# Starts the local XMPP server of the app's chat: Debian's ejabberd (installed with apt-get where
# missing), with stubs/ejabberd/ejabberd.yml, under its own node name, spool and logs in
# /tmp/dating-ejabberd-<port>. Returns once the server answers; does nothing when it already runs.
#
#   stubs/ejabberd/start.sh [port] [domain]     (the app's app.xmppPort and app.xmppDomain)
#
# Ports, all on 127.0.0.1: clients <port>; admin API <port>+1000 (the stand-in server creates the
# users' accounts there); the stand-in server's observer component <port>+2000.
set -euo pipefail
PORT=${1:-18080}
DOMAIN=${2:-localhost}
API_PORT=$((PORT + 1000))
OBSERVER_PORT=$((PORT + 2000))
HERE=$(cd "$(dirname "$0")" && pwd)
DIR=/tmp/dating-ejabberd-$PORT

answers() {
    (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null && (exec 3<>"/dev/tcp/127.0.0.1/$API_PORT") 2>/dev/null
}
answers && exit 0

if ! command -v ejabberdctl >/dev/null; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y ejabberd
fi

mkdir -p "$DIR/db" "$DIR/log"
sed -e "s/@DOMAIN@/$DOMAIN/g" -e "s/@PORT@/$PORT/g" -e "s/@API_PORT@/$API_PORT/g" \
    -e "s/@OBSERVER_PORT@/$OBSERVER_PORT/g" "$HERE/ejabberd.yml" > "$DIR/ejabberd.yml"
touch "$DIR/inetrc"
chown -R ejabberd:ejabberd "$DIR"
CTL=(ejabberdctl --node "dating$PORT@localhost" --config "$DIR/ejabberd.yml" --config-dir "$DIR"
     --spool "$DIR/db" --logs "$DIR/log")
# A node left registered by a crashed run makes "start" fail; "started" below then reports it.
"${CTL[@]}" start || true
"${CTL[@]}" started
for _ in $(seq 1 50); do
    answers && exit 0
    sleep 0.2
done
echo "ejabberd did not answer on port $PORT; see $DIR/log" >&2
exit 1
