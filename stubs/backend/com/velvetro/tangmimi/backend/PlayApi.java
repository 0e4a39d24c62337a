package com.velvetro.tangmimi.backend;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The backend stand-in's endpoints for invitations, trips, dynamics, the trait catalogue (with who
 * likes each trait: the users' liked traits, "likeQualityIds") and trait posts, and the STS
 * grant for OSS uploads ({@code /app/common/ossSts}, used by every area that uploads). Everything
 * is kept in this instance: a published invitation, trip, dynamic or trait post shows in its lists
 * until its author deletes it. Publishing an invitation or a trip is free for a VIP man (type 1) or
 * a video-verified woman (type 2); anyone else pays 5 coins ({@code coinNum}), refused with 1031
 * when they lack them.
 */
public final class PlayApi {
    static final int PUBLISH_COINS = 5;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Backend backend;
    private final AtomicInteger nextId = new AtomicInteger(1);
    /** Invitations, newest last; each also keeps its applicants' uids under "applicants". */
    final List<Map<String, Object>> invites = new CopyOnWriteArrayList<>();
    final List<Map<String, Object>> travels = new CopyOnWriteArrayList<>();
    final List<Map<String, Object>> dynamics = new CopyOnWriteArrayList<>();
    /** Comments on dynamics: top level (parentId "0") and replies. */
    final List<Map<String, Object>> evaluates = new CopyOnWriteArrayList<>();
    /** The trait catalogue, seeded: id, qualityName, qualityClass, gender ("1" men's, "2" women's). */
    final List<Map<String, Object>> qualities = new CopyOnWriteArrayList<>();
    /** Posts proving a trait: id, userId, qualityId, fileUrl, isImage, content, ... */
    final List<Map<String, Object>> qualityPosts = new CopyOnWriteArrayList<>();
    /** Likes of trait posts, as "uid:postId". */
    final Set<String> postLikes = ConcurrentHashMap.newKeySet();
    /** STS grants handed out: accessKeyId to the uid asking (or "" when none signed in). */
    final Map<String, String> stsGrants = new ConcurrentHashMap<>();
    /** Whom an invitation seeks, by targetId (0 anyone, 1 men, 2 women): the grid /app/invite/inviteTarget answers. */
    private static final String[] TARGETS = {"男女不限", "男", "女"};
    /** Each Backend's PlayApi, so that other areas can read the traits, dynamics and invitations. */
    private static final Map<Backend, PlayApi> BY_BACKEND = Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private PlayApi(Backend backend) {
        this.backend = backend;
    }

    /** This backend's playmates area. */
    static PlayApi of(Backend backend) {
        return BY_BACKEND.get(backend);
    }

    static void install(Backend backend) {
        PlayApi api = new PlayApi(backend);
        BY_BACKEND.put(backend, api);
        api.seedQualities();
        backend.on("/app/common/ossSts", api::ossSts);
        backend.on("/app/invite/inviteList", api::inviteList);
        backend.on("/app/invite/inviteSelf", call -> api.byAuthor(call, api.invites, api::invite));
        backend.on("/app/invite/inviteAlone", api::inviteAlone);
        backend.on("/app/invite/inviteUser", api::inviteUser);
        backend.on("/app/invite/publishInvite", api::publishInvite);
        backend.on("/app/invite/delInvite", call -> api.delete(call, api.invites, "inviteId"));
        backend.on("/app/invite/inviteTarget", call -> Backend.ok(targets()));
        backend.on("/app/travel/travelList", api::travelList);
        backend.on("/app/travel/inviteSelf", call -> api.byAuthor(call, api.travels, api::travel));
        backend.on("/app/travel/travelAlone", api::travelAlone);
        backend.on("/app/travel/publishTravel", api::publishTravel);
        backend.on("/app/travel/delTravel", call -> api.delete(call, api.travels, "travelId"));
        backend.on("/app/dynamic/dynamicList", api::dynamicList);
        backend.on("/app/dynamic/dynamicSelf", call -> api.byAuthor(call, api.dynamics, api::dynamic));
        backend.on("/app/diary/diaryList", call -> api.byAuthor(call, api.dynamics, api::dynamic));
        backend.on("/app/dynamic/dynamicAlone", api::dynamicAlone);
        backend.on("/app/dynamic/publishDynamic", api::publishDynamic);
        backend.on("/app/dynamic/delDynamic", call -> api.delete(call, api.dynamics, "dynamicId"));
        backend.on("/app/dynamic/evaluateList", api::evaluateList);
        backend.on("/app/dynamic/evaluate", api::evaluate);
        backend.on("/app/quality/findQualityList", api::findQualityList);
        backend.on("/app/quality/userList", api::qualityUserList);
        backend.on("/app/quality/qualityLike", api::qualityLike);
        backend.on("/app/quality/qualityStatus", call -> api.mine(call, me -> Backend.ok(liked(me).contains(call.param("qualityId")) ? 1 : 0)));
        backend.on("/app/quality/userListQuality", call -> Backend.ok(api.likedBy(backend.sessionUser(call))));
        backend.on("/app/quality/hopeQualityList", call -> api.mine(call, api::hopeQualityList));
        backend.on("/app/quality/homeQuality", api::homeQuality);
        backend.on("/app/quality/recommend", api::recommend);
        backend.on("/app/quality/qualityDynamicList", api::userQualityPosts);
        backend.on("/app/qualityDynamic/selectQualityDynamicListById", api::qualityPostList);
        backend.on("/app/qualityDynamic/selectQualityDynamicById", api::qualityPost);
        backend.on("/app/qualityDynamic/saveQualityDynamic", api::saveQualityPost);
        backend.on("/app/qualityDynamic/deleteQualityDynamic", call -> api.delete(call, api.qualityPosts, "id"));
        backend.on("/app/qualityDynamic/saveQualityDynamicLikeRecordsInfo", api::likeQualityPost);
    }

    private void seedQualities() {
        String[][] seed = {
                {"1", "运动", "健身达人"}, {"1", "运动", "户外徒步"}, {"1", "生活", "厨艺高手"}, {"1", "生活", "有车一族"},
                {"2", "运动", "瑜伽"}, {"2", "运动", "舞蹈"}, {"2", "生活", "美食探店"}, {"2", "生活", "旅行摄影"}};
        for (String[] row : seed) {
            Map<String, Object> quality = new LinkedHashMap<>();
            quality.put("id", nextId.getAndIncrement());
            quality.put("gender", row[0]);
            quality.put("qualityClass", row[1]);
            quality.put("qualityName", row[2]);
            quality.put("imgUrl", "https://pub.storage.example/quality/" + quality.get("id") + ".png");
            qualities.add(quality);
        }
    }

    private String ossSts(Backend.Call call) {
        Map<String, Object> user = backend.sessionUser(call);
        String keyId = "STS." + UUID.randomUUID().toString().replace("-", "");
        stsGrants.put(keyId, user == null ? "" : String.valueOf(user.get("uid")));
        Map<String, Object> sts = new LinkedHashMap<>();
        sts.put("accessKeyId", keyId);
        sts.put("accessKeySecret", UUID.randomUUID().toString());
        sts.put("securityToken", UUID.randomUUID().toString());
        return Backend.ok(sts);
    }

    // Invitations

    /** Newest first, or ("near") nearest author first. */
    private String inviteList(Backend.Call call) {
        String target = call.param("target");
        Map<String, Object> me = backend.sessionUser(call);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> invite : newestFirst(invites)) {
            Map<String, Object> author = backend.users.get(invite.get("userId"));
            if (author != null && matchesAuthor(call, author)
                    && (empty(target) || String.valueOf(invite.get("destination")).contains(target))) {
                Map<String, Object> row = invite(invite);
                row.put("distance", HomeApi.distance(me, author));
                out.add(row);
            }
        }
        if ("near".equals(call.param("order"))) {
            out.sort(Comparator.comparingDouble(row -> HomeApi.km(me, backend.users.get(row.get("userId")))));
        }
        return Backend.ok(page(call, out));
    }

    private String inviteAlone(Backend.Call call) {
        Map<String, Object> invite = find(invites, call.param("id"));
        if (invite == null) {
            return Backend.fail(1, "邀约不存在");
        }
        Map<String, Object> me = backend.sessionUser(call);
        Map<String, Object> out = invite(invite);
        out.put("distance", HomeApi.distance(me, backend.users.get(invite.get("userId"))));
        out.put("departureGender", Integer.parseInt(String.valueOf(invite.get("targetId"))));
        out.put("isWant", me != null && applicants(invite).contains(String.valueOf(me.get("uid"))) ? 1 : 0);
        return Backend.ok(out);
    }

    private String inviteUser(Backend.Call call) {
        Map<String, Object> me = backend.sessionUser(call);
        if (me == null) {
            return Backend.fail(1001, "请先登录");
        }
        Map<String, Object> invite = find(invites, call.param("inviteId"));
        if (invite == null) {
            return Backend.fail(1, "邀约不存在");
        }
        String uid = String.valueOf(me.get("uid"));
        int wanted = Integer.parseInt(String.valueOf(invite.get("targetId")));
        if (uid.equals(invite.get("userId"))) {
            return Backend.fail(1, "不能报名自己的邀约");
        }
        if (wanted != 0 && wanted != num(me, "gender")) {
            return Backend.fail(1, wanted == 1 ? "对方只允许男士报名" : "对方只允许女士报名");
        }
        if (!applicants(invite).contains(uid)) {
            applicants(invite).add(uid);
        }
        return Backend.ok(null);
    }

    private String publishInvite(Backend.Call call) {
        Map<String, Object> me = backend.sessionUser(call);
        if (me == null) {
            return Backend.fail(1001, "请先登录");
        }
        for (String field : Arrays.asList("destination", "departureTime", "departureLimit", "title", "content", "imgUrl")) {
            if (empty(call.param(field))) {
                return Backend.fail(1, "请完善邀约信息");
            }
        }
        String refused = charge(me);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> invite = stored(me, call, "targetId", "destination", "departureTime", "departureLimit",
                "content", "imgUrl", "title");
        invite.put("applicants", new CopyOnWriteArrayList<String>());
        invites.add(invite);
        return Backend.ok(invite.get("id"));
    }

    private Map<String, Object> invite(Map<String, Object> invite) {
        Map<String, Object> out = withAuthor(invite, "id", "title", "content", "destination", "departureTime",
                "departureLimit", "imgUrl", "createTime");
        int wanted = Integer.parseInt(String.valueOf(invite.get("targetId")));
        out.put("target", wanted == 1 ? "男" : wanted == 2 ? "女" : "男女不限");
        out.put("distance", "");
        List<Map<String, Object>> applicants = new ArrayList<>();
        for (String uid : applicants(invite)) {
            Map<String, Object> user = backend.users.get(uid);
            if (user != null) {
                Map<String, Object> applicant = author(user);
                applicant.put("id", uid);
                applicant.put("status", NewsApi.of(backend).applicationStatus(String.valueOf(invite.get("id")), uid));
                applicants.add(applicant);
            }
        }
        out.put("inviteUser", applicants);
        return out;
    }

    /** The targets an invitation may seek, as the grid shows them: id (the targetId), gender, name, imgUrl. */
    private static List<Map<String, Object>> targets() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id = 0; id < TARGETS.length; id++) {
            Map<String, Object> target = new LinkedHashMap<>();
            target.put("id", id);
            target.put("gender", id);
            target.put("name", TARGETS[id]);
            target.put("imgUrl", "https://pub.storage.example/invite/target/" + id + ".png");
            out.add(target);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<String> applicants(Map<String, Object> invite) {
        return (List<String>) invite.get("applicants");
    }

    // Trips

    private String travelList(Backend.Call call) {
        String travelType = call.param("travelType");
        String destination = call.param("destination");
        String arriveDay = call.param("arriveDay");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> travel : newestFirst(travels)) {
            Map<String, Object> author = backend.users.get(travel.get("userId"));
            if (author != null && matchesAuthor(call, author)
                    && (empty(travelType) || travelType.equals(travel.get("travelType")))
                    && (empty(destination) || String.valueOf(travel.get("destination")).contains(destination))
                    && (empty(arriveDay) || arrives(String.valueOf(travel.get("arriveTime")), Integer.parseInt(arriveDay)))) {
                out.add(travel(travel));
            }
        }
        return Backend.ok(page(call, out));
    }

    /** -1: arrived by today; 0: arrives today; n: arrives within the next n days. */
    private static boolean arrives(String arriveTime, int days) {
        LocalDate day = LocalDate.parse(arriveTime.substring(0, 10));
        LocalDate today = LocalDate.now();
        if (days < 0) {
            return !day.isAfter(today);
        }
        return !day.isBefore(today) && !day.isAfter(today.plusDays(days));
    }

    private String travelAlone(Backend.Call call) {
        Map<String, Object> travel = find(travels, call.param("id"));
        if (travel == null) {
            return Backend.fail(1, "行程不存在");
        }
        Map<String, Object> out = travel(travel);
        Map<String, Object> author = backend.users.get(travel.get("userId"));
        Map<String, Object> me = backend.sessionUser(call);
        boolean own = me != null && String.valueOf(me.get("uid")).equals(travel.get("userId"));
        out.put("bgDetailsUrl", out.get("bgUrl"));
        out.put("qualityList", traitsOf(String.valueOf(travel.get("userId"))));
        out.put("agreeSee", author == null ? 0 : num(author, "agreeSee"));
        out.put("seeFlag", own);
        out.put("account", own && author != null ? author.get("account") : "");
        return Backend.ok(out);
    }

    private String publishTravel(Backend.Call call) {
        Map<String, Object> me = backend.sessionUser(call);
        if (me == null) {
            return Backend.fail(1001, "请先登录");
        }
        for (String field : Arrays.asList("travelType", "destination", "startPlace", "arriveTime", "content")) {
            if (empty(call.param(field))) {
                return Backend.fail(1, "请完善行程信息");
            }
        }
        LocalDate arrive = LocalDate.parse(call.param("arriveTime").substring(0, 10));
        if (arrive.isAfter(LocalDate.now().plusMonths(3))) {
            return Backend.fail(1, "到达时间不能超过三个月");
        }
        String refused = charge(me);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> travel = stored(me, call, "travelType", "destination", "startPlace", "arriveTime", "content");
        travels.add(travel);
        return Backend.ok(travel.get("id"));
    }

    private Map<String, Object> travel(Map<String, Object> travel) {
        Map<String, Object> out = withAuthor(travel, "id", "travelType", "destination", "startPlace", "arriveTime",
                "content", "createTime");
        Map<String, Object> author = backend.users.get(travel.get("userId"));
        out.put("occupation", author == null ? "" : author.getOrDefault("occupation", ""));
        out.put("bgUrl", "https://pub.storage.example/travel/" + travel.get("destination") + ".jpg");
        List<Map<String, Object>> classes = new ArrayList<>();
        for (Map<String, Object> trait : traitsOf(String.valueOf(travel.get("userId")))) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("qualityClass", trait.get("qualityClass"));
            group.put("imgUrl", trait.get("imgUrl"));
            group.put("list", Collections.singletonList(trait));
            classes.add(group);
        }
        out.put("qualityList", classes);
        return out;
    }

    // Dynamics

    private String dynamicList(Backend.Call call) {
        Map<String, Object> me = backend.sessionUser(call);
        String myUid = me == null ? "" : String.valueOf(me.get("uid"));
        String viewerGender = call.param("userGender");
        String city = call.param("cityName");
        int minAge = empty(call.param("minAge")) ? 0 : Integer.parseInt(call.param("minAge"));
        int maxAge = empty(call.param("maxAge")) ? Integer.MAX_VALUE : Integer.parseInt(call.param("maxAge"));
        boolean follow = "follow".equals(call.param("searchType"));
        Collection<?> followed = me == null || !(me.get("follows") instanceof Collection)
                ? Collections.emptyList() : (Collection<?>) me.get("follows");
        List<Map<String, Object>> shown = newestFirst(dynamics);
        if ("top".equals(call.param("searchType"))) {
            shown.sort((a, b) -> comments(b) - comments(a));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> dynamic : shown) {
            Map<String, Object> author = backend.users.get(dynamic.get("userId"));
            boolean own = myUid.equals(dynamic.get("userId"));
            if (author == null || !matchesAuthor(call, author) || age(author) < minAge || age(author) > maxAge
                    || (!empty(city) && !String.valueOf(dynamic.get("cityName")).contains(city))
                    || (follow && !followed.contains(dynamic.get("userId")))
                    || (!own && "1".equals(dynamic.get("genderHid")) && String.valueOf(num(author, "gender")).equals(viewerGender))) {
                continue;
            }
            Map<String, Object> row = dynamic(dynamic);
            row.put("distance", HomeApi.distance(me, author));
            out.add(row);
        }
        return Backend.ok(page(call, out));
    }

    private String dynamicAlone(Backend.Call call) {
        Map<String, Object> dynamic = find(dynamics, call.param("id"));
        if (dynamic == null) {
            return Backend.fail(1, "动态已删除");
        }
        Map<String, Object> out = dynamic(dynamic);
        out.put("distance", HomeApi.distance(backend.sessionUser(call), backend.users.get(dynamic.get("userId"))));
        return Backend.ok(out);
    }

    private String publishDynamic(Backend.Call call) {
        Map<String, Object> me = backend.sessionUser(call);
        if (me == null) {
            return Backend.fail(1001, "请先登录");
        }
        if (empty(call.param("fileUrl")) && empty(call.param("content"))) {
            return Backend.fail(1, "请输入动态内容");
        }
        Map<String, Object> dynamic = stored(me, call, "fileUrl", "isImage", "cityName", "lng", "lat", "address",
                "content", "genderHid");
        String first = String.valueOf(dynamic.get("fileUrl")).split(",")[0];
        dynamic.put("imgUrl", "2".equals(dynamic.get("isImage")) ? first + "?x-oss-process=video/snapshot,t_1000" : "");
        dynamics.add(dynamic);
        return Backend.ok(dynamic.get("id"));
    }

    private Map<String, Object> dynamic(Map<String, Object> dynamic) {
        Map<String, Object> out = withAuthor(dynamic, "id", "content", "fileUrl", "imgUrl", "address", "createTime");
        out.put("distance", "");
        out.put("evaluateNum", comments(dynamic));
        return out;
    }

    private int comments(Map<String, Object> dynamic) {
        int n = 0;
        for (Map<String, Object> evaluate : evaluates) {
            if (evaluate.get("dynamicId").equals(String.valueOf(dynamic.get("id")))) {
                n++;
            }
        }
        return n;
    }

    private String evaluateList(Backend.Call call) {
        String dynamicId = call.param("dynamicId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> evaluate : evaluates) {
            if (evaluate.get("dynamicId").equals(dynamicId) && "0".equals(evaluate.get("parentId"))) {
                Map<String, Object> parent = comment(evaluate, "id", "content", "createTime");
                List<Map<String, Object>> children = new ArrayList<>();
                for (Map<String, Object> reply : evaluates) {
                    if (String.valueOf(evaluate.get("id")).equals(reply.get("parentId"))) {
                        children.add(comment(reply, "parentId", "content", "createTime", "coverUserId", "coverNickName"));
                    }
                }
                parent.put("children", children);
                out.add(parent);
            }
        }
        return Backend.ok(page(call, out));
    }

    private String evaluate(Backend.Call call) {
        Map<String, Object> me = backend.sessionUser(call);
        if (me == null) {
            return Backend.fail(1001, "请先登录");
        }
        if (find(dynamics, call.param("dynamicId")) == null) {
            return Backend.fail(1, "动态已删除");
        }
        if (empty(call.param("content"))) {
            return Backend.fail(1, "请输入评论内容");
        }
        String parentId = empty(call.param("parentId")) ? "0" : call.param("parentId");
        if (!"0".equals(parentId) && find(evaluates, parentId) == null) {
            return Backend.fail(1, "评论已删除");
        }
        Map<String, Object> evaluate = stored(me, call, "dynamicId", "content", "coverUserId", "coverNickName");
        evaluate.put("parentId", parentId);
        evaluates.add(evaluate);
        return Backend.ok(evaluate.get("id"));
    }

    private Map<String, Object> comment(Map<String, Object> evaluate, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : keys) {
            out.put(key, evaluate.get(key));
        }
        Map<String, Object> author = backend.users.get(evaluate.get("userId"));
        out.put("userId", evaluate.get("userId"));
        out.put("nickName", author == null ? "" : author.get("nickName"));
        out.put("headImg", author == null ? "" : author.get("headImg"));
        return out;
    }

    // Traits

    private String findQualityList(Backend.Call call) {
        Map<String, Object> me = backend.sessionUser(call);
        String owner = call.param("userId");
        Map<String, Map<String, Object>> classes = new LinkedHashMap<>();
        for (Map<String, Object> quality : qualities) {
            if (!String.valueOf(quality.get("gender")).equals(call.param("gender"))
                    || (!empty(owner) && !hasTrait(owner, quality.get("id")))) {
                continue;
            }
            Map<String, Object> item = entry(quality);
            item.put("myUserId", empty(owner) ? (me == null ? "" : me.get("uid")) : owner);
            item.put("checked", me != null && hasTrait(String.valueOf(me.get("uid")), quality.get("id")));
            group(classes, quality, "imgUrl").add(item);
        }
        return Backend.ok(new ArrayList<>(classes.values()));
    }

    /** Users of the other sex who like this trait (their liked traits, as addQualityLike and qualityLike store them). */
    private String qualityUserList(Backend.Call call) {
        Map<String, Object> me = backend.sessionUser(call);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> user : backend.users.values()) {
            if (liked(user).contains(call.param("qualityId"))
                    && (me == null || num(me, "gender") != num(user, "gender"))) {
                Map<String, Object> row = author(user);
                row.put("id", Integer.parseInt(String.valueOf(user.get("uid"))));
                for (String key : Arrays.asList("income", "occupation")) {
                    row.put(key, user.get(key));
                }
                row.put("height", user.get("height"));
                row.put("distance", HomeApi.distance(me, user));
                row.put("newUser", isNew(user) ? 1 : 0);
                out.add(row);
            }
        }
        return Backend.ok(page(call, out));
    }

    /** Likes (status 1) or stops liking (2) one trait: the liked traits LoginApi's addQualityLike stores. */
    private String qualityLike(Backend.Call call) {
        return mine(call, me -> {
            Map<String, Object> quality = find(qualities, call.param("qualityId"));
            if (quality == null) {
                return Backend.fail(1, "特质不存在");
            }
            synchronized (me) {
                List<String> ids = liked(me);
                ids.remove(call.param("qualityId"));
                if ("1".equals(call.param("status"))) {
                    ids.add(call.param("qualityId"));
                    me.putIfAbsent("likedSince", LocalDate.now().toString());
                }
                me.put("likeQualityIds", String.join(",", ids));
            }
            return Backend.ok(null);
        });
    }

    /** The traits a user likes, as the lists show them (none when no one is signed in). */
    private List<Map<String, Object>> likedBy(Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> quality : qualities) {
            if (user != null && liked(user).contains(String.valueOf(quality.get("id")))) {
                Map<String, Object> item = entry(quality);
                item.put("myUserId", user.get("uid"));
                out.add(item);
            }
        }
        return out;
    }

    /** The other sex's traits by class, to pick from; num: how many of that sex have proved a trait. */
    private String hopeQualityList(Map<String, Object> me) {
        Map<String, Map<String, Object>> classes = new LinkedHashMap<>();
        for (Map<String, Object> item : otherSex(String.valueOf(num(me, "gender")))) {
            item.put("checked", liked(me).contains(String.valueOf(item.get("id"))));
            group(classes, item, "classImg").add(item);
        }
        Set<Object> provers = new java.util.HashSet<>();
        for (Map<String, Object> post : qualityPosts) {
            Map<String, Object> author = backend.users.get(post.get("userId"));
            if (author != null && num(author, "gender") != 0 && num(author, "gender") != num(me, "gender")) {
                provers.add(post.get("userId"));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("num", provers.size());
        data.put("list", new ArrayList<>(classes.values()));
        return Backend.ok(data);
    }

    /** The other sex's traits (param gender: mine): have, most proved first; like, most liked first. */
    private String homeQuality(Backend.Call call) {
        List<Map<String, Object>> have = otherSex(call.param("gender"));
        List<Map<String, Object>> like = new ArrayList<>(have);
        have.sort((a, b) -> num(b, "haveNum") - num(a, "haveNum"));
        like.sort((a, b) -> num(b, "loveNum") - num(a, "loveNum"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("have", have);
        data.put("like", like);
        return Backend.ok(data);
    }

    /** The other sex's traits recommended on the home tab, most liked first. */
    private String recommend(Backend.Call call) {
        List<Map<String, Object>> items = otherSex(call.param("gender"));
        items.sort((a, b) -> num(b, "loveNum") - num(a, "loveNum"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : items) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("name", item.get("qualityName"));
            row.put("describe", item.get("qualityClass"));
            row.put("imgUrl", item.get("imgUrl"));
            row.put("img", item.get("imgUrl"));
            row.put("like", String.valueOf(item.get("loveNum")));
            out.add(row);
        }
        return Backend.ok(out);
    }

    /** A user's trait posts (userId), of one class when asked (qualityClass), newest first, a page of them. */
    private String userQualityPosts(Backend.Call call) {
        Map<String, Object> me = backend.sessionUser(call);
        String qualityClass = call.param("qualityClass");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> post : newestFirst(qualityPosts)) {
            Map<String, Object> quality = find(qualities, String.valueOf(post.get("qualityId")));
            if (quality != null && post.get("userId").equals(call.param("userId"))
                    && (empty(qualityClass) || qualityClass.equals(quality.get("qualityClass")))) {
                out.add(postRow(post, quality, me == null ? null : me.get("uid")));
            }
        }
        return Backend.ok(page(call, out).get("data"));
    }

    private String qualityPostList(Backend.Call call) {
        String owner = call.param("userId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> post : newestFirst(qualityPosts)) {
            if (String.valueOf(post.get("qualityId")).equals(call.param("id"))
                    && (empty(owner) || owner.equals(post.get("userId")))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", post.get("id"));
                row.put("userId", post.get("userId"));
                row.put("qualityId", Integer.parseInt(String.valueOf(post.get("qualityId"))));
                row.put("fileUrl", post.get("fileUrl"));
                row.put("imgUrl", post.get("imgUrl"));
                row.put("likes", likes(post));
                out.add(row);
            }
        }
        Map<String, Object> pageCall = new LinkedHashMap<>();
        int pageNum = empty(call.param("beginNum")) ? 1 : Integer.parseInt(call.param("beginNum"));
        pageCall.put("data", slice(out, pageNum, size(call)));
        return Backend.ok(pageCall);
    }

    private String qualityPost(Backend.Call call) {
        Map<String, Object> post = find(qualityPosts, call.param("id"));
        if (post == null) {
            return Backend.fail(1, "特质已删除");
        }
        Map<String, Object> me = backend.sessionUser(call);
        Map<String, Object> author = backend.users.get(post.get("userId"));
        Map<String, Object> out = author(author);
        out.put("nickname", author.get("nickName"));
        out.put("qualityName", find(qualities, String.valueOf(post.get("qualityId"))).get("qualityName"));
        out.put("content", post.get("content"));
        out.put("fileUrl", post.get("fileUrl"));
        out.put("imgUrl", post.get("imgUrl"));
        out.put("likes", likes(post));
        out.put("isLike", me != null && postLikes.contains(me.get("uid") + ":" + post.get("id")) ? 1 : 0);
        out.put("chatFlag", me != null && num(me, "gender") != num(author, "gender"));
        return Backend.ok(out);
    }

    private String saveQualityPost(Backend.Call call) {
        Map<String, Object> me = backend.sessionUser(call);
        if (me == null) {
            return Backend.fail(1001, "请先登录");
        }
        if (find(qualities, call.param("qualityId")) == null) {
            return Backend.fail(1, "特质不存在");
        }
        if (empty(call.param("fileUrl"))) {
            return Backend.fail(1, "请上传图片或视频");
        }
        Map<String, Object> post = stored(me, call, "qualityId", "fileUrl", "isImage", "cityName", "address", "content");
        String first = String.valueOf(post.get("fileUrl")).split(",")[0];
        post.put("imgUrl", "2".equals(post.get("isImage")) ? first + "?x-oss-process=video/snapshot,t_1000" : "");
        qualityPosts.add(post);
        return Backend.ok(post.get("id"));
    }

    private String likeQualityPost(Backend.Call call) {
        Map<String, Object> me = backend.sessionUser(call);
        if (me == null) {
            return Backend.fail(1001, "请先登录");
        }
        Map<String, Object> post = find(qualityPosts, call.param("qualityDynamicId"));
        if (post == null) {
            return Backend.fail(1, "特质已删除");
        }
        String key = me.get("uid") + ":" + post.get("id");
        if ("1".equals(call.param("status"))) {
            postLikes.add(key);
        } else {
            postLikes.remove(key);
        }
        return Backend.ok(likes(post));
    }

    private int likes(Map<String, Object> post) {
        int n = 0;
        for (String like : postLikes) {
            n += like.endsWith(":" + post.get("id")) ? 1 : 0;
        }
        return n;
    }

    private boolean hasTrait(String uid, Object qualityId) {
        for (Map<String, Object> post : qualityPosts) {
            if (uid.equals(post.get("userId")) && String.valueOf(qualityId).equals(String.valueOf(post.get("qualityId")))) {
                return true;
            }
        }
        return false;
    }

    /** A catalogue entry with how many users have proved it (haveNum) and how many like it (loveNum). */
    private Map<String, Object> entry(Map<String, Object> quality) {
        Map<String, Object> item = new LinkedHashMap<>(quality);
        int have = 0;
        int love = 0;
        for (Map<String, Object> user : backend.users.values()) {
            have += hasTrait(String.valueOf(user.get("uid")), quality.get("id")) ? 1 : 0;
            love += liked(user).contains(String.valueOf(quality.get("id"))) ? 1 : 0;
        }
        item.put("haveNum", have);
        item.put("loveNum", love);
        return item;
    }

    /** The entries of the traits not of this gender (all when none is given). */
    private List<Map<String, Object>> otherSex(String gender) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> quality : qualities) {
            if (!String.valueOf(quality.get("gender")).equals(gender)) {
                out.add(entry(quality));
            }
        }
        return out;
    }

    /** The list of the trait's class in classes, made (with the class image under imgKey) when first met. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> group(Map<String, Map<String, Object>> classes, Map<String, Object> quality, String imgKey) {
        return (List<Map<String, Object>>) classes.computeIfAbsent(String.valueOf(quality.get("qualityClass")), name -> {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("qualityClass", name);
            g.put(imgKey, quality.get("imgUrl"));
            g.put("list", new ArrayList<Map<String, Object>>());
            return g;
        }).get("list");
    }

    /** The ids of the traits a user likes. */
    static List<String> liked(Map<String, Object> user) {
        Object ids = user.get("likeQualityIds");
        return ids == null || String.valueOf(ids).isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(String.valueOf(ids).split(",")));
    }

    /** New: the user first liked traits (the onboarding's step) within the last week. */
    private static boolean isNew(Map<String, Object> user) {
        Object since = user.get("likedSince");
        return since != null && !LocalDate.parse(String.valueOf(since)).isBefore(LocalDate.now().minusDays(7));
    }

    /**
     * A user's traits as a profile reads them (/app/home/details qualityMap): each class with the
     * number of the user's posts in it (qualityCLass), and the posts, newest first (qualityDynamic).
     */
    Map<String, Object> qualityMap(String uid, String viewer) {
        Map<String, Map<String, Object>> classes = new LinkedHashMap<>();
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, Object> post : newestFirst(qualityPosts)) {
            if (uid.equals(post.get("userId"))) {
                Map<String, Object> quality = find(qualities, String.valueOf(post.get("qualityId")));
                Map<String, Object> group = classes.computeIfAbsent(String.valueOf(quality.get("qualityClass")), name -> {
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("qualityClass", name);
                    g.put("num", 0);
                    return g;
                });
                group.put("num", num(group, "num") + 1);
                posts.add(postRow(post, quality, viewer));
            }
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("qualityCLass", new ArrayList<>(classes.values()));
        map.put("qualityDynamic", posts);
        return map;
    }

    /** A trait post as a user's trait lists show it, with whether the viewer (a uid, or null) likes it. */
    private Map<String, Object> postRow(Map<String, Object> post, Map<String, Object> quality, Object viewer) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : Arrays.asList("id", "content", "fileUrl", "imgUrl", "address", "createTime")) {
            row.put(key, post.get(key));
        }
        row.put("qualityName", quality.get("qualityName"));
        row.put("likes", likes(post));
        row.put("isLiske", viewer != null && postLikes.contains(viewer + ":" + post.get("id")) ? 1 : 0);
        return row;
    }

    /** The catalogue entries a user has proved, as the detail screens read them. */
    List<Map<String, Object>> traitsOf(String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> quality : qualities) {
            if (hasTrait(uid, quality.get("id"))) {
                out.add(new LinkedHashMap<>(quality));
            }
        }
        return out;
    }

    /**
     * The traits a user proved as the me tab lists them: each catalogue entry with the number of
     * the user's posts proving it (iCount) and the newest one's words and picture (video 1 for a clip).
     */
    List<Map<String, Object>> provedBy(String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> posts = newestFirst(qualityPosts);
        for (Map<String, Object> quality : traitsOf(uid)) {
            Map<String, Object> item = entry(quality);
            int count = 0;
            for (Map<String, Object> post : posts) {
                if (!uid.equals(post.get("userId")) || !String.valueOf(quality.get("id")).equals(String.valueOf(post.get("qualityId")))) {
                    continue;
                }
                if (count++ == 0) {
                    boolean video = "2".equals(post.get("isImage"));
                    item.put("content", post.get("content"));
                    item.put("video", video ? 1 : 0);
                    item.put("imgUrl", video ? post.get("imgUrl") : String.valueOf(post.get("fileUrl")).split(",")[0]);
                }
            }
            item.put("iCount", String.valueOf(count));
            out.add(item);
        }
        return out;
    }

    /**
     * What the older profile page shows of a user from this area: the traits proved (qualityList)
     * and liked (likeQuality), the dynamics, and the latest invitation's title and trip's destination.
     */
    Map<String, Object> profile(Map<String, Object> user) {
        String uid = String.valueOf(user.get("uid"));
        Map<String, Object> out = new LinkedHashMap<>();
        List<Map<String, Object>> proved = new ArrayList<>();
        for (Map<String, Object> quality : traitsOf(uid)) {
            proved.add(entry(quality));
        }
        out.put("qualityList", proved);
        out.put("likeQuality", likedBy(user));
        List<Map<String, Object>> posted = new ArrayList<>();
        for (Map<String, Object> dynamic : newestFirst(dynamics)) {
            if (uid.equals(dynamic.get("userId"))) {
                posted.add(dynamic(dynamic));
            }
        }
        out.put("dynamicList", posted);
        // Kept newest last, so the last one met is the latest.
        for (Map<String, Object> invite : invites) {
            if (uid.equals(invite.get("userId"))) {
                out.put("invite", invite.get("title"));
            }
        }
        for (Map<String, Object> travel : travels) {
            if (uid.equals(travel.get("userId"))) {
                out.put("travel", travel.get("destination"));
            }
        }
        return out;
    }

    // Shared

    /** The items one user published (param userId), newest first, a page of them. */
    private String byAuthor(Backend.Call call, List<Map<String, Object>> items,
                            java.util.function.Function<Map<String, Object>, Map<String, Object>> view) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> me = backend.sessionUser(call);
        // No userId means the signed-in user's own.
        String author = call.param("userId") != null ? call.param("userId") : me == null ? null : String.valueOf(me.get("uid"));
        for (Map<String, Object> item : newestFirst(items)) {
            if (item.get("userId").equals(author)) {
                out.add(view.apply(item));
            }
        }
        return Backend.ok(page(call, out));
    }

    /** Answers for the signed-in user, or asks to sign in. */
    private String mine(Backend.Call call, java.util.function.Function<Map<String, Object>, String> answer) {
        Map<String, Object> me = backend.sessionUser(call);
        return me == null ? Backend.fail(1001, "请先登录") : answer.apply(me);
    }

    /** Deletes the item named by the param, only for its author. */
    private String delete(Backend.Call call, List<Map<String, Object>> items, String idParam) {
        Map<String, Object> me = backend.sessionUser(call);
        if (me == null) {
            return Backend.fail(1001, "请先登录");
        }
        Map<String, Object> item = find(items, call.param(idParam));
        if (item == null) {
            return Backend.fail(1, "内容不存在");
        }
        if (!String.valueOf(me.get("uid")).equals(item.get("userId"))) {
            return Backend.fail(1, "只能删除自己发布的内容");
        }
        items.remove(item);
        return Backend.ok(null);
    }

    /** Charges the publishing fee unless the user publishes free; the refusal, or null. */
    private String charge(Map<String, Object> user) {
        int gender = num(user, "gender");
        int type = num(user, "type");
        if ((gender == 1 && type == 1) || (gender == 2 && type == 2)) {
            return null;
        }
        synchronized (user) {
            int coins = num(user, "coinNum");
            if (coins < PUBLISH_COINS) {
                return Backend.fail(1031, "金币不足，请先充值");
            }
            MeApi.of(backend).coinBill(String.valueOf(user.get("uid")), -PUBLISH_COINS, "发布");
        }
        return null;
    }

    /** Gender (0 any), video-verified-only and VIP-only filters on an item's author. */
    private static boolean matchesAuthor(Backend.Call call, Map<String, Object> author) {
        String gender = call.param("gender");
        return (empty(gender) || "0".equals(gender) || gender.equals(String.valueOf(num(author, "gender"))))
                && (!"1".equals(call.param("videoAuth")) || num(author, "videoAuth") == 1)
                && (!"1".equals(call.param("type")) || num(author, "type") == 1);
    }

    private Map<String, Object> stored(Map<String, Object> me, Backend.Call call, String... keys) {
        Map<String, Object> item = new ConcurrentHashMap<>();
        item.put("id", nextId.getAndIncrement());
        item.put("userId", String.valueOf(me.get("uid")));
        item.put("createTime", LocalDateTime.now().format(TIME));
        for (String key : keys) {
            String value = call.param(key);
            item.put(key, value == null ? "" : value);
        }
        return item;
    }

    private Map<String, Object> withAuthor(Map<String, Object> item, String... keys) {
        Map<String, Object> out = author(backend.users.get(item.get("userId")));
        for (String key : keys) {
            out.put(key, item.get(key));
        }
        out.put("userId", item.get("userId"));
        return out;
    }

    /** The author fields the list rows show, read from the stored user now. */
    static Map<String, Object> author(Map<String, Object> user) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (user == null) {
            return out;
        }
        out.put("userId", String.valueOf(user.get("uid")));
        out.put("nickName", user.get("nickName"));
        out.put("headImg", user.get("headImg"));
        out.put("age", age(user));
        for (String key : Arrays.asList("gender", "type", "vipType", "videoAuth")) {
            out.put(key, num(user, key));
        }
        return out;
    }

    private static int age(Map<String, Object> user) {
        Object birthday = user.get("birthday");
        if (user.get("age") == null && birthday != null && String.valueOf(birthday).length() >= 10) {
            return java.time.Period.between(LocalDate.parse(String.valueOf(birthday).substring(0, 10)), LocalDate.now()).getYears();
        }
        return num(user, "age");
    }

    /**
     * Sends one form request to the stand-in as the given user (token header), the way the app
     * does, and returns the reply body: how a test stores what another user published.
     */
    public static String post(Backend backend, Map<String, Object> user, String path, String... params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(params[i], UTF_8))
                    .append('=').append(URLEncoder.encode(params[i + 1], UTF_8));
        }
        InetSocketAddress at = backend.standIn.http.getAddress();
        HttpURLConnection http = (HttpURLConnection) new URL("http://" + at.getHostString() + ":" + at.getPort() + path)
                .openConnection(Proxy.NO_PROXY);
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.setRequestProperty("token", String.valueOf(user.get("token")));
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    static int num(Map<String, Object> map, String key) {
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null || String.valueOf(value).isEmpty() ? 0 : (int) Double.parseDouble(String.valueOf(value));
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String id) {
        for (Map<String, Object> item : items) {
            if (String.valueOf(item.get("id")).equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> items) {
        List<Map<String, Object>> out = new ArrayList<>(items);
        Collections.reverse(out);
        return out;
    }

    private static int size(Backend.Call call) {
        return empty(call.param("pageSize")) ? 10 : Integer.parseInt(call.param("pageSize"));
    }

    /** The page the call asks for (pageNum from 1), as the app's page models read it: {data: [...]}. */
    private static Map<String, Object> page(Backend.Call call, List<Map<String, Object>> all) {
        int pageNum = empty(call.param("pageNum")) ? 1 : Integer.parseInt(call.param("pageNum"));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("data", slice(all, pageNum, size(call)));
        return page;
    }

    private static List<Map<String, Object>> slice(List<Map<String, Object>> all, int pageNum, int size) {
        int from = Math.min(all.size(), Math.max(0, (pageNum - 1) * size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
