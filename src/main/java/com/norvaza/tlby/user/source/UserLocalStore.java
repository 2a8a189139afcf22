/*
 * Contract for keeping the signed-in user's data on the device: the profile object and its raw
 * JSON, the login token, a derived product check code and end time, and a purchase flag.
 */
package com.norvaza.tlby.user.source;

import com.norvaza.tlby.user.bean.response.ProductInfo;
import com.norvaza.tlby.user.bean.response.UserInfo;

import java.util.List;

public interface UserLocalStore {

    void saveUserInfo(UserInfo userInfo);

    void saveToken(String token);

    UserInfo getUserInfo();

    String getToken();

    void clearUserData();

    void saveProducts(List<ProductInfo> productInfos);

    long getProductEndTime();

    int getProductCheckCode();

    void setBuyProduct(boolean isBuyProduct);

    boolean isBuyProduct();

    void setUserInfoJson(String userInfoJson);

    String getUserInfoJson();
}
