/*
 * Turns a numeric result code into a runtime exception whose message is the user-facing text from
 * a static switch, and keeps the code in a public field. The int constructor passes that text to
 * the String constructor, then stores the code. The lookup has side effects for two codes: it ends
 * the user session and posts a logout event. So merely constructing the exception with either of
 * those codes logs the user out.
 */
package com.norvaza.tlby.http;

import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.market.bean.event.LoginOutEvent;

public class ApiException extends RuntimeException implements ApiError {

    /**
     * Set by the int constructor; an exception built from a String keeps the default 0.
     */
    public int code;

    public ApiException(int resultCode) {
        // The message is looked up before the code is stored, so for session-expiry codes the
        // logout has already happened when this constructor returns. Example: new
        // ApiException(60010) gets the message 购买失败 and code 60010, while an unlisted code such as
        // 12345 gets an empty message but still keeps 12345.
        this(getApiExceptionMessage(resultCode));
        this.code = resultCode;
    }

    /**
     * Used directly for free-form messages, this constructor bypasses the lookup and its logout
     * side effects.
     */
    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 根据错误码转换成显示给用户的错误信息，未知错误码返回空字符串
     */
    private static String getApiExceptionMessage(int code) {
        String message = "";
        // Case order has no effect on which message is chosen. Codes from different ranges, such
        // as 100xxx and 200xxx, are interleaved, and several distinct codes map to the same text.
        switch (code) {
            // -1 is the one negative code here and yields the generic network-failure text.
            case -1:
                message = "网络请求失败";
                break;
            // 20002 and 20010 share the re-login text but, unlike 100042 and 200001, do not log
            // the user out.
            case 20002:
                message = "请重新登录";
                break;
            case 20010:
                message = "请重新登录";
                break;
            case 40012:
                message = "直播老师不存在";
                break;
            case 50003:
                message = "老师不能关注";
                break;

            // 错误码：60004-60018（购买失败）
            case 60004:
                // All fifteen codes in this range give the same text, so nothing distinguishes
                // them to the user; only the code field tells them apart.
                message = "购买失败";
                break;
            case 60005:
                message = "购买失败";
                break;
            case 60006:
                message = "购买失败";
                break;
            case 60007:
                message = "购买失败";
                break;
            case 60008:
                message = "购买失败";
                break;
            case 60009:
                message = "购买失败";
                break;
            case 60010:
                message = "购买失败";
                break;
            case 60011:
                message = "购买失败";
                break;
            case 60012:
                message = "购买失败";
                break;
            case 60013:
                message = "购买失败";
                break;
            case 60014:
                message = "购买失败";
                break;
            case 60015:
                message = "购买失败";
                break;
            case 60016:
                message = "购买失败";
                break;
            case 60017:
                message = "购买失败";
                break;
            case 60018:
                message = "购买失败";
                break;

            // 80000 and 100025 give near-identical muted-user texts under separate codes.
            case 80000:
                message = "用户已被禁言";
                break;
            case 80001:
                message = "内容涉及敏感词汇，请重新输入";
                break;

            case 90000:
                message = "身份证号码与姓名不匹配";
                break;
            case 90001:
                message = "该账户已通过实名验证";
                break;
            case 90002:
                message = "该账户没有进行实名制验证";
                break;
            // 90000 to 90005 cover real-name identity verification results.
            case 90003:
                message = "没有进行风险评估";
                break;
            case 90004:
                message = "当天实名验证次数到达上线";
                break;
            case 90005:
                message = "身份证绑定用户个数达到上限";
                break;

            // 200016 is listed among the 100xxx codes; its position does not matter because every
            // case ends in break.
            case 200016:
                message = "手机号已存在";
                break;
            case 100003:
                message = "手机号格式不正确";
                break;
            case 100004:
                message = "手机号为空";
                break;
            case 100005:
                message = "无原始密码";
                break;
            case 100006:
                message = "密码格式错误";
                break;
            case 100007:
                message = "密码输入错误，请重新输入";
                break;
            case 100008:
                message = "用户名为空";
                break;
            case 100009:
                message = "手机验证码为空";
                break;
            case 100010:
                message = "手机验证码错误或失效";
                break;
            case 100011:
                message = "手机号已经被注册";
                break;
            // 200005 reuses the verification-code text of 100010.
            case 200005:
                message = "手机验证码错误或失效";
                break;
            case 100001:
                message = "参数为空";
                break;
            case 100002:
                message = "请求过于频繁";
                break;
            case 100012:
                message = "用户名格式错误";
                break;
            case 100013:
                message = "用户名已存在";
                break;
            case 100014:
                message = "旧密码为空";
                break;
            case 100015:
                message = "新密码为空";
                break;
            case 100016:
                message = "二次密码为空";
                break;
            case 100017:
                message = "两次密码不一致";
                break;
            case 100018:
                message = "密码错误";
                break;
            case 100019:
                message = "图片验证码错误";
                break;
            case 100020:
                message = "用户不存在";
                break;
            case 100021:
                message = "当前用户不是该直播室老师";
                break;
            case 100022:
                message = "当前期刊没有直播";
                break;
            case 100023:
                message = "用户不是当前直播期刊老师";
                break;
            case 100024:
                message = "用户与老师不属于同一个直播室";
                break;
            case 100025:
                message = "用户已经被禁言";
                break;
            case 100026:
                message = "用户尚未被禁言";
                break;
            case 100027:
                message = "用户不是当前直播期刊的观众";
                break;
            case 100028:
                message = "当前直播有已有期刊正在直播";
                break;
            case 100029:
                message = "您无法进入该直播间";
                break;
            case 100030:
                message = "当前直播室不存在";
                break;
            case 100031:
                message = "用户尚未绑定聊天室";
                break;
            case 100032:
                message = "参数长度太大";
                break;
            // Unlike the others, this text begins with its own code, so the user sees 100040 in
            // the message.
            case 100040:
                message = "100040,登陆失效，请重新登录";
                break;
            case 100041:
                message = "未登录,请登录";
                break;
            case 100042:
                message = "登录失效，请重新登录";
                // Session logout runs before the event is posted, so listeners of LoginOutEvent
                // observe an already-ended session. This happens on every construction with
                // 100042, so building several such exceptions posts several events.
                UserSession.getInstance().logout();
                // 登出动作传递
                EventBusHelper.post(new LoginOutEvent());
                break;
            case 100043:
                message = "获取观点列表失败";
                break;
            case 100044:
                message = "获取圆桌列表失败";
                break;
            case 100045:
                message = "昵称涉及敏感词汇，请重新输入";
                break;
            case 100046:
                message = "昵称过长";
                break;
            case 100039:
                message = "头像上传失败";
                break;
            case 100038:
                message = "获取个人资料失败";
                break;

            case 100037:
                message = "头像与昵称都为空";
                break;

            case 100036:
                message = "修改个人资料失败";
                break;

            // 200029 blocks both login and registration for a reported account; the text is
            // returned with no session change.
            case 200029:
                message = "您已被用户举报，涉嫌违规操作，不能进行登录/注册操作";
                break;
            case 200014:
                message = "无原始密码";
                break;
            case 200015:
                message = "请输入正确的原始密码";
                break;
            case 200017:
                message = "两次输入的密码不一致";
                break;
            // 200013 and 200014 are opposite states of the original-password check and appear out
            // of numeric order.
            case 200013:
                message = "有原始密码";
                break;
            case 200002:
                message = "手机号或密码错误";
                break;
            case 200003:
                message = "系统错误";
                break;
            case 200004:
                message = "绑定失败";
                break;
            case 200006:
                message = "设备号为空";
                break;
            case 200007:
                message = "手机号为空";
                break;
            case 200008:
                message = "图片验证码错误";
                break;
            case 200009:
                message = "手机号格式错误";
                break;
            case 200010:
                message = "请求过于频繁";
                break;
            case 200011:
                message = "登录失败";
                break;
            case 200018:
                message = "手机号解密失败";
                break;
            case 200019:
                message = "手机号未注册";
                break;
            case 200020:
                message = "图片验证码为空";
                break;
            case 200021:
                message = "密码格式错误";
                break;
            case 200022:
                message = "用户已登录";
                break;
            case 200023:
                message = "用户未登录";
                break;
            case 200024:
                message = "用户已存在";
                break;
            case 200025:
                message = "短信验证码发送失败";
                break;

            // 400001 to 400006 cover limits and rules for the user's watch-list groups.
            case 400001:
                message = "用户自选股分组数超标";
                break;
            case 400002:
                message = "用户自选股分组名称已存在";
                break;
            case 400003:
                message = "该自选分组已满，请新建分组";
                break;
            case 400004:
                message = "用户自选股数超标";
                break;
            case 400005:
                message = "用户分组不存在";
                break;
            case 400006:
                message = "用户默认分组不能删除";
                break;

            case 200001:
                message = "登录失效，请重新登录";
                // Same side effect as 100042: the session ends and a LoginOutEvent is posted
                // during message lookup, not when the exception is thrown or caught.
                UserSession.getInstance().logout();
                // 登出动作传递
                EventBusHelper.post(new LoginOutEvent());
                break;

        }
        // May be empty. super(detailMessage) still receives it, so getMessage() returns an empty
        // string rather than null for unknown codes.
        return message;

    }
}
