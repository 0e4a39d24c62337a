/*
 * Holds a signed-in user's own data for a Backend. install makes one instance and registers it so
 * that of can find it. It then seeds the price lists and the app version and binds each route to a
 * handler; most handlers are wrapped so that they receive the session user's uid rather than the
 * user map. Handlers change the user map in backend.users in place, and the profile-changing ones
 * then pass it to toIm. coinBill moves the coin balance, and every coin or cash change leaves a
 * record at the head of the user's list through bill. joinMember only stores an unpaid order, and
 * pay later grants what the order's catalogue entry promises. Until install has run for a backend,
 * of gives null for it.
 */
package com.velvetro.tangmimi.backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.Gson;

/**
 * The backend stand-in's endpoints for the user's own centre: profile, album, verification, VIP,
 * coins, wallet and settings. The profile is the stored user's fields; the album, orders,
 * withdrawals, bills, visits and feedback are kept in this instance. An order stays unpaid until
 * {@link #pay} marks it paid (only a test does): then a VIP order makes the user type 1 with the
 * coins its card promises (coinNum) and a coin order adds its coins; coins in and out leave a
 * record. Verifications (car, video, face, ID) are stored for review.
 */
public final class MeApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new Gson();
    /** Editable profile fields, as /app/personCenter/userInfo answers them and modifyUser takes them. */
    private static final List<String> PROFILE = Arrays.asList("nickName", "cityName", "cityCode", "birthday",
            "height", "weight", "occupation", "income", "feeling", "smoking", "drink", "drive", "requirement", "sexView", "agreeSee");
    private static final List<Integer> WITHDRAW_AMOUNTS = Arrays.asList(500, 800, 1200, 2000, 2500, 3000);
    /** The switches, 1 or 2 each: privacy (/app/setting/invisible) and push (/app/setting/push). */
    private static final List<String> PRIVACY = Arrays.asList("infoStatus", "listHid", "dateHid", "contactHid");
    private static final List<String> PUSH = Arrays.asList("notDisturb", "messageDisturb", "diaryDisturb", "inviteDisturb", "applyDisturb", "contactDisturb");

    private final Backend backend;
    private final AtomicInteger nextId = new AtomicInteger(1);
    /** Album photos by uid: id, fileUrl. */
    final Map<String, List<Map<String, Object>>> albums = new ConcurrentHashMap<>();
    /** Orders by id: id, uid, item (the catalogue entry), payType, paid. */
    public final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    /** The price lists, seeded: type "1" VIP, "3" coins. */
    final Map<String, List<Map<String, Object>>> catalogue = new ConcurrentHashMap<>();
    /** Withdrawal requests: uid, money, transName, transAccount, status (0 pending). */
    public final List<Map<String, Object>> withdrawals = new CopyOnWriteArrayList<>();
    /** Coin and cash records by uid, newest first. */
    final Map<String, List<Map<String, Object>>> coinBills = new ConcurrentHashMap<>();
    final Map<String, List<Map<String, Object>>> cashBills = new ConcurrentHashMap<>();
    /** Visitors by visited uid: visitor uid to time, newest last. */
    final Map<String, Map<String, String>> visits = new ConcurrentHashMap<>();
    /** Feedback sent: uid, content, imgUrl, problemType. */
    public final List<Map<String, Object>> feedback = new CopyOnWriteArrayList<>();
    /** SMS codes sent for a phone change, by phone. */
    public final Map<String, String> phoneCodes = new ConcurrentHashMap<>();
    /** The version /app/system/appVersion offers. */
    public final Map<String, Object> appVersion = new LinkedHashMap<>();

    private MeApi(Backend backend) {
        this.backend = backend;
    }

    /** The instance a backend was installed with. */
    private static final Map<Backend, MeApi> INSTALLED = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    public static MeApi of(Backend backend) {
        return INSTALLED.get(backend);
    }

    static void install(Backend backend) {
        MeApi api = new MeApi(backend);
        INSTALLED.put(backend, api);
        api.seed();
        backend.on("/app/personCenter/userCenter", api.signedIn(api::userCenter));
        backend.on("/app/personCenter/userInfo", api.signedIn(api::userInfo));
        backend.on("/app/user/modifyUser", api.signedIn(api::modifyUser));
        backend.on("/app/user/headImg", api.signedIn((me, call) -> api.set(me, "headImg", call.param("headImg"), "headStatus", 1)));
        backend.on("/app/common/requirement", call -> Backend.ok(api.requirements(call.param("gender"))));
        backend.on("/app/common/sexView", call -> Backend.ok(api.sexViews()));
        backend.on("/app/common/occupation", call -> Backend.ok(Arrays.asList("学生", "教师", "医生", "程序员", "设计师", "销售", "自由职业")));
        backend.on("/app/personCenter/addAlbum", api.signedIn(api::addAlbum));
        backend.on("/app/personCenter/delAlbum", api.signedIn(api::delAlbum));
        backend.on("/app/personCenter/faceUrl", api.signedIn((me, call) -> api.set(me, "faceAuth", call.param("faceAuth"))));
        backend.on("/app/personCenter/userAlbum", api.signedIn(api::videoAlbum));
        backend.on("/app/personCenter/videoAuth", api.signedIn((me, call) -> api.set(me, "authUrl", call.param("fileUrl"))));
        backend.on("/app/personCenter/carAuth", api.signedIn(api::carAuth));
        backend.on("/app/user/identityAuth", api.signedIn(api::identityAuth));
        backend.on("/app/order/memberList", call -> Backend.ok(api.catalogue.getOrDefault(call.param("type"), new ArrayList<>())));
        backend.on("/app/order/joinMember", api.signedIn(api::joinMember));
        backend.on("/app/order/exchange", api.signedIn(api::exchange));
        backend.on("/app/order/moneyStatus", api.signedIn(api::moneyStatus));
        backend.on("/app/order/trans", api.signedIn(api::trans));
        backend.on("/app/order/moneyList", api.signedIn((me, call) -> api.page(api.cashBills, me, call)));
        backend.on("/app/order/billList", api.signedIn((me, call) -> api.page(api.coinBills, me, call)));
        backend.on("/app/personCenter/visitList", api.signedIn(api::visitList));
        backend.on("/app/personCenter/clearVisit", api.signedIn((me, call) -> {
            api.visits.remove(me);
            return Backend.ok(null);
        }));
        backend.on("/app/personCenter/agreeSee", api.signedIn((me, call) -> api.set(me, "agreeSee", api.number(call.param("agreeSee"), 1))));
        backend.on("/app/setting/setDetails", api.signedIn(api::setDetails));
        backend.on("/app/setting/invisible", api.signedIn(api::setSwitches));
        backend.on("/app/setting/push", api.signedIn(api::setSwitches));
        backend.on("/app/common/phoneSendMsg", api::phoneSendMsg);
        backend.on("/app/user/editPhone", api.signedIn(api::editPhone));
        backend.on("/app/system/problem", call -> api.problem(api.uidOf(call), call));
        backend.on("/app/system/appVersion", call -> Backend.ok(api.appVersion));
        backend.on("/app/user/loginOut", call -> {
            backend.sessions.remove(String.valueOf(call.token));
            return Backend.ok(null);
        });
        backend.on("/app/user/cancelAccount", api.signedIn((me, call) -> {
            backend.users.remove(me);
            backend.sessions.values().removeIf(me::equals);
            return Backend.ok(null);
        }));
    }

    // ---- Helpers for tests and other areas ----

    /** Records that visitor looked at the profile of visited. */
    public void visit(String visitorUid, String visitedUid) {
        Map<String, String> mine = visits.computeIfAbsent(visitedUid, k -> new LinkedHashMap<>());
        synchronized (mine) {
            mine.remove(visitorUid);
            mine.put(visitorUid, now());
        }
    }

    /** Moves the user's coin balance by coins received (positive) or spent (negative), and records it. */
    void coinBill(String uid, int coins, String remark) {
        Map<String, Object> user = backend.users.get(uid);
        user.put("coinNum", num(user, "coinNum") + coins);
        bill(coinBills, uid, "coinNum", coins, remark);
    }

    /** Marks an order paid (what the payment provider's notice would do) and grants what it bought. */
    public synchronized void pay(String orderId) {
        Map<String, Object> order = orders.get(orderId);
        if (order == null || Boolean.TRUE.equals(order.get("paid"))) {
            return;
        }
        order.put("paid", true);
        Map<String, Object> user = backend.users.get(String.valueOf(order.get("uid")));
        @SuppressWarnings("unchecked")
        Map<String, Object> item = (Map<String, Object>) order.get("item");
        if ("2".equals(order.get("type"))) {
            // The entry fee admits a man: no longer type 3.
            user.put("type", 2);
        } else if ("1".equals(order.get("type"))) {
            user.put("type", 1);
            user.put("vipType", item.get("vipType"));
            user.put("yearVip", 1);
            user.put("dueTime", LocalDate.now().plusDays(num(item, "day")).toString());
            // The coins the card promises (赠送N金币).
            coinBill(String.valueOf(order.get("uid")), num(item, "coinNum"), "开通会员赠送");
        } else {
            coinBill(String.valueOf(order.get("uid")), num(item, "day"), "充值");
        }
    }

    // ---- Endpoints ----

    private interface UserEndpoint {
        String answer(String uid, Backend.Call call);
    }

    private Backend.Endpoint signedIn(UserEndpoint endpoint) {
        return backend.signedIn((me, call) -> endpoint.answer((String) me.get("uid"), call));
    }

    /**
     * The signed-in uid, or "" for a call sent without a session (postNetInfo too carries the
     * token, in the OkGo common headers postHeadNetInfo adds).
     */
    private String uidOf(Backend.Call call) {
        Map<String, Object> me = backend.sessionUser(call);
        return me == null ? "" : (String) me.get("uid");
    }

    private String userCenter(String me, Backend.Call call) {
        Map<String, Object> user = backend.users.get(me);
        Map<String, Object> data = new LinkedHashMap<>(user);
        data.remove("token");
        data.put("age", age(user));
        data.put("coinNum", num(user, "coinNum"));
        data.put("userAlbum", albums.getOrDefault(me, new ArrayList<>()));
        data.put("visitNum", visits.getOrDefault(me, new LinkedHashMap<>()).size());
        data.put("qualityList", PlayApi.of(backend).provedBy(me));
        return Backend.ok(data);
    }

    private String userInfo(String me, Backend.Call call) {
        Map<String, Object> user = backend.users.get(me);
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : PROFILE) {
            if (user.get(key) != null) {
                data.put(key, String.valueOf(user.get(key)));
            }
        }
        return Backend.ok(data);
    }

    private String modifyUser(String me, Backend.Call call) {
        String nickName = call.param("nickName");
        if (nickName == null || nickName.trim().isEmpty()) {
            return Backend.fail(1, "请输入昵称");
        }
        Map<String, Object> user = backend.users.get(me);
        for (String key : PROFILE) {
            String value = call.param(key);
            if (value != null && !value.isEmpty() && !"null".equals(value)) {
                user.put(key, value);
            }
        }
        backend.toIm(user);
        return Backend.ok(null);
    }

    private String addAlbum(String me, Backend.Call call) {
        String urls = call.param("fileUrl");
        if (urls == null || urls.isEmpty()) {
            return Backend.fail(1, "请选择图片");
        }
        List<Map<String, Object>> album = albums.computeIfAbsent(me, k -> new CopyOnWriteArrayList<>());
        List<Map<String, Object>> added = new ArrayList<>();
        for (String url : urls.split(",")) {
            if (album.size() >= 18) {
                return Backend.fail(1, "相册最多18张");
            }
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("id", nextId.getAndIncrement());
            photo.put("fileUrl", url);
            album.add(photo);
            added.add(photo);
        }
        return Backend.ok(added.size() == 1 ? added.get(0) : added);
    }

    private String delAlbum(String me, Backend.Call call) {
        List<Map<String, Object>> album = albums.getOrDefault(me, new ArrayList<>());
        boolean removed = album.removeIf(photo -> String.valueOf(photo.get("id")).equals(call.param("id")));
        return removed ? Backend.ok(null) : Backend.fail(1, "照片不存在");
    }

    private String videoAlbum(String me, Backend.Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object url = backend.users.get(me).get("authUrl");
        if ("2".equals(call.param("fileType")) && url != null) {
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("fileUrl", url);
            out.add(video);
        }
        return Backend.ok(out);
    }

    private String carAuth(String me, Backend.Call call) {
        String name = call.param("authCarNum");
        String img = call.param("authCarImg");
        if (name == null || name.trim().isEmpty() || img == null || img.isEmpty()) {
            return Backend.fail(1, "请上传车辆照片并填写车型");
        }
        return set(me, "authCarNum", name, "authCarImg", img, "carAuth", 2);
    }

    private String identityAuth(String me, Backend.Call call) {
        String idCard = call.param("idCard");
        if (call.param("fullName") == null || idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return Backend.fail(1, "身份信息有误");
        }
        return set(me, "fullName", call.param("fullName"), "idCard", idCard);
    }

    private String joinMember(String me, Backend.Call call) {
        Map<String, Object> item = null;
        String type = null;
        for (Map.Entry<String, List<Map<String, Object>>> list : catalogue.entrySet()) {
            for (Map<String, Object> entry : list.getValue()) {
                if (String.valueOf(entry.get("id")).equals(call.param("id"))) {
                    item = entry;
                    type = list.getKey();
                }
            }
        }
        if (item == null) {
            return Backend.fail(1, "请选择购买类型");
        }
        String id = "order" + nextId.getAndIncrement();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", id);
        order.put("uid", me);
        order.put("type", type);
        order.put("item", item);
        order.put("payType", call.param("type"));
        order.put("paid", false);
        orders.put(id, order);
        if ("1".equals(call.param("type"))) {
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appid", "wx-standin");
            wx.put("noncestr", id);
            wx.put("partnerid", "standin");
            wx.put("timestamp", (int) (System.currentTimeMillis() / 1000));
            wx.put("sign", "standin");
            wx.put("prepayid", id);
            // A real WeChat Pay prepay reply carries a prepay id issued by WeChat and a computed
            // signature; this one fills appid, partnerid and sign with fixed strings and uses the
            // order id as both noncestr and prepayid, so the order stays unpaid until pay is
            // called.
            return Backend.ok(GSON.toJson(wx));
        }
        // A real Alipay app order string also carries the app id, the business content and a
        // signature; this one holds only the order id and the catalogue price, and it too leaves
        // the order unpaid until pay.
        return Backend.ok("out_trade_no=" + id + "&total_amount=" + item.get("price"));
    }

    private String exchange(String me, Backend.Call call) {
        Map<String, Object> user = backend.users.get(me);
        int coins = num(user, "coinNum");
        if (coins <= 0) {
            return Backend.fail(1, "金币不足");
        }
        int money = coins / 2;
        user.put("transNum", num(user, "transNum") + money);
        coinBill(me, -coins, "兑换现金");
        bill(cashBills, me, "transNum", money, "金币兑换");
        return Backend.ok(null);
    }

    private String moneyStatus(String me, Backend.Call call) {
        boolean pending = false;
        for (Map<String, Object> w : withdrawals) {
            pending |= me.equals(w.get("uid")) && num(w, "status") == 0;
        }
        return coded(pending ? 1 : 0, pending ? "提现审核中" : "");
    }

    private String trans(String me, Backend.Call call) {
        Map<String, Object> user = backend.users.get(me);
        int money = number(call.param("money"), 0);
        if (!WITHDRAW_AMOUNTS.contains(money) || isEmpty(call.param("transName")) || isEmpty(call.param("transAccount"))) {
            return Backend.fail(1, "提现信息有误");
        }
        if (num(user, "transNum") < money) {
            return Backend.fail(1, "当前余额不足");
        }
        for (Map<String, Object> w : withdrawals) {
            if (me.equals(w.get("uid")) && num(w, "status") == 0) {
                return coded(1, "已有提现在审核中");
            }
        }
        user.put("transNum", num(user, "transNum") - money);
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("uid", me);
        w.put("money", money);
        w.put("transName", call.param("transName"));
        w.put("transAccount", call.param("transAccount"));
        w.put("status", 0);
        withdrawals.add(w);
        bill(cashBills, me, "transNum", -money, "提现");
        return coded(0, "");
    }

    private String visitList(String me, Backend.Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, String> visit : visits.getOrDefault(me, new LinkedHashMap<>()).entrySet()) {
            Map<String, Object> who = backend.users.get(visit.getKey());
            if (who == null) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", visit.getKey());
            item.put("nickName", who.get("nickName"));
            item.put("headImg", who.get("headImg"));
            item.put("age", age(who));
            item.put("gender", num(who, "gender"));
            item.put("type", num(who, "type"));
            item.put("vipType", who.get("vipType"));
            item.put("updateTime", visit.getValue());
            out.add(0, item);
        }
        return Backend.ok(Backend.page(out, call));
    }

    private String setDetails(String me, Backend.Call call) {
        Map<String, Object> user = backend.users.get(me);
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : PRIVACY) {
            data.put(key, String.valueOf(user.getOrDefault(key, "2")));
        }
        for (String key : PUSH) {
            data.put(key, number(String.valueOf(user.getOrDefault(key, "2")), 2));
        }
        data.put("userId", number(me, 0));
        return Backend.ok(data);
    }

    private String setSwitches(String me, Backend.Call call) {
        Map<String, Object> user = backend.users.get(me);
        Map<String, String> switches = new LinkedHashMap<>();
        for (Map.Entry<String, String> param : call.params.entrySet()) {
            if (!PRIVACY.contains(param.getKey()) && !PUSH.contains(param.getKey())) {
                continue;
            }
            if (!"1".equals(param.getValue()) && !"2".equals(param.getValue())) {
                return Backend.fail(1, "参数错误");
            }
            switches.put(param.getKey(), param.getValue());
        }
        user.putAll(switches);
        return Backend.ok(null);
    }

    private String phoneSendMsg(Backend.Call call) {
        String phone = call.param("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Backend.fail(1, "请输入正确的手机号");
        }
        String code = String.valueOf(100000 + Math.abs(phone.hashCode() + nextId.getAndIncrement()) % 900000);
        phoneCodes.put(phone, code);
        return Backend.ok(null);
    }

    private String editPhone(String me, Backend.Call call) {
        String phone = call.param("account");
        String code = call.param("code");
        if (phone == null || code == null || !code.equals(phoneCodes.get(phone))) {
            return Backend.fail(1, "验证码错误");
        }
        phoneCodes.remove(phone);
        set(me, "account", phone);
        backend.sessions.values().removeIf(me::equals);
        return Backend.ok(null);
    }

    private String problem(String me, Backend.Call call) {
        if (isEmpty(call.param("content"))) {
            return Backend.fail(1, "请输入反馈内容");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("uid", me);
        item.put("content", call.param("content"));
        item.put("imgUrl", call.param("imgUrl"));
        item.put("problemType", call.param("problemType"));
        feedback.add(item);
        return Backend.ok(null);
    }

    // ---- Plumbing ----

    private void seed() {
        List<Map<String, Object>> vip = new CopyOnWriteArrayList<>();
        vip.add(item(1, "月度会员", "68", 30, 1));
        vip.add(item(2, "季度会员", "168", 90, 2));
        vip.add(item(3, "年度会员", "498", 365, 3));
        catalogue.put("1", vip);
        List<Map<String, Object>> coins = new CopyOnWriteArrayList<>();
        coins.add(item(11, "60金币", "6", 60, 0));
        coins.add(item(12, "300金币", "30", 300, 0));
        coins.add(item(13, "980金币", "98", 980, 0));
        catalogue.put("3", coins);
        List<Map<String, Object>> entry = new CopyOnWriteArrayList<>();
        entry.add(item(21, "入场认证", "199", 0, 0));
        catalogue.put("2", entry);
        appVersion.put("version", 1);
        appVersion.put("remark", "首个版本");
        appVersion.put("isCoerce", 0);
        appVersion.put("fileUrl", "");
    }

    private static Map<String, Object> item(int id, String name, String price, int day, int vipType) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("name", name);
        item.put("price", price);
        item.put("coinNum", String.valueOf(day));
        item.put("day", day);
        item.put("vipType", vipType);
        return item;
    }

    private List<Map<String, Object>> requirements(String gender) {
        List<Map<String, Object>> out = new ArrayList<>();
        String[] texts = "2".equals(gender)
                ? new String[] {"有上进心", "成熟稳重", "幽默风趣"}
                : new String[] {"温柔体贴", "活泼开朗", "知性大方"};
        for (int i = 0; i < texts.length; i++) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("requirement", texts[i]);
            entry.put("remark", texts[i]);
            entry.put("type", i + 1);
            out.add(entry);
        }
        return out;
    }

    private List<Map<String, Object>> sexViews() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String view : new String[] {"保守", "开放", "看感觉"}) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("occupation", view);
            out.add(entry);
        }
        return out;
    }

    private String set(String me, Object... pairs) {
        Map<String, Object> user = backend.users.get(me);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] == null || "".equals(pairs[i + 1])) {
                return Backend.fail(1, "参数错误");
            }
        }
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            user.put((String) pairs[i], pairs[i + 1]);
        }
        backend.toIm(user);
        return Backend.ok(null);
    }

    /** A record as the lists print it: the type is the sign ("+" in, "-" out) before the amount. */
    private void bill(Map<String, List<Map<String, Object>>> bills, String uid, String amountKey, int amount, String remark) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put(amountKey, "transNum".equals(amountKey) ? String.valueOf(Math.abs(amount)) : Math.abs(amount));
        item.put("remark", remark);
        item.put("type", amount < 0 ? "-" : "+");
        item.put("status", 0);
        item.put("createTime", now());
        bills.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(0, item);
    }

    private String page(Map<String, List<Map<String, Object>>> bills, String me, Backend.Call call) {
        return Backend.ok(Backend.page(bills.getOrDefault(me, new ArrayList<>()), call));
    }

    /** A success envelope whose own code and msg (BaseEntity) tell the app a business result. */
    private static String coded(int code, String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("is_success", 0);
        body.put("message", "成功");
        body.put("code", code);
        body.put("msg", msg);
        return GSON.toJson(body);
    }

    private static int age(Map<String, Object> user) {
        try {
            return Period.between(LocalDate.parse(String.valueOf(user.get("birthday"))), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static int num(Map<String, Object> map, String key) {
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return number(value == null ? null : String.valueOf(value), 0);
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null ? otherwise : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
