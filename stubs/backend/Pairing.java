/*
 * Part of the replacement for the app's backend server (a stand-in): the fate-pairing websocket
 * "/websocket/{userId}", token in Sec-WebSocket-Protocol. A client joins the queue with
 * {"type":"1"}; a waiting man and woman, neither in a call and the man holding more gold or free
 * voice minutes than the pairing gear, are matched, and the woman's client is told
 * {"type":"1","userId":<the man>} (her client dials; his receives the call).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

class Pairing {
    private final BackendServer server;
    private final Map<String, Socket> waiting = new LinkedHashMap<>();

    Pairing(BackendServer server) {
        this.server = server;
    }

    /** The user a handshake speaks for: the path's id, when the token belongs to it. */
    String userOf(NanoHTTPD.IHTTPSession handshake) {
        String uri = handshake.getUri();
        int at = uri.lastIndexOf("/websocket/");
        String token = handshake.getHeaders().get(NanoWSD.HEADER_WEBSOCKET_PROTOCOL);
        if (at < 0 || token == null) return null;
        String id = uri.substring(at + 11);
        synchronized (server) {
            return id.equals(server.model.tokens.get(token.split(",")[0].trim())) && server.model.live(id) != null ? id : null;
        }
    }

    NanoWSD.WebSocket open(NanoHTTPD.IHTTPSession handshake) {
        return new Socket(handshake, userOf(handshake));
    }

    private void join(Socket socket) throws IOException {
        Socket woman = null;
        Model.User man = null;
        synchronized (server) {
            waiting.put(socket.userId, socket);
            Model model = server.model;
            long gear = Long.parseLong(Model.VIDEO_GEAR);
            for (Socket w : waiting.values()) {
                Model.User wu = model.live(w.userId);
                if (wu == null || wu.man() || model.busy(wu.id)) continue;
                for (Socket m : waiting.values()) {
                    Model.User mu = model.live(m.userId);
                    if (mu != null && mu.man() && !model.busy(mu.id) && (mu.gold > gear || mu.freeVoice > gear)) {
                        woman = w;
                        man = mu;
                        break;
                    }
                }
                if (woman != null) break;
            }
            if (woman == null) return;
            waiting.remove(woman.userId);
            waiting.remove(man.id);
        }
        woman.send("{\"type\":\"1\",\"userId\":\"" + man.id + "\",\"remark\":\"缘分配对\"}");
    }

    private void leave(Socket socket) {
        synchronized (server) {
            waiting.remove(socket.userId, socket);
        }
    }

    private class Socket extends NanoWSD.WebSocket {
        final String userId;

        Socket(NanoHTTPD.IHTTPSession handshake, String userId) {
            super(handshake);
            this.userId = userId;
        }

        @Override
        protected void onOpen() {
        }

        @Override
        protected void onMessage(NanoWSD.WebSocketFrame frame) {
            try {
                JSONObject m = JSON.parseObject(frame.getTextPayload());
                if (m != null && "1".equals(m.getString("type"))) join(this);
            } catch (RuntimeException | IOException e) {
                leave(this);
            }
        }

        @Override
        protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            leave(this);
        }

        @Override
        protected void onPong(NanoWSD.WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
            leave(this);
        }
    }
}
