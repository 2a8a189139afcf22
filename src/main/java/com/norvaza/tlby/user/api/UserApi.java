package com.norvaza.tlby.user.api;

import rx.Observable;

import com.norvaza.tlby.bean.NormalResponse;
import com.norvaza.tlby.user.bean.response.ImageAuthInfo;
import com.norvaza.tlby.user.bean.response.UserInfo;

import java.util.Map;

/**
 * Every call takes its request parameters as a key-value map and returns an Observable of the
 * parsed result.
 */
public interface UserApi {

    /**
     * 获取用户信息
     *
     * @param paramMap 参数
     *
     * @return 用户信息
     */
    Observable<UserInfo> fetchUserInfo(Map<String, Object> paramMap);

    /**
     * 更新用户基本信息
     *
     * @param paramMap 参数
     *
     * @return 用户信息
     */
    Observable<UserInfo> updateUserInfo(Map<String, Object> paramMap);

    /**
     * 更改密码
     *
     * @param paramMap 参数
     *
     * @return 是否更改成功
     */
    Observable<NormalResponse> changePassword(Map<String, Object> paramMap);

    /**
     * Takes its parameters in the same map form as the calls above.
     */
    Observable<ImageAuthInfo> getImageAuthInfo(Map<String, Object> params);

    Observable<String> uploadAvatar(Map<String, Object> params);
}
