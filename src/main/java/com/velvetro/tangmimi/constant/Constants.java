/*
 * Shared constants: string keys, literal type values, two six-entry label arrays, object storage
 * bucket and URL settings, and small integer codes for sex, level, paging, request mode, track
 * items and payment. Several names hold the same value, such as the track image and video codes
 * and the TRACK_ITEM codes, so a comparison cannot tell which name produced a value.
 */
package com.velvetro.tangmimi.constant;

public class Constants {

    /**
     * Sex codes start at 1, so 0 matches neither SEX_MAN nor SEX_WOMAN.
     */
    public static final int SEX_MAN = 1;

    public static final int SEX_WOMAN = 2;

    public static final String YEAR_VIP = "yearVip";

    public static final String VIP_AUTH = "vipAuth";

    /**
     * Same literal as OSS_UP_TYPE_VIDEO, so the two compare equal with equals.
     */
    public static final String VIDEOAUTH = "videoAuth";

    //类型（dynamic-动态、photo-自定义标签）
    public static final String OSS_UP_TYPE_DIARY = "dynamic";

    public static final String OSS_UP_TYPE_INVITE = "invite";

    public static final String OSS_UP_TYPE_APPLY = "apply";

    public static final String OSS_UP_TYPE_TRAVEL = "travel";

    public static final String OSS_UP_TYPE_HEAD = "head";

    public static final String OSS_UP_TYPE_PHOTO = "photo";

    public static final String OSS_UP_TYPE_FACE = "face";

    public static final String OSS_UP_TYPE_VIDEO = "videoAuth";

    public static final String OSS_UP_TYPE_CAR = "carAuth";

    /**
     * Same literal as SIGN below, so this upload type and that key are indistinguishable as
     * strings.
     */
    public static final String OSS_UP_TYPE_SIGN = "sign";

    public static final String OSS_UP_TYPE_QUALITY = "quality";

    public static final String OSS_UP_TYPE_FEEDBACK = "feedback";

    public static final String OSS_UP_TYPE_PROBLEM = "problem";

    /**
     * Key strings only; what is stored under them is decided elsewhere.
     */
    public static final String IS_FIRST_IN = "isFirstIn";

    public static final String IS_FIRST_IN_VIDEO = "isFirstInVideo";

    public static final String SHOW_ONE_DIALOG = "show_one_dialog";

    public static final String TOKEN = "token";

    public static final String UID = "uid";

    public static final String BIRTHDAY = "birthDay";

    public static final String NOTIFICATION = "notification";

    public static final String NOTIFICATION_VOICE = "notificationVoice";

    public static final String NOTIFICATION_VIBRATE = "notificationVibrate";

    public static final String JURISDICTION = "jurisdiction";

    public static final String GENDER = "gender";

    public static final String ALIAS = "alias";

    public static final String SIGN = "sign";

    public static final String ACCOUNT = "account";

    public static final String ADDRESS = "address";

    public static final String ID = "id";

    public static final String WX_ACCESS_TOKEN_KEY = "wx_access_token_key";

    public static final String WX_OPENID_KEY = "wx_openid_key";

    public static final String COIN_NUMBER = "coinNumber";

    public static final String INVITATION_STATE = "invitationState";

    public static final String QUALITY_STATUS = "qualityStatus";

    /**
     * Unlike the neighbouring keys, this holds a value itself: the literal platform name.
     */
    public static final String DEVICE_TYPE = "Android";

    public static final String HAPPYMODEL = "happyModel";

    public static final String BEAUTY_TYPE = "beautyType";

    /**
     * With HOME_TYPE_NEAR these are three distinct home list modes.
     */
    public static final String HOME_TYPE_UP = "up";

    public static final String HOME_TYPE_NEW = "new";

    //附近
    public static final String HOME_TYPE_NEAR = "near";

    public static final String TRACK_TYPE_FOLLOW = "follow";

    public static final String TRACK_TYPE_TOP = "top";

    public static final String TRACK_TYPE_ALL = "all";

    /**
     * Image is 0 and video is 1, the same numbers as TRACK_ITEM_TYPE_IMAGE/VIDEO and
     * TRACK_ITEM_TYPE_0/1.
     */
    public static final int TRACK_TYPE_IMAGE = 0;

    public static final int TRACK_TYPE_VIDEO = 1;

    /**
     * Level codes run 0 to 2 with no gaps.
     */
    public static final int TYPE_LEVEL_0 = 0;

    public static final int TYPE_LEVEL_1 = 1;

    public static final int TYPE_LEVEL_2 = 2;

    /**
     * With 10 per page, the page at zero-based index 2 covers items 20 to 29.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Six time-slot labels, so valid indexes are 0 to 5; index 4 gives 通宵.
     */
    public static final String[] INVITE_APPOINTMENT_TIME = new String[]{"上午", "中午", "下午", "晚上", "通宵", "一整天"};

    /**
     * Also six entries, so an index valid for one appointment array is valid for the other.
     */
    public static final String[] TRAVEL_APPOINTMENT_TIME = new String[]{"1日", "3日", "7日", "15日", "一个月", "一年"};

    public static final String TYPE = "type";


    /**
     * Two bucket names, private and public, used with the single endpoint below.
     */
    public static final String OSS_PRIVATE_BUCKET_NAME = "klbd-private";

    public static final String OSS_BUCKET_NAME = "klbd-public";

    public static final String OSS_ENDPOINT = "https://oss-cn-beijing.aliyuncs.com";

    /**
     * Both prefixes end with a slash, so appending a key without a leading slash gives a single
     * separator.
     */
    public static final String OSS_PRIVATE_PREFIX = "https://pri.storage.example/";

    public static final String OSS_PUBLIC_PREFIX = "https://pub.storage.example/";

    /**
     * Refresh is 0 and load is 1, the same numbers as the track item codes below.
     */
    public final static int REQUEST_TYPE_REFRESH = 0;

    public final static int REQUEST_TYPE_LOAD = 1;

    public static final int TRACK_ITEM_TYPE_IMAGE = 0;

    public static final int TRACK_ITEM_TYPE_VIDEO = 1;

    public static final int TRACK_ITEM_TYPE_0 = 0;

    public static final int TRACK_ITEM_TYPE_1 = 1;

    /**
     * Payment channel codes 1 and 2; 0 matches neither.
     */
    public static final int PAY_TYPE_WECHAT = 1;

    public static final int PAY_TYPE_ZFB = 2;

    public static final String LAT = "lat";

    public static final String LNG = "lng";

    public static final String LABEL = "label";

    public static final String CITY = "city";

    public static final String PROVINCE = "province";

    public static final String VISITOR_TYPE = "visitorTYpe";

    /**
     * An integer request code rather than a key string.
     */
    public static final int INTENT_REQUEST_TOPIC = 1002;

    public static final String MAIN = "main";

    public static final String LIST_DATA_EVENT = "listDataEvent";



}
