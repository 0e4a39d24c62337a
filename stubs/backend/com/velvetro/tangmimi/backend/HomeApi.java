package com.velvetro.tangmimi.backend;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The backend stand-in's endpoints for the home list and user profiles: the list of the other sex
 * with its filters, a profile, follows, hellos (5 a day for non-members), gifts paid in coins, a
 * woman's phone number (38 coins, or a request to exchange), verification videos (5 users' a day
 * for non-members), the blacklist, reports and labels.
 * A user's follows are the uids in its "follows" field and its coins its "coinNum" field; what the
 * messages area shows (hellos, phone applications, gifts given, blocks) is stored through
 * {@link NewsApi}.
 */
final class HomeApi {
    /** Hellos a non-member may send a day (code 1038 past it). */
    static final int HELLOS_A_DAY = 5;
    /** Users' verification videos a non-member may play a day. */
    static final int VIDEOS_A_DAY = 5;
    /** Coins a woman's phone number costs. */
    static final int PHONE_PRICE = 38;
    /** Label catalogue. */
    private static final List<String> LABELS = Arrays.asList("温柔", "幽默", "健身达人", "吃货", "旅行", "文艺", "宅");
    /** Report reasons: the catalogue /app/report/reportClass answers. */
    private static final List<String> REPORT_REASONS = Arrays.asList("色情低俗", "欺诈骗钱", "骚扰谩骂", "虚假资料", "其他");

    private final Backend backend;
    /** Hellos sent by "uid@date". */
    private final Map<String, Integer> hellosToday = new ConcurrentHashMap<>();
    /** "viewer>owner" for each phone number paid for. */
    private final Set<String> phonesSeen = ConcurrentHashMap.newKeySet();
    /** Gifts received by uid: gift id to count. */
    private final Map<String, Map<String, Integer>> giftsReceived = new ConcurrentHashMap<>();
    /** "giver>receiver" for each gift given. */
    private final Set<String> gifted = ConcurrentHashMap.newKeySet();
    /** Reports made: reporter uid, id reported, reason, content. */
    final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();
    /** Whose verification videos each non-member played, by "uid:date". */
    private final Map<String, Set<String>> videosPlayed = new ConcurrentHashMap<>();

    private HomeApi(Backend backend) {
        this.backend = backend;
    }

    static void install(Backend backend) {
        HomeApi api = new HomeApi(backend);
        backend.on("/app/home/home", api::home);
        backend.on("/app/home/userCount", backend.signedIn(api::userCount));
        backend.on("/app/home/details", api::details);
        backend.on("/app/common/label", call -> Backend.ok(labels()));
        backend.on("/app/user/addLabel", backend.signedIn(api::addLabel));
        backend.on("/app/userFollow/follow", backend.signedIn(api::follow));
        backend.on("/app/userFollow/followList", backend.signedIn(api::followList));
        backend.on("/app/home/sayHello", backend.signedIn(api::sayHello));
        backend.on("/app/gift/giveGift", backend.signedIn(api::giveGift));
        backend.on("/app/home/seePhone", backend.signedIn(api::seePhone));
        backend.on("/app/home/applyPhone", backend.signedIn(api::applyPhone));
        backend.on("/app/system/blackList", backend.signedIn(api::blackList));
        backend.on("/app/report/addRecord", backend.signedIn(api::report));
        backend.on("/app/report/reportClass", call -> Backend.ok(reportReasons()));
        backend.on("/app/home/userDetails", api::userDetails);
        backend.on("/app/home/playVideo", backend.signedIn(api::playVideo));
    }

    /** One page of users of the gender asked, filtered; "new" newest first, "near" nearest first. */
    private String home(Backend.Call call) {
        Map<String, Object> me = backend.sessionUser(call);
        String gender = call.param("gender");
        int minAge = number(call.param("minAge"), 0);
        int maxAge = number(call.param("maxAge"), 200);
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> user : backend.users.values()) {
            if ((me != null && me.get("uid").equals(user.get("uid")))
                    || (gender != null && !gender.equals(str(user, "gender")))
                    || age(user) < minAge || age(user) > maxAge
                    || ("1".equals(call.param("videoAuth")) && num(user, "videoAuth") != 1)
                    || ("1".equals(call.param("type")) && num(user, "type") != 1)
                    || (!empty(call.param("income")) && !call.param("income").equals(user.get("income")))
                    || (!empty(call.param("cityName")) && !str(user, "cityName").contains(call.param("cityName")))
                    || (me != null && isBlocked(str(me, "uid"), str(user, "uid")))) {
                continue;
            }
            shown.add(card(user, me));
        }
        Comparator<Map<String, Object>> byUid = Comparator.comparing(u -> Integer.parseInt(str(u, "id")));
        if ("new".equals(call.param("sort"))) {
            shown.sort(byUid.reversed());
        } else if ("near".equals(call.param("sort"))) {
            shown.sort(Comparator.comparingDouble(u -> km(me, backend.users.get(str(u, "id")))));
        } else if ("up".equals(call.param("sort"))) {
            shown.sort(Comparator.comparingDouble(u -> -number(str(backend.users.get(str(u, "id")), "activeAt"), 0.0)));
        } else {
            shown.sort(byUid);
        }
        return Backend.ok(Backend.page(shown, call));
    }

    /** How many users of the other sex there are (the count the gated tabs' overlay shows). */
    private String userCount(Map<String, Object> me, Backend.Call call) {
        int count = 0;
        for (Map<String, Object> user : backend.users.values()) {
            if (num(user, "gender") != 0 && num(user, "gender") != num(me, "gender")) {
                count++;
            }
        }
        return Backend.ok(String.valueOf(count));
    }

    /** A user's profile as the viewer (id) sees it. */
    private String details(Backend.Call call) {
        Map<String, Object> user = backend.users.get(String.valueOf(call.param("userId")));
        return user == null ? Backend.fail(1, "用户不存在") : Backend.ok(profile(user, call));
    }

    /** A user's profile as /app/home/details answers it; the signed-in viewer's visit is recorded. */
    private Map<String, Object> profile(Map<String, Object> user, Backend.Call call) {
        String owner = str(user, "uid");
        String viewer = call.param("id") == null ? "" : call.param("id");
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : new String[] {"nickName", "headImg", "gender", "income", "height", "weight", "cityName",
                "occupation", "feeling", "relation", "drive", "drink", "type", "vipType", "authCarNum", "videoAuth",
                "authUrl", "authUrlImg", "happyModel", "label", "agreeSee"}) {
            if (user.containsKey(key)) {
                out.put(key, user.get(key));
            }
        }
        out.put("age", age(user));
        out.put("albumList", MeApi.of(backend).albums.getOrDefault(owner, new ArrayList<>()));
        out.put("qualityMap", PlayApi.of(backend).qualityMap(owner, viewer));
        out.put("followFlag", follows(backend.users.get(viewer)).contains(owner) ? 1 : 0);
        out.put("blackFlag", isBlocked(viewer, owner));
        out.put("chatFlag", gifted.contains(viewer + ">" + owner));
        boolean seen = phonesSeen.contains(viewer + ">" + owner);
        out.put("seeFlag", seen);
        out.put("account", seen ? user.get("account") : "");
        out.put("dynamicNum", PlayApi.of(backend).dynamics.stream().filter(d -> owner.equals(d.get("userId"))).count());
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (Map.Entry<String, Integer> gift : giftsReceived.getOrDefault(owner, Collections.emptyMap()).entrySet()) {
            Map<String, Object> kind = gift(gift.getKey());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("giftName", kind.get("giftName"));
            row.put("giftNum", gift.getValue());
            row.put("giftUrl", kind.get("giftUrl"));
            gifts.add(row);
        }
        out.put("giftList", gifts);
        Map<String, Object> me = backend.sessionUser(call);
        if (me != null && !owner.equals(me.get("uid"))) {
            MeApi.of(backend).visit(str(me, "uid"), owner);
        }
        return out;
    }

    /**
     * The older profile page's answer: what /app/home/details answers, with the user's traits,
     * dynamics, latest invitation and trip (PlayApi) and the rest of the profile's fields.
     */
    private String userDetails(Backend.Call call) {
        Map<String, Object> user = backend.users.get(String.valueOf(call.param("userId")));
        if (user == null) {
            return Backend.fail(1, "用户不存在");
        }
        Map<String, Object> out = profile(user, call);
        out.putAll(PlayApi.of(backend).profile(user));
        for (String key : new String[] {"smoking", "requirement", "sexView"}) {
            out.put(key, user.get(key));
        }
        return Backend.ok(out);
    }

    /** Whether the viewer may play the user's verification video: members always, others 5 users' a day. */
    private synchronized String playVideo(Map<String, Object> me, Backend.Call call) {
        String other = String.valueOf(call.param("userId"));
        if (!backend.users.containsKey(other)) {
            return Backend.fail(1, "用户不存在");
        }
        Set<String> played = videosPlayed.computeIfAbsent(str(me, "uid") + ":" + LocalDate.now(), k -> ConcurrentHashMap.newKeySet());
        if (num(me, "type") != 1 && !played.contains(other) && played.size() >= VIDEOS_A_DAY) {
            return Backend.ok(false);
        }
        played.add(other);
        return Backend.ok(true);
    }

    private String addLabel(Map<String, Object> me, Backend.Call call) {
        String name = call.param("name");
        if (empty(name)) {
            return Backend.fail(1, "请选择标签");
        }
        for (String label : name.split(",")) {
            if (!LABELS.contains(label)) {
                return Backend.fail(1, "标签不存在");
            }
        }
        me.put("label", name);
        return Backend.ok(null);
    }

    /** Follows the user, or unfollows one already followed. */
    @SuppressWarnings("unchecked")
    private synchronized String follow(Map<String, Object> me, Backend.Call call) {
        String other = call.param("userId");
        if (!backend.users.containsKey(String.valueOf(other)) || other.equals(me.get("uid"))) {
            return Backend.fail(1, "用户不存在");
        }
        List<String> follows = new CopyOnWriteArrayList<>(follows(me));
        if (!follows.remove(other)) {
            follows.add(0, other);
        }
        me.put("follows", follows);
        return Backend.ok(null);
    }

    private String followList(Map<String, Object> me, Backend.Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String uid : follows(me)) {
            Map<String, Object> user = backend.users.get(uid);
            if (user != null) {
                Map<String, Object> row = card(user, me);
                row.put("followType", 1);
                out.add(row);
            }
        }
        return Backend.ok(Backend.page(out, call));
    }

    /** Members say hello freely; others 5 times a day. data: hellos left today ("0" for members). */
    private synchronized String sayHello(Map<String, Object> me, Backend.Call call) {
        String other = call.param("userId");
        if (!backend.users.containsKey(String.valueOf(other))) {
            return Backend.fail(1, "用户不存在");
        }
        String uid = str(me, "uid");
        boolean member = num(me, "type") == 1;
        String today = uid + "@" + LocalDate.now();
        int sent = hellosToday.getOrDefault(today, 0);
        if (!member && sent >= HELLOS_A_DAY) {
            return Backend.fail(1038, "非会员每天可以发起5次打招呼");
        }
        hellosToday.put(today, sent + 1);
        NewsApi.of(backend).hello(uid, other);
        return Backend.ok(member ? "0" : String.valueOf(HELLOS_A_DAY - sent - 1));
    }

    /** Pays the gift's coins; data: the giver's balance after it. Code 1031 when short. */
    @SuppressWarnings("unchecked")
    private synchronized String giveGift(Map<String, Object> me, Backend.Call call) {
        Map<String, Object> gift = gift(call.param("id"));
        String other = call.param("userId");
        if (gift == null || !backend.users.containsKey(String.valueOf(other))) {
            return Backend.fail(1, "礼物不存在");
        }
        int price = num(gift, "coinNum");
        int coins = num(me, "coinNum");
        if (coins < price) {
            return Backend.fail(1031, "金币不足，请先充值");
        }
        String uid = str(me, "uid");
        MeApi.of(backend).coinBill(uid, -price, "赠送礼物");
        giftsReceived.computeIfAbsent(other, k -> new ConcurrentHashMap<>()).merge(call.param("id"), 1, Integer::sum);
        gifted.add(uid + ">" + other);
        NewsApi.of(backend).giftGiven(uid, other);
        return Backend.ok(String.valueOf(coins - price));
    }

    /** A member pays 38 coins (once) for a number its owner lets be seen (agreeSee 1). */
    private synchronized String seePhone(Map<String, Object> me, Backend.Call call) {
        Map<String, Object> owner = backend.users.get(String.valueOf(call.param("userId")));
        if (owner == null || num(owner, "agreeSee") != 1) {
            return Backend.fail(1, "对方未公开手机号");
        }
        if (num(me, "type") != 1) {
            return Backend.fail(1, "仅会员可查看手机号");
        }
        String key = me.get("uid") + ">" + owner.get("uid");
        if (!phonesSeen.contains(key)) {
            int coins = num(me, "coinNum");
            if (coins < PHONE_PRICE) {
                return Backend.fail(1031, "金币不足，请先充值");
            }
            MeApi.of(backend).coinBill(str(me, "uid"), -PHONE_PRICE, "查看手机号");
            phonesSeen.add(key);
        }
        return Backend.ok(owner.get("account"));
    }

    private String applyPhone(Map<String, Object> me, Backend.Call call) {
        if (!backend.users.containsKey(String.valueOf(call.param("userId")))) {
            return Backend.fail(1, "用户不存在");
        }
        if (empty(call.param("content"))) {
            return Backend.fail(1, "请输入您的联系方式");
        }
        NewsApi.of(backend).applyPhone(str(me, "uid"), call.param("userId"), call.param("content"));
        return Backend.ok(null);
    }

    /** The users I blocked (blocks are kept by NewsApi's addBlack / delBlack). */
    private String blackList(Map<String, Object> me, Backend.Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> user : backend.users.values()) {
            if (isBlocked(str(me, "uid"), str(user, "uid"))) {
                Map<String, Object> row = card(user, me);
                row.put("userId", row.remove("id"));
                out.add(row);
            }
        }
        return Backend.ok(Backend.page(out, call));
    }

    private String report(Map<String, Object> me, Backend.Call call) {
        if (empty(call.param("id")) || empty(call.param("reason"))) {
            return Backend.fail(1, "请选择举报原因");
        }
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("uid", me.get("uid"));
        report.put("id", call.param("id"));
        report.put("reason", call.param("reason"));
        report.put("content", call.param("content"));
        report.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        reports.add(report);
        return Backend.ok(null);
    }

    // ---- Helpers ----

    private static List<Map<String, Object>> labels() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String label : LABELS) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("labelName", label);
            out.add(row);
        }
        return out;
    }

    private static List<Map<String, Object>> reportReasons() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String reason : REPORT_REASONS) {
            out.add(Map.of("content", reason));
        }
        return out;
    }

    /** A user as the lists show one (HomeTabDetail, FollowModel, BlackListInfo rows). */
    private Map<String, Object> card(Map<String, Object> user, Map<String, Object> me) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", str(user, "uid"));
        for (String key : new String[] {"nickName", "headImg", "gender", "height", "income", "occupation",
                "cityName", "type", "vipType", "videoAuth", "activeTime"}) {
            if (user.containsKey(key)) {
                row.put(key, user.get(key));
            }
        }
        row.put("age", age(user));
        row.put("distance", distance(me, user));
        row.put("followFlag", me != null && follows(me).contains(str(user, "uid")) ? 1 : 0);
        return row;
    }

    /** The gift of this id in the catalogue /app/gift/list answers (NewsApi's), or null. */
    private Map<String, Object> gift(String id) {
        for (Map<String, Object> gift : NewsApi.of(backend).giftKinds) {
            if (gift.get("id").equals(id)) {
                return gift;
            }
        }
        return null;
    }

    /** The distance between two users' last locations as the lists show it, "未知" when one is unknown. */
    static String distance(Map<String, Object> from, Map<String, Object> to) {
        double km = km(from, to);
        return km == Double.MAX_VALUE ? "未知" : String.format(Locale.ROOT, "%.1fkm", km);
    }

    /** Kilometres between two users' last locations (lng, lat); Double.MAX_VALUE when one is unknown. */
    static double km(Map<String, Object> from, Map<String, Object> to) {
        if (empty(str(from, "lat")) || empty(str(to, "lat"))) {
            return Double.MAX_VALUE;
        }
        double lat1 = Math.toRadians(number(str(from, "lat"), 0.0));
        double lat2 = Math.toRadians(number(str(to, "lat"), 0.0));
        double lng = Math.toRadians(number(str(to, "lng"), 0.0) - number(str(from, "lng"), 0.0));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(lng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    @SuppressWarnings("unchecked")
    private static Collection<String> follows(Map<String, Object> user) {
        return user != null && user.get("follows") instanceof Collection
                ? (Collection<String>) user.get("follows") : Collections.emptyList();
    }

    private boolean isBlocked(String uid, String other) {
        NewsApi news = NewsApi.of(backend);
        return news != null && news.isBlocked(uid, other);
    }

    private static int age(Map<String, Object> user) {
        if (user.get("age") instanceof Number) {
            return ((Number) user.get("age")).intValue();
        }
        String birthday = str(user, "birthday");
        if (birthday.length() >= 4) {
            int year = number(birthday.substring(0, 4), 0);
            return year == 0 ? 0 : Integer.parseInt(new SimpleDateFormat("yyyy", Locale.ROOT).format(new Date())) - year;
        }
        return 0;
    }
    private static String str(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number && ((Number) value).doubleValue() == ((Number) value).intValue()) {
            return String.valueOf(((Number) value).intValue());
        }
        return value == null ? "" : String.valueOf(value);
    }

    private static int num(Map<String, Object> map, String key) {
        return number(str(map, key), 0);
    }

    private static double number(String value, double otherwise) {
        try {
            return value == null || value.isEmpty() ? otherwise : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static int number(String value, int otherwise) {
        return (int) number(value, (double) otherwise);
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
