/*
 * Adds a stock code, an animator status and a Kline list to AppSnapShotInfo as public fields.
 */
package com.norvaza.tlby.market.bean.response;

import com.norvaza.security.bean.Kline;
import com.norvaza.tlby.market.bean.AppSnapShotInfo;

import java.util.List;

/**
 * 股票快照信息，附带股票代码、动画状态和K线列表
 */
public class WrapStockInfo extends AppSnapShotInfo {
    public String stockCode;
    public int mAnimatorStatus;
    public List<Kline> mKline;
}
