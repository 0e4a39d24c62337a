/*
 * Collects the client's server addresses as public static final String constants that callers read
 * directly, with no methods, no mutable state and no required call order. Each value except
 * addSource is built by appending a path to HOST, and several different names resolve to the same
 * string. Because every value is a compile-time constant expression, the compiler copies it into
 * each class that refers to it. A change to HOST or to a path therefore takes effect only after
 * those classes are recompiled as well.
 */
package com.velvetro.tangmimi.api;

/**
 * Declares no constructor, so Java supplies a public no-argument one; an instance would hold
 * nothing, since every member is static.
 */
public class URLConfig {


    // 正式环境地址
    public static final String HOST = "https://api.backend.example/";


    /**
     * The path is appended to HOST exactly as written, with no separator added or trimmed. A path
     * that starts with a slash therefore keeps that slash right after HOST's own trailing slash,
     * and most addresses below follow this same pattern.
     */
    public static final String userCache = HOST + "/app/user/userCache";
    //聊天
    public static final String BEGINCHAT = HOST + "/app/user/beginChat";
    public static final String LABELLIST = HOST + "/app/label/labelList";
    public static final String INVITATIONGAIN = HOST + "/app/common/invitationGain";
    //邀请
    public static final String INVITATION = HOST + "/app/common/invitation";
    public static final String PROHIBIT = HOST + "/app/notice/prohibit";
    public static final String APPEAL = HOST + "/app/notice/appeal";
    //通知列表
    public static final String NOTICE = HOST + "/app/notice/list";
    //账单
    public static final String BILLRELEASERIJI = HOST + "/app/diary/billRelease";
    public static final String PROBLEM = HOST + "/app/common/problem";
    public static final String ADD_DIARY_LABEL = HOST + "/app/diary/addDiaryLabel";
    //日记标签
    public static final String DIARY_LABEL = HOST + "/app/diary/diaryLabel";
    //删除日记
    public static final String DELDIARY = HOST + "/app/diary/delDiary";
    //单个日记
    public static final String DIARYALONE = HOST + "/app/diary/diaryAlone";
    //日记列表
    public static final String DIARY_LIST = HOST + "/app/diary/diaryList";
    //评价
    public static final String EVALUATE = HOST + "/app/diary/evaluate";
    /**
     * Both this and LOVE end in /love, but this one sits under /app/invite while LOVE sits under
     * /app/diary, so the two names reach different endpoints and must not be swapped.
     */
    public static final String INVITELOVE = HOST + "/app/invite/love";
    //日记评价列表
    public static final String EVALUATELIST = HOST + "/app/diary/evaluateList";
    //日记点赞
    public static final String LOVE = HOST + "/app/diary/love";
    public static final String SHOWEVALUATE = HOST + "/app/user/showEvaluate";
    //日记发布
    public static final String RELEASE = HOST + "/app/diary/release";
    /**
     * COINLIST and CREATEORDER share the /app/order prefix with withdraw, exchange, joinMember,
     * memberList, moneyList, billList and queryWithdrawStatus further down.
     */
    public static final String COINLIST = HOST + "/app/order/coinList";
    public static final String CREATEORDER = HOST + "/app/order/createOrder";
    //账单
    public static final String BILLLIST = HOST + "/app/bill/list";
    //添加相片
    public static final String ADDALBUM = HOST + "/app/personal/addAlBum";
    //编辑电话
    public static final String EDITPHONE = HOST + "/app/personal/editPhone";
    //删除相册
    public static final String DELALBUM = HOST + "/app/personal/delAlBum";
    //添加评价
    public static final String USEREVALUATE = HOST + "/app/user/evaluate";
    //获取个人数据列表
    public static final String PERSONALINFO = HOST + "/app/personal/info";
    public static final String BINDDEVICEID = HOST + "/app/user/bindDeviceId";
    //根据uid获取个人信息
    public static final String FINDBYUID = HOST + "/app/personal/findByUid";
    //截图
    public static final String PHOTOSNAP = HOST + "/app/user/photoSnap";
    /**
     * Resolves to /app/user/userInfo, whereas the lowercase userInfo near the end resolves to
     * /app/personCenter/userInfo. The names differ only in case, so picking the wrong one calls
     * the other endpoint.
     */
    public static final String USERINFO = HOST + "/app/user/userInfo";
    public static final String ADDTRAVELUSER = HOST + "/app/travel/addTravelUser";
    public static final String ADDINVITEUSER = HOST + "/app/invite/addInviteUser";
    public static final String LOGININFO = HOST + "/app/user/loginInfo";
    public static final String ENDTRAVEL = HOST + "/app/travel/endTravel";
    /**
     * Holds the same string as inviteUserList below, so both names reach one endpoint. Each is a
     * separate literal, so a path change here does not carry over to the other constant.
     */
    public static final String INVITEUSERLIST = HOST + "/app/invite/inviteUserList";
    public static final String TRAVELUSERLIST = HOST + "/app/travel/travelUserList";
    public static final String APPLYHANDLE = HOST + "/app/notice/applyHandle";
    //修改手机号
    public static final String PHONESENDMSG = HOST + "/app/common/phoneSendMsg";
    public static final String READNUM = HOST + "/app/notice/readNum";
    public static final String PHOTORECOVERY = HOST + "/app/user/photoRecovery";
    /**
     * Unlike most constants, this path has no leading slash, so HOST's trailing slash is the only
     * slash before web/agreement.html. user_privacy and user_vip are built the same way.
     */
    public static final String user_agreement = HOST + "web/agreement.html";
    public static final String user_privacy = HOST + "web/privacy.html";

    /**
     * Ends with an empty id query value, so callers append the id themselves; for example, WEBNEWS
     * + 42 produces an address ending in info.html?id=42.
     */
    public static final String WEBNEWS = HOST + "/web/news/info.html?id=";

    public static final String CAROUSELLIST = HOST + "/app/home/carouselList";
    public static final String user_vip = HOST + "web/vip.html";
    public static final String LIST = HOST + "/app/home/list";
    //修改资料
    public static final String UPDATEUSER = HOST + "/app/personal/updateUser";
    /**
     * Same string as inviteAlone further down, so either name reaches the same endpoint.
     */
    public static final String INVITEALONE = HOST + "/app/invite/inviteAlone";
    public static final String VISITORLIST = HOST + "/app/visitor/list";
    public static final String TRAVELRELEASE = HOST + "/app/travel/release";


    public static final String IDENTITYAUTH = HOST + "/app/user/identityAuth";
    /**
     * Same string as the lowercase inviteList further down; the two are interchangeable as long as
     * neither path is edited on its own.
     */
    public static final String INVITELIST = HOST + "/app/invite/inviteList";

    //邀请主题列表
    public static final String THEMELIST = HOST + "/app/invite/themeList";
    public static final String details = HOST + "/app/home/details";
    /**
     * Resolves under /app/member, while the lowercase joinMember resolves under /app/order, so the
     * two names lead to different endpoints despite the shared wording.
     */
    public static final String JOINMEMBER = HOST + "/app/member/joinMember";
    public static final String INVISIBLE = HOST + "/app/setting/invisible";
    //反馈的类型
    public static final String REPORTCLASS = HOST + "/app/report/reportClass";


    /**
     * userDetails and details above both live under /app/home but end in different segments, so
     * they are distinct endpoints.
     */
    public static final String userDetails = HOST + "/app/home/userDetails";
    public static final String TRAVELBILLRELEASE = HOST + "/app/travel/billRelease";
    public static final String ADDRECORD = HOST + "/app/report/addRecord";
    //版本更新
    public static final String UPDATABLE = HOST + "/app/system/appVersion";
    /**
     * Same string as invite_delInvite further down.
     */
    public static final String DELINVITE = HOST + "/app/invite/delInvite";
    /**
     * Three bill-release addresses exist: this one under /app/invite, TRAVELBILLRELEASE under
     * /app/travel and BILLRELEASERIJI under /app/diary, one per module.
     */
    public static final String BILLRELEASE = HOST + "/app/invite/billRelease";
    //申请的信息
    public static final String APPLYMSG = HOST + "/app/notice/applyMsg";
    public static final String EVALUATEMSG = HOST + "/app/notice/evaluateMsg";
    /**
     * Same string as travelAlone. Likewise, DELTRAVEL matches travel_delTravel and TRAVELBILLIST
     * matches travelList.
     */
    public static final String TRAVELALONE = HOST + "/app/travel/travelAlone";
    /**
     * Same string as loginOut; REGISTER and register likewise hold one value between them.
     */
    public static final String LOGINOUT = HOST + "/app/user/loginOut";
    public static final String APPLYINFO = HOST + "/app/user/applyInfo";
    //申请联系方式
    public static final String APPLYCONTACT = HOST + "/app/user/applyContact";
    public static final String OPENIDVALID = HOST + "/app/user/openIdValid";
    //通知
    public static final String SYSMSG = HOST + "/app/notice/sysMsg";
    public static final String DELTRAVEL = HOST + "/app/travel/delTravel";
    public static final String TRAVELBILLIST = HOST + "/app/travel/travelList";
    public static final String USERINVITATION = HOST + "/app/user/invitation";
    //验证人脸
    public static final String FACEAUTH = HOST + "/app/user/faceAuth";
    public static final String QUESTIONLIST = HOST + "/app/news/questionList";
    public static final String FOCUSSTATUS = HOST + "/app/follow/focusStatus";
    public static final String INTERACTIONMSG = HOST + "/app/notice/interactionMsg";
    public static final String ENDINVITE = HOST + "/app/invite/endInvite";


    public static final String FOLLOWFANS = HOST + "/app/follow/fans";
    /**
     * Resolves to /app/follow/list, while followList further down resolves to
     * /app/userFollow/followList, a different endpoint.
     */
    public static final String FOLLOWLIST = HOST + "/app/follow/list";
    public static final String FOLLOWFOCUSCOUNT = HOST + "/app/follow/focusCount";
    public static final String FOCUSUSER = HOST + "/app/follow/focusUser";


    public static final String cancelAccount = HOST + "/app/user/cancelAccount";
    public static final String REGISTER = HOST + "/app/user/register";

    public static final String SETDETAILS = HOST + "/app/setting/setDetails";
    public static final String PUSH = HOST + "/app/setting/push";
    public static final String BLACKUSERLIST = HOST + "/app/report/blackUserList";

    public static final String LISTMEMBER = HOST + "/app/member/list";

    /**
     * The name does not match the path: this constant resolves to /app/user/chargeUser.
     */
    public static final String MATCH_RESULT = HOST + "/app/user/chargeUser";

    //设置标签
    public static final String addLabel = HOST + "/app/user/addLabel";


    //设置紧急联系人
    public static final String saveRelation = HOST + "/app/user/addRelation";
    //设置欢乐模式
    public static final String saveHappyModel = HOST + "/app/user/addHappyModel";


    public static final String inviteList = HOST + "/app/invite/inviteList";
    public static final String operation = HOST + "/app/invite/operation";
    /**
     * This is the only address not built from HOST. It goes to a fixed address and port, so
     * changing HOST leaves it where it is.
     */
    public static final String addSource = "https://203.0.113.10:8085/api/addSource";
    public static final String source = HOST + "/app/common/source";
    public static final String news = HOST + "/app/common/news";
    public static final String sexView = HOST + "/app/common/sexView";
    public static final String occupation = HOST + "/app/common/occupation";
    public static final String userCount = HOST + "/app/home/userCount";
    //礼物列表
    public static final String giftList = HOST + "/app/gift/list";

    //赠送礼物
    public static final String giveGift = HOST + "/app/gift/giveGift";


    public static final String black = HOST + "/app/system/black";
    public static final String addBlack = HOST + "/app/system/addBlack";
    public static final String delBlack = HOST + "/app/system/delBlack";
    public static final String blackList = HOST + "/app/system/blackList";
    public static final String report = HOST + "/app/system/report";
    /**
     * Resolves under /app/system, whereas PROBLEM resolves under /app/common; only letter case
     * separates the two names.
     */
    public static final String problem = HOST + "/app/system/problem";

    public static final String requirement = HOST + "/app/common/requirement";
    public static final String label = HOST + "/app/common/label";


    public static final String headImg = HOST + "/app/user/headImg";


    /**
     * Resolves to /app/personCenter/addAlbum, distinct from ADDALBUM, which resolves to
     * /app/personal/addAlBum with a capital B. delAlbum and DELALBUM split across the same two
     * prefixes.
     */
    public static final String addAlbum = HOST + "/app/personCenter/addAlbum";
    public static final String sayHello = HOST + "/app/home/sayHello";
    public static final String qualityDynamicList = HOST + "/app/quality/qualityDynamicList";
    public static final String delDynamic = HOST + "/app/dynamic/delDynamic";
    public static final String playVideo = HOST + "/app/home/playVideo";
    //关注列表
    public static final String followList = HOST + "/app/userFollow/followList";
    public static final String coinNum = HOST + "/app/personCenter/coinNum";
    public static final String follow = HOST + "/app/userFollow/follow";


    public static final String publishDynamic = HOST + "/app/dynamic/publishDynamic";
    public static final String evaluateList = HOST + "/app/dynamic/evaluateList";
    public static final String dynamicSelf = HOST + "/app/dynamic/dynamicSelf";
    /**
     * Several evaluate paths exist. This one is under /app/dynamic, EVALUATE is under /app/diary,
     * USEREVALUATE is under /app/user and VIDEO_CALL_COMMENT is under /app/message.
     */
    public static final String evaluate = HOST + "/app/dynamic/evaluate";
    public static final String dynamicList = HOST + "/app/dynamic/dynamicList";
    public static final String dynamicAlone = HOST + "/app/dynamic/dynamicAlone";
    public static final String publishInvite = HOST + "/app/invite/publishInvite";

    public static final String inviteAlone = HOST + "/app/invite/inviteAlone";

    public static final String applyPhone = HOST + "/app/home/applyPhone";
    public static final String home = HOST + "/app/home/home";
    /**
     * Code-sending addresses use several paths under /app/common. This one is registerSendMsg,
     * PHONESENDMSG and phoneSendMsg both use phoneSendMsg, and loginSend is separate.
     * VERIFICATIONCODE holds checkCode.
     */
    public static final String REGISTERCODE = HOST + "/app/common/registerSendMsg";
    public static final String relation = HOST + "/app/common/relation";
    public static final String seePhone = HOST + "/app/home/seePhone";
    public static final String happyModel = HOST + "/app/common/happyModel";

    public static final String modifyUser = HOST + "/app/user/modifyUser";

    public static final String INVITERELEASE = HOST + "/app/invite/release";

    public static final String login = HOST + "/app/user/login";
    //修改手机号码 验证
    public static final String VERIFICATIONCODE = HOST + "/app/common/checkCode";

    //头像
    public static final String UPDATEHEADIMG = HOST + "/app/personal/updateHeadImg";
    public static final String LIKE_TRAITS = HOST + "/app/quality/qualityLike";
    public static final String DELETE_TRAITS = HOST + "/app/qualityDynamic/deleteQualityDynamic";

    /**
     * The name and the path differ: withdraw resolves to /app/order/trans, and queryWithdrawStatus
     * resolves to /app/order/moneyStatus.
     */
    public static final String withdraw = HOST + "/app/order/trans";
    //保存品质动态
    public static final String saveQualityDynamic = HOST + "/app/qualityDynamic/saveQualityDynamic";
    //品质点赞记录
    public static final String DIAN_ZAN_TRAITS = HOST + "/app/qualityDynamic/saveQualityDynamicLikeRecordsInfo";
    //品質動態詳情
    public static final String GET_USER_TRAITS_DETAIL = HOST + "/app/qualityDynamic/selectQualityDynamicById";
    //获取品质状态
    public static final String GET_LIKE_TRAITS_STATUS = HOST + "/app/quality/qualityStatus";
    //品质列表
    public static final String GET_LIKE_TRAITS_USER_LIST = HOST + "/app/quality/userList";
    public static final String GET_TRAITS_LIST = HOST + "/app/quality/findQualityList";
    //添加品质
    public static final String ADD_LIKE_TRAITS = HOST + "/app/quality/addQualityLike";
    //获取个人品质动态
    public static final String selectQualityDynamicListById = HOST + "/app/qualityDynamic/selectQualityDynamicListById";
    //向往品质接口
    public static final String GET_HOPE_TRAITS_LIST = HOST + "/app/quality/hopeQualityList";
    //获取未通过信息
    public static final String GET_WAIT_CHECK_INFO = HOST + "/app/userExamine/findUserExamine";
    //    删除相册
    public static final String delAlbum = HOST + "/app/personCenter/delAlbum";
    //获取IM状态
    public static final String GET_IM_STATE = HOST + "/app/user/getState";
    /**
     * Resolves to /app/common/stsByOss, a different path from ossSts, which resolves to
     * /app/common/ossSts.
     */
    public static final String UP_OSS = HOST + "/app/common/stsByOss";
    public static final String GET_JOKE = HOST + "/app/system/joke";

    public static final String EDITALBUM = HOST + "/app/personal/editAlBum";
    public static final String VIDEO_CALL_COMMENT = HOST + "/app/message/evaluate";
    public static final String addVideoAuth = HOST + "/app/personal/addVideoAuth";
    public static final String agreeSee = HOST + "/app/personCenter/agreeSee";
    public static final String authLogin = HOST + "/app/user/authLogin";
    /**
     * Resolves to /app/order/billList, not to the /app/bill/list held by BILLLIST.
     */
    public static final String billList = HOST + "/app/order/billList";
    public static final String carAuth = HOST + "/app/personCenter/carAuth";
    /**
     * Resolves to /app/message/empty; the constant's name does not appear in the path.
     */
    public static final String clearMesage = HOST + "/app/message/empty";
    public static final String clearVisit = HOST + "/app/personCenter/clearVisit";
    public static final String codeValid = HOST + "/app/user/codeValid";
    /**
     * Resolves under /app/user, whereas EDITPHONE resolves to /app/personal/editPhone.
     */
    public static final String editPhone = HOST + "/app/user/editPhone";
    public static final String exchange = HOST + "/app/order/exchange";
    public static final String faceUrl = HOST + "/app/personCenter/faceUrl";
    public static final String homeQuality = HOST + "/app/quality/homeQuality";
    public static final String inviteTarget = HOST + "/app/invite/inviteTarget";
    public static final String inviteUser = HOST + "/app/invite/inviteUser";
    public static final String inviteUserList = HOST + "/app/invite/inviteUserList";
    public static final String invite_delInvite = HOST + "/app/invite/delInvite";
    public static final String invite_inviteSelf = HOST + "/app/invite/inviteSelf";
    public static final String isGift = HOST + "/app/message/isGift";
    public static final String joinMember = HOST + "/app/order/joinMember";
    public static final String loginOut = HOST + "/app/user/loginOut";
    public static final String loginSend = HOST + "/app/common/loginSend";
    public static final String memberList = HOST + "/app/order/memberList";
    /**
     * messageApply through messageSys all share the /app/message prefix and differ only in their
     * last segment.
     */
    public static final String messageApply = HOST + "/app/message/apply";
    public static final String messageDynamic = HOST + "/app/message/dynamic";
    public static final String messageHello = HOST + "/app/message/hello";
    public static final String messageInvite = HOST + "/app/message/invite";
    public static final String messageList = HOST + "/app/message/list";
    public static final String messageSys = HOST + "/app/message/sys";
    public static final String moneyList = HOST + "/app/order/moneyList";
    public static final String ossSts = HOST + "/app/common/ossSts";
    /**
     * Same string as PHONESENDMSG, so both names reach one endpoint.
     */
    public static final String phoneSendMsg = HOST + "/app/common/phoneSendMsg";
    public static final String publishTravel = HOST + "/app/travel/publishTravel";
    public static final String queryWithdrawStatus = HOST + "/app/order/moneyStatus";
    public static final String readMessage = HOST + "/app/message/readMessage";
    public static final String recommend = HOST + "/app/quality/recommend";
    public static final String register = HOST + "/app/user/register";
    public static final String travelAlone = HOST + "/app/travel/travelAlone";
    public static final String travelList = HOST + "/app/travel/travelList";
    public static final String travel_delTravel = HOST + "/app/travel/delTravel";
    public static final String travel_inviteSelf = HOST + "/app/travel/inviteSelf";
    public static final String userAlbum = HOST + "/app/personCenter/userAlbum";
    public static final String userCenter = HOST + "/app/personCenter/userCenter";
    public static final String userInfo = HOST + "/app/personCenter/userInfo";
    public static final String userListQuality = HOST + "/app/quality/userListQuality";
    public static final String videoAuth = HOST + "/app/personCenter/videoAuth";
    public static final String videoControl = HOST + "/app/system/videoControl";
    public static final String visitList = HOST + "/app/personCenter/visitList";
    public static final String visitorControl = HOST + "/app/common/visitorControl";
}
