/*
 * Read-only result that carries keywords, two counts (stockNum and useStockNum) and a list of
 * target records, each holding one stock code. getTargetRecords returns the stored list itself,
 * which is null if it was never set.
 */
package com.norvaza.tlby.user.bean.response;

import java.util.List;

/**
 * 数据解锁次数及已解锁的股票
 */
public class DataStockNumInfo {

    private String keywords;
    private int stockNum;
    private int useStockNum;
    private List<TargetRecordsBean> targetRecords;

    public String getKeywords() {
        return keywords;
    }

    public int getStockNum() {
        return stockNum;
    }

    public int getUseStockNum() {
        return useStockNum;
    }

    public List<TargetRecordsBean> getTargetRecords() {
        return targetRecords;
    }

    public static class TargetRecordsBean {
        private String stockCode;

        public String getStockCode() {
            return stockCode;
        }
    }
}
