/*
 * Replacement for the app's backend server (a stand-in: the real server cannot be had). A small
 * HTTP + WebSocket server on a loopback port, in memory, with the rules the app implies. It routes
 * on the path after the last "appapi/", serves the files it stores (uploads, agreement pages, the
 * order checkout page, placeholder images) and runs the fate-pairing websocket "/websocket/{id}".
 * The app reaches it through the system property api.host (see utils/net/HttpUtils).
 *
 * Alone: java -cp "target/classes:$(cat target/classpath.txt)" backend.BackendServer 40123
 * In tests: new BackendServer(0).begin(), then host() for api.host; SMS codes are in smsOutbox(),
 * orders are paid only by markOrderPaid(orderId).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import fi.iki.elonen.NanoWSD;
import io.rong.imlib.RongHub;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class BackendServer extends NanoWSD {

    public interface Handler {
        Object handle(Req r);
    }

    /** One request: its parameters (query, form and JSON body together), caller and uploads. */
    public class Req {
        final JSONObject p = new JSONObject();
        final List<String[]> uploads = new ArrayList<>();
        final IHTTPSession session;
        String token, message = "操作成功";
        /** Sent as "data" beside "result" (for the parsers that read "data"). */
        Object data;
        /** IM messages the server sends (sendAs), once the handler is done and the server's lock released. */
        final List<Runnable> sends = new ArrayList<>();

        Req(IHTTPSession session) {
            this.session = session;
        }

        public String s(String key) {
            String v = p.getString(key);
            return v == null ? null : v.trim();
        }

        public String s(String key, String def) {
            String v = s(key);
            return v == null || v.isEmpty() ? def : v;
        }

        public int i(String key, int def) {
            String v = s(key);
            if (v == null || v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw Model.fail("参数错误：" + key);
            }
        }

        public String need(String key, String what) {
            String v = s(key);
            if (v == null || v.isEmpty()) throw Model.fail("请填写" + what);
            return v;
        }

        public Model.User me() {
            Model.User u = token == null ? null : model.live(model.tokens.get(token));
            if (u == null) throw new Unauthorized();
            return u;
        }

        /**
         * Sends contents from one user to another, as the real server does through RongCloud's server
         * API. RongHub calls its moderator (which takes this server's lock) under its own lock, so the
         * sending waits until the handler has let go of this server's lock.
         */
        void sendAs(String fromId, String toId, List<MessageContent> contents) {
            sends.add(() -> {
                serverSending.set(true);
                try {
                    for (MessageContent c : contents) RongHub.get().peer(fromId).send(toId, c);
                } finally {
                    serverSending.remove();
                }
            });
        }
    }

    static class Unauthorized extends RuntimeException {
    }

    static final Set<String> PUBLIC = new HashSet<>(java.util.Arrays.asList("uservip/getUserVipInfoNoToken",
            "accord/getAccordByNum", "accord/getAccordList", "user/sendLoginSms", "user/smsLogin", "user/wxLogin",
            "user/phoneLoginByPassword", "user/register", "user/phonePrefect", "appversion/getVersion"));

    /** One SMS that the server "sent": there is no gateway, so tests and the start's log read it here. */
    public static class Sms {
        public final String phone, code;
        public final long sentAt = System.currentTimeMillis();

        Sms(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }
    }

    private static volatile BackendServer current;
    Model model;
    final Map<String, Handler> routes = new HashMap<>();
    final List<Sms> outbox = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Pairing pairing = new Pairing(this);
    /** Set while the server itself sends (Req.sendAs): its route has charged what it sends, the moderator charges nothing. */
    private final ThreadLocal<Boolean> serverSending = new ThreadLocal<>();
    /** The latest published release (publishVersion); until one is, the installed version. */
    Map<String, Object> release;

    public BackendServer(int port) {
        super("127.0.0.1", port);
        AccountRoutes.register(this);
        SocialRoutes.register(this);
        MoneyRoutes.register(this);
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** Starts listening (port 0 = a free one) with fresh seeded state whose URLs use the bound port. */
    public BackendServer begin() throws IOException {
        return begin(true);
    }

    private BackendServer begin(boolean daemon) throws IOException {
        start(0, daemon);
        model = new Model("http://" + host());
        current = this;
        RongHub.get().setModerator(this::onImMessage);
        RongHub.get().setSignalObserver(this::onImSignal);
        return this;
    }

    public static BackendServer current() {
        return current;
    }

    public String host() {
        return "127.0.0.1:" + getListeningPort();
    }

    // ---- test-facing API
    public synchronized List<Sms> smsOutbox() {
        return new ArrayList<>(outbox);
    }

    public synchronized String lastSmsCode(String phone) {
        for (int i = outbox.size() - 1; i >= 0; i--) if (outbox.get(i).phone.equals(phone)) return outbox.get(i).code;
        return null;
    }

    /** A test's own payment: the only way an order becomes paid (and coins or VIP change). */
    public synchronized boolean markOrderPaid(String orderId) {
        return model.markPaid(orderId);
    }

    public synchronized String lastOrderId(String userId) {
        String last = null;
        for (Model.Order o : model.orders.values()) if (o.userId.equals(userId)) last = o.id;
        return last;
    }

    /** A registered user (as after SMS login and register), for seeding tests. */
    public synchronized String createUser(String phone, String nickname, String sex) {
        if (model.byPhone(phone) != null) throw Model.fail("该手机号已注册");
        return model.newUser(phone, nickname, sex).id;
    }

    /** Logs the user in: a fresh token, as smsLogin hands out. */
    public synchronized String tokenFor(String userId) {
        return model.login(model.users.get(userId));
    }

    public synchronized Model.User user(String userId) {
        return model.users.get(userId);
    }

    public synchronized List<Model.User> users() {
        return new ArrayList<>(model.users.values());
    }

    /** Whom the user has greeted (accosted), in order. */
    public synchronized List<String> greetedBy(String userId) {
        List<String> out = new ArrayList<>();
        for (String[] g : model.greetLog) if (g[0].equals(userId)) out.add(g[1]);
        return out;
    }

    /** A new release of the app: getVersion offers it, and its package is served for download. */
    public synchronized void publishVersion(int versionCode, String updateContent, int updateStatus, byte[] apk) {
        String url = "/download/app_" + versionCode + ".apk";
        files.put(url, apk);
        release = Model.map("versionCode", versionCode, "appUrl", model.base + url, "updateContent", updateContent,
                "updateStatus", updateStatus);
    }

    public synchronized Model.Order order(String orderId) {
        return model.orders.get(orderId);
    }

    /** For the IM stand-in: a paid private message; null when sent, else the refusal. */
    public synchronized String chargeMessage(String fromId, String toId) {
        try {
            Model.User from = model.target(fromId), to = model.target(toId);
            if ("1".equals(from.status)) return "您已被禁言";
            if (!from.man() && !("1".equals(from.isName) && "1".equals(from.isReal))) return "请先完成实名认证和真人认证";
            long cost = model.charge(from, to, 1, "text");
            model.gold(from, -cost, "私信 " + to.nickname);
            model.earn(to, cost, "私信收益");
            model.addMind(fromId, toId, 1);
            return null;
        } catch (Model.Fail f) {
            return f.getMessage();
        }
    }

    /** For the IM stand-in: count gifts cost their price in gold; the receiver earns it. Null when sent. */
    public synchronized String sendGift(String fromId, String toId, String giftId, int count) {
        try {
            Model.User from = model.target(fromId), to = model.target(toId);
            for (Map<String, Object> g : model.gifts) {
                if (!g.get("id").equals(giftId)) continue;
                long price = ((Number) g.get("price")).longValue() * Math.max(1, count);
                model.gold(from, -price, "赠送礼物 " + g.get("name"));
                model.earn(to, price, "礼物收益");
                model.addMind(fromId, toId, (int) Math.max(1, price / 10));
                return null;
            }
            return "礼物不存在";
        } catch (Model.Fail f) {
            return f.getMessage();
        }
    }

    /** The chat contents a private message is charged for (chargeMessage); gifts are charged by sendGift. */
    static final Set<String> PAID = new HashSet<>(java.util.Arrays.asList("RC:TxtMsg", "RC:ImgMsg", "RC:SightMsg", "RC:HQVCMsg"));

    /**
     * RongCloud's server hands each message to the app's server (RongHub's moderator): a paid content
     * or a gift is charged (what this server sent itself passes); a refusal holds the message back,
     * and its extra is the notice the app shows (BlockMessageInfo: type "1" short of gold, "2" any
     * other refusal).
     */
    String onImMessage(Message m) {
        if (serverSending.get() != null) return null;
        String refusal = null;
        if ("app:giftcontent".equals(m.getObjectName())) {
            JSONObject gift = JSON.parseObject(new String(m.getContent().encode(), java.nio.charset.StandardCharsets.UTF_8));
            refusal = sendGift(m.getSenderUserId(), m.getTargetId(), gift.getString("giftId"), gift.getIntValue("giftNum"));
        } else if (PAID.contains(m.getObjectName())) {
            refusal = chargeMessage(m.getSenderUserId(), m.getTargetId());
        }
        return refusal == null ? null
                : JSON.toJSONString(Model.map("type", refusal.startsWith("金币不足") ? "1" : "2", "message", refusal));
    }

    /**
     * RongCloud's server tells the app's server of each call signal (RongHub's signal observer): an
     * invitation's media type is kept for the session its answer opens (index/setRedisUserKey), and
     * a call's end, however either side ended it, ends and bills its session once.
     */
    void onImSignal(String from, String to, String data) {
        JSONObject signal = JSON.parseObject(data);
        String callId = signal.getString("callId");
        synchronized (this) {
            if ("invite".equals(signal.getString("type"))) {
                Model.Session call = new Model.Session();
                call.callId = callId;
                call.kind = signal.getIntValue("mediaType") == 0 ? "voice" : "video";
                model.invites.put(Model.pair(from, to), call);
            } else if (signal.getIntValue("callStatus") == 1000) {
                for (Model.Session session : model.sessions.values()) {
                    if (callId.equals(session.callId)) {
                        model.end(session);
                        break;
                    }
                }
            }
        }
    }

    // ---- HTTP
    @Override
    public Response serve(IHTTPSession session) {
        if (isWebsocketRequested(session) && pairing.userOf(session) == null)
            return json(Response.Status.UNAUTHORIZED, envelope(401, "请先登录", null));
        return super.serve(session);
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        return pairing.open(handshake);
    }

    @Override
    protected Response serveHttp(IHTTPSession session) {
        String uri = session.getUri();
        int api = uri.lastIndexOf("appapi/");
        try {
            if (api < 0) return serveFile(uri);
            Handler h = routes.get(uri.substring(api + 7));
            if (h == null) return json(Response.Status.NOT_FOUND, envelope(404, "接口不存在", null));
            Req r = read(session);
            Object result;
            synchronized (this) {
                if (!PUBLIC.contains(uri.substring(api + 7))) r.me();
                result = h.handle(r);
            }
            for (Runnable send : r.sends) send.run();
            Map<String, Object> body = envelope(200, r.message, result);
            if (r.data != null) body.put("data", r.data);
            return json(Response.Status.OK, body);
        } catch (Unauthorized e) {
            return json(Response.Status.UNAUTHORIZED, envelope(401, "请先登录", null));
        } catch (Model.Fail f) {
            return json(Response.Status.OK, envelope(f.code, f.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            return json(Response.Status.INTERNAL_ERROR, envelope(500, "服务器错误：" + e, null));
        }
    }

    private Req read(IHTTPSession session) throws Exception {
        Req r = new Req(session);
        r.token = session.getHeaders().get("x-access-token");
        Map<String, String> bodies = new HashMap<>();
        if (session.getMethod() == Method.POST) session.parseBody(bodies);
        for (Map.Entry<String, List<String>> e : session.getParameters().entrySet())
            if (!e.getValue().isEmpty()) r.p.put(e.getKey(), e.getValue().get(0));
        String body = bodies.remove("postData");
        if (body != null && body.startsWith("{")) r.p.putAll(JSON.parseObject(body));
        List<String> keys = new ArrayList<>(bodies.keySet());
        keys.sort((a, b) -> a.length() != b.length() ? a.length() - b.length() : a.compareTo(b));
        for (String key : keys) {
            List<String> names = session.getParameters().get(key);
            r.uploads.add(new String[]{bodies.get(key), names == null || names.isEmpty() ? key : names.get(names.size() - 1)});
        }
        return r;
    }

    static Map<String, Object> envelope(int code, String message, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("msg", message);
        m.put("result", result);
        m.put("success", code == 200);
        m.put("timestamp", System.currentTimeMillis());
        return m;
    }

    static Response json(Response.Status status, Map<String, Object> body) {
        return newFixedLengthResponse(status, "application/json; charset=utf-8",
                JSON.toJSONString(body, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect));
    }

    // ---- stored and served files
    /** Stores an upload and answers its URL on this server; the extension is kept. */
    synchronized String store(String path, String name, String folder) throws IOException {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot).toLowerCase().replaceAll("[^.a-z0-9]", "");
        String url = "/files/" + folder.replaceAll("[^A-Za-z0-9_-]", "") + "/" + model.id() + ext;
        files.put(url, Files.readAllBytes(Paths.get(path)));
        return model.base + url;
    }

    private Response serveFile(String uri) throws IOException {
        byte[] data;
        synchronized (this) {
            data = files.get(uri);
        }
        if (data != null) return bytes(mime(uri, data), data);
        if (uri.startsWith("/static/")) return bytes(mime(uri, null), uri.endsWith(".png") ? placeholder(uri) : uri.endsWith(".svga") ? svga() : new byte[0]);
        String page = null;
        if (uri.matches("/accord/\\d+\\.html")) {
            String title = Model.ACCORDS.get(Integer.valueOf(uri.replaceAll("\\D", "")));
            if (title != null) page = "<h1>" + title + "</h1><p>" + title + "。</p>";
        } else if (uri.startsWith("/pay/checkout/")) {
            synchronized (this) {
                Model.Order o = model.orders.get(uri.substring(14));
                if (o != null) page = "<h1>订单 " + o.id + "</h1><p>金额 ¥" + o.price + "</p><p>" + (o.paid ? "已支付" : "未支付") + "</p>";
            }
        } else if (uri.equals("/kefu")) {
            page = "<h1>在线客服</h1><p>客服工作时间 9:00-21:00</p>";
        } else if (uri.equals("/download")) {
            page = "<h1>下载应用</h1><p>邀请码已记录，安装后注册即可绑定。</p>";
        }
        if (page == null) return json(Response.Status.NOT_FOUND, envelope(404, "文件不存在", null));
        return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + page + "</body></html>");
    }

    /** The type from the file's first bytes (the app may label any upload image/jpeg), else from its extension. */
    static String mime(String name, byte[] d) {
        if (d != null && d.length > 11) {
            String head = new String(d, 0, 12, java.nio.charset.StandardCharsets.ISO_8859_1);
            if (head.startsWith("\u0089PNG")) return "image/png";
            if (head.startsWith("\u00ff\u00d8")) return "image/jpeg";
            if (head.startsWith("GIF8")) return "image/gif";
            if (head.startsWith("ftyp", 4)) return head.startsWith("M4A", 8) ? "audio/mp4" : "video/mp4";
            if (head.startsWith("ID3")) return "audio/mpeg";
        }
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".aac") || n.endsWith(".m4a")) return "audio/aac";
        return "application/octet-stream";
    }

    static Response bytes(String mime, byte[] data) {
        return newFixedLengthResponse(Response.Status.OK, mime, new ByteArrayInputStream(data), data.length);
    }

    /** A plain solid square whose colour follows the name (seeded pictures have no art). */
    static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A plain placeholder animation (gifts): an SVGA 2 file, the zlib of a MovieEntity with no sprites, 20 frames at 20 fps. */
    static byte[] svga() throws IOException {
        java.nio.ByteBuffer params = java.nio.ByteBuffer.allocate(14).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        params.put((byte) 0x0D).putFloat(300f).put((byte) 0x15).putFloat(300f).put((byte) 0x18).put((byte) 20).put((byte) 0x20).put((byte) 20);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(out)) {
            z.write(new byte[]{0x0A, 5, '2', '.', '0', '.', '0', 0x12, 14});
            z.write(params.array());
        }
        return out.toByteArray();
    }

    /** Starts the server alone: java ... backend.BackendServer PORT */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 40123;
        BackendServer server = new BackendServer(port).begin(false);
        System.out.println("backend listening on http://" + server.host() + "/ (api.host=" + server.host() + ")");
        synchronized (server) {
            for (Model.User u : server.model.users.values())
                System.out.println("  seeded user " + u.id + " " + u.nickname + " sex " + u.sex + " phone " + u.phone);
        }
    }

    void logSms(Sms sms) {
        outbox.add(sms);
        System.out.println("[backend] SMS to " + sms.phone + ": 验证码 " + sms.code);
    }
}
