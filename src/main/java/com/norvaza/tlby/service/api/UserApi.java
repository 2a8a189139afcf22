package com.norvaza.tlby.service.api;

import reactive.AsyncResult;

import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.user.bean.response.DataStockNumInfo;
import com.norvaza.tlby.user.bean.response.UserStockNumInfo;

import java.util.List;
import java.util.Map;

/**
 * 用户数据远程接口
 */
public interface UserApi {

    AsyncResult<List<UserStockNumInfo>> getUserStockNums(Map<String, Object> params);

    AsyncResult<DataStockNumInfo> getDataStockNum(Map<String, Object> params);

    AsyncResult<List<Object>> getUserDataList(Map<String, Object> params);

    AsyncResult<List<Object>> getUserSummaries(Map<String, Object> params);

    AsyncResult<List<ChoiceSelfGroupBean>> getUserSelfGroups(Map<String, String> params);
}
