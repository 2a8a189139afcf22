/*
 * Persists user data in Android shared preferences through PreferenceUtils, fetching the
 * application context on each call. The profile is stored as Gson JSON and rebuilt on read. When
 * the product list is saved, it is reduced to one check code and one end time, picked by a fixed
 * priority among products whose end time is still in the future. getProductCheckCode and
 * getProductEndTime read those two values back without the list.
 */
package com.norvaza.tlby.user.source.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvaza.common.utils.PreferenceUtils;
import com.norvaza.tlby.NorvazaApplication;
import com.norvaza.tlby.user.bean.response.ProductInfo;
import com.norvaza.tlby.user.bean.response.UserInfo;
import com.norvaza.tlby.user.source.UserLocalStore;

import java.util.List;

public class SharedPrefsUserStore implements UserLocalStore {

    private static SharedPrefsUserStore instance;

    public static SharedPrefsUserStore getInstance() {
        if (instance == null) {
            instance = new SharedPrefsUserStore();
        }
        return instance;
    }

    private Context getAppContext() {
        return NorvazaApplication.getAppContext();
    }

    @Override
    public void saveUserInfo(UserInfo userInfo) {
        Gson gson = new Gson();
        PreferenceUtils.putString(getAppContext(), "userinfo", gson.toJson(userInfo));
    }

    @Override
    public void saveToken(String token) {
        PreferenceUtils.putString(getAppContext(), "token", token);
    }

    @Override
    public String getToken() {
        // A token that was never saved reads as an empty string, not null.
        return PreferenceUtils.getStringWithDefault(getAppContext(), "token", "");
    }

    @Override
    public UserInfo getUserInfo() {
        Gson gson = new Gson();
        String userInfoJson = PreferenceUtils.getString(getAppContext(), "userinfo");
        // With no saved profile this returns null rather than an empty UserInfo, so callers must
        // check for null.
        if (!TextUtils.isEmpty(userInfoJson)) {
            return gson.fromJson(userInfoJson, UserInfo.class);
        } else {
            return null;
        }
    }

    @Override
    public void clearUserData() {
        PreferenceUtils.remove(getAppContext(), "token");
        PreferenceUtils.remove(getAppContext(), "userinfo");
        PreferenceUtils.putInt(getAppContext(), "product_checkCode", 0);
        PreferenceUtils.putLong(getAppContext(), "product_end_time", 0);
    }

    @Override
    public void saveProducts(List<ProductInfo> productInfos) {
        // A null or empty list resets both values to 0, the same state clearUserData leaves.
        if (productInfos != null && !productInfos.isEmpty()) {
            int checkCode = 0;
            int[] checkCodes = new int[]{11, 6, 5, 4, 3, 9, 7};
            // 查看是否还在有效期的checkCode，按优先级别排列
            for (int i = 0; i < checkCodes.length; i++) {
                if (hasActiveProduct(checkCodes[i], productInfos)) {
                    checkCode = checkCodes[i];
                    break;
                }
            }

            // Stays 0 when no listed code has a future end time.
            PreferenceUtils.putInt(getAppContext(), "product_checkCode", checkCode);
            // Writes the end time of every entry whose code matches, so the last matching entry
            // wins even if it has expired. Example: entries with code 6 ending yesterday, code 4
            // ending next week and code 6 ending tomorrow give check code 6 (no entry has 11) and
            // end time tomorrow; with the two code-6 entries swapped, yesterday is stored. If
            // checkCode is 0, only entries with code "0" match.
            for (int i = 0; i < productInfos.size(); i++) {
                ProductInfo productInfo = productInfos.get(i);
                if (productInfo != null && productInfo.getCheckCode().equals(String.valueOf(checkCode))) {
                    PreferenceUtils.putLong(getAppContext(), "product_end_time", productInfo.getEndTime());
                }
            }
        } else {
            PreferenceUtils.putLong(getAppContext(), "product_end_time", 0);
            PreferenceUtils.putInt(getAppContext(), "product_checkCode", 0);
        }
    }

    private boolean hasActiveProduct(int checkCode, List<ProductInfo> productInfos) {
        // Matches on the string form of the code, so getCheckCode must be non-null for every
        // non-null entry. End times are compared with System.currentTimeMillis(), so they must be
        // epoch milliseconds, and a product ending exactly now counts as inactive.
        for (int i = 0; i < productInfos.size(); i++) {
            ProductInfo productInfo = productInfos.get(i);
            if (productInfo != null && productInfo.getCheckCode().equals(String.valueOf(checkCode))
                    && productInfo.getEndTime() > System.currentTimeMillis()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public long getProductEndTime() {
        return PreferenceUtils.getLongWithDefault(getAppContext(), "product_end_time", 0);
    }

    @Override
    public int getProductCheckCode() {
        return PreferenceUtils.getIntWithDefault(getAppContext(), "product_checkCode", 0);
    }

    @Override
    public void setBuyProduct(boolean isBuyProduct) {
        PreferenceUtils.putBoolean(getAppContext(), "buy_product", isBuyProduct);
    }

    @Override
    public boolean isBuyProduct() {
        return PreferenceUtils.getBooleanWithDefault(getAppContext(), "buy_product", false);
    }

    @Override
    public void setUserInfoJson(String userInfoJson) {
        // The key "user_info" differs from the "userinfo" key used by saveUserInfo, so this raw
        // JSON and the Gson-saved profile are stored and cleared separately.
        PreferenceUtils.putString(getAppContext(), "user_info", userInfoJson);
    }

    @Override
    public String getUserInfoJson() {
        return PreferenceUtils.getStringWithDefault(getAppContext(), "user_info", "");
    }
}
