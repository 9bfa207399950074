/*
 * Part of the replacement for the app's backend server (a stand-in): VIP, gold coins and the
 * billing stand-in (orders stay unpaid until a test marks them paid), gifts and balances, credits
 * and their exchange, tasks and the daily sign-in, invitations and teams, earnings and withdrawals.
 */
package backend;

import static backend.Model.fail;
import static backend.Model.map;
import static backend.Model.pair;

import com.alibaba.fastjson.JSON;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import backend.Model.Order;
import backend.Model.User;

/**
 * Registers handlers for app paths on the server for VIP and gold purchases, credits and their
 * exchange and gifting, tasks and the daily sign-in, invitation binding, team statistics, and
 * withdrawals, reading and changing the Model held by the server. Purchases only create orders:
 * payInfo attaches a checkout link, a WeChat request or an Alipay order string, and nothing here
 * sets an order paid, so the VIP log, today's gold and the recharge totals count only orders
 * marked paid elsewhere. Team views follow parentId links through children and descendants. Task
 * rows credit points through rewardedTasks keys, so a reward is credited once.
 */
final class MoneyRoutes {
    private MoneyRoutes() {
    }

    static void register(BackendServer s) {
        // ---- VIP and gold
        s.on("uservip/getUserVipInfoNoToken", r -> s.model.vipTypes);
        s.on("uservip/getUserVipInfo", r -> {
            User me = r.me();
            int level = s.model.vipLevel(me);
            return map("userId", me.id, "avatar", me.avatar, "nickname", me.nickname,
                    "vipEndTime", level == 0 ? "" : Model.date(me.vipEnd, "yyyy-MM-dd"), "vipLevel", String.valueOf(level),
                    "vipName", level == 0 ? "" : s.model.vipType(level).get("vipName"), "vipList", s.model.vipTypes,
                    "payTypeList", s.model.payTypes);
        });
        s.on("uservip/queryUserVipLog", r -> {
            User me = r.me();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Order o : s.model.orders.values())
                if (o.paid && o.userId.equals(me.id) && "vip".equals(o.kind))
                    out.add(0, map("vipName", s.model.vipType(Integer.parseInt(o.itemId)).get("vipName"),
                            "payTime", Model.date(o.paidAt, "yyyy-MM-dd HH:mm:ss"), "price", String.valueOf(o.price)));
            return out;
        });
        s.on("uservip/buyVip", r -> {
            User me = r.me();
            int level = r.i("vipId", 0);
            Map<String, Object> vip = s.model.vipType(level);
            if (vip == null) throw fail("会员类型不存在");
            if (level < s.model.vipLevel(me)) throw fail("不能购买低于当前等级的会员");
            return payInfo(s, r, s.model.order(me, "vip", String.valueOf(level), r.s("payCode"), (Double) vip.get("price")));
        });
        s.on("goldcenter/getGoldRechargeInfo", r -> {
            User me = r.me();
            long today = 0;
            for (Order o : s.model.orders.values())
                if (o.paid && o.userId.equals(me.id) && "gold".equals(o.kind) && Model.date(o.paidAt, "yyyy-MM-dd").equals(Model.today()))
                    today += ((Number) s.model.goldList.get(Integer.parseInt(o.itemId) - 1).get("num")).longValue();
            return map("goldBalance", String.valueOf(me.gold), "todayTotalGold", String.valueOf(today),
                    "goldList", s.model.goldList, "payTypeList", s.model.payTypes);
        });
        s.on("goldcenter/queryGoldRecord", r -> {
            int type = r.i("type", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : SocialRoutes.mine(s.model.goldLog, r.me()))
                if (type == 0 || e.get("changeType").equals(type)) out.add(e);
            return SocialRoutes.page(out, r);
        });
        s.on("goldcenter/getPayLink", r -> {
            User me = r.me();
            int id = r.i("goldId", 0);
            if (id < 1 || id > s.model.goldList.size()) throw fail("充值项目不存在");
            return payInfo(s, r, s.model.order(me, "gold", String.valueOf(id), r.s("payCode"), (Double) s.model.goldList.get(id - 1).get("price")));
        });
        BackendServer.Handler noItem = r -> {
            r.me();
            throw fail("请选择充值项目");
        };
        s.on("pay/getPayUrl", noItem);
        s.on("pay/getWxPayUrl", noItem);
        s.on("giftinfo/getGiftList", r -> s.model.gifts);
        s.on("message/getUserBalance", r -> s.model.balance(r.me()));

        // ---- credits
        s.on("giveintegral/getUserIntegralFreeDataVo", r -> {
            User me = r.me();
            List<List<Map<String, Object>>> lists = new ArrayList<>();
            for (int i = 0; i < 3; i++) lists.add(new ArrayList<>());
            for (Map<String, Object> item : s.model.storeItems) lists.get(Integer.parseInt((String) item.get("msgType")) - 1).add(item);
            return map("integralBalance", me.integral, "freeTextNum", me.freeText, "freeVoiceNum", me.freeVoice,
                    "freeVideoNum", me.freeVideo, "textList", lists.get(0), "voiceList", lists.get(1), "videoList", lists.get(2));
        });
        s.on("giveintegral/exchangeIntegral", r -> {
            User me = r.me();
            Map<String, Object> item = AccountRoutes.find(s.model.storeItems, r.s("integralId", ""));
            if (item == null) throw fail("兑换项目不存在");
            int price = (Integer) item.get("price"), number = (Integer) item.get("number");
            s.model.integral(me, -price, 5, "兑换" + item.get("name"));
            String type = (String) item.get("msgType");
            if (type.equals("1")) me.freeText += number;
            else if (type.equals("2")) me.freeVoice += number;
            else me.freeVideo += number;
            s.model.exchangeLog.add(map("userId", me.id, "changeIntegral", price, "createTime", Model.now(), "exchangeDetail", item.get("name")));
            r.message = "兑换成功";
            return null;
        });
        s.on("giveintegral/getExchangeLog", r -> SocialRoutes.mine(s.model.exchangeLog, r.me()));
        s.on("giveintegral/getIntegralIndexData", r -> {
            User me = r.me();
            long today = 0;
            for (Map<String, Object> e : s.model.integralLog)
                if (me.id.equals(e.get("userId")) && Model.today().equals(e.get("day")) && !e.get("changeType").equals(5))
                    today += (Integer) e.get("changeIntegral");
            return map("integralBalance", String.valueOf(me.integral), "todayIntegral", String.valueOf(today), "integralList", s.model.giveList);
        });
        s.on("giveintegral/giveIntegral", r -> {
            User me = r.me(), u = s.model.target(r.s("toUserId"));
            if (u == me) throw fail("不能赠送给自己");
            Map<String, Object> item = AccountRoutes.find(s.model.giveList, r.s("integralId", ""));
            if (item == null) throw fail("赠送数量不存在");
            int num = (Integer) item.get("num");
            s.model.integral(me, -num, 5, "赠送给" + u.nickname);
            s.model.integral(u, num, 4, "来自" + me.nickname + "的赠送");
            r.message = "赠送成功";
            return null;
        });
        s.on("giveintegral/getIntegralDetailList", r -> {
            int type = r.i("changeType", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : SocialRoutes.mine(s.model.integralLog, r.me()))
                if (type == 0 || e.get("changeType").equals(type)) out.add(e);
            return SocialRoutes.page(out, r);
        });
        s.on("giveintegral/getMyUserList", r -> {
            User me = r.me();
            String keyword = r.s("keyword", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (User u : s.model.users.values())
                if (s.model.live(u.id) != null && s.model.follows.contains(pair(me.id, u.id)) && s.model.follows.contains(pair(u.id, me.id))
                        && (u.nickname.contains(keyword) || u.id.equals(keyword)))
                    out.add(map("id", u.id, "userId", u.id, "nickname", u.nickname, "avatar", u.avatar));
            return SocialRoutes.page(out, r);
        });

        // ---- tasks and sign-in
        s.on("taskcenter/getTaskCenterInfo", r -> {
            Model md = s.model;
            User me = r.me();
            int greetsToday = 0;
            boolean greeted = false, posted = false, postedToday = false;
            for (String[] g : md.greetLog) {
                greeted |= g[0].equals(me.id);
                if (g[0].equals(me.id) && g[2].equals(Model.today())) greetsToday++;
            }
            for (Model.Post p : md.posts.values()) {
                posted |= p.userId.equals(me.id);
                postedToday |= p.userId.equals(me.id) && Model.date(p.created, "yyyy-MM-dd").equals(Model.today());
            }
            boolean profile = !me.avatar.isEmpty() && !me.birthday.isEmpty() && !me.height.isEmpty()
                    && !me.makeFriendsDetail.isEmpty() && !me.photoList.isEmpty();
            List<Map<String, Object>> newcomer = new ArrayList<>(), daily = new ArrayList<>();
            newcomer.add(task(md, me, "完善个人资料", 20, "上传头像、相册并填写资料", profile, ""));
            newcomer.add(task(md, me, "录制语音签名", 10, "录制一段语音签名", !me.audioUrl.isEmpty(), ""));
            newcomer.add(task(md, me, "真人认证", 50, "完成真人认证", "1".equals(me.isReal), ""));
            newcomer.add(task(md, me, "首发动态", 20, "发布第一条动态", posted, ""));
            newcomer.add(task(md, me, "首次搭讪", 10, "和一位异性打招呼", greeted, ""));
            daily.add(task(md, me, "发布动态", 5, "今日发布一条动态", postedToday, Model.today()));
            daily.add(task(md, me, "视频通话", 10, "今日完成一次视频通话", Model.today().equals(md.callDays.get(me.id)), Model.today()));
            daily.add(task(md, me, "搭讪二十次", 10, "今日搭讪" + greetsToday + "/20", greetsToday >= 20, Model.today()));
            Map<String, Object> week = new java.util.LinkedHashMap<>();
            LocalDate day = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() % 7);
            for (int i = 1; i <= 8; i++, day = day.plusDays(1))
                week.put("day" + i, md.rewardedTasks.contains("sign:" + me.id + ":" + day) ? "1" : "0");
            return map("integralBalance", String.valueOf(me.integral), "everydayTask", daily, "newcomerRewards", newcomer, "weeklySignVo", week);
        });
        s.on("taskcenter/todaySign", r -> {
            User me = r.me();
            if (!s.model.rewardedTasks.add("sign:" + me.id + ":" + Model.today())) throw fail("今日已签到");
            s.model.integral(me, 10, 3, "每日签到");
            r.message = "签到成功，积分+10";
            return null;
        });

        // ---- invitations and team
        s.on("invite/inviteMember", r -> {
            Model md = s.model;
            User me = r.me();
            int level = md.teamLevel(me);
            boolean pending = false;
            for (Map<String, Object> a : md.bindAudits) pending |= me.id.equals(a.get("userId")) && "1".equals(a.get("auditStatus"));
            String next = level < md.promotionRules.size()
                    ? "直推" + md.promotionRules.get(level).get("certNumber") + "人可升级到" + (level + 1) + "级" : "已是最高等级";
            return map("invitationCode", me.invitationCode, "inviteNow", "1",
                    "isBindingFriend", me.parentId == null ? "1" : "0", "isChangeCode", "1",
                    "isMyBinding", me.parentId == null && !pending ? "1" : "0", "isName", me.isName,
                    "totalRechargeNum", earned(md, me, 3, null), "totalSocializeNum", earned(md, me, 2, null),
                    "promotionRules", md.promotionRules, "nowLevel", level, "levelUpMsg", next,
                    "maxSocializeBili", md.promotionRules.get(md.promotionRules.size() - 1).get("profitRatio"),
                    "maxRechargeBili", md.promotionRules.get(md.promotionRules.size() - 1).get("profitRatio"));
        });
        s.on("invite/getMyInviteList", r -> {
            String sex = r.s("sex", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (User u : children(s.model, r.me().id))
                if (sex.isEmpty() || sex.equals("0") || sex.equals(u.sex))
                    out.add(map("userId", u.id, "nickname", u.nickname, "avatar", u.avatar, "sex", u.sex,
                            "bindingDate", Model.date(u.bindAt, "yyyy-MM-dd")));
            return Model.page(out, r.i("pageNo", 1), r.i("pageSize", 50));
        });
        s.on("invite/getDownlowUrl", r -> s.model.base + "/download?code=" + r.me().invitationCode);
        s.on("invite/bindingParent", r -> {
            User me = r.me(), parent = null;
            String code = r.need("parentCode", "邀请码");
            for (User u : s.model.users.values()) if (code.equalsIgnoreCase(u.invitationCode) && s.model.live(u.id) != null) parent = u;
            if (parent == null) throw fail("邀请码不存在");
            bind(s.model, me, parent);
            r.message = "绑定成功";
            return null;
        });
        s.on("team/appDownlowBinding", r -> {
            bind(s.model, r.me(), s.model.target(r.s("param")));
            r.message = "绑定成功";
            return null;
        });
        s.on("invite/saveBindingAudit", r -> {
            User me = r.me(), parent = s.model.target(r.s("bindUserId"));
            if (me.parentId != null) throw fail("已绑定邀请人");
            if (parent == me) throw fail("不能绑定自己");
            for (Map<String, Object> a : s.model.bindAudits)
                if (me.id.equals(a.get("userId")) && "1".equals(a.get("auditStatus"))) throw fail("已提交申请，请等待审核");
            s.model.bindAudits.add(map("userId", me.id, "createTime", Model.now(), "auditStatus", "1", "bindUserId", parent.id,
                    "remark", r.s("remark", ""), "fileUrl", r.s("fileUrl", "")));
            r.message = "提交成功，请等待审核";
            return null;
        });
        s.on("invite/getMyBindingAuditList", r -> SocialRoutes.page(SocialRoutes.mine(s.model.bindAudits, r.me()), r));
        s.on("invite/updateInvitationCode", r -> {
            User me = r.me();
            String code = r.need("invitationCode", "邀请码");
            if (!code.matches("[A-Za-z0-9]{4,12}")) throw fail("邀请码为4-12位字母或数字");
            for (User u : s.model.users.values()) if (u != me && code.equalsIgnoreCase(u.invitationCode)) throw fail("邀请码已被使用");
            me.invitationCode = code;
            r.message = "修改成功";
            return null;
        });
        s.on("team/getMyTeamInfo", r -> {
            Model md = s.model;
            User me = r.me();
            String date = r.s("date", Model.today());
            List<User> direct = children(md, me.id), team = descendants(md, me.id);
            List<User> indirect = new ArrayList<>(team);
            indirect.removeAll(direct);
            long mine = 0;
            for (Map<String, Object> e : md.diamondLog)
                if (me.id.equals(e.get("userId")) && (Integer) e.get("type") >= 2 && (Integer) e.get("type") <= 4)
                    mine += Long.parseLong((String) e.get("changeDiamond"));
            return map("avatar", me.avatar, "nickname", me.nickname, "userId", me.id, "dbnLevel", md.dbnLevel(me),
                    "totalDirectNum", direct.size(), "totalTeamNum", team.size(),
                    "totalRechargeNum", recharge(md, direct, date), "totalIndirectRechargeNum", recharge(md, indirect, date),
                    "totalSocializeNum", social(md, direct, date), "totalIndirectSocialNum", social(md, indirect, date),
                    "alltotalRechargeNum", recharge(md, direct, null), "alltotalIndirectRechargeNum", recharge(md, indirect, null),
                    "alltotalSocializeNum", social(md, direct, null), "alltotalIndirectSocialNum", social(md, indirect, null),
                    "dividedAmountNum", String.valueOf(mine), "teamRechargeTotalAmount", String.valueOf(recharge(md, team, null)),
                    "theTotalAmountRechargedByTheTeamToday", String.valueOf(recharge(md, team, Model.today())));
        });
        s.on("team/getTeamList", r -> {
            Model md = s.model;
            User me = r.me();
            String owner = r.s("userId", me.id), keyword = r.s("keyword", ""), date = r.s("date", Model.today());
            if (!owner.equals(me.id) && !descendants(md, me.id).contains(md.users.get(owner))) throw fail("无权查看该成员的团队");
            List<Map<String, Object>> out = new ArrayList<>();
            for (User u : r.i("type", 1) == 1 ? children(md, owner) : descendants(md, owner)) {
                if (!keyword.isEmpty() && !u.nickname.contains(keyword) && !u.id.equals(keyword)) continue;
                List<User> one = java.util.Collections.singletonList(u);
                out.add(map("userId", u.id, "avatar", u.avatar, "nickname", u.nickname, "isSettingsLevel", u.dbnLevel > 0 ? "1" : "0",
                        "isLogOff", u.loggedOff ? "1" : "0", "registerTime", Model.date(u.created, "yyyy-MM-dd"),
                        "dbnLevel", md.dbnLevel(u), "directNum", children(md, u.id).size(), "plugNum", (float) descendants(md, u.id).size(),
                        "rechargeNum", recharge(md, one, null), "socializeNum", social(md, one, null),
                        "jrdirectNum", children(md, u.id).size(), "jrplugNum", (float) descendants(md, u.id).size(),
                        "jrrechargeNum", recharge(md, one, date), "jrsocializeNum", social(md, one, date),
                        "rechargeToday", recharge(md, one, Model.today()), "sex", Integer.parseInt(u.sex)));
            }
            return SocialRoutes.page(out, r);
        });
        s.on("team/settingDbnLevel", r -> {
            Model md = s.model;
            User me = r.me(), u = md.users.get(r.s("userId", ""));
            if (u == null || !me.id.equals(u.parentId)) throw fail("只能设置直推成员的等级");
            if (u.loggedOff) throw fail("该用户已注销");
            if (u.dbnLevel > 0) throw fail("该成员等级已设置");
            int level = r.i("dbnLevel", 0);
            if (level < 10 || level > 60 || level % 10 != 0) throw fail("参数错误：dbnLevel");
            if (level > md.dbnLevel(me)) throw fail("等级不能高于自己的等级");
            u.dbnLevel = level;
            r.message = "设置成功";
            return null;
        });

        // ---- earnings and withdrawals (diamonds: 100 = ¥1)
        s.on("withdrawal/getMyRewardsInfo", r -> {
            User me = r.me();
            return map("diamondBalance", String.valueOf(me.diamond), "todayRewards", String.valueOf(earnedToday(s.model, me)),
                    "aliPayName", me.aliPayName, "aliPayAccount", me.aliPayAccount, "wxPayName", me.wxPayName, "wxPayAccount", me.wxPayAccount,
                    "withdrawalPrompt", "100钻石=1元，提现申请1-3个工作日内到账", "bankCardList", me.banks,
                    "withdrawalSettingList", s.model.withdrawalSettings);
        });
        s.on("withdrawal/updateAliWxPayAccount", r -> {
            User me = r.me();
            if (r.s("aliPayAccount") != null) {
                me.aliPayName = r.need("aliPayName", "支付宝姓名");
                me.aliPayAccount = r.need("aliPayAccount", "支付宝账号");
            } else {
                me.wxPayName = r.need("wxPayName", "微信姓名");
                me.wxPayAccount = r.need("wxPayAccount", "微信账号");
            }
            r.message = "保存成功";
            return null;
        });
        s.on("withdrawal/saveBank", r -> {
            User me = r.me();
            String name = r.need("userName", "持卡人"), bank = r.need("bankName", "开户行"), number = r.need("bankNumber", "银行卡号");
            if (!number.matches("\\d{12,19}")) throw fail("银行卡号不正确");
            me.banks.add(map("id", s.model.id(), "bankName", bank, "bankNumber", number, "userName", name));
            r.message = "保存成功";
            return null;
        });
        s.on("withdrawal/saveWithdrawal", r -> {
            User me = r.me();
            Map<String, Object> setting = AccountRoutes.find(s.model.withdrawalSettings, r.s("withdrawalSettingId", ""));
            if (setting == null) throw fail("请选择提现金额");
            int type = r.i("withdrawalType", 0);
            String to;
            if (type == 1 && !me.aliPayAccount.isEmpty()) to = "支付宝 " + me.aliPayAccount;
            else if (type == 2 && !me.wxPayAccount.isEmpty()) to = "微信 " + me.wxPayAccount;
            else if (type == 3 && AccountRoutes.find(me.banks, r.s("bankId", "")) != null)
                to = "银行卡 " + AccountRoutes.find(me.banks, r.s("bankId")).get("bankNumber");
            else throw fail(type == 1 ? "请先绑定支付宝" : type == 2 ? "请先绑定微信" : "请选择银行卡");
            Map<String, Object> e = s.model.diamond(me, -Long.parseLong((String) setting.get("exchangeDiamond")), 5, "提现到" + to + "（审核中）");
            e.put("withdrawalAmount", setting.get("amount"));
            e.put("payType", type);
            s.model.sys(me, "提现申请已提交：¥" + setting.get("amount"));
            r.message = "提现申请已提交";
            return null;
        });
        s.on("withdrawal/getWithdrawalInfoList", r -> {
            int type = r.i("type", 5), payType = r.i("payType", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : SocialRoutes.mine(s.model.diamondLog, r.me()))
                if (e.get("type").equals(type) && (payType == 0 || e.get("payType").equals(payType))) out.add(e);
            return SocialRoutes.page(out, r);
        });
    }

    /**
     * What the app pays an order with: the cashier page (wxPayAll, aliPayAll), a WeChat app-pay
     * request signed as WeChat Pay signs one (MD5 of the sorted fields and the merchant key), or
     * an Alipay order string signed with the merchant's RSA key (SHA256withRSA). None pays it.
     */
    static Map<String, Object> payInfo(BackendServer s, BackendServer.Req r, Order o) {
        r.message = "订单已创建，请完成支付";
        Map<String, Object> m = map("orderId", o.id, "payUrl", s.model.base + "/pay/checkout/" + o.id);
        try {
            if ("wechat".equals(o.payCode)) m.putAll(wxPayReq(o));
            else if ("ali".equals(o.payCode)) m.put("payUrl", aliOrder(s, o));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    static Map<String, Object> wxPayReq(Order o) throws GeneralSecurityException {
        // The prepayid is built here from the order id, whereas in WeChat Pay it is issued by
        // WeChat's own order API, so this request has the signed form of a real one but names no
        // prepayment that WeChat knows.
        Map<String, String> req = new TreeMap<>(map2("appid", WX_APP_ID, "noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())),
                "package", "Sign=WXPay", "partnerid", WX_MCH_ID, "prepayid", "wx" + o.id, "timestamp", String.valueOf(o.created / 1000)));
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : req.entrySet()) b.append(e.getKey()).append('=').append(e.getValue()).append('&');
        byte[] md5 = MessageDigest.getInstance("MD5").digest((b + "key=" + MCH_KEY).getBytes(StandardCharsets.UTF_8));
        return map("appid", WX_APP_ID, "partnerId", WX_MCH_ID, "prepayId", req.get("prepayid"), "nonceStr", req.get("noncestr"),
                "timestamp", req.get("timestamp"), "sign", String.format("%032X", new BigInteger(1, md5)));
    }

    static String aliOrder(BackendServer s, Order o) throws GeneralSecurityException {
        Map<String, String> order = new TreeMap<>(map2("app_id", ALI_APP_ID, "charset", "utf-8", "method", "alipay.trade.app.pay",
                "sign_type", "RSA2", "timestamp", Model.date(o.created, "yyyy-MM-dd HH:mm:ss"), "version", "1.0",
                "biz_content", JSON.toJSONString(map("out_trade_no", o.id, "total_amount", String.format("%.2f", o.price),
                        "subject", "订单" + o.id, "product_code", "QUICK_MSECURITY_PAY"))));
        StringBuilder plain = new StringBuilder(), url = new StringBuilder();
        for (Map.Entry<String, String> e : order.entrySet()) {
            plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            url.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        Signature rsa = Signature.getInstance("SHA256withRSA");
        rsa.initSign(ALI_KEY.getPrivate());
        rsa.update(plain.toString().getBytes(StandardCharsets.UTF_8));
        return url + "sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(rsa.sign()), StandardCharsets.UTF_8);
    }

    /** The merchant's ids and keys at WeChat Pay and Alipay (this stand-in's own, made per run). */
    static final String WX_APP_ID = "YOUR_WX_APP_ID", WX_MCH_ID = "1900000109", ALI_APP_ID = "2021000000000000";
    static final String MCH_KEY = Long.toHexString(Double.doubleToLongBits(Math.random()));
    static final KeyPair ALI_KEY = rsaKey();

    static KeyPair rsaKey() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> map2(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** A task's row; its points are credited once when it is first seen done (per day for daily tasks). */
    static Map<String, Object> task(Model m, User me, String name, int points, String condition, boolean done, String day) {
        if (done && m.rewardedTasks.add("task:" + me.id + ":" + name + ":" + day)) m.integral(me, points, 3, "任务奖励：" + name);
        return map("taskName", name, "addIntegral", points, "reachCondition", condition, "isComplete", done ? "1" : "0");
    }

    static List<User> children(Model m, String id) {
        List<User> out = new ArrayList<>();
        for (User u : m.users.values()) if (id.equals(u.parentId)) out.add(u);
        return out;
    }

    static List<User> descendants(Model m, String id) {
        List<User> out = children(m, id);
        for (int i = 0; i < out.size(); i++) out.addAll(children(m, out.get(i).id));
        return out;
    }

    static void bind(Model m, User me, User parent) {
        if (me.parentId != null) throw fail("已绑定邀请人");
        if (parent == me) throw fail("不能绑定自己");
        if (descendants(m, me.id).contains(parent)) throw fail("不能绑定自己的下级");
        me.parentId = parent.id;
        me.bindAt = System.currentTimeMillis();
    }

    /** Paid recharge (¥) of these users, on one day or (day null) ever. */
    static float recharge(Model m, List<User> users, String day) {
        float sum = 0;
        for (Order o : m.orders.values())
            if (o.paid && users.contains(m.users.get(o.userId)) && (day == null || Model.date(o.paidAt, "yyyy-MM-dd").equals(day)))
                sum += o.price;
        return sum;
    }

    /** Social earnings (diamonds) of these users, on one day or ever. */
    static float social(Model m, List<User> users, String day) {
        float sum = 0;
        for (Map<String, Object> e : m.diamondLog)
            if (e.get("type").equals(1) && users.contains(m.users.get((String) e.get("userId"))) && (day == null || day.equals(e.get("day"))))
                sum += Long.parseLong((String) e.get("changeDiamond"));
        return sum;
    }

    static float earned(Model m, User me, int type, String day) {
        float sum = 0;
        for (Map<String, Object> e : m.diamondLog)
            if (me.id.equals(e.get("userId")) && e.get("type").equals(type) && (day == null || day.equals(e.get("day"))))
                sum += Long.parseLong((String) e.get("changeDiamond"));
        return sum;
    }

    static long earnedToday(Model m, User me) {
        long sum = 0;
        for (Map<String, Object> e : m.diamondLog)
            if (me.id.equals(e.get("userId")) && Model.today().equals(e.get("day")) && Long.parseLong((String) e.get("changeDiamond")) > 0)
                sum += Long.parseLong((String) e.get("changeDiamond"));
        return sum;
    }
}
