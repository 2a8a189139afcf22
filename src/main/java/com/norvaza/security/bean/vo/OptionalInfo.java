/*
 * Converts watch-list entities into display records carrying price, limit-up statistics and
 * institutional net turnover. The list converter decodes each GBK name, derives the code text from
 * the numeric ID, scales prices by 10000 and amounts by 100, and copies times and the streak count
 * unchanged.
 */
package com.norvaza.security.bean.vo;

import com.norvaza.security.bean.OptionalEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class OptionalInfo {

    public int mSecurityID; // 市场证券唯一标识
    public String mSzSecurityCode; // 证券代码
    public String mSzSecurityName; // 证券名称
    public float mLastPx; // 最新价
    public float mPxChgRatio; // 涨跌幅
    public float mPxChg; // 涨跌额
    public int mLastLimitTime; //最近涨停时间
    public int mFirstLimitTime; //首次涨停时间
    public int mLimitBreakTime; //涨停开板
    public float mContinueLimitDays; //连续涨停
    public float mLlLimitVol; //涨停量（手）
    public float mLlLimitMoney; //涨停金额￥

    public float mLlInstNetTurnover; //机构买卖净额
    public float mLlInstNetTurnoverIn3Days; //3日机构买入净额

    public static List<OptionalInfo> convert(List<OptionalEntity> list) {
        List<OptionalInfo> infos = new ArrayList<OptionalInfo>();

        // Null input returns an empty list, not null.
        if (list == null) {
            return infos;
        }

        int size = list.size();

        for (int i = 0; i < size; i++) {

            try {
                OptionalEntity entity = list.get(i);

                OptionalInfo info = new OptionalInfo();

                info.mSecurityID = entity.mSecurityID;
                // The code text is the decimal ID with its first three characters dropped, e.g.
                // 123456789 gives "456789"; an ID shorter than three characters makes substring
                // throw, and the catch below does not cover that exception.
                info.mSzSecurityCode = String.valueOf(info.mSecurityID).substring(3);
                info.mSzSecurityName = new String(entity.mSzSecurityName, "GBK").trim();
                info.mLastPx = entity.mLastPx / 10000.0F;
                info.mPxChgRatio = entity.mPxChgRatio / 10000.0F;
                info.mPxChg = entity.mPxChg / 10000.0F;

                info.mLastLimitTime = entity.nLastLimitTime;
                info.mFirstLimitTime = entity.nFirstLimitTime;
                info.mLimitBreakTime = entity.nLimitBreakTime;
                // Limit volume and money divide by 100, so a raw 12345 becomes 123.45.
                info.mLlLimitVol = entity.llLimitVol / 100.0F;
                info.mLlLimitMoney = entity.llLimitMoney / 100.0F;
                // The streak count is copied without scaling.
                info.mContinueLimitDays = entity.nContinueLimitDays;

                info.mLlInstNetTurnover = entity.mLlInstNetTurnover / 100.0F;
                info.mLlInstNetTurnoverIn3Days = entity.mLlInstNetTurnoverIn3Days / 100.0F;
                infos.add(info);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // An unsupported charset ends the loop and the records built so far are returned.
                break;
            }
        }

        return infos;
    }
}
