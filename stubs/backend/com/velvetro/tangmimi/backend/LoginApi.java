package com.velvetro.tangmimi.backend;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.google.gson.Gson;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The backend stand-in's endpoints for signing in and onboarding: SMS codes, login and
 * registration by phone, the registration survey, the liked traits, the relationship sought,
 * entertainment and a new man's matches (the profile, avatar and the entry-fee order are MeApi's).
 * An SMS code is random; the
 * number it goes to travels only RSA-encrypted, which this stand-in cannot read, so each code is
 * kept with the {@code sign} it was asked with and is bound to the first account that uses it. A
 * code logs in or registers once. One-tap login learns the number behind its token from the
 * JVerification stand-in (the carrier); WeChat login learns the openid behind a code from what a
 * test said WeChat would answer ({@link #weChatCode}).
 */
public final class LoginApi {
    /** Each Backend's LoginApi, so that a test can read the codes "sent". */
    private static final Map<Backend, LoginApi> BY_BACKEND = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Gson GSON = new Gson();
    private static final String[] RELATIONS = {"恋爱", "结婚", "旅伴", "玩伴"};
    private static final String[] HAPPY_MODELS = {"看电影", "唱歌", "旅行", "运动", "美食", "游戏"};

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    /** Codes sent, in order: sign, code, account (once used), used. */
    private final List<Map<String, Object>> codes = new CopyOnWriteArrayList<>();
    /** WeChat login codes not yet used, to the openid each stands for (as WeChat would swap them). */
    private final Map<String, String> weChatCodes = new ConcurrentHashMap<>();
    /** Answers of the registration survey (/api/addSource), in order. */
    public final List<Map<String, String>> sources = new CopyOnWriteArrayList<>();
    /** When registrations are queued: the time (ms) the queue ends, or 0. */
    private volatile long queueEnds;

    private LoginApi(Backend backend) {
        this.backend = backend;
    }

    /** This backend's sign-in area. */
    public static LoginApi of(Backend backend) {
        return BY_BACKEND.get(backend);
    }

    /** The code sent for the request that carried this sign, or null. */
    public String codeSentWith(String sign) {
        for (Map<String, Object> sent : codes) {
            if (sent.get("sign").equals(sign)) {
                return (String) sent.get("code");
            }
        }
        return null;
    }

    /** WeChat's part: the login code it gave the app stands for this openid (used once). */
    public void weChatCode(String code, String openId) {
        weChatCodes.put(code, openId);
    }

    /** Makes registrations wait in a queue for the given seconds (answered with code 400). */
    public void queueRegistrations(int seconds) {
        queueEnds = System.currentTimeMillis() + seconds * 1000L;
    }

    static void install(Backend backend) {
        LoginApi api = new LoginApi(backend);
        BY_BACKEND.put(backend, api);
        backend.on("/app/common/loginSend", api::loginSend);
        backend.on("/app/user/login", api::login);
        backend.on("/app/user/authLogin", api::authLogin);
        backend.on("/app/user/openIdValid", api::openIdValid);
        backend.on("/app/user/codeValid", api::codeValid);
        backend.on("/app/user/register", api::register);
        backend.on("/api/addSource", api::addSource);
        backend.on("/app/quality/addQualityLike", backend.signedIn(api::addQualityLike));
        backend.on("/app/common/relation", call -> Backend.ok(named(RELATIONS)));
        backend.on("/app/user/addRelation", backend.signedIn((me, call) -> api.set(me, call, "name", "relation")));
        backend.on("/app/common/happyModel", call -> Backend.ok(named(HAPPY_MODELS)));
        backend.on("/app/user/addHappyModel", backend.signedIn(api::addHappyModel));
        backend.on("/app/user/chargeUser", backend.signedIn(api::chargeUser));
    }

    // ---- SMS codes, login, registration ----

    private String loginSend(Backend.Call call) {
        String sign = call.param("sign");
        if (sign == null || sign.isEmpty()) {
            return Backend.fail(1, "参数错误");
        }
        Map<String, Object> sent = new LinkedHashMap<>();
        sent.put("sign", sign);
        sent.put("code", String.format("%04d", random.nextInt(10000)));
        sent.put("used", false);
        codes.add(sent);
        return Backend.ok("");
    }

    /** The unused code sent that matches, bound to the account on first use; null if none. */
    private synchronized Map<String, Object> sentCode(String account, String code) {
        if (account == null || code == null) {
            return null;
        }
        for (Map<String, Object> sent : codes) {
            Object owner = sent.get("account");
            if (sent.get("code").equals(code) && !(Boolean) sent.get("used") && (owner == null || owner.equals(account))) {
                sent.put("account", account);
                return sent;
            }
        }
        return null;
    }

    private Map<String, Object> userByAccount(String account) {
        for (Map<String, Object> user : backend.users.values()) {
            if (account != null && account.equals(user.get("account"))) {
                return user;
            }
        }
        return null;
    }

    private String login(Backend.Call call) {
        Map<String, Object> sent = sentCode(call.param("account"), call.param("code"));
        if (sent == null) {
            return Backend.fail(1, "验证码错误");
        }
        Map<String, Object> user = userByAccount(call.param("account"));
        if (user == null) {
            return Backend.fail(1, "该手机号未注册");
        }
        sent.put("used", true);
        backend.sessions.put((String) user.get("token"), (String) user.get("uid"));
        return Backend.ok(user);
    }

    /**
     * One-tap login: a registered number logs in as the phone login does; a new number is answered
     * 500 with the account and a code bound to it, which the app takes on to registration.
     */
    private String authLogin(Backend.Call call) {
        String account = JVerificationInterface.numberBehind(call.param("token"));
        if (account == null) {
            return Backend.fail(1, "一键登录失败，请使用其他方式登录");
        }
        Map<String, Object> user = userByAccount(account);
        if (user != null) {
            backend.sessions.put((String) user.get("token"), (String) user.get("uid"));
            return Backend.ok(user);
        }
        Map<String, Object> sent = new LinkedHashMap<>();
        sent.put("sign", "");
        sent.put("code", String.format("%04d", random.nextInt(10000)));
        sent.put("account", account);
        sent.put("used", false);
        codes.add(sent);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("account", account);
        data.put("code", sent.get("code"));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("is_success", 500);
        body.put("message", "该手机号未注册");
        body.put("data", data);
        return GSON.toJson(body);
    }

    /**
     * WeChat login: the openid the code stands for; a user bound to it logs in, an unbound one is
     * answered 1037 with the openid as data (for binding a phone) and the code it was asked with
     * (WXEntryActivity reads a failure as a reply only when it names a code).
     */
    private String openIdValid(Backend.Call call) {
        String openId = call.param("code") == null ? null : weChatCodes.remove(call.param("code"));
        if (openId == null) {
            return Backend.fail(1, "微信授权失败");
        }
        for (Map<String, Object> user : backend.users.values()) {
            if (openId.equals(user.get("openId"))) {
                backend.sessions.put((String) user.get("token"), (String) user.get("uid"));
                return Backend.ok(user);
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("is_success", 1037);
        body.put("message", "请先绑定手机号");
        body.put("data", openId);
        body.put("code", call.param("code"));
        return GSON.toJson(body);
    }

    private String codeValid(Backend.Call call) {
        if (userByAccount(call.param("account")) != null) {
            return Backend.fail(1, "该手机号已注册");
        }
        return sentCode(call.param("account"), call.param("code")) == null ? Backend.fail(1, "验证码错误") : Backend.ok("");
    }

    private String register(Backend.Call call) {
        long wait = (queueEnds - System.currentTimeMillis()) / 1000;
        if (wait > 0) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("is_success", 400);
            body.put("message", "注册排队中");
            body.put("msg", "当前注册人数较多，请耐心等待");
            body.put("data", String.valueOf(wait));
            return GSON.toJson(body);
        }
        String account = call.param("account");
        if (userByAccount(account) != null) {
            return Backend.fail(1, "该手机号已注册");
        }
        Map<String, Object> sent = sentCode(account, call.param("code"));
        if (sent == null) {
            return Backend.fail(1, "验证码错误");
        }
        if (!"1".equals(call.param("gender")) && !"2".equals(call.param("gender"))) {
            return Backend.fail(1, "请选择性别");
        }
        sent.put("used", true);
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("account", account);
        fields.put("gender", Integer.parseInt(call.param("gender")));
        // Not yet admitted (men: the entry fee) nor verified.
        fields.put("type", 3);
        fields.put("nickName", "");
        fields.put("headImg", "");
        fields.put("birthday", "");
        fields.put("qualityStatus", false);
        fields.put("happyModel", "");
        fields.put("vipAuth", 0);
        fields.put("videoAuth", 0);
        return Backend.ok(backend.addUser(fields));
    }

    /** The registration survey: where the user heard of the app. Answered as its own shape. */
    private String addSource(Backend.Call call) {
        Map<String, Object> reply = new LinkedHashMap<>();
        String detail = call.param("detail");
        if (detail == null || detail.trim().isEmpty() || detail.length() > 50) {
            reply.put("message", "请输入内容");
            reply.put("retCode", 1);
            reply.put("data", 0);
        } else {
            sources.add(new LinkedHashMap<>(call.params));
            reply.put("message", "成功");
            reply.put("retCode", 0);
            reply.put("data", 1);
        }
        return GSON.toJson(reply);
    }

    // ---- Onboarding steps ----

    private String set(Map<String, Object> me, Backend.Call call, String param, String field) {
        String value = call.param(param);
        if (value == null || value.trim().isEmpty()) {
            return Backend.fail(1, "参数错误");
        }
        me.put(field, value);
        return Backend.ok("");
    }

    /** Likes at least four traits of the other sex; the onboarding's traits step is then done. */
    private String addQualityLike(Map<String, Object> me, Backend.Call call) {
        String ids = call.param("ids");
        List<String> list = ids == null || ids.isEmpty() ? new ArrayList<>() : Arrays.asList(ids.split(","));
        if (list.size() < 4) {
            return Backend.fail(1, "请至少选择4个喜欢的特质");
        }
        me.put("likeQualityIds", ids);
        me.putIfAbsent("likedSince", LocalDate.now().toString());
        me.put("qualityStatus", true);
        return Backend.ok("");
    }

    private String addHappyModel(Map<String, Object> me, Backend.Call call) {
        String name = call.param("name");
        if (name == null || name.isEmpty()) {
            return Backend.fail(1, "请至少选择一种娱乐方式");
        }
        me.put("happyModel", name);
        return Backend.ok(new LinkedHashMap<>());
    }

    /**
     * A new man's matches: the (at most 10) users of the other sex who have proved the most of the
     * traits he likes, the best last (the card MatchResultActivity's deck shows in front), how many
     * there are, and the entry fee that lets him meet them (MeApi's catalogue, type "2").
     */
    private String chargeUser(Map<String, Object> me, Backend.Call call) {
        List<String> liked = PlayApi.liked(me);
        List<Map<String, Object>> cards = new ArrayList<>();
        Map<Map<String, Object>, Integer> matched = new java.util.IdentityHashMap<>();
        for (Map<String, Object> user : backend.users.values()) {
            if (PlayApi.num(user, "gender") == 0 || PlayApi.num(user, "gender") == PlayApi.num(me, "gender")) {
                continue;
            }
            List<String> names = new ArrayList<>();
            int common = 0;
            for (Map<String, Object> trait : PlayApi.of(backend).traitsOf(String.valueOf(user.get("uid")))) {
                names.add(String.valueOf(trait.get("qualityName")));
                common += liked.contains(String.valueOf(trait.get("id"))) ? 1 : 0;
            }
            Map<String, Object> card = PlayApi.author(user);
            card.put("id", user.get("uid"));
            card.put("height", user.get("height"));
            card.put("occupation", user.getOrDefault("occupation", ""));
            card.put("label", user.getOrDefault("label", ""));
            card.put("qualityName", String.join(",", names));
            matched.put(card, common);
            cards.add(card);
        }
        cards.sort((a, b) -> matched.get(a) - matched.get(b));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userCount", cards.size());
        data.put("member", MeApi.of(backend).catalogue.get("2").get(0));
        data.put("chargeUser", cards.subList(Math.max(0, cards.size() - 10), cards.size()));
        return Backend.ok(data);
    }

    // ---- Helpers ----

    private static List<Map<String, Object>> named(String[] names) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", i + 1);
            item.put("name", names[i]);
            out.add(item);
        }
        return out;
    }
}
