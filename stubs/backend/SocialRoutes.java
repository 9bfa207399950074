/*
 * Part of the replacement for the app's backend server (a stand-in): the home lists and filters,
 * greetings (accost), viewing users, follows, remarks, visitors, the messages tab, reports, common
 * phrases, the community (posts, likes, comments, deletes) and call sessions.
 */
package backend;

import static backend.Model.fail;
import static backend.Model.map;
import static backend.Model.pair;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import backend.Model.Post;
import backend.Model.User;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.MediaMessageContent;
import io.rong.message.TextMessage;

final class SocialRoutes {
    static final int CLOSE_FRIEND_MIND = 10;

    private SocialRoutes() {
    }

    static void register(BackendServer s) {
        // ---- home
        s.on("index/getIndexData", r -> {
            Model md = s.model;
            User me = r.me();
            String keyword = r.s("keyword", "");
            int minAge = r.i("begin_age", 0), maxAge = r.i("end_age", 200);
            Double lat = number(r.s("latitude"), me.lat), lng = number(r.s("longitude"), me.lng);
            boolean nearby = r.i("pageType", 1) == 2;
            List<User> list = new ArrayList<>();
            for (User u : opposite(md, me)) {
                int age = Model.age(u.birthday);
                if (!keyword.isEmpty() && !u.nickname.contains(keyword) && !u.id.equals(keyword)) continue;
                if (age < minAge || age > maxAge) continue;
                if (nearby && (u.hideLocation == 1 || u.lat == null || lat == null)) continue;
                list.add(u);
            }
            if (nearby) list.sort(Comparator.comparingDouble(u -> distance(lat, lng, u.lat, u.lng)));
            else list.sort(Comparator.comparing((User u) -> !md.online(u)).thenComparing(u -> -md.vipLevel(u))
                    .thenComparing(u -> -u.created).thenComparing(u -> u.id, Comparator.reverseOrder()));
            int pageNo = r.i("pageNo", 1), size = r.i("pageSize", 20);
            List<Map<String, Object>> records = new ArrayList<>();
            for (User u : Model.page(list, pageNo, size)) records.add(md.card(u, me));
            return map("records", records, "total", list.size(), "current", pageNo, "size", size,
                    "pages", (list.size() + size - 1) / Math.max(1, size));
        });
        s.on("index/submitLocation", r -> {
            User me = r.me();
            Double lat = number(r.s("latitude"), null), lng = number(r.s("longitude"), null);
            if (lat == null || lng == null || Math.abs(lat) > 90 || Math.abs(lng) > 180) throw fail("位置信息不正确");
            me.lat = lat;
            me.lng = lng;
            return null;
        });
        s.on("banner/getBannerList", r -> s.model.banners);
        s.on("index/accostUser", r -> {
            User me = talker(r), u = s.model.target(r.s("toUserId"));
            greet(r, s.model, me, u, true);
            r.message = "搭讪成功";
            return null;
        });
        s.on("index/getTodayUser", r -> {
            User me = r.me();
            List<Map<String, Object>> users = new ArrayList<>(), texts = new ArrayList<>(), voices = new ArrayList<>();
            for (User u : fresh(s.model, me)) users.add(s.model.card(u, me));
            for (Map<String, Object> a : s.model.systemAccosts) ("".equals(a.get("voiceUrl")) ? texts : voices).add(a);
            return map("todayUserList", users, "accostTextList", texts, "accostVoiceList", voices, "accostWomanList", me.accosts);
        });
        s.on("index/oneClickAccost", r -> {
            User me = talker(r);
            int done = 0;
            for (User u : targets(s.model, r)) done += greet(r, s.model, me, u, false) ? 1 : 0;
            if (done == 0) throw fail("已经搭讪过了");
            r.message = "搭讪成功";
            return null;
        });
        s.on("index/todaySRecommendation", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (User u : fresh(s.model, r.me())) out.add(map("id", u.id, "userId", u.id, "avatar", u.avatar, "nickname", u.nickname));
            return out;
        });
        s.on("index/todaySREOneClickAccost", r -> {
            // A greeting is a paid message: a man pays each woman's text fee, all or nothing.
            User me = talker(r);
            List<User> todo = new ArrayList<>();
            long cost = 0;
            for (User u : targets(s.model, r)) {
                if (u.sex.equals(me.sex) || s.model.greetings.contains(pair(me.id, u.id))) continue;
                todo.add(u);
                cost += me.man() ? Long.parseLong(u.textFee) : 0;
            }
            if (todo.isEmpty()) throw fail("已经搭讪过了");
            if (me.gold < cost) throw new Model.Fail(500, "金币不足，请先充值");
            for (User u : todo) {
                long paid = s.model.charge(me, u, 1, "text");
                s.model.gold(me, -paid, "搭讪 " + u.nickname);
                s.model.earn(u, paid, "搭讪收益");
                greet(r, s.model, me, u, false);
            }
            r.message = "搭讪成功";
            return null;
        });

        // ---- viewing a user
        s.on("user/getUserDetailByOther", r -> s.model.detail(s.model.target(r.s("userId")), r.me()));
        s.on("user/getUserFee", r -> {
            r.me();
            User u = s.model.target(r.s("userId"));
            return map("textFee", u.textFee, "voiceFee", u.voiceFee, "videoFee", u.videoFee);
        });
        s.on("user/addVisitorNum", r -> {
            User me = r.me(), u = s.model.target(r.s("userId"));
            if (u != me) {
                s.model.visits.add(map("from", me.id, "to", u.id, "time", System.currentTimeMillis(), "createDate", Model.now()));
                u.unreadVisitors++;
            }
            return null;
        });
        BackendServer.Handler basic = r -> s.model.ryInfo(s.model.target(r.s("userId")), r.me());
        s.on("user/getUserNotesInfo", basic);
        s.on("user/getUserOtherInfo", basic);
        s.on("user/getUserFh", r -> {
            r.me();
            List<String> gone = new ArrayList<>();
            for (String id : r.s("userIds", "").split(",")) {
                User u = s.model.users.get(id.trim());
                if (u != null && (u.banned || u.loggedOff)) gone.add(u.id);
            }
            r.data = gone;
            return gone;
        });
        s.on("user/getUserVisitorList", r -> {
            User me = r.me();
            Map<String, Object> vip = s.model.vipType(s.model.vipLevel(me));
            if (me.man() && (vip == null || !"1".equals(vip.get("isVisitor")))) throw fail("您不是会员,不能查看访客!");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : s.model.visits) {
                User from = s.model.live((String) v.get("from"));
                if (!me.id.equals(v.get("to")) || from == null) continue;
                out.add(0, map("createDate", v.get("createDate"), "toUserId", from.id, "toUserName", from.nickname,
                        "toUserAvatar", from.avatar, "toUserSex", from.sex));
            }
            me.unreadVisitors = 0;
            return Model.page(out, r.i("pageNo", 1), r.i("pageSize", 20));
        });
        s.on("message/followUser", r -> {
            User me = r.me(), u = s.model.target(r.s("toUserId"));
            if (u == me) throw fail("不能关注自己");
            String key = pair(me.id, u.id);
            if ("1".equals(r.s("type"))) {
                if (!s.model.follows.add(key)) throw fail("已关注");
                s.model.addMind(me.id, u.id, 1);
                r.message = "关注成功";
            } else if ("2".equals(r.s("type"))) {
                if (!s.model.follows.remove(key)) throw fail("未关注");
                r.message = "已取消关注";
            } else {
                throw fail("参数错误：type");
            }
            return null;
        });
        s.on("message/settingUserNotes", r -> {
            User me = r.me(), u = s.model.target(r.s("notesUserId"));
            String notes = r.s("notes", "");
            if (notes.length() > 20) throw fail("备注不能超过20个字");
            if (notes.isEmpty()) s.model.notes.remove(pair(me.id, u.id));
            else s.model.notes.put(pair(me.id, u.id), notes);
            r.message = "备注成功";
            return null;
        });

        // ---- messages tab
        s.on("message/getUserMessageNum", r -> {
            User me = r.me();
            return map("likeNum", me.unreadLikes, "visitorNum", me.unreadVisitors, "reportNum", me.unreadReports,
                    "sysMessageNum", me.unreadSys);
        });
        s.on("message/getMessageList", r -> {
            Model md = s.model;
            User me = r.me();
            int type = r.i("pageType", 1);
            List<Map<String, Object>> out = new ArrayList<>();
            for (User u : md.users.values()) {
                if (u == me || md.live(u.id) == null) continue;
                boolean mine = md.follows.contains(pair(me.id, u.id)), theirs = md.follows.contains(pair(u.id, me.id));
                boolean in = type == 1 ? md.mind(me.id, u.id) >= CLOSE_FRIEND_MIND : type == 2 ? mine && theirs : type == 3 ? mine : theirs;
                if (in) out.add(map("userId", u.id, "nickname", u.nickname, "avatar", u.avatar, "sex", u.sex, "isReal", u.isReal,
                        "isName", u.isName, "isPhone", u.isPhone, "isFollow", mine ? "1" : "0", "mindNum", String.valueOf(md.mind(me.id, u.id))));
            }
            return page(out, r);
        });
        s.on("message/getSysMessageList", r -> {
            User me = r.me();
            me.unreadSys = 0;
            return page(mine(s.model.sysMessages, me), r);
        });
        s.on("message/getCommunityLikeList", r -> {
            User me = r.me();
            me.unreadLikes = 0;
            return page(mine(s.model.likeNotices, me), r);
        });
        s.on("message/getMyReportList", r -> {
            User me = r.me();
            me.unreadReports = 0;
            return page(mine(s.model.reports, me), r);
        });
        s.on("message/addReport", r -> {
            User me = r.me(), u = s.model.target(r.s("reportUserId"));
            if (u == me) throw fail("不能举报自己");
            String reason = r.need("reportType", "举报原因");
            s.model.reports.add(map("ownerId", u.id, "year", Model.date(System.currentTimeMillis(), "yyyy"),
                    "day", Model.date(System.currentTimeMillis(), "MM-dd HH:mm"), "userId", me.id, "userName", me.nickname,
                    "reportType", reason, "reportDetail", r.s("reportDetail", ""), "fileUrl", r.s("fileUrl", "")));
            u.unreadReports++;
            r.message = "举报成功，我们会尽快处理";
            return null;
        });
        s.on("label/getCommonPhrasesList", r -> {
            List<Map<String, Object>> out = new ArrayList<>(s.model.systemPhrases);
            out.addAll(r.me().phrases);
            return out;
        });
        s.on("label/addCommonPhrases", r -> {
            User me = r.me();
            String text = r.need("commonPhrases", "常用语");
            if (text.length() > 50) throw fail("常用语不能超过50个字");
            for (Map<String, Object> p : me.phrases) if (text.equals(p.get("name"))) throw fail("常用语已存在");
            me.phrases.add(map("id", s.model.id(), "name", text, "isSystem", "0"));
            r.message = "添加成功";
            return null;
        });
        s.on("label/deleteCommonPhrases", r -> {
            if (AccountRoutes.find(s.model.systemPhrases, r.s("id")) != null) throw fail("系统常用语不能删除");
            return AccountRoutes.delete(r, r.me().phrases);
        });

        // ---- community
        s.on("community/getCommunityList", r -> {
            Model md = s.model;
            User me = r.me();
            int type = r.i("pageType", 1);
            Double lat = number(r.s("lat"), me.lat), lng = number(r.s("lng"), me.lng);
            List<Post> list = new ArrayList<>();
            for (Post p : visible(md)) {
                User a = md.users.get(p.userId);
                if (type == 4 && !md.follows.contains(pair(me.id, a.id))) continue;
                if (type == 2 && lat != null && (a.lat == null || a.hideLocation == 1)) continue;
                list.add(p);
            }
            if (type == 2 && lat != null)
                list.sort(Comparator.comparingDouble(p -> distance(lat, lng, md.users.get(p.userId).lat, md.users.get(p.userId).lng)));
            if (type == 3) list.sort(Comparator.comparingInt((Post p) -> -(p.likes.size() + p.comments.size())));
            return views(md, Model.page(list, r.i("pageNo", 1), r.i("pageSize", 20)), me);
        });
        s.on("community/getOthersCommunityList", r -> {
            User me = r.me(), u = s.model.target(r.s("userId", me.id));
            List<Post> list = new ArrayList<>();
            for (Post p : visible(s.model)) if (p.userId.equals(u.id)) list.add(p);
            return views(s.model, Model.page(list, r.i("pageNo", 1), r.i("pageSize", 20)), me);
        });
        s.on("community/getCommunityInfo", r -> s.model.postView(post(s.model, r), r.me()));
        s.on("community/clickLike", r -> {
            User me = r.me();
            Post p = post(s.model, r);
            if ("1".equals(r.s("type"))) {
                if (!p.likes.add(me.id)) throw fail("已点赞");
                User author = s.model.users.get(p.userId);
                if (author != me) {
                    s.model.likeNotices.add(map("userId", author.id, "userName", me.nickname, "userAvatar", me.avatar,
                            "imageUrl", "2".equals(p.type) ? p.videoImg : s.model.trendsFiles(p).split(",")[0], "createDate", Model.now()));
                    author.unreadLikes++;
                }
                r.message = "点赞成功";
            } else if ("2".equals(r.s("type"))) {
                if (!p.likes.remove(me.id)) throw fail("未点赞");
                r.message = "已取消点赞";
            } else {
                throw fail("参数错误：type");
            }
            return null;
        });
        s.on("community/addCommunityComment", r -> {
            User me = speaker(r);
            Post p = post(s.model, r);
            if ("1".equals(p.isMents)) throw fail("该动态已关闭评论");
            String content = r.need("content", "评论内容");
            String parentUser = "";
            if (!r.s("commentId", "").isEmpty()) {
                Map<String, Object> parent = AccountRoutes.find(p.comments, r.s("commentId"));
                if (parent == null) throw fail("评论不存在");
                parentUser = (String) parent.get("userId");
            }
            p.comments.add(map("id", s.model.id(), "userId", me.id, "parentUserId", parentUser, "content", content, "createDate", Model.now()));
            if (!p.userId.equals(me.id)) s.model.addMind(me.id, p.userId, 1);
            r.message = "评论成功";
            return null;
        });
        s.on("community/delCommunityInfo", r -> {
            Post p = post(s.model, r);
            if (!p.userId.equals(r.me().id)) throw fail("只能删除自己的动态");
            p.deleted = true;
            r.message = "删除成功";
            return null;
        });
        s.on("community/saveCommunityInfo", r -> {
            User me = speaker(r);
            String type = r.s("type", "1"), files = r.need("fileUrl", "图片/视频");
            Post p = new Post();
            p.id = s.model.id();
            if ("1".equals(type)) {
                try {
                    JSONArray images = JSON.parseArray(files);
                    for (int i = 0; i < images.size(); i++)
                        if (images.getJSONObject(i).getString("imgUrl") == null) throw fail("图片地址不正确");
                    if (images.isEmpty()) throw fail("请上传图片/视频");
                } catch (com.alibaba.fastjson.JSONException | ClassCastException e) {
                    throw fail("图片地址不正确");
                }
                p.videoImg = "";
            } else if ("2".equals(type)) {
                p.videoImg = s.model.file("cover_" + p.id + ".png");
            } else {
                throw fail("参数错误：type");
            }
            p.userId = me.id;
            p.type = type;
            p.fileUrl = files;
            p.text = r.s("textContent", "");
            p.isMents = r.s("isMents", "0");
            s.model.posts.put(p.id, p);
            r.message = "发布成功";
            return null;
        });

        // ---- calls
        s.on("video/getUserVideoStatus", r -> {
            User me = talker(r), u = s.model.target(r.s("userId"));
            if (u == me) throw fail("不能呼叫自己");
            if (u.sex.equals(me.sex)) throw fail("不能和同性通话");
            if (s.model.busy(u.id)) throw fail("对方正在通话中");
            if (u.videoDisturb == 1) throw fail("对方开启了免打扰");
            if (!me.man() && !("1".equals(me.isName) && "1".equals(me.isReal))) throw fail("请先完成实名认证和真人认证");
            long cheapest = Math.min(Long.parseLong(u.voiceFee), Long.parseLong(u.videoFee));
            if (me.man() && me.gold < cheapest && me.freeVoice < 1 && me.freeVideo < 1) throw new Model.Fail(500, "金币不足，请先充值");
            r.message = "对方空闲";
            return null;
        });
        s.on("index/submitRoomInfo", r -> {
            // Both sides of a paired call report the room; the second report finds it open.
            User me = r.me();
            String roomId = r.need("roomId", "房间号");
            Model.Session open = s.model.sessions.get(roomId);
            if (open != null && (open.caller.equals(me.id) || open.callee.equals(me.id))) return null;
            User caller = s.model.target(r.s("userId")), callee = s.model.target(r.s("toUserId"));
            if (me != caller && me != callee || open != null) throw fail("参数错误：userId");
            if (caller == callee || caller.sex.equals(callee.sex)) throw fail("不能和同性通话");
            if (s.model.busy(caller.id) || s.model.busy(callee.id)) throw fail("对方正在通话中");
            Model.Session session = new Model.Session();
            session.roomId = roomId;
            session.caller = caller.id;
            session.callee = callee.id;
            s.model.sessions.put(roomId, session);
            return null;
        });
        s.on("index/setRedisUserKey", r -> {
            // Hang-up (userId = me) ends my call session and bills it (Model.end); answering a call
            // (userId = the caller) also opens the new session, of the kind the caller's invitation gave.
            Model md = s.model;
            User me = r.me(), caller = md.target(r.s("userId", me.id));
            Object bill = null;
            for (Model.Session session : new ArrayList<>(md.sessions.values())) {
                if (!session.caller.equals(me.id) && !session.callee.equals(me.id)) continue;
                bill = md.end(session);
                r.message = "通话已结束";
                break;
            }
            if (caller != me) {
                Model.Session session = md.invites.remove(pair(caller.id, me.id));
                if (session == null) session = new Model.Session();
                session.roomId = "answered-" + md.id();
                session.caller = caller.id;
                session.callee = me.id;
                session.start = System.currentTimeMillis();
                md.sessions.put(session.roomId, session);
            }
            return bill;
        });
    }

    static Double number(String v, Double def) {
        try {
            return v == null || v.isEmpty() ? def : Double.valueOf(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12_742 * Math.asin(Math.sqrt(a));
    }

    /** Live users of the other sex (the app keeps communication between the sexes). */
    static List<User> opposite(Model m, User me) {
        List<User> out = new ArrayList<>();
        for (User u : m.users.values()) if (u != me && m.live(u.id) != null && !u.sex.equals(me.sex)) out.add(u);
        return out;
    }

    /** Today's picks: up to six of the other sex I have not greeted, online first. */
    static List<User> fresh(Model m, User me) {
        List<User> out = new ArrayList<>();
        for (User u : opposite(m, me)) if (!m.greetings.contains(pair(me.id, u.id))) out.add(u);
        out.sort(Comparator.comparing((User u) -> !m.online(u)));
        return out.subList(0, Math.min(6, out.size()));
    }

    static List<User> targets(Model m, BackendServer.Req r) {
        JSONArray ids = r.p.getJSONArray("toUserList");
        if (ids == null || ids.isEmpty()) throw fail("请选择搭讪对象");
        List<User> out = new ArrayList<>();
        for (Object id : ids) {
            User u = m.live(String.valueOf(id));
            if (u != null) out.add(u);
        }
        return out;
    }

    /** Records a greeting and sends it as me (see greeting); false when already greeted (or refused when strict). */
    static boolean greet(BackendServer.Req r, Model m, User me, User u, boolean strict) {
        String why = u == me ? "不能和自己搭讪" : u.sex.equals(me.sex) ? "不能和同性搭讪"
                : m.greetings.contains(pair(me.id, u.id)) ? "已经搭讪过了" : null;
        if (why != null) {
            if (strict) throw fail(why);
            return false;
        }
        m.greetings.add(pair(me.id, u.id));
        m.greetLog.add(new String[]{me.id, u.id, Model.today()});
        m.addMind(me.id, u.id, 1);
        r.sendAs(me.id, u.id, greeting(m, me, r));
        return true;
    }

    /**
     * The greeting my own data names: for a woman the templates she picked in today's fate
     * (textTempId, voiceTempId), else her default one; for a man his accost phrase, else a system
     * one. Each template gives its text, picture and voice, those it holds.
     */
    static List<MessageContent> greeting(Model m, User me, BackendServer.Req r) {
        List<Map<String, Object>> temps = new ArrayList<>();
        if (me.man()) {
            Map<String, Object> a = AccountRoutes.find(m.systemAccosts, me.manAccostId);
            temps.add(a != null ? a : m.systemAccosts.get(0));
        } else {
            for (String id : new String[]{r.s("textTempId"), r.s("voiceTempId")}) {
                Map<String, Object> a = AccountRoutes.find(me.accosts, id);
                if (a == null) a = AccountRoutes.find(m.systemAccosts, id);
                if (a != null) temps.add(a);
            }
            if (temps.isEmpty()) for (Map<String, Object> a : me.accosts) if ("1".equals(a.get("isDefault"))) temps.add(a);
        }
        List<MessageContent> out = new ArrayList<>();
        for (Map<String, Object> a : temps) {
            String text = Objects.toString(a.get("tempText"), ""), img = Objects.toString(a.get("imgUrl"), "");
            String voice = Objects.toString(a.get("voiceUrl"), ""), length = Objects.toString(a.get("voiceTimeLength"), "");
            if (!text.isEmpty()) out.add(TextMessage.obtain(text));
            if (!img.isEmpty()) out.add(served(ImageMessage.obtain(Uri.parse(img), false)));
            if (!voice.isEmpty()) out.add(served(HQVoiceMessage.obtain(Uri.parse(voice), length.matches("\\d+") ? Integer.parseInt(length) : 0)));
        }
        return out;
    }

    /** A file the server has: its url is where the receiver loads it from. */
    static MediaMessageContent served(MediaMessageContent c) {
        c.setMediaUrl(c.getLocalPath());
        return c;
    }

    /** The caller, when not muted: muted users cannot greet, call, post or comment. */
    static User talker(BackendServer.Req r) {
        User me = r.me();
        if ("1".equals(me.status)) throw fail("您已被禁言");
        return me;
    }

    /** A user who may post and comment: not muted, and a woman must have passed real-name checks. */
    static User speaker(BackendServer.Req r) {
        User me = talker(r);
        if (!me.man() && !"1".equals(me.isName)) throw fail("请先完成实名认证");
        return me;
    }

    static List<Post> visible(Model m) {
        List<Post> out = new ArrayList<>();
        for (Post p : m.posts.values()) if (!p.deleted && m.live(p.userId) != null) out.add(p);
        Collections.reverse(out);
        return out;
    }

    static Post post(Model m, BackendServer.Req r) {
        Post p = m.posts.get(r.s("communityId", ""));
        if (p == null || p.deleted) throw fail("动态不存在");
        return p;
    }

    static List<Map<String, Object>> views(Model m, List<Post> posts, User me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Post p : posts) out.add(m.postView(p, me));
        return out;
    }

    /** My rows of a log (rows carry "userId" or "ownerId" of their owner), newest first. */
    static List<Map<String, Object>> mine(List<Map<String, Object>> log, User me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : log)
            if (me.id.equals(row.containsKey("ownerId") ? row.get("ownerId") : row.get("userId"))) out.add(0, row);
        return out;
    }

    static List<Map<String, Object>> page(List<Map<String, Object>> rows, BackendServer.Req r) {
        return Model.page(rows, r.i("pageNo", 1), r.i("PageSize", r.i("pageSize", 20)));
    }
}
