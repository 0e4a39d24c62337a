package com.velvetro.tangmimi.backend;

import com.google.gson.Gson;
import com.tencent.liteav.model.TRTCAVCallImpl;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The backend stand-in's endpoints for messages, notices and chat: notice categories and system
 * notices, hellos and phone-exchange applications received, comments on my dynamics, the applicants
 * to my invitations (and the owner's answers) and the invitations I applied to, the chat gates
 * (gift given, blacklist, IM online state), the gift catalogue (each gift's picture a plain
 * placeholder it serves), the coin balance, the price of a video call its caller hung up (which the
 * call stand-in reports here), call ratings, news articles and the chat's ice-breaking lines.
 * Things other areas create (a hello, a phone request, a gift) are stored here through the public
 * methods below, newest first in every list; invitations with who applied, and dynamics with their
 * comments, are the PlayApi area's, read through its list endpoints.
 */
public final class NewsApi {
    /** Notice categories: 1 system, 2 interaction (hellos, applications), 3 invitations, 4 comments. */
    private static final int[] TYPES = {1, 2, 3, 4};
    private static final Gson GSON = new Gson();
    /** Each Backend's NewsApi, so that other areas and tests can store what they create. */
    private static final Map<Backend, NewsApi> BY_BACKEND = Collections.synchronizedMap(new WeakHashMap<>());

    private final Backend backend;
    private final Map<String, List<Map<String, Object>>> notices = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> hellos = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> applies = new ConcurrentHashMap<>();
    /**
     * For the categories read from the invitations area (3 applicants, 4 comments): how many items
     * each user had when last reading the category, by "uid:type".
     */
    private final Map<String, Integer> seen = new ConcurrentHashMap<>();
    /** Unread counts by uid, then by category. */
    private final Map<String, Map<Integer, Integer>> unread = new ConcurrentHashMap<>();
    /** The owner's answers to applications, by "inviteId:applicant uid": 1 accepted, 2 refused. */
    private final Map<String, Integer> decisions = new ConcurrentHashMap<>();
    private final Set<String> gifted = ConcurrentHashMap.newKeySet();
    private final Map<String, Set<String>> blocked = new ConcurrentHashMap<>();
    /** Ratings given after a video call: uid, inviteId, content. */
    public final List<Map<String, Object>> ratings = new CopyOnWriteArrayList<>();
    /** The picture served for each gift (/gift/N.png): a plain placeholder, one 16x16 solid-colour PNG. */
    private static final byte[] GIFT_PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mP4nz+RJMQwqmFUw/DVAAAW8f8QdzPBJwAAAABJRU5ErkJggg==");
    /** Gift kinds (catalogue). */
    final List<Map<String, Object>> giftKinds = new ArrayList<>();
    /** News articles, newest first: id, title, thumbnailUrl (the home banner and the dynamics carousel). */
    public final List<Map<String, Object>> news = new CopyOnWriteArrayList<>();
    /** Ice-breaking lines the chat offers (/app/system/joke). */
    private static final List<String> JOKES = java.util.Arrays.asList("你喜欢猫还是狗？", "最近去过哪里旅行？", "周末一般怎么过？");

    private NewsApi(Backend backend) {
        this.backend = backend;
    }

    /** This backend's messages area. */
    public static NewsApi of(Backend backend) {
        return BY_BACKEND.get(backend);
    }

    static void install(Backend backend) {
        NewsApi api = new NewsApi(backend);
        BY_BACKEND.put(backend, api);
        api.giftKinds.add(gift("1", "玫瑰", 6));
        api.giftKinds.add(gift("2", "香水", 38));
        api.giftKinds.add(gift("3", "钻戒", 520));
        for (Map<String, Object> gift : api.giftKinds) {
            backend.files.put("/gift/" + gift.get("id") + ".png", GIFT_PICTURE);
        }

        backend.on("/app/message/list", api.signedIn(api::categories));
        backend.on("/app/message/readMessage", api.signedIn(api::readMessage));
        backend.on("/app/message/sys", api.signedIn((me, call) -> Backend.ok(Backend.page(api.listOf(api.notices, me), call))));
        backend.on("/app/message/hello", api.signedIn((me, call) -> Backend.ok(Backend.page(api.withSenders(api.listOf(api.hellos, me)), call))));
        backend.on("/app/message/apply", api.signedIn((me, call) -> Backend.ok(Backend.page(api.withSenders(api.listOf(api.applies, me)), call))));
        backend.on("/app/message/dynamic", api.signedIn((me, call) -> Backend.ok(Backend.page(api.comments(me), call))));
        backend.on("/app/invite/inviteUserList", api.signedIn(api::inviteUserList));
        backend.on("/app/invite/operation", api.signedIn(api::operation));
        backend.on("/app/message/invite", api.signedIn(api::interested));
        backend.on("/app/message/isGift", api.signedIn((me, call) -> Backend.ok(api.gifted.contains(me + ">" + call.param("userId")))));
        backend.on("/app/gift/list", api.signedIn(api::giftList));
        backend.on("/app/system/black", api.signedIn((me, call) -> Backend.ok(api.blockedBy(me).contains(call.param("userId")) ? 1 : 0)));
        backend.on("/app/system/addBlack", api.signedIn((me, call) -> api.setBlocked(me, call.param("userId"), true)));
        backend.on("/app/system/delBlack", api.signedIn((me, call) -> api.setBlocked(me, call.param("userId"), false)));
        backend.on("/app/user/getState", api.signedIn(api::state));
        backend.on("/app/personCenter/coinNum", api.signedIn(api::coinNum));
        backend.on("/app/message/evaluate", api.signedIn(api::evaluate));
        TRTCAVCallImpl.server = api::callPaid;
        api.news.add(article(2, "春日出游指南"));
        api.news.add(article(1, "平台安全提示"));
        backend.on("/app/common/news", call -> Backend.ok(api.news));
        backend.on("/app/home/carouselList", call -> Backend.ok(api.news));
        backend.on("/app/system/joke", call -> Backend.ok(JOKES));
    }

    // ---- What other areas create, stored here ----

    /** A system notice to a user. */
    public void notice(String toUid, String content) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("content", content);
        item.put("createTime", now());
        add(notices, toUid, item, 1);
    }

    /** A hello from one user to another. */
    public void hello(String fromUid, String toUid) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("applyUserId", fromUid);
        item.put("newMsg", 1);
        item.put("createTime", now());
        add(hellos, toUid, item, 2);
    }

    /** A request to exchange phone numbers, with the contact the applicant left. */
    public void applyPhone(String fromUid, String toUid, String content) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("applyUserId", fromUid);
        item.put("content", content);
        item.put("createTime", now());
        add(applies, toUid, item, 2);
    }

    /** The status of an application to an invitation: 0 waiting, 1 accepted, 2 refused. */
    public int applicationStatus(String inviteId, String uid) {
        return decisions.getOrDefault(inviteId + ":" + uid, 0);
    }

    /** The user's unread count in a notice category. */
    public int unread(String uid, int type) {
        return unread.getOrDefault(uid, Collections.emptyMap()).getOrDefault(type, 0);
    }

    /** Records that one user gave the other a gift (chat with a woman opens once one was given). */
    public void giftGiven(String fromUid, String toUid) {
        gifted.add(fromUid + ">" + toUid);
    }

    /** Whether the user has blocked the other. */
    public boolean isBlocked(String uid, String otherUid) {
        return blockedBy(uid).contains(otherUid);
    }

    // ---- Endpoints ----

    private interface UserEndpoint {
        String answer(String uid, Backend.Call call);
    }

    private Backend.Endpoint signedIn(UserEndpoint endpoint) {
        return backend.signedIn((me, call) -> endpoint.answer((String) me.get("uid"), call));
    }

    private String categories(String me, Backend.Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<Integer, Integer> counts = unread.getOrDefault(me, Collections.emptyMap());
        for (int type : TYPES) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("messageType", type);
            item.put("readNum", type >= 3 ? Math.max(0, elsewhere(me, type) - seen.getOrDefault(me + ":" + type, 0))
                    : counts.getOrDefault(type, 0));
            out.add(item);
        }
        return Backend.ok(out);
    }

    private String readMessage(String me, Backend.Call call) {
        int type;
        try {
            type = Integer.parseInt(call.param("messageType"));
        } catch (RuntimeException e) {
            return Backend.fail(1, "消息类型错误");
        }
        unread.computeIfAbsent(me, k -> new ConcurrentHashMap<>()).put(type, 0);
        if (type >= 3) {
            seen.put(me + ":" + type, elsewhere(me, type));
        }
        if (type == 2) {
            for (Map<String, Object> hello : listOf(hellos, me)) {
                hello.put("newMsg", 2);
            }
        }
        return Backend.ok(null);
    }

    private String inviteUserList(String me, Backend.Call call) {
        Map<String, Object> invite = invitation(me, call.param("id"));
        if (invite == null || !me.equals(invite.get("userId"))) {
            return Backend.fail(1, "邀约不存在");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> applicant : applicantsOf(invite)) {
            Map<String, Object> row = new LinkedHashMap<>(applicant);
            row.put("status", applicationStatus(idOf(invite.get("id")), idOf(applicant.get("id"))));
            out.add(row);
        }
        return Backend.ok(out);
    }

    private String operation(String me, Backend.Call call) {
        Map<String, Object> invite = invitation(me, call.param("inviteId"));
        if (invite == null || !me.equals(invite.get("userId"))) {
            return Backend.fail(1, "邀约不存在");
        }
        String status = call.param("status");
        if (!"1".equals(status) && !"2".equals(status)) {
            return Backend.fail(1, "操作错误");
        }
        for (Map<String, Object> applicant : applicantsOf(invite)) {
            if (idOf(applicant.get("id")).equals(call.param("id"))) {
                decisions.put(idOf(invite.get("id")) + ":" + call.param("id"), Integer.parseInt(status));
                return Backend.ok(null);
            }
        }
        return Backend.fail(1, "报名不存在");
    }

    /** The invitations I said I am interested in (applied to), newest first. */
    private String interested(String me, Backend.Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> invite : invitations(me)) {
            for (Map<String, Object> applicant : applicantsOf(invite)) {
                if (me.equals(idOf(applicant.get("id")))) {
                    Map<String, Object> row = withUser(Collections.emptyMap(), idOf(invite.get("userId")));
                    row.put("inviteId", Integer.parseInt(idOf(invite.get("id"))));
                    row.put("destination", invite.get("destination"));
                    row.put("status", applicationStatus(idOf(invite.get("id")), me));
                    row.put("createTime", invite.get("createTime"));
                    out.add(row);
                }
            }
        }
        return Backend.ok(Backend.page(out, call));
    }

    /** How many applicants my invitations have (type 3) or comments my dynamics have (type 4). */
    private int elsewhere(String me, int type) {
        if (type == 4) {
            return comments(me).size();
        }
        int n = 0;
        for (Map<String, Object> invite : invitations(me)) {
            if (me.equals(idOf(invite.get("userId")))) {
                n += applicantsOf(invite).size();
            }
        }
        return n;
    }

    /**
     * Others' comments (and replies) on my dynamics, newest first, read from the dynamics area
     * (PlayApi), which keeps the dynamics and their comments.
     */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> comments(String me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> dynamic : fetch(me, "/app/dynamic/dynamicSelf", "userId", me)) {
            String dynamicId = idOf(dynamic.get("id"));
            for (Map<String, Object> comment : fetch(me, "/app/dynamic/evaluateList", "dynamicId", dynamicId)) {
                List<Map<String, Object>> thread = new ArrayList<>();
                thread.add(comment);
                if (comment.get("children") instanceof List) {
                    thread.addAll((List<Map<String, Object>>) comment.get("children"));
                }
                for (Map<String, Object> one : thread) {
                    if (!me.equals(idOf(one.get("userId")))) {
                        Map<String, Object> row = withUser(Collections.emptyMap(), idOf(one.get("userId")));
                        row.put("dynamicId", dynamicId);
                        row.put("content", one.get("content"));
                        row.put("fileUrl", dynamic.get("fileUrl"));
                        row.put("img_url", dynamic.get("imgUrl"));
                        row.put("createTime", one.get("createTime"));
                        out.add(row);
                    }
                }
            }
        }
        out.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
        return out;
    }

    /** All rows of one list endpoint of another area, asked as me. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> fetch(String me, String path, String... params) {
        String[] form = new String[params.length + 4];
        System.arraycopy(params, 0, form, 0, params.length);
        form[params.length] = "pageNum";
        form[params.length + 1] = "1";
        form[params.length + 2] = "pageSize";
        form[params.length + 3] = String.valueOf(Integer.MAX_VALUE / 2);
        try {
            Map<String, Object> reply = GSON.fromJson(PlayApi.post(backend, backend.users.get(me), path, form), Map.class);
            return (List<Map<String, Object>>) ((Map<String, Object>) reply.get("data")).get("data");
        } catch (IOException | RuntimeException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Every invitation with its applicants, newest first, as the invitations area lists them
     * (PlayApi keeps the invitations and who applied; this area keeps the owners' answers).
     */
    private List<Map<String, Object>> invitations(String me) {
        return fetch(me, "/app/invite/inviteList");
    }

    private Map<String, Object> invitation(String me, String id) {
        for (Map<String, Object> invite : invitations(me)) {
            if (idOf(invite.get("id")).equals(id)) {
                return invite;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> applicantsOf(Map<String, Object> invite) {
        Object applicants = invite.get("inviteUser");
        return applicants instanceof List ? (List<Map<String, Object>>) applicants : Collections.emptyList();
    }

    /** An id as the app sends it back (JSON numbers come back as doubles). */
    private static String idOf(Object id) {
        return id instanceof Number ? String.valueOf(((Number) id).longValue()) : String.valueOf(id);
    }

    private String giftList(String me, Backend.Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gift", giftKinds);
        data.put("coinNum", coins(me));
        return Backend.ok(data);
    }

    private String setBlocked(String me, String other, boolean block) {
        if (other == null || other.isEmpty()) {
            return Backend.fail(1, "用户不存在");
        }
        if (block) {
            blockedBy(me).add(other);
        } else {
            blockedBy(me).remove(other);
        }
        return Backend.ok(null);
    }

    /** Online while the user has a session. */
    private String state(String me, Backend.Call call) {
        String uid = call.param("userId");
        if (uid == null || !backend.users.containsKey(uid)) {
            return Backend.fail(1, "用户不存在");
        }
        boolean online = backend.sessions.containsValue(uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("To_Account", uid);
        data.put("State", online ? "Online" : "Offline");
        data.put("Status", online ? "Online" : "Offline");
        return Backend.ok(data);
    }

    private String coinNum(String me, Backend.Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coinNum", coins(me));
        Object trans = backend.users.get(me).get("transNum");
        data.put("transNum", trans == null ? 0 : trans);
        return Backend.ok(data);
    }

    private String evaluate(String me, Backend.Call call) {
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) {
            return Backend.fail(1, "请选择评价内容");
        }
        Map<String, Object> rating = new LinkedHashMap<>();
        rating.put("uid", me);
        rating.put("inviteId", call.param("inviteId"));
        rating.put("content", content);
        ratings.add(rating);
        return Backend.ok(null);
    }

    /** A call its caller hung up, as the call service reports it: its price (type 1 6, 2 8, 3 12 coins) taken and recorded. */
    private synchronized void callPaid(String caller, int type) {
        int price = type == 1 ? 6 : type == 2 ? 8 : 12;
        MeApi.of(backend).coinBill(caller, -price, "视频通话");
    }

    // ---- Helpers ----

    private void add(Map<String, List<Map<String, Object>>> lists, String toUid, Map<String, Object> item, int type) {
        lists.computeIfAbsent(toUid, k -> new CopyOnWriteArrayList<>()).add(0, item);
        bump(toUid, type);
    }

    private void bump(String uid, int type) {
        unread.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).merge(type, 1, Integer::sum);
    }

    private List<Map<String, Object>> listOf(Map<String, List<Map<String, Object>>> lists, String uid) {
        return lists.getOrDefault(uid, Collections.emptyList());
    }

    private Set<String> blockedBy(String uid) {
        return blocked.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
    }

    private int coins(String uid) {
        Object coins = backend.users.get(uid).get("coinNum");
        return coins instanceof Number ? ((Number) coins).intValue() : 0;
    }

    /** Each item with the profile of the user it names (applyUserId or userId). */
    private List<Map<String, Object>> withSenders(List<Map<String, Object>> items) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : items) {
            Object uid = item.containsKey("applyUserId") ? item.get("applyUserId") : item.get("userId");
            out.add(withUser(item, (String) uid));
        }
        return out;
    }

    /** A copy of the item with the user's public profile fields. */
    private Map<String, Object> withUser(Map<String, Object> item, String uid) {
        Map<String, Object> row = new LinkedHashMap<>(item);
        Map<String, Object> user = backend.users.getOrDefault(uid, Collections.emptyMap());
        row.put("userId", uid);
        for (String key : new String[]{"nickName", "headImg", "gender", "type", "vipType", "videoAuth", "cityName"}) {
            if (user.containsKey(key)) {
                row.put(key, user.get(key));
            }
        }
        row.put("age", age(user));
        return row;
    }

    private static int age(Map<String, Object> user) {
        if (user.get("age") instanceof Number) {
            return ((Number) user.get("age")).intValue();
        }
        Object birthday = user.get("birthday");
        if (birthday instanceof String && ((String) birthday).length() >= 4) {
            try {
                int year = Integer.parseInt(((String) birthday).substring(0, 4));
                return Integer.parseInt(new SimpleDateFormat("yyyy", Locale.ROOT).format(new Date())) - year;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    private static Map<String, Object> gift(String id, String name, int coinNum) {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("id", id);
        gift.put("giftName", name);
        gift.put("giftUrl", "https://pub.storage.example/gift/" + id + ".png");
        gift.put("coinNum", coinNum);
        return gift;
    }

    private static Map<String, Object> article(int id, String title) {
        Map<String, Object> article = new LinkedHashMap<>();
        article.put("id", String.valueOf(id));
        article.put("title", title);
        article.put("thumbnailUrl", "https://pub.storage.example/news/" + id + ".jpg");
        return article;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
