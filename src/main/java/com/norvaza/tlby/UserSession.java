/*
 * Answers login, VIP and identity questions for the current user through one shared instance that
 * keeps no fields of its own. Every call reads from or clears the UserRepository singleton, so a
 * logout is seen at once by later queries.
 */
package com.norvaza.tlby;

import android.text.TextUtils;

import com.norvaza.tlby.user.bean.response.UserInfo;
import com.norvaza.tlby.user.cache.UserRepository;

/**
 * 用户会话管理
 */
public class UserSession {

    private static UserSession instance;

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    private UserSession() {
    }

    public String getToken() {
        return UserRepository.getInstance().getToken();
    }

    public UserInfo getUserInfo() {
        return UserRepository.getInstance().getUserInfo();
    }

    public void logout() {
        UserRepository.getInstance().clearUserData();
    }

    public boolean isLoggedIn() {
        // A null token and an empty token both count as logged out.
        return !TextUtils.isEmpty(getToken());
    }

    public boolean isVip() {
        long productEndTime = UserRepository.getInstance().getProductEndTime();
        // An end time equal to the current moment already counts as expired.
        return productEndTime > System.currentTimeMillis();
    }

    public int getUserId() {
        return UserRepository.getInstance().getProductCheckCode();
    }
}
