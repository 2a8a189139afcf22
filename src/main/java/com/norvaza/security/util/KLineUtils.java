/*
 * Turns market breadth records and daily bars into summary values. summarizeSectorUde and
 * summarizeUpDownItems share one rule set keyed by mFlag, building an UpDownInfo of totals,
 * percent-band counts, limit counts and an open-limit rate, while fillUpDownLimits merges per-time
 * counts into a map the caller owns. compressKlines groups adjacent bars by the period start that
 * calcPeriodDate computes from a yyyyMMdd integer and merges each group into one bar.
 */
package com.norvaza.security.util;

import com.norvaza.security.bean.Kline;
import com.norvaza.security.bean.SectorUdeEntity;
import com.norvaza.security.bean.UpDownItem;
import com.norvaza.security.bean.param.KLinePeriod;
import com.norvaza.security.bean.vo.UpDownInfo;
import com.norvaza.security.bean.vo.UpDownLimitInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class KLineUtils {

    /**
     * Null input returns null; an empty array yields a new UpDownInfo with openLimitRate 0, and
     * records whose mFlag is not 1, 2, 3, 4 or 6 are ignored.
     */
    public static UpDownInfo summarizeSectorUde(SectorUdeEntity[] data) {
        if (data == null) return null;

        UpDownInfo upDownInfo = new UpDownInfo();
        for (SectorUdeEntity sectorUdeEntity : data) {
            // Flags 1, 3, 4 and 6 assign rather than add, so when several records carry the same
            // flag the last one wins.
            switch (sectorUdeEntity.mFlag) {
                case 0:
                    break;
                case 1:
                    upDownInfo.upCount = sectorUdeEntity.mUpCount;
                    upDownInfo.downCount = sectorUdeEntity.mDownCount;
                    upDownInfo.equalCount = sectorUdeEntity.mEqualCount;
                    break;
                // Flag 2 records are summed into bands by mPercent, tested top to bottom so the
                // first matching bound wins: at most -8 goes to down7ToLimit, above -8 to -6 to
                // down5To7, above -6 to -3 to down2To5, above -3 to -1 to down0To2, exactly 0 adds
                // mEqualCount to equal0, any other value up to 2 goes to up0To2, above 2 to 5 to
                // up2To5, above 5 to 7 to up5To7 and the rest to up7ToLimit. Down bands add
                // mDownCount, up bands mUpCount.
                case 2:
                    if (sectorUdeEntity.mPercent <= -8) {
                        upDownInfo.down7ToLimit += sectorUdeEntity.mDownCount;
                    } else if (sectorUdeEntity.mPercent <= -6) {
                        upDownInfo.down5To7 += sectorUdeEntity.mDownCount;
                    } else if (sectorUdeEntity.mPercent <= -3) {
                        upDownInfo.down2To5 += sectorUdeEntity.mDownCount;
                    } else if (sectorUdeEntity.mPercent <= -1) {
                        upDownInfo.down0To2 += sectorUdeEntity.mDownCount;
                    } else if (sectorUdeEntity.mPercent == 0){
                        upDownInfo.equal0 += sectorUdeEntity.mEqualCount;
                    } else if (sectorUdeEntity.mPercent <= 2) {
                        upDownInfo.up0To2 += sectorUdeEntity.mUpCount;
                    } else if (sectorUdeEntity.mPercent <= 5) {
                        upDownInfo.up2To5 += sectorUdeEntity.mUpCount;
                    } else if (sectorUdeEntity.mPercent <= 7) {
                        upDownInfo.up5To7 += sectorUdeEntity.mUpCount;
                    } else {
                        upDownInfo.up7ToLimit += sectorUdeEntity.mUpCount;
                    }
                    break;
                case 3:
                    upDownInfo.upLimit = sectorUdeEntity.mUpCount;
                    upDownInfo.downLimit = sectorUdeEntity.mDownCount;
                    break;
                case 4:
                    upDownInfo.upLimitOpen = sectorUdeEntity.mUpCount;
                    upDownInfo.downLimitOpen = sectorUdeEntity.mDownCount;
                    break;
                case 6:
                    upDownInfo.upLimitSeries = sectorUdeEntity.mUpCount;
                    upDownInfo.downLimitSeries = sectorUdeEntity.mDownCount;
                    break;
            }
        }
        // The rate is upLimitOpen as a percentage of upLimitOpen plus upLimit, and the cast makes
        // the division floating-point: upLimitOpen 5 and upLimit 15 give 5 / 20 * 100 = 25. Both
        // zero is set to 0, avoiding the NaN of 0/0.
        if (upDownInfo.upLimitOpen == 0 && upDownInfo.upLimit == 0) {
            upDownInfo.openLimitRate = 0f;
        } else {
            upDownInfo.openLimitRate = (float) upDownInfo.upLimitOpen / (upDownInfo.upLimitOpen + upDownInfo.upLimit) * 100;
        }
        return upDownInfo;
    }

    /**
     * Merges records into the given map keyed by mTime and returns that same map; null data
     * returns null, and otherwise the map must be non-null. Every record's time gets an entry, so
     * a record whose flag is neither 1 nor 3 leaves an entry created but unfilled. Flag 1 sets the
     * up and down counts, flag 3 the limit counts, both set time, and a later record with the same
     * time and flag overwrites the earlier values.
     */
    public static Map<Integer, UpDownLimitInfo> fillUpDownLimits(SectorUdeEntity[] data, Map<Integer, UpDownLimitInfo> upDownLimitInfoSparseArray) {
        if (data == null) return null;
        for (SectorUdeEntity sectorUdeEntity : data) {
            UpDownLimitInfo upDownLimitInfo = upDownLimitInfoSparseArray.get(sectorUdeEntity.mTime);
            if (upDownLimitInfo == null) {
                upDownLimitInfo = new UpDownLimitInfo();
                upDownLimitInfoSparseArray.put(sectorUdeEntity.mTime, upDownLimitInfo);
            }
            if (sectorUdeEntity.mFlag == 1) {
                upDownLimitInfo.upCount = sectorUdeEntity.mUpCount;
                upDownLimitInfo.downCount = sectorUdeEntity.mDownCount;
                upDownLimitInfo.time = sectorUdeEntity.mTime;
            } else if (sectorUdeEntity.mFlag == 3) {
                upDownLimitInfo.upLimit = sectorUdeEntity.mUpCount;
                upDownLimitInfo.downLimit = sectorUdeEntity.mDownCount;
                upDownLimitInfo.time = sectorUdeEntity.mTime;
            }
        }
        return upDownLimitInfoSparseArray;
    }

    /**
     * Applies the same flag rules, percent bands and rate formula as summarizeSectorUde to
     * UpDownItem records.
     */
    public static UpDownInfo summarizeUpDownItems(UpDownItem[] data) {
        if (data == null) return null;

        UpDownInfo upDownInfo = new UpDownInfo();
        for (UpDownItem upDownItem : data) {
            switch (upDownItem.mFlag) {
                case 0:
                    break;
                case 1:
                    upDownInfo.upCount = upDownItem.mUpCount;
                    upDownInfo.downCount = upDownItem.mDownCount;
                    upDownInfo.equalCount = upDownItem.mEqualCount;
                    break;
                case 2:
                    if (upDownItem.mPercent <= -8) {
                        upDownInfo.down7ToLimit += upDownItem.mDownCount;
                    } else if (upDownItem.mPercent <= -6) {
                        upDownInfo.down5To7 += upDownItem.mDownCount;
                    } else if (upDownItem.mPercent <= -3) {
                        upDownInfo.down2To5 += upDownItem.mDownCount;
                    } else if (upDownItem.mPercent <= -1) {
                        upDownInfo.down0To2 += upDownItem.mDownCount;
                    } else if (upDownItem.mPercent == 0) {
                        upDownInfo.equal0 += upDownItem.mEqualCount;
                    } else if (upDownItem.mPercent <= 2) {
                        upDownInfo.up0To2 += upDownItem.mUpCount;
                    } else if (upDownItem.mPercent <= 5) {
                        upDownInfo.up2To5 += upDownItem.mUpCount;
                    } else if (upDownItem.mPercent <= 7) {
                        upDownInfo.up5To7 += upDownItem.mUpCount;
                    } else {
                        upDownInfo.up7ToLimit += upDownItem.mUpCount;
                    }
                    break;
                case 3:
                    upDownInfo.upLimit = upDownItem.mUpCount;
                    upDownInfo.downLimit = upDownItem.mDownCount;
                    break;
                case 4:
                    upDownInfo.upLimitOpen = upDownItem.mUpCount;
                    upDownInfo.downLimitOpen = upDownItem.mDownCount;
                    break;
                case 6:
                    upDownInfo.upLimitSeries = upDownItem.mUpCount;
                    upDownInfo.downLimitSeries = upDownItem.mDownCount;
                    break;
            }
        }
        if (upDownInfo.upLimitOpen == 0 && upDownInfo.upLimit == 0) {
            upDownInfo.openLimitRate = 0f;
        } else {
            upDownInfo.openLimitRate = (float) upDownInfo.upLimitOpen / (upDownInfo.upLimitOpen + upDownInfo.upLimit) * 100;
        }

        return upDownInfo;
    }

    /**
     * Delegates directly to calcPeriodDate with the same arguments.
     */
    public static int toPeriodDate(int time, int kPeriod) {
        return calcPeriodDate(time, kPeriod);
    }

    /**
     * time is a yyyyMMdd integer, and the result is the first day of its week, month, quarter or
     * year in the same form; any other kPeriod returns time unchanged.
     */
    public static int calcPeriodDate(int time, int kPeriod) {
        if (kPeriod == KLinePeriod.KLINE_PERIOD_WEEK) {
            int year = time / 10000;
            // Calendar months are zero-based, hence the -1 here and the +1 when the result is
            // rebuilt.
            int month = (time / 100) % 100 - 1;
            int date = time % 100;

            Calendar cal = Calendar.getInstance();
            cal.set(year, month, date);
            // 回退到本周第一天（周日）
            int day_of_week = cal.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so adding 1 - day_of_week days
            // lands on Sunday: a Wednesday (4) moves back 3 days, and Calendar rolls into the
            // previous month or year when needed.
            cal.add(Calendar.DAY_OF_MONTH, -day_of_week + 1);

            return cal.get(Calendar.YEAR) * 10000
                    + (cal.get(Calendar.MONTH) + 1) * 100
                    + cal.get(Calendar.DAY_OF_MONTH);
        } else if (kPeriod == KLinePeriod.KLINE_PERIOD_MONTH) {
            // time - time % 100 zeroes the day digits, leaving yyyyMM00, and the +1 then sets day
            // 01.
            return time - time % 100 + 1;
        } else if (kPeriod == KLinePeriod.KLINE_PERIOD_SEASON) {
            int year = time / 10000;
            int month = (time % 10000) / 100;
            // Quarter start month: 1 to 3 map to 1, 4 to 6 to 4, 7 to 9 to 7, and 10 to 12 keep
            // the default 10; month 5 gives year * 10000 + 401.
            int season = 10;
            if (month < 4)
                season = 1;
            else if (month < 7)
                season = 4;
            else if (month < 10)
                season = 7;

            return year * 10000 + season * 100 + 1;
        } else if (kPeriod == KLinePeriod.KLINE_PERIOD_YEAR) {
            // Keeps only the year digits and adds 101, giving yyyy0101, the first of January of
            // that year.
            return time - time % 10000 + 100 + 1;
        }
        return time;
    }

    /**
     * Merges each run of adjacent bars that share a period start into one bar. Only adjacent bars
     * merge, so input should be in time order. The first bar of a run is copied as the merged bar,
     * and each later bar lowers the low, raises the high, replaces the last price, adds to volume
     * and value, and moves mTime to its own date.
     */
    public static List<Kline> compressKlines(List<Kline> klines, int kPeriod) {
        List<Kline> result = new ArrayList<Kline>();
        // Null input yields an empty list, not null.
        if (klines == null)
            return result;

        Kline newKline = null;
        // lastTime starts at 0, so a first bar whose period key is 0 matches it before any merged
        // bar exists and is skipped by the null check below.
        int lastTime = 0;
        for (int i = 0, m = klines.size(); i < m; i++) {
            Kline item = klines.get(i);
            int time = toPeriodDate(item.mTime, kPeriod);
            if (time != lastTime) {
                newKline = item.copy();
                result.add(newKline);
                lastTime = time;
            } else {
                if (newKline == null)
                    continue;

                // A zero previous close on the merged bar is filled from the next bar in the run,
                // and so on until a non-zero value arrives.
                if (newKline.mPreClosePx == 0)
                    newKline.mPreClosePx = item.mPreClosePx;
                if (item.mLowPx < newKline.mLowPx)
                    newKline.mLowPx = item.mLowPx;
                if (item.mHighPx > newKline.mHighPx)
                    newKline.mHighPx = item.mHighPx;
                newKline.mLastPx = item.mLastPx;
                newKline.mLlVolume += item.mLlVolume;
                newKline.mLlValue += item.mLlValue;
                // mTime ends as the date of the run's last bar, not the period start that
                // toPeriodDate returns.
                newKline.mTime = item.mTime;//日期
            }
        }

        return result;
    }

}
