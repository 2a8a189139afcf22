/*
 * Wraps a list of ProductInfo; unlike the getter in UserInfo, this one returns null when no list
 * was set.
 */
package com.norvaza.tlby.user.bean.response;

import com.norvaza.common.base.DataSource;

import java.util.List;

//购买产品信息
public class UserBuyProductInfo implements DataSource {

    private List<ProductInfo> userBuyProduct;

    public List<ProductInfo> getUserBuyProduct() {
        return userBuyProduct;
    }

    public void setUserBuyProduct(List<ProductInfo> userBuyProduct) {
        this.userBuyProduct = userBuyProduct;
    }

}
