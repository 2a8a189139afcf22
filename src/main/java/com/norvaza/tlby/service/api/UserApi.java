/*
 * Declares the user-data remote calls. Unlike ClassroomApi it extends no marker interface, and all
 * but the self-group call take parameter maps with object values rather than strings.
 */
package com.norvaza.tlby.service.api;

import rx.Observable;

import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.user.bean.response.DataStockNumInfo;
import com.norvaza.tlby.user.bean.response.UserStockNumInfo;

import java.util.List;
import java.util.Map;

/**
 * 用户数据远程接口
 */
public interface UserApi {

    Observable<List<UserStockNumInfo>> getUserStockNums(Map<String, Object> params);

    Observable<DataStockNumInfo> getDataStockNum(Map<String, Object> params);

    /**
     * Saving and unlocking both emit untyped lists.
     */
    Observable<List<Object>> saveStockNums(Map<String, Object> params);

    Observable<List<Object>> unlockUpgrade(Map<String, Object> params);

    Observable<List<ChoiceSelfGroupBean>> getUserSelfGroups(Map<String, String> params);
}
