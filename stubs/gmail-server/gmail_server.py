#!/usr/bin/env python3
"""Stand-in for the Gmail API server, which these machines cannot reach.

A small HTTP server on 127.0.0.1 that takes the Gmail API's users.messages.send request as the
Google API client sends it (POST .../users/{userId}/messages/send with a JSON body whose "raw" is
the whole RFC 2822 message in URL-safe Base64; the client sends that body gzip-compressed, in
chunks), decodes the message, keeps it as an .eml file in the folder named on the command line
and answers as the API does, with the new message's id.
It prints "listening on PORT" once it is ready. Point the app's Gmail client at it with the
system property gmail.rootUrl=http://127.0.0.1:PORT/.

Usage: gmail_server.py MAIL_FOLDER [PORT]   (PORT 0 or none: any free port)
"""
import base64, gzip, json, os, re, sys, uuid
from http.server import BaseHTTPRequestHandler, HTTPServer

SEND_PATH = re.compile(r'^/(?:gmail/v1/)?users/([^/]+)/messages/send$')


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        match = SEND_PATH.match(self.path.split('?')[0])
        if not match:
            return self.answer(404, {'error': {'code': 404, 'message': 'Not Found'}})
        if not self.headers.get('Authorization', '').startswith('Bearer '):
            return self.answer(401, {'error': {'code': 401, 'message': 'Login Required'}})
        body = json.loads(self.read_body() or b'{}')
        raw = body.get('raw')
        if not raw:
            return self.answer(400, {'error': {'code': 400, 'message': "'raw' RFC822 payload message string required"}})
        message = base64.urlsafe_b64decode(raw + '=' * (-len(raw) % 4))
        message_id = uuid.uuid4().hex[:16]
        with open(os.path.join(self.server.folder, message_id + '.eml'), 'wb') as eml:
            eml.write(message)
        self.answer(200, {'id': message_id, 'threadId': message_id, 'labelIds': ['SENT']})

    def read_body(self):
        if self.headers.get('Transfer-Encoding', '').lower() != 'chunked':
            body = self.rfile.read(int(self.headers.get('Content-Length', 0)))
        else:
            body = b''
            while True:
                size = int(self.rfile.readline().split(b';')[0], 16)
                if not size:
                    self.rfile.readline()
                    break
                body += self.rfile.read(size)
                self.rfile.readline()
        return gzip.decompress(body) if self.headers.get('Content-Encoding') == 'gzip' else body

    def answer(self, status, content):
        data = json.dumps(content).encode()
        self.send_response(status)
        self.send_header('Content-Type', 'application/json; charset=UTF-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)


def main():
    folder = sys.argv[1]
    os.makedirs(folder, exist_ok=True)
    server = HTTPServer(('127.0.0.1', int(sys.argv[2]) if len(sys.argv) > 2 else 0), Handler)
    server.folder = folder
    print('listening on %d' % server.server_port, flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
