/*
 * Replacement for the app's backend server (a stand-in: the real server cannot be had). This file
 * holds its in-memory state, the seeded catalogues, the shared rules (balances, ledgers, VIP,
 * intimacy, commissions) and the JSON views of users and posts. BackendServer serves it over HTTP.
 */
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Model {

    /** Any thrown Fail answers HTTP 200 with {code, message}: a refused request. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail(400, message);
    }

    public static class User {
        public String id, phone, openid, password, nickname, avatar = "", sex, birthday = "", liveAddress = "";
        public String height = "", weight = "", educationName = "", careerName = "", incomeName = "";
        public String emotionStatus = "", liveStatus = "", makeFriendsDetail = "", impressionLabels = "";
        public String loveFriendLabels = "", photoList = "", coverUrl = "", audioUrl = "", audioLength = "";
        public String invitationCode, parentId, isName = "0", isReal = "0", isPhone = "1", status = "0";
        public Double lat, lng;
        public boolean banned, loggedOff;
        public int dbnLevel, vipLevel, freeText, freeVoice, freeVideo;
        public long vipEnd, gold, integral, diamond, bindAt, created = System.currentTimeMillis();
        public String textFee = "10", voiceFee = "50", videoFee = "80";
        public int hideLocation, hideCity, hideOnline, videoDisturb, voiceDisturb;
        public String manAccostId = "", womanAccostId = "";
        public final Map<String, String> simi = new LinkedHashMap<>();
        public String aliPayName = "", aliPayAccount = "", wxPayName = "", wxPayAccount = "";
        public final List<Map<String, Object>> banks = new ArrayList<>();
        public final List<Map<String, Object>> albums = new ArrayList<>(), videos = new ArrayList<>();
        public final List<Map<String, Object>> accosts = new ArrayList<>(), phrases = new ArrayList<>();
        public int unreadLikes, unreadVisitors, unreadReports, unreadSys;

        boolean man() {
            return "1".equals(sex);
        }
    }

    public static class Post {
        String id, userId, text, fileUrl, type, videoImg, isMents;
        long created = System.currentTimeMillis();
        final Set<String> likes = new HashSet<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
        boolean deleted;
    }

    /** An order: unpaid until a test marks it paid (BackendServer.markOrderPaid). */
    public static class Order {
        public String id, userId, kind, itemId, payCode;
        public double price;
        public boolean paid;
        long created = System.currentTimeMillis(), paidAt;
    }

    public static class Session {
        String roomId, caller, callee, callId, kind = "video";
        long start = System.currentTimeMillis();
    }

    // ---- state
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Set<String> follows = new HashSet<>(), greetings = new HashSet<>();
    final Map<String, String> notes = new HashMap<>();
    final Map<String, Integer> intimacy = new HashMap<>();
    final List<Map<String, Object>> visits = new ArrayList<>(), reports = new ArrayList<>();
    final List<Map<String, Object>> likeNotices = new ArrayList<>(), sysMessages = new ArrayList<>();
    final List<Map<String, Object>> goldLog = new ArrayList<>(), integralLog = new ArrayList<>();
    final List<Map<String, Object>> exchangeLog = new ArrayList<>(), diamondLog = new ArrayList<>();
    final List<Map<String, Object>> bindAudits = new ArrayList<>();
    final Map<String, String> certifyIds = new HashMap<>();
    final Set<String> rewardedTasks = new HashSet<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    /** The last call invitation (its id and media type) from caller to callee (pair), for the session its answer opens. */
    final Map<String, Session> invites = new HashMap<>();
    final Map<String, Long> callMinutes = new HashMap<>();
    final Map<String, String> callDays = new HashMap<>();
    final List<String[]> greetLog = new ArrayList<>();
    private long nextId = 1;

    final String base;

    // ---- catalogues (seeded data; every answer is computed from it and from the state)
    static final String VIDEO_GEAR = "100";
    static final List<String> TEXT_FEES = Arrays.asList("0", "10", "20", "30", "50");
    static final List<String> VOICE_FEES = Arrays.asList("30", "50", "80", "100", "150");
    static final List<String> VIDEO_FEES = Arrays.asList("50", "80", "100", "150", "200");
    static final List<String> EDUCATIONS = Arrays.asList("高中及以下", "大专", "本科", "硕士", "博士");
    static final List<String> CAREERS = Arrays.asList("学生", "IT互联网", "金融", "教师", "医生", "自由职业");
    static final List<String> INCOMES = Arrays.asList("5万以下", "5-10万", "10-20万", "20-50万", "50万以上");
    static final List<String> EMOTIONS = Arrays.asList("单身", "离异", "丧偶");
    static final List<String> LIVINGS = Arrays.asList("独居", "与父母同住", "与朋友合租");
    static final List<String> IMPRESSIONS = Arrays.asList("温柔", "开朗", "幽默", "高冷", "可爱", "成熟");
    static final List<String> LOVE_FRIEND = Arrays.asList("交朋友", "找对象", "聊聊天", "看电影", "旅行", "美食");
    static final Map<Integer, String> ACCORDS = new LinkedHashMap<>();

    static {
        String[] titles = {"1", "缘分配对规则", "2", "关于我们", "3", "常见问题", "4", "邀请须知", "5", "防骗指南", "6", "平台公约", "7", "充值协议",
                "8", "会员协议", "9", "收费标准", "10", "用户服务协议", "12", "隐私政策", "14", "用户协议", "15", "注册协议",
                "16", "个人信息收集清单", "17", "主播收益条款", "18", "主播协议"};
        for (int i = 0; i < titles.length; i += 2) ACCORDS.put(Integer.valueOf(titles[i]), titles[i + 1]);
    }

    final List<Map<String, Object>> vipTypes = new ArrayList<>(), goldList = new ArrayList<>(), payTypes = new ArrayList<>();
    final List<Map<String, Object>> gifts = new ArrayList<>(), storeItems = new ArrayList<>(), giveList = new ArrayList<>();
    final List<Map<String, Object>> banners = new ArrayList<>(), systemAccosts = new ArrayList<>();
    final List<Map<String, Object>> promotionRules = new ArrayList<>(), withdrawalSettings = new ArrayList<>();
    final List<Map<String, Object>> systemPhrases = new ArrayList<>();

    Model(String base) {
        this.base = base;
        String[][] vips = {{"白银会员", "30", "30", "30", "3", "1", "0.9", "0", "0", "#8A8A8A"},
                {"黄金会员", "88", "90", "100", "10", "5", "0.8", "1", "0", "#E6A23C"},
                {"铂金会员", "168", "180", "200", "20", "10", "0.7", "1", "1", "#409EFF"},
                {"钻石会员", "298", "365", "500", "50", "20", "0.6", "1", "1", "#F56C6C"}};
        for (int i = 0; i < vips.length; i++) {
            String[] v = vips[i];
            List<Map<String, Object>> powers = new ArrayList<>();
            powers.add(map("imageUrl", file("vip_visitor.png"), "rights", "查看访客", "show", true));
            powers.add(map("imageUrl", file("vip_album.png"), "rights", "私密相册", "show", "1".equals(v[7])));
            powers.add(map("imageUrl", file("vip_video.png"), "rights", "私密视频", "show", "1".equals(v[8])));
            vipTypes.add(map("id", String.valueOf(i + 1), "vipName", v[0], "price", Double.valueOf(v[1]), "isOpen", "1",
                    "giveTextNum", v[3], "giveVoiceNum", v[4], "giveVideoNum", v[5], "videoDiscount", v[6], "isLogo", "1",
                    "isVisitor", "1", "timeLength", v[2], "vipType", i + 1, "isCallPermission", 1,
                    "isPrivateAlbum", Integer.valueOf(v[7]), "isPrivateVideo", Integer.valueOf(v[8]),
                    "exclusiveBorder", file("vip_border_" + (i + 1) + ".png"),
                    "exclusiveIdentifier", file("vip_mark_" + (i + 1) + ".png"), "exclusiveNameColor", v[9], "powerList", powers));
        }
        int[][] golds = {{60, 6, 6}, {300, 30, 30}, {980, 98, 100}, {3000, 298, 300}};
        for (int i = 0; i < golds.length; i++)
            goldList.add(map("id", String.valueOf(i + 1), "num", golds[i][0], "price", (double) golds[i][1], "rewardPoints", golds[i][2]));
        // WeChat first, then Alipay (VipCenterNewActivity's two rows are positions 0 and 1): the
        // cashier pages, then the apps' SDK payments.
        String[][] pays = {{"wxPayAll", "微信"}, {"aliPayAll", "支付宝"}, {"wechat", "微信APP支付"}, {"ali", "支付宝APP支付"}};
        for (String[] p : pays) payTypes.add(map("code", p[0], "text", p[1]));
        String[][] giftRows = {{"玫瑰", "10"}, {"爱心", "52"}, {"跑车", "520"}, {"城堡", "1314"}};
        for (int i = 0; i < giftRows.length; i++)
            gifts.add(map("id", String.valueOf(i + 1), "name", giftRows[i][0], "price", Integer.valueOf(giftRows[i][1]),
                    "integralPrice", Integer.parseInt(giftRows[i][1]) * 10, "staticImg", file("gift_" + (i + 1) + ".png"),
                    "trendsImg", file("gift_" + (i + 1) + ".svga")));
        String[][] store = {{"t1", "1", "私信卡", "10", "100"}, {"t2", "1", "私信卡", "50", "450"}, {"v1", "2", "语音卡", "1", "60"},
                {"v2", "2", "语音卡", "5", "280"}, {"d1", "3", "视频卡", "1", "100"}, {"d2", "3", "视频卡", "5", "450"}};
        for (String[] s : store)
            storeItems.add(map("id", s[0], "msgType", s[1], "name", s[2] + "x" + s[3], "number", Integer.valueOf(s[3]),
                    "price", Integer.valueOf(s[4]), "detail", s[3] + "次免费" + s[2].substring(0, 2), "productImg", file("store_" + s[0] + ".png")));
        int[] gives = {10, 50, 100, 500};
        for (int i = 0; i < gives.length; i++) giveList.add(map("id", String.valueOf(i + 1), "num", gives[i]));
        banners.add(map("imageUrl", file("banner_1.png"), "linkUrl", base + "/accord/6.html"));
        banners.add(map("imageUrl", file("banner_2.png"), "linkUrl", base + "/accord/5.html"));
        String[] texts = {"你好呀，可以认识一下吗？", "看了你的资料，感觉我们很合得来", "在吗？想和你聊聊天"};
        for (int i = 0; i < texts.length; i++)
            systemAccosts.add(map("id", "s" + (i + 1), "tempName", "系统搭讪" + (i + 1), "tempText", texts[i], "imgUrl", file("accost_" + (i + 1) + ".png"),
                    "voiceUrl", "", "voiceTimeLength", "", "isDefault", i == 0 ? "1" : "0", "status", "2"));
        systemAccosts.add(map("id", "s4", "tempName", "语音问候", "tempText", "", "imgUrl", "", "voiceUrl", file("accost_voice.mp3"),
                "voiceTimeLength", "5", "isDefault", "0", "status", "2"));
        String[] rules = {"1", "0", "5", "2", "5", "10", "3", "20", "15"};
        for (int i = 0; i < rules.length; i += 3)
            promotionRules.add(map("id", rules[i], "certNumber", rules[i + 1], "profitRatio", rules[i + 2]));
        int[][] ws = {{10, 1000}, {50, 5000}, {100, 10000}};
        for (int i = 0; i < ws.length; i++)
            withdrawalSettings.add(map("id", String.valueOf(i + 1), "amount", String.valueOf(ws[i][0]), "exchangeDiamond", String.valueOf(ws[i][1])));
        String[] phrases = {"你好", "在干嘛呢？", "很高兴认识你"};
        for (int i = 0; i < phrases.length; i++) systemPhrases.add(map("id", "p" + (i + 1), "name", phrases[i], "isSystem", "1"));
        seedUsers();
    }

    private void seedUsers() {
        String[][] rows = {{"13900000001", "小雨", "2", "1998-5-12", "浙江省杭州市西湖区", "30.27", "120.15"},
                {"13900000002", "安然", "2", "1996-8-3", "上海市上海市徐汇区", "31.18", "121.43"},
                {"13900000003", "糖糖", "2", "2000-1-21", "广东省深圳市南山区", "22.53", "113.93"},
                {"13900000004", "晚晴", "2", "1994-11-9", "北京市北京市朝阳区", "39.92", "116.44"},
                {"13900000005", "阿杰", "1", "1993-2-14", "浙江省杭州市余杭区", "30.42", "120.30"},
                {"13900000006", "大伟", "1", "1990-7-30", "江苏省南京市鼓楼区", "32.07", "118.78"},
                {"13900000007", "子轩", "1", "1997-4-5", "四川省成都市武侯区", "30.64", "104.04"}};
        for (int i = 0; i < rows.length; i++) {
            String[] r = rows[i];
            User u = newUser(r[0], r[1], r[2]);
            u.birthday = r[3];
            u.liveAddress = r[4];
            u.lat = Double.valueOf(r[5]);
            u.lng = Double.valueOf(r[6]);
            u.avatar = file("avatar_" + u.id + ".png");
            u.photoList = file("photo_" + u.id + "_1.png") + "," + file("photo_" + u.id + "_2.png");
            u.coverUrl = file("cover_" + u.id + ".png");
            u.height = String.valueOf(u.man() ? 175 + i : 160 + i);
            u.weight = String.valueOf(u.man() ? 65 + i : 45 + i);
            u.educationName = EDUCATIONS.get(i % EDUCATIONS.size());
            u.careerName = CAREERS.get(i % CAREERS.size());
            u.makeFriendsDetail = u.man() ? "认真交友，希望遇到对的人" : "喜欢旅行和美食，想找个能聊得来的人";
            u.impressionLabels = IMPRESSIONS.get(i % 6) + "," + IMPRESSIONS.get((i + 2) % 6);
            u.loveFriendLabels = LOVE_FRIEND.get(i % 6);
            if (!u.man()) {
                u.isName = "1";
                u.isReal = i % 2 == 0 ? "1" : "0";
                Post p = new Post();
                p.id = id();
                p.userId = u.id;
                p.text = "今天天气真好，出去走走～";
                p.type = "1";
                p.fileUrl = "[{\"imgUrl\":\"" + file("post_" + p.id + ".png") + "\",\"tumhImgUrl\":\"" + file("post_" + p.id + ".png") + "\"}]";
                p.videoImg = "";
                p.isMents = "0";
                posts.put(p.id, p);
            }
            if (i % 3 != 2) login(u);
        }
    }

    // ---- helpers
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    String file(String name) {
        return base + "/static/" + name;
    }

    String id() {
        return String.valueOf(nextId++);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String date(long ms, String pattern) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(ms), java.time.ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern(pattern));
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String pair(String a, String b) {
        return a + ">" + b;
    }

    static String pairKey(String a, String b) {
        return a.compareTo(b) < 0 ? a + "~" + b : b + "~" + a;
    }

    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    // ---- users and tokens
    User newUser(String phone, String nickname, String sex) {
        User u = new User();
        u.id = String.valueOf(100000 + users.size() + 1);
        u.phone = phone;
        u.nickname = nickname;
        u.sex = sex;
        u.invitationCode = "Y" + u.id;
        for (String k : new String[]{"shengri", "dizhi", "shengao", "tizhong", "xueli", "zhiye", "nianshouru", "ganqing", "juzhu"})
            u.simi.put(k, "0");
        users.put(u.id, u);
        sys(u, "欢迎注册，请文明交友");
        return u;
    }

    /** Issues a fresh login token for the user. */
    String login(User u) {
        String token = "tk" + u.id + "x" + Long.toHexString(Double.doubleToLongBits(Math.random()));
        tokens.put(token, u.id);
        return token;
    }

    User live(String id) {
        User u = id == null ? null : users.get(id);
        return u == null || u.loggedOff || u.banned ? null : u;
    }

    User target(String id) {
        User u = live(id);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (!u.loggedOff && phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    boolean online(User u) {
        return u.hideOnline == 0 && tokens.containsValue(u.id);
    }

    int vipLevel(User u) {
        return u.vipLevel > 0 && u.vipEnd > System.currentTimeMillis() ? u.vipLevel : 0;
    }

    Map<String, Object> vipType(int level) {
        return level < 1 || level > vipTypes.size() ? null : vipTypes.get(level - 1);
    }

    static int age(String birthday) {
        try {
            String[] p = birthday.split("-");
            LocalDate b = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            return java.time.Period.between(b, LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String code(List<String> options, String name) {
        int i = options.indexOf(name);
        return i < 0 ? "" : String.valueOf(i + 1);
    }

    int mind(String a, String b) {
        return intimacy.getOrDefault(pairKey(a, b), 0);
    }

    void addMind(String a, String b, int n) {
        intimacy.merge(pairKey(a, b), n, Integer::sum);
    }

    boolean busy(String userId) {
        for (Session s : sessions.values()) if (s.caller.equals(userId) || s.callee.equals(userId)) return true;
        return false;
    }

    /** Ends a call session and bills it per started minute at the woman's fee for its kind, free minutes first. */
    Map<String, Object> end(Session session) {
        sessions.remove(session.roomId);
        long minutes = Math.max(1, (System.currentTimeMillis() - session.start + 59_999) / 60_000);
        User a = users.get(session.caller), b = users.get(session.callee);
        User man = a.man() ? a : b, woman = a.man() ? b : a;
        long paid = Math.min(charge(man, woman, (int) minutes, session.kind), man.gold);
        String what = "voice".equals(session.kind) ? "语音通话" : "视频通话";
        gold(man, -paid, what + minutes + "分钟");
        earn(woman, paid, what + "收益");
        for (User u : new User[]{a, b}) {
            callMinutes.merge(u.id, minutes, Long::sum);
            callDays.put(u.id, today());
        }
        addMind(a.id, b.id, (int) minutes);
        return map("minutes", minutes, "gold", paid);
    }

    Post latestPost(User u) {
        Post last = null;
        for (Post p : posts.values()) if (!p.deleted && p.userId.equals(u.id)) last = p;
        return last;
    }

    // ---- ledgers (every balance change is logged)
    void gold(User u, long change, String detail) {
        if (change == 0) return;
        if (u.gold + change < 0) throw new Fail(500, "金币不足，请先充值");
        u.gold += change;
        goldLog.add(map("userId", u.id, "createTime", now(), "changeType", change >= 0 ? 1 : 2,
                "changeGold", String.valueOf(Math.abs(change)), "changeDetail", detail, "lastGold", String.valueOf(u.gold)));
    }

    /**
     * changeType, as the app's credits detail tabs read it: 1 social, 2 promotion, 3 tasks, 4 given
     * to the user (by a friend or with a recharge), 5 spent; the amount is logged without a sign.
     */
    void integral(User u, long change, int changeType, String detail) {
        if (u.integral + change < 0) throw fail("积分不足");
        u.integral += change;
        integralLog.add(map("userId", u.id, "id", id(), "changeIntegral", (int) Math.abs(change), "changeType", changeType,
                "changeDetail", detail, "createTime", now(), "day", today(), "lastIntegral", String.valueOf(u.integral)));
    }

    /** type: 1 social, 2 promotion, 3 recharge, 4 VIP rewards, 5 withdrawals. */
    Map<String, Object> diamond(User u, long change, int type, String detail) {
        if (u.diamond + change < 0) throw fail("钻石余额不足");
        u.diamond += change;
        Map<String, Object> e = map("userId", u.id, "type", type, "createTime", now(), "day", today(),
                "changeDiamond", String.valueOf(change), "changeDetail", detail, "lastDiamond", String.valueOf(u.diamond),
                "withdrawalAmount", "", "commission", "0", "payType", 0);
        diamondLog.add(e);
        return e;
    }

    int profitRatio(User u) {
        return Integer.parseInt((String) promotionRules.get(teamLevel(u) - 1).get("profitRatio"));
    }

    int teamLevel(User u) {
        int direct = 0, level = 1;
        for (User d : users.values()) if (u.id.equals(d.parentId)) direct++;
        for (Map<String, Object> r : promotionRules)
            if (direct >= Integer.parseInt((String) r.get("certNumber"))) level = Integer.parseInt((String) r.get("id"));
        return Math.max(level, Math.min(u.dbnLevel / 10, promotionRules.size()));
    }

    /** The team level on the app's scale (10 会员, 20 超级会员 ... 60): the one set, else 10 a promotion tier. */
    int dbnLevel(User u) {
        return u.dbnLevel > 0 ? u.dbnLevel : 10 * teamLevel(u);
    }

    /** A woman earns diamonds for what a man paid; her inviter gets the promotion share. */
    void earn(User u, long amount, String detail) {
        if (amount <= 0) return;
        diamond(u, amount, 1, detail);
        User parent = live(u.parentId);
        if (parent != null) diamond(parent, amount * profitRatio(parent) / 100, 2, "推广奖励：" + u.nickname + detail);
    }

    void sys(User u, String text) {
        sysMessages.add(map("userId", u.id, "message", text, "createDate", now()));
        u.unreadSys++;
    }

    /** A man pays the fee the woman set (free counts first); she earns it. Returns the gold paid. */
    long charge(User payer, User payee, int units, String kind) {
        if (!payer.man() || payee.man()) return 0;
        String fee = "text".equals(kind) ? payee.textFee : "voice".equals(kind) ? payee.voiceFee : payee.videoFee;
        long cost = 0;
        for (int i = 0; i < units; i++) {
            if ("text".equals(kind) && payer.freeText > 0) payer.freeText--;
            else if ("voice".equals(kind) && payer.freeVoice > 0) payer.freeVoice--;
            else if ("video".equals(kind) && payer.freeVideo > 0) payer.freeVideo--;
            else cost += Long.parseLong(fee);
        }
        return cost;
    }

    // ---- views
    Map<String, Object> ryInfo(User u, User viewer) {
        Post last = latestPost(u);
        Map<String, Object> m = map("id", u.id, "userId", u.id, "avatar", u.avatar, "nickname", u.nickname, "sex", u.sex,
                "invitationCode", u.invitationCode, "birthday", u.birthday, "liveAddress", u.liveAddress, "liveAddressCode", "",
                "liveLatLng", u.lat == null ? "" : u.lat + "," + u.lng, "isReal", u.isReal, "isName", u.isName, "isPhone", u.isPhone,
                "audioUrl", u.audioUrl, "audioLength", u.audioLength, "makeFriendsDetail", u.makeFriendsDetail,
                "height", u.height, "weight", u.weight, "educationName", u.educationName, "educationCode", code(EDUCATIONS, u.educationName),
                "careerName", u.careerName, "careerCode", code(CAREERS, u.careerName), "incomeName", u.incomeName,
                "incomeCode", code(INCOMES, u.incomeName), "impressionLabels", u.impressionLabels, "loveFriendLabels", u.loveFriendLabels,
                "emotionStatus", u.emotionStatus, "emotionStatusCode", code(EMOTIONS, u.emotionStatus),
                "liveStatus", u.liveStatus, "liveStatusCode", code(LIVINGS, u.liveStatus), "photoList", u.photoList,
                "coverUrl", u.coverUrl, "age", String.valueOf(age(u.birthday)), "trendsFiles", trendsFiles(last),
                "trendsType", last == null ? "" : last.type, "onlineStatus", online(u) ? "1" : "0",
                "hideLocation", u.hideLocation, "hideCity", u.hideCity, "hideOnline", u.hideOnline, "videoDisturb", u.videoDisturb,
                "voiceDisturb", u.voiceDisturb, "manAccostId", u.manAccostId, "womanAccostId", u.womanAccostId,
                "vipLevel", vipLevel(u), "notes", viewer == null ? "" : notes.getOrDefault(pair(viewer.id, u.id), ""), "status", u.status);
        if (u.hideCity == 1 && viewer != null && !viewer.id.equals(u.id)) m.put("liveAddress", "");
        return m;
    }

    String trendsFiles(Post p) {
        if (p == null) return "";
        if ("2".equals(p.type)) return p.fileUrl;
        List<String> urls = new ArrayList<>();
        for (Object o : com.alibaba.fastjson.JSON.parseArray(p.fileUrl))
            urls.add(((com.alibaba.fastjson.JSONObject) o).getString("imgUrl"));
        return String.join(",", urls);
    }

    Map<String, Object> detail(User u, User viewer) {
        Map<String, Object> m = ryInfo(u, viewer);
        m.put("isFollow", follows.contains(pair(viewer.id, u.id)) ? "1" : "0");
        m.put("goldNum", String.valueOf(u.gold));
        m.put("sysMindNum", "0");
        m.put("mindNum", String.valueOf(mind(viewer.id, u.id)));
        m.put("videoDisturb", String.valueOf(u.videoDisturb));
        m.put("voiceDisturb", String.valueOf(u.voiceDisturb));
        m.put("freeVideoNum", String.valueOf(u.freeVideo));
        m.put("freeVoiceNum", String.valueOf(u.freeVoice));
        m.put("videoGearNum", VIDEO_GEAR);
        // Private albums and videos only reach their owner and viewers whose VIP level opens them.
        Map<String, Object> vip = vipType(vipLevel(viewer));
        boolean self = viewer.id.equals(u.id);
        m.put("privateAlbums", self || vip != null && vip.get("isPrivateAlbum").equals(1) ? join(u.albums) : "");
        m.put("privateVideos", self || vip != null && vip.get("isPrivateVideo").equals(1) ? join(u.videos) : "");
        return m;
    }

    static String join(List<Map<String, Object>> items) {
        List<String> urls = new ArrayList<>();
        for (Map<String, Object> i : items) urls.add((String) i.get("image_url"));
        return String.join(",", urls);
    }

    Map<String, Object> card(User u, User viewer) {
        Post last = latestPost(u);
        return map("id", u.id, "userId", u.id, "age", String.valueOf(age(u.birthday)), "careerName", u.careerName, "height", u.height,
                "vipLevel", vipLevel(u), "isReal", u.isReal, "onlineStatus", online(u) ? "1" : "0", "sex", u.sex,
                "makeFriendsDetail", u.makeFriendsDetail, "avatar", u.avatar, "trendsFiles", trendsFiles(last),
                "nickname", u.nickname, "trendsType", last == null ? "" : last.type,
                "isAccost", greetings.contains(pair(viewer.id, u.id)) ? "1" : "0");
    }

    Map<String, Object> postView(Post p, User viewer) {
        User a = users.get(p.userId);
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> c : p.comments) {
            User cu = users.get((String) c.get("userId"));
            User pu = users.get((String) c.get("parentUserId"));
            comments.add(map("id", c.get("id"), "userId", cu.id, "userName", cu.nickname, "avatar", cu.avatar,
                    "parentUserName", pu == null ? "" : pu.nickname, "content", c.get("content"), "createDate", c.get("createDate")));
        }
        return map("id", p.id, "userId", a.id, "userName", a.nickname, "avatar", a.avatar, "sex", a.sex,
                "age", String.valueOf(age(a.birthday)), "isReal", a.isReal, "textContent", p.text, "type", p.type,
                "fileUrl", p.fileUrl, "videoImg", p.videoImg, "likeNum", p.likes.size(), "isLike", p.likes.contains(viewer.id) ? "1" : "0",
                "mentsNum", p.comments.size(), "isMents", p.isMents, "isAccost", greetings.contains(pair(viewer.id, a.id)) ? "1" : "0",
                "createDate", date(p.created, "yyyy-MM-dd HH:mm"), "year", date(p.created, "yyyy"), "date", date(p.created, "MM-dd"),
                "auditStatus", "2", "commentList", comments);
    }

    Map<String, Object> balance(User u) {
        return map("goldNum", u.gold, "integralNum", u.integral, "freeTextNum", u.freeText, "freeVoiceNum", u.freeVoice,
                "freeVideoNum", u.freeVideo);
    }

    // ---- orders
    Order order(User u, String kind, String itemId, String payCode, double price) {
        boolean known = false;
        for (Map<String, Object> t : payTypes) known |= t.get("code").equals(payCode);
        if (!known) throw fail("请选择支付方式");
        Order o = new Order();
        o.id = "PO" + id();
        o.userId = u.id;
        o.kind = kind;
        o.itemId = itemId;
        o.payCode = payCode;
        o.price = price;
        orders.put(o.id, o);
        return o;
    }

    boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) return false;
        User u = users.get(o.userId);
        o.paid = true;
        o.paidAt = System.currentTimeMillis();
        User parent = live(u.parentId);
        if ("gold".equals(o.kind)) {
            Map<String, Object> g = goldList.get(Integer.parseInt(o.itemId) - 1);
            gold(u, ((Number) g.get("num")).longValue(), "充值" + g.get("num") + "金币");
            integral(u, ((Number) g.get("rewardPoints")).longValue(), 4, "充值奖励积分");
            if (parent != null) diamond(parent, Math.round(o.price * profitRatio(parent)), 3, "充值奖励：" + u.nickname);
        } else {
            int level = Integer.parseInt(o.itemId);
            Map<String, Object> v = vipType(level);
            long from = vipLevel(u) == level ? u.vipEnd : System.currentTimeMillis();
            u.vipEnd = from + Long.parseLong((String) v.get("timeLength")) * 86_400_000L;
            u.vipLevel = Math.max(level, vipLevel(u));
            u.freeText += Integer.parseInt((String) v.get("giveTextNum"));
            u.freeVoice += Integer.parseInt((String) v.get("giveVoiceNum"));
            u.freeVideo += Integer.parseInt((String) v.get("giveVideoNum"));
            if (parent != null) diamond(parent, Math.round(o.price * profitRatio(parent)), 4, "会员奖励：" + u.nickname);
        }
        sys(u, "订单" + o.id + "支付成功");
        return true;
    }
}
