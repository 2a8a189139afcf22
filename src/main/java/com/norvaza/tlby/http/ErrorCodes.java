/*
 * Holds the integer codes shared by server responses and client-side failure handling as public
 * compile-time constants, grouped roughly by numeric block. BusinessException switches on many of
 * them to pick display text, BaseObserver.getErrorCode assigns the 4040x block to network
 * exceptions, and SessionAwareObserver compares against LOGIN_EXPIRED_200001. Because the values
 * are inlined wherever they are used, changing one requires recompiling every user, and each value
 * used as a case label must stay unique.
 */
package com.norvaza.tlby.http;

/**
 * API error code constants.
 */
public class ErrorCodes {

    /**
     * SUCCESS has no case in BusinessException.messageForCode, so a BusinessException built with
     * it gets no text.
     */
    public static final int SUCCESS = 1;



    /**
     * The only negative value, kept apart from the server blocks; BusinessException maps it to a
     * network-failure message.
     */
    public static final int NETWORK_FAILURE=-1;

    /**
     * The 1000xx block is consecutive from 100001 to 100032, then 100036 to 100046; 100033 to
     * 100035 have no constant.
     */
    public static final int PARAM_EMPTY=100001;
    public static final int REQUEST_TOO_FREQUENT_2=100002;
    public static final int PHONE_FORMAT_WRONG_2=100003;
    public static final int PHONE_EMPTY_2=100004;
    public static final int NO_ORIGINAL_PASSWORD_2=100005;
    public static final int PASSWORD_FORMAT_WRONG_2=100006;
    public static final int PASSWORD_WRONG_2=100007;
    public static final int USERNAME_EMPTY=100008;
    public static final int SMS_CODE_EMPTY=100009;
    public static final int SMS_CODE_WRONG_2=100010;
    public static final int PHONE_REGISTERED=100011;
    public static final int USERNAME_FORMAT_WRONG=100012;
    public static final int USERNAME_EXISTS=100013;
    public static final int OLD_PASSWORD_EMPTY=100014;
    public static final int NEW_PASSWORD_EMPTY=100015;
    public static final int SECOND_PASSWORD_EMPTY=100016;
    public static final int PASSWORDS_MISMATCH=100017;
    public static final int PASSWORD_WRONG=100018;
    public static final int CAPTCHA_WRONG=100019;
    public static final int USER_NOT_EXIST=100020;
    public static final int NOT_ROOM_TEACHER=100021;
    public static final int NO_LIVE_TODAY=100022;
    public static final int NOT_CURRENT_TEACHER=100023;
    public static final int NOT_SAME_ROOM=100024;
    public static final int USER_MUTED=100025;
    public static final int USER_NOT_MUTED=100026;
    public static final int NOT_CURRENT_AUDIENCE=100027;
    public static final int LIVE_IN_PROGRESS=100028;
    public static final int CANNOT_ENTER_ROOM=100029;
    public static final int ROOM_NOT_EXIST=100030;
    public static final int CHAT_ROOM_NOT_BOUND=100031;
    public static final int PARAM_TOO_LONG=100032;
    public static final int PROFILE_UPDATE_FAILED=100036;
    public static final int AVATAR_AND_NICKNAME_EMPTY=100037;
    public static final int PROFILE_LOAD_FAILED=100038;
    public static final int AVATAR_UPLOAD_FAILED=100039;
    /**
     * Three adjacent codes concern login: 100040 and 100042 both mean expiry, but only 100042
     * triggers logout in BusinessException.
     */
    public static final int LOGIN_EXPIRED_100040=100040;
    public static final int NOT_LOGGED_IN=100041;
    public static final int LOGIN_EXPIRED=100042;
    public static final int VIEWPOINT_LIST_FAILED=100043;
    public static final int ROUND_TABLE_LIST_FAILED=100044;
    public static final int NICKNAME_SENSITIVE=100045;
    public static final int NICKNAME_TOO_LONG=100046;

    /**
     * Five-digit codes between the main blocks; these two produce the same relogin prompt and
     * trigger no logout.
     */
    public static final int RELOGIN_REQUIRED = 20002;
    public static final int RELOGIN_REQUIRED_2 = 20010;


    /**
     * CODE_-prefixed constants have no case in BusinessException.messageForCode, so they only
     * carry the number.
     */
    public static final int CODE_1000 = 1000;
    /**
     * The 2000xx block starts here; 200001 is the expiry code that SessionAwareObserver sends to
     * onRelogin and that BusinessException answers with a logout.
     */
    public static final int LOGIN_EXPIRED_200001 = 200001;
    public static final int PHONE_OR_PASSWORD_WRONG = 200002;
    public static final int SYSTEM_ERROR = 200003;
    public static final int BIND_FAILED = 200004;
    public static final int SMS_CODE_WRONG = 200005;
    public static final int DEVICE_ID_EMPTY = 200006;
    public static final int PHONE_EMPTY=200007;
    public static final int CAPTCHA_WRONG_2 = 200008;
    public static final int PHONE_FORMAT_WRONG = 200009;
    public static final int REQUEST_TOO_FREQUENT = 200010;
    public static final int LOGIN_FAILED = 200011;
    public static final int CODE_200012=200012;
    public static final int HAS_ORIGINAL_PASSWORD=200013;
    public static final int NO_ORIGINAL_PASSWORD=200014;
    public static final int ORIGINAL_PASSWORD_WRONG=200015;
    public static final int PHONE_EXISTS=200016;
    public static final int TWO_PASSWORDS_MISMATCH=200017;
    public static final int PHONE_DECRYPT_FAILED=200018;
    public static final int PHONE_NOT_REGISTERED=200019;
    public static final int CAPTCHA_EMPTY=200020;
    public static final int PASSWORD_FORMAT_WRONG=200021;
    public static final int USER_LOGGED_IN=200022;
    public static final int USER_NOT_LOGGED_IN=200023;
    public static final int USER_EXISTS=200024;
    public static final int SMS_SEND_FAILED=200025;
    /**
     * Jumps from 200025 to 200029; 200026 to 200028 have no constant.
     */
    public static final int USER_REPORTED_BANNED = 200029;
    public static final int CODE_1002 = 1002;
    public static final int CODE_10002 = 10002;
    public static final int CODE_20016 = 20016;
    public static final int CODE_40003 = 40003;
    public static final int CODE_40004 = 40004;
    public static final int TEACHER_NOT_EXIST = 40012;
    public static final int CODE_50002 = 50002;
    public static final int TEACHER_NOT_FOLLOWABLE = 50003;
    public static final int CODE_100200 = 100200;
    public static final int CODE_100203 = 100203;
    /**
     * 80000 and 80001 get banned-user and sensitive-content text in BusinessException.
     */
    public static final int USER_BANNED = 80000;
    public static final int CONTENT_SENSITIVE = 80001;
    public static final int CODE_100302 = 100302;
    public static final int CODE_700005 = 700005;

    /**
     * The 9000x block, consecutive from 90000 to 90005.
     */
    public static final int ID_NAME_MISMATCH = 90000;
    public static final int ALREADY_VERIFIED = 90001;
    public static final int NOT_VERIFIED = 90002;
    public static final int NO_RISK_ASSESSMENT = 90003;
    public static final int DAILY_VERIFY_LIMIT = 90004;
    public static final int ID_BIND_LIMIT = 90005;

    /**
     * Six-digit, consecutive from 400001 to 400006, each with its own distinct text in
     * BusinessException.
     */
    public static final int GROUP_LIMIT_EXCEEDED = 400001;
    public static final int GROUP_NAME_EXISTS = 400002;
    public static final int GROUP_FULL = 400003;
    public static final int STOCK_LIMIT_EXCEEDED = 400004;
    public static final int GROUP_NOT_EXIST = 400005;
    public static final int DEFAULT_GROUP_UNDELETABLE = 400006;

    /**
     * 购买相关错误编码
     */
    public static final int PURCHASE_FAILED = 60004;//购买失败
    /**
     * 60004 to 60018 are consecutive and all share one message, so only the number distinguishes
     * them.
     */
    public static final int PURCHASE_FAILED_60005 = 60005;//购买失败
    public static final int PURCHASE_FAILED_60006 = 60006;//购买失败
    public static final int PURCHASE_FAILED_60007 = 60007;//购买失败
    public static final int PURCHASE_FAILED_60008 = 60008;//购买失败
    public static final int PURCHASE_FAILED_60009 = 60009;//购买失败
    public static final int PURCHASE_FAILED_60010 = 60010;//购买失败
    public static final int PURCHASE_FAILED_60011 = 60011;//购买失败
    public static final int PURCHASE_FAILED_60012 = 60012;//购买失败
    public static final int PURCHASE_FAILED_60013 = 60013;//购买失败
    public static final int PURCHASE_FAILED_60014 = 60014;//购买失败
    public static final int PURCHASE_FAILED_60015 = 60015;//购买失败
    public static final int PURCHASE_FAILED_60016 = 60016;//购买失败
    public static final int PURCHASE_FAILED_60017 = 60017;//购买失败
    public static final int PURCHASE_FAILED_60018 = 60018;//购买失败
    /**
     * 60020 follows a gap at 60019 and, unlike the codes above, has no case in BusinessException.
     */
    public static final int PURCHASE_FAILED_60020 = 60020;





    /**
     * Client-side codes that BaseObserver.getErrorCode assigns to network exceptions; none has a
     * case in BusinessException, since BaseObserver supplies their messages itself.
     */
    public static final int HTTP_ERROR = 40402;
    public static final int UNKNOWN_HOST = 40403;
    public static final int CONNECT_ERROR = 40404;
    public static final int EOF_ERROR = 40405;
    /**
     * SOCKET_TIMEOUT is declared last but holds the lowest value of the five, 40401.
     */
    public static final int SOCKET_TIMEOUT = 40401;


}
