// Stand-in for the app's servers: the call-config endpoint (POST /app/Callconnect) and the
// socket.io signalling server. Binds 127.0.0.1 only; the port is PORT (0 picks a free one) and is
// printed as "listening <port>".
const http = require('http');
const crypto = require('crypto');
const querystring = require('querystring');

const secret = crypto.randomBytes(16).toString('hex');
const ttl = 86400;

// TURN REST-style credentials: the username carries the expiry, the credential is its HMAC.
function callConfig(roomid) {
  const room = 'room' + roomid;
  const turnUser = Math.floor(Date.now() / 1000 + ttl) + ':' + room;
  const credential = crypto.createHmac('sha1', secret).update(turnUser).digest('base64');
  return {
    version: '1.0',
    ttl: ttl,
    username: room,
    iceServers: [
      { url: 'stun:127.0.0.1:3478', username: '', credential: '' },
      { url: 'turn:127.0.0.1:3478?transport=udp', username: turnUser, credential: credential },
    ],
  };
}

const server = http.createServer((req, res) => {
  if (req.method !== 'POST' || req.url !== '/app/Callconnect') {
    res.writeHead(404).end();
    return;
  }
  let body = '';
  req.on('data', (chunk) => (body += chunk));
  req.on('end', () => {
    const roomid = querystring.parse(body).roomid;
    if (!roomid) {
      res.writeHead(400, { 'Content-Type': 'application/json' }).end('{"error":"roomid missing"}');
      return;
    }
    res.writeHead(200, { 'Content-Type': 'application/json' }).end(JSON.stringify(callConfig(roomid)));
  });
});

const io = require('socket.io')(server);
io.on('connection', (socket) => {
  const log = (...args) => socket.emit('log', ['Message from server:', ...args]);

  socket.on('create or join', (room) => {
    const clients = io.sockets.adapter.rooms[room];
    const count = clients ? clients.length : 0;
    log('Room ' + room + ' now has ' + count + ' client(s)');
    if (count === 0) {
      socket.join(room);
      socket.room = room;
      socket.emit('created', room, socket.id);
    } else if (count === 1) {
      io.to(room).emit('join', room);
      socket.join(room);
      socket.room = room;
      socket.emit('joined', room, socket.id);
    } else {
      socket.emit('full', room);
    }
  });

  socket.on('message', (message) => {
    log('Client said: ', message);
    if (socket.room) socket.to(socket.room).emit('message', message);
  });

  socket.on('bye', () => {
    if (!socket.room) return;
    socket.to(socket.room).emit('bye', socket.room);
    socket.leave(socket.room);
    socket.room = null;
  });
});

server.listen(Number(process.env.PORT || 0), '127.0.0.1', () => {
  console.log('listening ' + server.address().port);
});
