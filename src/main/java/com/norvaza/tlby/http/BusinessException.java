/*
 * Carries a server error code as an unchecked exception whose message comes from a fixed
 * code-to-text table. The int constructor looks the text up through messageForCode and then stores
 * the code, while the String constructor takes ready text and leaves the code at its default of 0.
 * Two login-expiry codes also end the user session and post a LoginOutEvent during the lookup, so
 * merely creating the exception for those codes logs the user out. Being an ApiError, its message
 * is passed through unchanged by BaseObserver.getErrorMessage.
 */
package com.norvaza.tlby.http;

import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.market.bean.event.LoginOutEvent;

/**
 * Unchecked, so it can be thrown from inside Rx operators or callbacks without being declared.
 */
public class BusinessException extends RuntimeException implements ApiError {

    /**
     * Set only by the int constructor; public and non-final, so callers may read or overwrite it
     * after construction.
     */
    public int errorCode;

    public BusinessException(int code) {
        // The message must be computed before super runs, so the lookup is a static method; any
        // session side effect in it happens even if the exception is never thrown.
        this(messageForCode(code));
        // Assigned after the delegated constructor returns, because this(...) must be the first
        // statement.
        this.errorCode = code;

    }

    /**
     * Used directly for free-text errors; errorCode stays 0 here.
     */
    public BusinessException(String detailMessage) {
        super(detailMessage);

    }

    /**
     * Maps each known code to Chinese display text with one switch; every case label must be a
     * distinct compile-time constant from ErrorCodes, so two constants sharing a value would stop
     * compilation. Codes with no case, such as SUCCESS, CODE_1000 or PURCHASE_FAILED_60020, fall
     * through the switch and return the initial value unchanged.
     */
    private static String messageForCode(int code) {
        String message = "";
        switch (code) {
            // NETWORK_FAILURE is the only negative code; it sits in the table beside the 1000xx
            // block so a BusinessException built with -1 still gets text.
            case ErrorCodes.NETWORK_FAILURE:
                message = "网络请求失败";
                break;
            // The 1000xx cases run in numeric order from 100001 to 100046, skipping 100033 to
            // 100035, which have no constants.
            case ErrorCodes.PARAM_EMPTY:
                message = "参数为空";
                break;
            case ErrorCodes.REQUEST_TOO_FREQUENT_2:
                message = "请求过于频繁";
                break;
            case ErrorCodes.PHONE_FORMAT_WRONG_2:
                message = "手机号格式不正确";
                break;
            // Several codes from different ranges map to identical text, for example PHONE_EMPTY_2
            // (100004) here and PHONE_EMPTY (200007) below, so the message alone does not identify
            // the code; errorCode does.
            case ErrorCodes.PHONE_EMPTY_2:
                message = "手机号为空";
                break;
            case ErrorCodes.NO_ORIGINAL_PASSWORD_2:
                message = "无原始密码";
                break;
            case ErrorCodes.PASSWORD_FORMAT_WRONG_2:
                message = "密码格式错误";
                break;
            // PASSWORD_WRONG_2 adds a retry prompt that PASSWORD_WRONG (100018) lacks.
            case ErrorCodes.PASSWORD_WRONG_2:
                message = "密码输入错误，请重新输入";
                break;
            case ErrorCodes.USERNAME_EMPTY:
                message = "用户名为空";
                break;
            case ErrorCodes.SMS_CODE_EMPTY:
                message = "手机验证码为空";
                break;
            case ErrorCodes.SMS_CODE_WRONG_2:
                message = "手机验证码错误或失效";
                break;
            case ErrorCodes.PHONE_REGISTERED:
                message = "手机号已经被注册";
                break;
            case ErrorCodes.USERNAME_FORMAT_WRONG:
                message = "用户名格式错误";
                break;
            case ErrorCodes.USERNAME_EXISTS:
                message = "用户名已存在";
                break;
            case ErrorCodes.OLD_PASSWORD_EMPTY:
                message = "旧密码为空";
                break;
            case ErrorCodes.NEW_PASSWORD_EMPTY:
                message = "新密码为空";
                break;
            case ErrorCodes.SECOND_PASSWORD_EMPTY:
                message = "二次密码为空";
                break;
            case ErrorCodes.PASSWORDS_MISMATCH:
                message = "两次密码不一致";
                break;
            case ErrorCodes.PASSWORD_WRONG:
                message = "密码错误";
                break;
            case ErrorCodes.CAPTCHA_WRONG:
                message = "图片验证码错误";
                break;
            case ErrorCodes.USER_NOT_EXIST:
                message = "用户不存在";
                break;
            case ErrorCodes.NOT_ROOM_TEACHER:
                message = "当前用户不是该直播室老师";
                break;
            case ErrorCodes.NO_LIVE_TODAY:
                message = "当前期刊没有直播";
                break;
            case ErrorCodes.NOT_CURRENT_TEACHER:
                message = "用户不是当前直播期刊老师";
                break;
            case ErrorCodes.NOT_SAME_ROOM:
                message = "用户与老师不属于同一个直播室";
                break;
            case ErrorCodes.USER_MUTED:
                message = "用户已经被禁言";
                break;
            case ErrorCodes.USER_NOT_MUTED:
                message = "用户尚未被禁言";
                break;
            case ErrorCodes.NOT_CURRENT_AUDIENCE:
                message = "用户不是当前直播期刊的观众";
                break;
            case ErrorCodes.LIVE_IN_PROGRESS:
                message = "当前直播有已有期刊正在直播";
                break;
            case ErrorCodes.CANNOT_ENTER_ROOM:
                message = "您无法进入该直播间";
                break;
            case ErrorCodes.ROOM_NOT_EXIST:
                message = "当前直播室不存在";
                break;
            case ErrorCodes.CHAT_ROOM_NOT_BOUND:
                message = "用户尚未绑定聊天室";
                break;
            case ErrorCodes.PARAM_TOO_LONG:
                message = "参数长度太大";
                break;
            case ErrorCodes.PROFILE_UPDATE_FAILED:
                message = "修改个人资料失败";
                break;
            case ErrorCodes.AVATAR_AND_NICKNAME_EMPTY:
                message = "头像与昵称都为空";
                break;
            case ErrorCodes.PROFILE_LOAD_FAILED:
                message = "获取个人资料失败";
                break;
            case ErrorCodes.AVATAR_UPLOAD_FAILED:
                message = "头像上传失败";
                break;
            // Unlike LOGIN_EXPIRED and LOGIN_EXPIRED_200001, this expiry code embeds the number in
            // its text and has no logout side effect.
            case ErrorCodes.LOGIN_EXPIRED_100040:
                message = "100040,登陆失效，请重新登录";
                break;
            case ErrorCodes.NOT_LOGGED_IN:
                message = "未登录,请登录";
                break;
            // LOGIN_EXPIRED (100042) ends the session and broadcasts the logout before the message
            // is returned, so constructing the exception with 100042 twice runs logout and posts
            // the event twice.
            case ErrorCodes.LOGIN_EXPIRED:
                message = "登录失效，请重新登录";
                // Logout runs before the event is posted, so LoginOutEvent subscribers act after
                // logout() has completed.
                UserSession.getInstance().logout();
                EventBusHelper.post(new LoginOutEvent());
                break;
            case ErrorCodes.VIEWPOINT_LIST_FAILED:
                message = "获取观点列表失败";
                break;
            case ErrorCodes.ROUND_TABLE_LIST_FAILED:
                message = "获取圆桌列表失败";
                break;
            case ErrorCodes.NICKNAME_SENSITIVE:
                message = "昵称涉及敏感词汇，请重新输入";
                break;
            case ErrorCodes.NICKNAME_TOO_LONG:
                message = "昵称过长";
                break;

            // The 2000xx cases are not in numeric order, which a switch allows; compare against
            // ErrorCodes when checking coverage, since CODE_200012 has no case.
            case ErrorCodes.LOGIN_FAILED:
                message = "登录失败";
                break;
            case ErrorCodes.DEVICE_ID_EMPTY:
                message = "设备号为空";
                break;
            case ErrorCodes.PHONE_EMPTY:
                message = "手机号为空";
                break;
            case ErrorCodes.CAPTCHA_WRONG_2:
                message = "图片验证码错误";
                break;
            case ErrorCodes.PHONE_FORMAT_WRONG:
                message = "手机号格式错误";
                break;
            case ErrorCodes.REQUEST_TOO_FREQUENT:
                message = "请求过于频繁";
                break;
            case ErrorCodes.PHONE_OR_PASSWORD_WRONG:
                message = "手机号或密码错误";
                break;
            case ErrorCodes.SYSTEM_ERROR:
                message = "系统错误";
                break;
            case ErrorCodes.BIND_FAILED:
                message = "绑定失败";
                break;
            case ErrorCodes.SMS_CODE_WRONG:
                message = "手机验证码错误或失效";
                break;
            // Same logout-and-event side effect as LOGIN_EXPIRED; SessionAwareObserver separately
            // sends failures with code 200001 to onRelogin.
            case ErrorCodes.LOGIN_EXPIRED_200001:
                message = "登录失效，请重新登录";
                UserSession.getInstance().logout();
                EventBusHelper.post(new LoginOutEvent());
                break;
            case ErrorCodes.SMS_SEND_FAILED:
                message = "短信验证码发送失败";
                break;
            case ErrorCodes.PHONE_NOT_REGISTERED:
                message = "手机号未注册";
                break;
            case ErrorCodes.CAPTCHA_EMPTY:
                message = "图片验证码为空";
                break;
            case ErrorCodes.PASSWORD_FORMAT_WRONG:
                message = "密码格式错误";
                break;
            case ErrorCodes.USER_LOGGED_IN:
                message = "用户已登录";
                break;
            case ErrorCodes.USER_NOT_LOGGED_IN:
                message = "用户未登录";
                break;
            case ErrorCodes.USER_EXISTS:
                message = "用户已存在";
                break;
            case ErrorCodes.HAS_ORIGINAL_PASSWORD:
                message = "有原始密码";
                break;
            case ErrorCodes.NO_ORIGINAL_PASSWORD:
                message = "无原始密码";
                break;
            case ErrorCodes.ORIGINAL_PASSWORD_WRONG:
                message = "请输入正确的原始密码";
                break;
            case ErrorCodes.PHONE_EXISTS:
                message = "手机号已存在";
                break;
            case ErrorCodes.TWO_PASSWORDS_MISMATCH:
                message = "两次输入的密码不一致";
                break;
            case ErrorCodes.PHONE_DECRYPT_FAILED:
                message = "手机号解密失败";
                break;
            // USER_REPORTED_BANNED (200029) blocks both login and registration by its text and,
            // unlike the expiry codes, changes no session state.
            case ErrorCodes.USER_REPORTED_BANNED:
                message = "您已被用户举报，涉嫌违规操作，不能进行登录/注册操作";
                break;
            case ErrorCodes.CONTENT_SENSITIVE:
                message = "内容涉及敏感词汇，请重新输入";
                break;
            // USER_BANNED (80000) and USER_MUTED (100025) are separate codes with near-identical
            // text.
            case ErrorCodes.USER_BANNED:
                message = "用户已被禁言";
                break;
            case ErrorCodes.ID_NAME_MISMATCH:
                message = "身份证号码与姓名不匹配";
                break;
            case ErrorCodes.ALREADY_VERIFIED:
                message = "该账户已通过实名验证";
                break;
            case ErrorCodes.NOT_VERIFIED:
                message = "该账户没有进行实名制验证";
                break;
            case ErrorCodes.NO_RISK_ASSESSMENT:
                message = "没有进行风险评估";
                break;
            // The 9000x cases cover real-name identity verification and risk assessment, 90000 to
            // 90005 in order.
            case ErrorCodes.DAILY_VERIFY_LIMIT:
                message = "当天实名验证次数到达上线";
                break;
            case ErrorCodes.ID_BIND_LIMIT:
                message = "身份证绑定用户个数达到上限";
                break;
            // The 40000x cases cover watchlist groups, 400001 to 400006 in order.
            case ErrorCodes.GROUP_LIMIT_EXCEEDED:
                message = "用户自选股分组数超标";
                break;
            case ErrorCodes.GROUP_NAME_EXISTS:
                message = "用户自选股分组名称已存在";
                break;
            case ErrorCodes.GROUP_FULL:
                message = "该自选分组已满，请新建分组";
                break;
            case ErrorCodes.STOCK_LIMIT_EXCEEDED:
                message = "用户自选股数超标";
                break;
            case ErrorCodes.GROUP_NOT_EXIST:
                message = "用户分组不存在";
                break;
            case ErrorCodes.DEFAULT_GROUP_UNDELETABLE:
                message = "用户默认分组不能删除";
                break;
            // RELOGIN_REQUIRED (20002) and RELOGIN_REQUIRED_2 (20010) only ask for a new login;
            // neither logs out nor posts an event.
            case ErrorCodes.RELOGIN_REQUIRED:
                message = "请重新登录";
                break;
            case ErrorCodes.RELOGIN_REQUIRED_2:
                message = "请重新登录";
                break;
            case ErrorCodes.TEACHER_NOT_FOLLOWABLE:
                message = "老师不能关注";
                break;
            case ErrorCodes.TEACHER_NOT_EXIST:
                message = "直播老师不存在";
                break;
            // Purchase codes 60004 to 60018 all yield the same generic text, so callers needing
            // the cause must read errorCode; 60020 has a constant but no case.
            case ErrorCodes.PURCHASE_FAILED:
                message = "购买失败";
                break;
            case ErrorCodes.PURCHASE_FAILED_60005:
                message = "购买失败";
                break;
            case ErrorCodes.PURCHASE_FAILED_60006:
                message = "购买失败";
                break;
            case ErrorCodes.PURCHASE_FAILED_60007:
                message = "购买失败";
                break;
            case ErrorCodes.PURCHASE_FAILED_60008:
                message = "购买失败";
                break;
            case ErrorCodes.PURCHASE_FAILED_60009:
                message = "购买失败";
                break;
            case ErrorCodes.PURCHASE_FAILED_60010:
                message = "购买失败";
                break;
            case ErrorCodes.PURCHASE_FAILED_60011:
                message = "购买失败";
                break;
            case ErrorCodes.PURCHASE_FAILED_60012:
                message = "购买失败";
                break;
            case ErrorCodes.PURCHASE_FAILED_60013:
                message = "购买失败";
                break;
            case ErrorCodes.PURCHASE_FAILED_60014:
                message = "购买失败";
                break;
            case ErrorCodes.PURCHASE_FAILED_60015:
                message = "购买失败";
                break;
            case ErrorCodes.PURCHASE_FAILED_60016:
                message = "购买失败";
                break;
            case ErrorCodes.PURCHASE_FAILED_60017:
                message = "购买失败";
                break;
            case ErrorCodes.PURCHASE_FAILED_60018:
                message = "购买失败";
                break;

        }
        // Never null: at worst the initial value is returned.
        return message;
    }
}
