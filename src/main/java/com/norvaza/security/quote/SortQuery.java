/*
 * Static helpers that send sorted and filtered market queries through the shared ThreadedClient
 * and reshape each reply for the caller. Each method passes its own Callback and converts the
 * reply's entities with the matching view class's convert method. All but queryFunds then rebuild
 * a SortInfo that keeps the reply's sort type, total, start and count, so paging data reaches the
 * caller unchanged. Errors are forwarded with their code and message as received.
 * querySortedLimits alone builds a condition and field list for sendIndicator, and queryOptionals
 * sorts a given list of securities through requestSort.
 */
package com.norvaza.security.quote;

import android.content.Context;
import android.util.Log;

import com.norvaza.security.ThreadedClient;
import com.norvaza.security.bean.ElementStockEntity;
import com.norvaza.security.bean.FundsEntity;
import com.norvaza.security.bean.OptionalEntity;
import com.norvaza.security.bean.SciencePlateEntity;
import com.norvaza.security.bean.SortUpDownLimitEntity;
import com.norvaza.security.bean.SortingBlockEntity;
import com.norvaza.security.bean.SortingFieldEntity;
import com.norvaza.security.bean.vo.ElementStockInfo;
import com.norvaza.security.bean.vo.FundsInfo;
import com.norvaza.security.bean.vo.OptionalInfo;
import com.norvaza.security.bean.vo.SciencePlateInfo;
import com.norvaza.security.bean.vo.SortBlockInfo;
import com.norvaza.security.bean.vo.SortInfo;
import com.norvaza.security.bean.vo.SortStockInfo;
import com.norvaza.security.bean.vo.SortUpDownLimitInfo;
import com.norvaza.security.request.Callback;

import java.util.List;

/**
 * 排序所有查询
 */
public class SortQuery {
    // 查询大单追踪
    public static void queryFunds(Context context, int type, int start,
            int number, final Callback<List<FundsInfo>> callback) {
        // Paging goes straight to requestFunds and the caller gets a plain list; unlike the sort
        // queries, both handlers run the base Callback handling before converting or forwarding.
        ThreadedClient.getInstance(context).requestFunds(type, start, number,
                new Callback<List<FundsEntity>>() {

                    @Override
                    public void onSuccess(List<FundsEntity> result) {
                        super.onSuccess(result);
                        List<FundsInfo> funds = FundsInfo.convert(result);
                        callback.onSuccess(funds);
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        super.onError(errorCode, error);
                        callback.onError(errorCode, error);
                    }
                });
    }

    // 排序
    public static void querySortedStocks(Context context, int requestCode, int start,
            int number, int sortType, final Callback<SortInfo<SortStockInfo>> callback) {
        // The direction argument, which the other indicator queries take from the caller, is fixed
        // to 2 here, and no extra field list is sent.
        ThreadedClient.getInstance(context).requestIndicator(
                requestCode, start, number, 2, sortType,
                "", new Callback<SortInfo<SortingFieldEntity>>() {
                    @Override
                    public void onSuccess(SortInfo<SortingFieldEntity> result) {
                        // The reply's mStockInfo entities become SortStockInfo rows; the rest of
                        // SortInfo is copied field by field.
                        List<SortStockInfo> stocks = SortStockInfo
                                .convert(result.mStockInfo);
                        SortInfo<SortStockInfo> stockSortInfo = new SortInfo<SortStockInfo>(
                                stocks, result.mSortType, result.mTotalNum,
                                result.mStart, result.mNum);
                        callback.onSuccess(stockSortInfo);

                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onError(errorCode, error);
                    }
                });
    }

    // 涨停排行
    /**
     * @param context
     * @param requestCode //请求类型
     * @param start //开始位置
     * @param number //返回的数量
     * @param sortType //排序方式
     * @param limitType //1:涨停排行 2:跌停排行 3:连板排行 4:连跌排行 5:炸板排行 6:触及跌停后打开 7:触及涨停且曾开板
     * @param callback
     */
    public static void querySortedLimits(Context context, int requestCode, int start,
            int number, int sortType, int limitType,
            final Callback<SortInfo<SortUpDownLimitInfo>> callback) {

        // limitType picks a filter over price fields, and every case requires LastPx>0. Types 1
        // and 2 keep stocks whose last price sits at or beyond the high or low limit. Types 3 and
        // 4 add a ContinueLimitDays run beyond one day in that direction (above 1, or below -1).
        // Types 5 and 6 keep stocks that touched a limit but now trade inside it. Type 7 keeps
        // stocks that touched the high limit and have a LimitBreakTime above 0.
        String condition = "";
        switch (limitType) {
        case 1:
            condition = "LastPx>0 AND LastPx>=HighLimitPx";
            break;
        case 2:
            condition = "LastPx>0 AND LastPx<=LowLimitPx";
            break;
        case 3:
            condition = "LastPx>0 AND LastPx>=HighLimitPx AND ContinueLimitDays>1";
            break;
        case 4:
            condition = "LastPx>0 AND LastPx<=LowLimitPx AND ContinueLimitDays<-1";
            break;
        case 5:
            condition = "LastPx>0 AND HighPx>=HighLimitPx AND LastPx<HighLimitPx";
            break;
        case 6:
            condition = "LastPx>0 AND LowPx<=LowLimitPx AND LastPx>LowLimitPx";
            break;
        case 7:
            condition = "LastPx>0 AND HighPx>=HighLimitPx AND LimitBreakTime>0";
            break;
        case 0:
        default:
            // Any other limitType, 0 included, only logs and returns, so the callback is never
            // called and the caller gets no reply.
            Log.e("OasisUser", "传入参数类型有误！");
            return;
        }
        // The field list depends only on the side of the limit: types 1, 3, 5 and 7 share one list
        // and types 2, 4 and 6 another. The two lists open with the same four codes and differ in
        // the rest. Every limitType that reaches this switch is 1 to 7, so its default never runs.
        String signFlag = "";
        switch (limitType) {
        case 1:
        case 3:
        case 5:
        case 7:
            signFlag = "1001,1002,2004,2007,4101,4102,4103,4104,4105,4111";
            break;
        case 2:
        case 4:
        case 6:
            signFlag = "1001,1002,2004,2007,4201,4202,4203,4204,4205,4211";
            break;
        default:
            break;
        }

        // sendIndicator carries both the field list and the condition, with direction fixed to 2
        // as in querySortedStocks.
        ThreadedClient.getInstance(context).sendIndicator(
                requestCode, start, number, 2, sortType,
                signFlag, condition,
                new Callback<SortInfo<SortUpDownLimitEntity>>() {
                    @Override
                    public void onSuccess(SortInfo<SortUpDownLimitEntity> result) {
                        List<SortUpDownLimitInfo> limitInfo = SortUpDownLimitInfo.convert(result.mStockInfo);
                        SortInfo<SortUpDownLimitInfo> limitSort = new SortInfo<SortUpDownLimitInfo>(limitInfo,
                                        result.mSortType, result.mTotalNum,
                                        result.mStart, result.mNum);
                        callback.onSuccess(limitSort);
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onError(errorCode, error);
                    }
                });
    }

    // 板块排序
    public static void querySortedBlocks(Context context, int requestCode, int start,
            int number, int sortType, int direction,
            final Callback<SortInfo<SortBlockInfo>> callback) {
        // Unlike querySortedStocks, the caller chooses the direction here, and the reply is
        // converted into SortBlockInfo rows.
        ThreadedClient.getInstance(context).requestIndicator(
                requestCode, start, number, direction, sortType,
                "", new Callback<SortInfo<SortingBlockEntity>>() {
                    @Override
                    public void onSuccess(SortInfo<SortingBlockEntity> result) {
                        List<SortBlockInfo> sortBlocks = SortBlockInfo
                                .convert(result.mStockInfo);
                        SortInfo<SortBlockInfo> blockSortInfo = new SortInfo<SortBlockInfo>(
                                sortBlocks, result.mSortType, result.mTotalNum,
                                result.mStart, result.mNum);
                        callback.onSuccess(blockSortInfo);
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onError(errorCode, error);
                    }
                });
    }

    // 自选
    public static void queryOptionals(Context context,
            List<Integer> securitiesList, int sortType,
            final Callback<SortInfo<OptionalInfo>> callback) {
        // Only the securities list and sort type are sent; with no paging arguments, the start and
        // count in the rebuilt SortInfo come from the reply.
        ThreadedClient.getInstance(context).requestSort(securitiesList,
                sortType, new Callback<SortInfo<OptionalEntity>>() {
                    @Override
                    public void onSuccess(SortInfo<OptionalEntity> result) {
                        List<OptionalInfo> op;
                        op = OptionalInfo.convert(result.mStockInfo);
                        SortInfo<OptionalInfo> optionalInfo = new SortInfo<OptionalInfo>(
                                op, result.mSortType, result.mTotalNum,
                                result.mStart, result.mNum);
                        callback.onSuccess(optionalInfo);
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onError(errorCode, error);
                    }
                });
    }

    /**
     * Same request shape as querySortedBlocks, with the reply converted through ElementStockInfo.
     */
    public static void queryElementStocks(Context context, int requestCode, int start,
            int number, int sortType, int direction,
            final Callback<SortInfo<ElementStockInfo>> callback) {
        ThreadedClient.getInstance(context).requestIndicator(
                requestCode, start, number, direction,
                sortType, "", new Callback<SortInfo<ElementStockEntity>>() {

                    @Override
                    public void onSuccess(SortInfo<ElementStockEntity> result) {
                        List<ElementStockInfo> element = ElementStockInfo
                                .convert(result.mStockInfo);
                        SortInfo<ElementStockInfo> elementSortInfo = new SortInfo<ElementStockInfo>(
                                element, result.mSortType, result.mTotalNum,
                                result.mStart, result.mNum);
                        callback.onSuccess(elementSortInfo);
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onError(errorCode, error);
                    }
                });
    }

    /**
     * Same request shape again, with the reply converted through SciencePlateInfo.
     */
    public static void querySciencePlates(Context context, int requestCode, int start,
            int number, int sortType, int direction,
            final Callback<SortInfo<SciencePlateInfo>> callback) {
        ThreadedClient.getInstance(context).requestIndicator(
                requestCode, start, number, direction,
                sortType, "", new Callback<SortInfo<SciencePlateEntity>>() {

                    @Override
                    public void onSuccess(SortInfo<SciencePlateEntity> result) {
                        List<SciencePlateInfo> plates = SciencePlateInfo
                                .convert(result.mStockInfo);
                        SortInfo<SciencePlateInfo> plateSortInfo = new SortInfo<SciencePlateInfo>(
                                plates, result.mSortType, result.mTotalNum,
                                result.mStart, result.mNum);
                        callback.onSuccess(plateSortInfo);
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onError(errorCode, error);
                    }
                });
    }
}
