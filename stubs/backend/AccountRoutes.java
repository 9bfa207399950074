/*
 * Part of the replacement for the app's backend server (a stand-in): login and registration, the
 * IM token, profile, settings, privacy, accost templates, verification, private albums, uploads,
 * agreements and the small system endpoints.
 */
package backend;

import static backend.Model.fail;
import static backend.Model.map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import backend.Model.User;
import io.rong.imlib.RongHub;

final class AccountRoutes {
    static final int APP_VERSION = 1;
    static final String[] PROFILE = {"nickname", "avatar", "birthday", "liveAddress", "height", "weight", "educationName",
            "careerName", "incomeName", "emotionStatus", "liveStatus", "makeFriendsDetail", "impressionLabels",
            "loveFriendLabels", "photoList", "coverUrl", "audioUrl", "audioLength"};

    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        Map<String, String[]> codes = new HashMap<>();
        Map<String, Long> pendingPhones = new HashMap<>();
        List<String> pendingOpenids = new ArrayList<>();
        Random random = new Random();

        s.on("user/sendLoginSms", r -> {
            String phone = r.need("mobile", "手机号");
            if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
            String[] last = codes.get(phone);
            if (last != null && System.currentTimeMillis() - Long.parseLong(last[2]) < 60_000) throw fail("验证码发送太频繁，请稍后再试");
            String code = String.format("%06d", random.nextInt(1_000_000));
            long now = System.currentTimeMillis();
            codes.put(phone, new String[]{code, String.valueOf(now + 300_000), String.valueOf(now)});
            // No SMS leaves the process here: logSms only adds the code to the server's outbox and
            // prints it, so a client can get the code only from the outbox or the log, not from a
            // phone.
            s.logSms(new BackendServer.Sms(phone, code));
            r.message = "验证码已发送";
            return null;
        });
        Checker check = (phone, code) -> {
            String[] sent = phone == null ? null : codes.get(phone);
            if (sent == null || !sent[0].equals(code) || Long.parseLong(sent[1]) < System.currentTimeMillis())
                throw fail("验证码错误或已过期");
            codes.remove(phone);
        };
        s.on("user/smsLogin", r -> {
            String phone = r.need("phone", "手机号");
            check.check(phone, r.need("code", "验证码"));
            User u = s.model.byPhone(phone);
            if (u == null) {
                pendingPhones.put(phone, System.currentTimeMillis() + 1_800_000);
                return map("isNewUser", 1, "token", "", "loginUserVo", null, "userInfo", null);
            }
            return loggedIn(s.model, u);
        });
        s.on("user/phonePrefect", r -> {
            String phone = r.need("phone", "手机号");
            check.check(phone, r.need("smsCode", "验证码"));
            if (s.model.byPhone(phone) != null) throw fail("该手机号已注册，请使用手机号登录");
            pendingPhones.put(phone, System.currentTimeMillis() + 1_800_000);
            return null;
        });
        s.on("user/wxLogin", r -> {
            // WeChat's sign-in is a plain stand-in: one code maps to one openid.
            String openid = "wx-" + r.need("code", "授权码");
            for (User u : s.model.users.values())
                if (!u.loggedOff && openid.equals(u.openid)) return loggedIn(s.model, u);
            if (!pendingOpenids.contains(openid)) pendingOpenids.add(openid);
            return map("isNewUser", 1, "token", "", "openId", openid, "loginUser", null);
        });
        s.on("user/register", r -> {
            String phone = r.s("phone", ""), openid = r.s("openid", "");
            if (r.s("verifyCode") != null) check.check(phone, r.s("verifyCode"));
            else if (pendingPhones.getOrDefault(phone, 0L) < System.currentTimeMillis() && !pendingOpenids.contains(openid))
                throw fail("请先验证手机号");
            if (!phone.isEmpty() && s.model.byPhone(phone) != null) throw fail("该手机号已注册");
            String sex = r.need("sex", "性别");
            if (!sex.equals("1") && !sex.equals("2")) throw fail("请选择性别");
            String nickname = r.need("nickname", "昵称");
            String inviteCode = r.s("invitationCode", r.s("invitationQr", ""));
            User parent = null;
            if (!inviteCode.isEmpty()) {
                for (User p : s.model.users.values()) if (inviteCode.equalsIgnoreCase(p.invitationCode) && !p.loggedOff) parent = p;
                if (parent == null) throw fail("邀请码不存在");
            }
            User u = s.model.newUser(phone.isEmpty() ? null : phone, nickname, sex);
            u.birthday = r.s("birthday", "");
            u.liveAddress = r.s("liveAddress", "");
            u.avatar = r.s("avatar", "");
            u.password = r.s("password");
            u.openid = openid.isEmpty() ? null : openid;
            u.isPhone = phone.isEmpty() ? "0" : "1";
            if (parent != null) {
                u.parentId = parent.id;
                u.bindAt = System.currentTimeMillis();
            }
            pendingPhones.remove(phone);
            pendingOpenids.remove(openid);
            r.message = "注册成功";
            return loggedIn(s.model, u);
        });
        s.on("user/phoneLoginByPassword", r -> {
            User u = s.model.byPhone(r.need("phone", "手机号"));
            if (u == null || u.password == null || !u.password.equals(r.s("password"))) throw fail("账号或密码错误");
            return loggedIn(s.model, u);
        });
        s.on("systemConfig/getRyToken", r -> {
            User me = r.me();
            // With RongCloud, the app's server gets a user's token from RongCloud's server API;
            // here the token is composed locally and registered straight with RongHub, so it is
            // valid only for the in-process RongHub.
            String token = "ry" + me.id + "_" + Long.toHexString(random.nextLong());
            RongHub.get().registerToken(token, me.id);
            return map("token", token);
        });
        s.on("user/logout", r -> {
            s.model.tokens.remove(r.token);
            r.message = "退出成功";
            return null;
        });
        s.on("user/logOffUser", r -> {
            User me = r.me();
            me.loggedOff = true;
            s.model.tokens.values().removeIf(me.id::equals);
            r.message = "账号已注销";
            return null;
        });

        // ---- profile
        s.on("user/getUserInfo", r -> {
            User me = r.me();
            return s.model.ryInfo(s.model.target(r.s("userId", me.id)), me);
        });
        s.on("user/getUserCenter", r -> {
            User me = r.me();
            int follows = 0;
            java.util.Set<Object> visitors = new java.util.HashSet<>();
            for (String f : s.model.follows) if (f.startsWith(me.id + ">")) follows++;
            for (Map<String, Object> v : s.model.visits) if (me.id.equals(v.get("to"))) visitors.add(v.get("from"));
            return map("userId", me.id, "nickname", me.nickname, "avatar", me.avatar, "sex", me.sex,
                    "vipLevel", s.model.vipLevel(me), "goldNum", String.valueOf(me.gold), "integralBalance", String.valueOf(me.integral),
                    "diamondBalance", String.valueOf(me.diamond), "myLoveNum", String.valueOf(follows),
                    "whoSeeMeNum", String.valueOf(visitors.size()), "newSeeMeNum", String.valueOf(me.unreadVisitors),
                    "isName", me.isName, "isReal", me.isReal, "isPhone", me.isPhone, "status", me.status);
        });
        s.on("user/getEditUserInfo", r -> {
            Map<String, Object> info = s.model.ryInfo(r.me(), r.me());
            info.put("auditList", new ArrayList<>());
            return map("ynList", labels(java.util.Arrays.asList("是", "否")), "educationList", labels(Model.EDUCATIONS),
                    "careerList", labels(Model.CAREERS), "yearIncomeList", labels(Model.INCOMES),
                    "emotionStatusList", labels(Model.EMOTIONS), "liveStatusList", labels(Model.LIVINGS),
                    "impressionList", labelSet(1), "loveFriendList", labelSet(2), "userInfo", info);
        });
        s.on("label/getLabelList", r -> labelSet(r.i("type", 0)));
        s.on("user/updateUserInfo", r -> {
            User me = r.me();
            if (r.p.containsKey("nickname") && r.s("nickname").isEmpty()) throw fail("昵称不能为空");
            for (String k : PROFILE) {
                if (r.s(k) == null) continue;
                try {
                    User.class.getField(k).set(me, r.s(k));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            r.message = "保存成功";
            return null;
        });

        // ---- settings and privacy
        s.on("usersettings/getUserSettings", r -> {
            User me = r.me();
            return map("hideLocation", me.hideLocation, "hideCity", me.hideCity, "hideOnline", me.hideOnline,
                    "videoDisturb", me.videoDisturb, "voiceDisturb", me.voiceDisturb, "manAccostId", me.manAccostId);
        });
        s.on("usersettings/updateUserSettings", r -> {
            User me = r.me();
            for (String k : new String[]{"hideLocation", "hideCity", "hideOnline", "videoDisturb", "voiceDisturb"}) {
                if (r.s(k) == null) continue;
                int v = r.i(k, 0);
                if (v != 0 && v != 1) throw fail("参数错误：" + k);
                try {
                    User.class.getField(k).setInt(me, v);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            String text = fee(r, "textFee", Model.TEXT_FEES), voice = fee(r, "voiceFee", Model.VOICE_FEES);
            String video = fee(r, "videoFee", Model.VIDEO_FEES);
            if (text != null) me.textFee = text;
            if (voice != null) me.voiceFee = voice;
            if (video != null) me.videoFee = video;
            String accost = r.s("manAccostId");
            if (accost != null) {
                if (!accost.isEmpty() && find(s.model.systemAccosts, accost) == null) throw fail("搭讪语不存在");
                me.manAccostId = accost;
            }
            r.message = "设置成功";
            return null;
        });
        s.on("usersettings/getUserFeeSettings", r -> {
            User me = r.me();
            long minutes = (System.currentTimeMillis() - me.created) / 60_000;
            return map("totalOnlineTime", String.valueOf(minutes), "totalVoiceTime", "0",
                    "totalVideoTime", String.valueOf(s.model.callMinutes.getOrDefault(me.id, 0L)),
                    "textFee", me.textFee, "voiceFee", me.voiceFee, "videoFee", me.videoFee, "textFeeList", Model.TEXT_FEES,
                    "voiceFeeList", Model.VOICE_FEES, "videoFeeList", Model.VIDEO_FEES);
        });
        s.on("user/xyAppUserSimi/getSimi", r -> simi(r.me()));
        s.on("user/xyAppUserSimi/getUserSimi", r -> {
            r.me();
            return simi(s.model.target(r.s("userId")));
        });
        s.on("user/xyAppUserSimi/submitSimi", r -> {
            User me = r.me();
            for (String k : me.simi.keySet().toArray(new String[0])) {
                String v = r.s(k);
                if (v == null) continue;
                if (!v.equals("0") && !v.equals("1")) throw fail("参数错误：" + k);
                me.simi.put(k, v);
            }
            r.message = "设置成功";
            return null;
        });

        // ---- accost templates: women's own, and the system phrases men pick from
        s.on("usersettings/getAccostWomanList", r -> r.me().accosts);
        s.on("usersettings/saveOrUpdateData", r -> {
            User me = r.me();
            String name = r.need("tempName", "模板名称");
            String text = r.s("tempText", ""), img = r.s("tempImg", ""), voice = r.s("voiceUrl", "");
            if (text.isEmpty() && img.isEmpty() && voice.isEmpty()) throw fail("请填写搭讪内容");
            Map<String, Object> a = r.s("id", "").isEmpty() ? null : find(me.accosts, r.s("id"));
            if (a == null && !r.s("id", "").isEmpty()) throw fail("搭讪模板不存在");
            if (a == null) {
                a = map("id", s.model.id(), "isDefault", me.accosts.isEmpty() ? "1" : "0", "status", "2");
                me.accosts.add(a);
                if (me.accosts.size() == 1) me.womanAccostId = (String) a.get("id");
            }
            a.put("tempName", name);
            a.put("tempText", text);
            a.put("tempImg", img);
            a.put("tempImgThum", r.s("tempImgThum", img));
            a.put("voiceUrl", voice);
            a.put("voiceTimeLength", r.s("voiceTimeLength", ""));
            a.put("imgUrl", img);
            r.message = "保存成功";
            return null;
        });
        s.on("usersettings/saveIsDefault", r -> {
            User me = r.me();
            Map<String, Object> a = find(me.accosts, r.s("accostId"));
            if (a == null) throw fail("搭讪模板不存在");
            for (Map<String, Object> o : me.accosts) o.put("isDefault", o == a ? "1" : "0");
            me.womanAccostId = (String) a.get("id");
            r.message = "设置成功";
            return null;
        });
        s.on("usersettings/deleteAccostWoman", r -> {
            User me = r.me();
            Map<String, Object> a = find(me.accosts, r.s("accostId"));
            if (a == null) throw fail("搭讪模板不存在");
            me.accosts.remove(a);
            if ("1".equals(a.get("isDefault")) && !me.accosts.isEmpty()) me.accosts.get(0).put("isDefault", "1");
            me.womanAccostId = me.accosts.isEmpty() ? "" : (String) me.accosts.get(0).get("id");
            r.message = "删除成功";
            return null;
        });
        s.on("accost/getManAccost", r -> {
            List<Map<String, Object>> texts = new ArrayList<>();
            for (Map<String, Object> a : s.model.systemAccosts) if (!"".equals(a.get("tempText"))) texts.add(a);
            return map("manAccostId", r.me().manAccostId, "accostList", texts);
        });

        // ---- verification (the face SDK is a stand-in; this side keeps the state)
        s.on("verify/getUserVerify", r -> map("isName", r.me().isName, "isReal", r.me().isReal));
        s.on("verify/realAuthNewStart", r -> {
            User me = r.me();
            r.need("metaInfo", "设备信息");
            String certifyId = "CF" + s.model.id() + Long.toHexString(random.nextLong());
            s.model.certifyIds.put(certifyId, me.id);
            return certifyId;
        });
        s.on("verify/realAuthNewEnd", r -> {
            User me = r.me();
            if (!me.id.equals(s.model.certifyIds.remove(r.s("certifyId", "")))) throw fail("认证失败，请重新认证");
            me.isName = "1";
            s.model.sys(me, "实名认证已通过");
            r.message = "认证成功";
            return null;
        });
        s.on("verify/realAuth", r -> {
            User me = r.me();
            r.need("userName", "姓名");
            if (!idNumberValid(r.need("identifyNum", "身份证号"))) throw fail("身份证号不正确");
            me.isName = "1";
            s.model.sys(me, "实名认证已通过");
            r.message = "认证成功";
            return null;
        });
        s.on("verify/personVerify", r -> {
            User me = r.me();
            String url = r.need("imgUrl", "照片");
            if (!url.startsWith(s.model.base) || !s.files.containsKey(url.substring(s.model.base.length())))
                throw fail("请上传本人照片");
            me.isReal = "1";
            s.model.sys(me, "真人认证已通过");
            r.message = "认证成功";
            return null;
        });

        // ---- private albums and videos (women)
        s.on("user/getPrivateAlbums", r -> r.me().albums);
        s.on("user/getPrivateVideos", r -> r.me().videos);
        s.on("user/setPrivateAlbum", r -> {
            User me = woman(r);
            JSONArray images = r.p.getJSONArray("image");
            List<Map<String, Object>> next = new ArrayList<>();
            for (int i = 0; images != null && i < images.size(); i++) {
                JSONObject o = images.getJSONObject(i);
                String url = o.getString("imageUrl") != null ? o.getString("imageUrl") : o.getString("image_url");
                if (url == null || url.isEmpty()) continue;
                String sort = o.getString("imageSort") != null ? o.getString("imageSort") : o.getString("image_sort");
                Map<String, Object> old = null;
                for (Map<String, Object> a : me.albums) if (url.equals(a.get("image_url"))) old = a;
                next.add(map("id", old != null ? old.get("id") : s.model.id(), "image_url", url, "image_sort", sort == null ? String.valueOf(i) : sort));
            }
            if (next.isEmpty()) throw fail("请上传照片");
            if (next.size() > 9) throw fail("最多上传9张照片");
            me.albums.clear();
            me.albums.addAll(next);
            r.message = "保存成功";
            return null;
        });
        s.on("user/setPrivateVideo", r -> {
            User me = woman(r);
            if (me.videos.size() >= 9) throw fail("最多上传9个视频");
            me.videos.add(map("id", s.model.id(), "image_url", r.need("videoUrl", "视频"), "image_sort", r.s("videoSort", "0")));
            r.message = "保存成功";
            return null;
        });
        s.on("user/deletePrivateAlbum", r -> delete(r, r.me().albums));
        s.on("user/deletePrivateVideo", r -> delete(r, r.me().videos));

        // ---- uploads: stored, and served back from this server
        s.on("uploadfile/upload", r -> urls(s, r));
        s.on("uploadfile/uploadFile", r -> urls(s, r));
        BackendServer.Handler thumbs = r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String url : urls(s, r)) out.add(map("imgUrl", url, "tumhImgUrl", url));
            return out;
        };
        s.on("uploadfile/uploadImgThum", thumbs);
        s.on("uploadfile/uploadImgTumhBySize", thumbs);

        // ---- agreements and system
        s.on("accord/getAccordByNum", r -> {
            int type = r.i("type", 0);
            if (!Model.ACCORDS.containsKey(type)) throw fail("协议不存在");
            return map("url", s.model.base + "/accord/" + type + ".html", "title", Model.ACCORDS.get(type));
        });
        s.on("accord/getAccordList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<Integer, String> e : Model.ACCORDS.entrySet())
                out.add(map("accordName", e.getValue(), "imageUrl", s.model.base + "/accord/" + e.getKey() + ".html"));
            return out;
        });
        s.on("appversion/getVersion", r -> s.release != null ? s.release : map("versionCode", APP_VERSION,
                "appUrl", s.model.base + "/download", "updateContent", "", "updateStatus", 0));
        s.on("systemConfig/getKefuUrl", r -> map("kefuUrl", s.model.base + "/kefu?channel=app"));
        s.on("user/getViolationList", r -> {
            List<String> out = new ArrayList<>();
            if ("1".equals(r.me().status)) out.add("您的账号因违规已被禁言，禁言期间不能发布动态、评论和通话");
            return out;
        });
        BackendServer.Handler tips = r -> map("videoMsg", "请文明聊天，严禁涉黄、涉政、涉赌，违者封号处理");
        s.on("systemConfig/getVideoMsg", tips);
        s.on("systemConfig/getUserInfoMsg", tips);
    }

    interface Checker {
        void check(String phone, String code);
    }

    static Map<String, Object> loggedIn(Model m, User u) {
        Map<String, Object> info = m.ryInfo(u, u);
        return map("isNewUser", 0, "token", m.login(u), "loginUserVo", info, "userInfo", info, "loginUser", info, "openId", u.openid);
    }

    static List<Map<String, Object>> labels(List<String> names) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String n : names) out.add(map("text", n));
        return out;
    }

    static Map<String, Object> labelSet(int type) {
        if (type == 1) return map("text", "印象标签", "labelList", new ArrayList<>(Model.IMPRESSIONS));
        if (type == 2) return map("text", "交友标签", "labelList", new ArrayList<>(Model.LOVE_FRIEND));
        throw fail("标签类型不存在");
    }

    static String fee(BackendServer.Req r, String key, List<String> allowed) {
        String v = r.s(key);
        if (v == null) return null;
        if (!allowed.contains(v)) throw fail("收费标准不在可选范围内");
        return v;
    }

    static Map<String, Object> simi(User u) {
        Map<String, Object> m = map("id", u.id, "userId", u.id);
        m.putAll(u.simi);
        return m;
    }

    static Map<String, Object> find(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> m : list) if (m.get("id").equals(id)) return m;
        return null;
    }

    static User woman(BackendServer.Req r) {
        User me = r.me();
        if (me.man()) throw fail("仅女用户可设置私密内容");
        return me;
    }

    static Object delete(BackendServer.Req r, List<Map<String, Object>> list) {
        Map<String, Object> item = find(list, r.s("id"));
        if (item == null) throw fail("内容不存在");
        list.remove(item);
        r.message = "删除成功";
        return null;
    }

    static List<String> urls(BackendServer s, BackendServer.Req r) {
        r.me();
        if (r.uploads.isEmpty()) throw fail("请选择文件");
        List<String> out = new ArrayList<>();
        try {
            for (String[] f : r.uploads) out.add(s.store(f[0], f[1], r.s("bizPath", "file")));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    /** Chinese resident ID: 17 digits and a check character (ISO 7064 MOD 11-2). */
    static boolean idNumberValid(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
