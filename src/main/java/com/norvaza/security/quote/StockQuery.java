/*
 * Fetches pages of indicator rows for fixed field sets through ThreadedClient.requestNormRangeAlt.
 * The four methods share one pattern: a fixed comma-separated list of field codes, the caller's
 * request code and paging, and a wrapper callback. The wrapper runs the base Callback handling
 * before forwarding the result or error unchanged. Only the code list and the row type of the
 * result differ between them.
 */
package com.norvaza.security.quote;

import android.content.Context;

import com.norvaza.security.ThreadedClient;
import com.norvaza.security.request.Callback;
import com.norvaza.security.norm.AllIndexNorm;
import com.norvaza.security.norm.AllStockNorm;
import com.norvaza.security.norm.LoginIndexNorm;
import com.norvaza.security.norm.LoginStockNorm;

import java.util.List;

public class StockQuery {

    /**
     * The code string alone sets which fields come back; its first three codes are shared with
     * queryMarkets and queryTopics, and the reply is read as LoginStockNorm rows.
     */
    public static void queryFields(Context context, int requestCode, int start, int number,
            final Callback<List<LoginStockNorm>> callback) {
        ThreadedClient.getInstance(context).requestNormRangeAlt(
                requestCode, "QSCY,BHLN,ZLCM,DKJC,DXXL", start, number,
                new com.norvaza.security.request.Callback<List<LoginStockNorm>>() {

                    @Override
                    public void onSuccess(List<LoginStockNorm> result) {
                        super.onSuccess(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        super.onError(errorCode, error);
                        callback.onError(errorCode, error);
                    }
                });
    }

    /**
     * A separate five-code set that overlaps none of the other methods' codes, with the reply read
     * as AllStockNorm rows.
     */
    public static void queryBlocks(Context context, int requestCode, int start, int number,
            final Callback<List<AllStockNorm>> callback) {
        ThreadedClient.getInstance(context).requestNormRangeAlt(
                requestCode, "ZJSD,ZJDL,SLBY,JGNL,NXTJ", start, number,
                new com.norvaza.security.request.Callback<List<AllStockNorm>>() {

                    @Override
                    public void onSuccess(List<AllStockNorm> result) {
                        super.onSuccess(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        super.onError(errorCode, error);
                        callback.onError(errorCode, error);
                    }
                });
    }

    /**
     * Four codes, with the reply read as LoginIndexNorm rows.
     */
    public static void queryMarkets(Context context, int requestCode, int start, int number,
            final Callback<List<LoginIndexNorm>> callback) {
        ThreadedClient.getInstance(context).requestNormRangeAlt(
                requestCode, "QSCY,BHLN,ZLCM,DSCP", start, number,
                new com.norvaza.security.request.Callback<List<LoginIndexNorm>>() {

                    @Override
                    public void onSuccess(List<LoginIndexNorm> result) {
                        super.onSuccess(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        super.onError(errorCode, error);
                        callback.onError(errorCode, error);
                    }
                });
    }

    /**
     * Adds two codes to the four used by queryMarkets and reads the reply as AllIndexNorm rows.
     */
    public static void queryTopics(Context context, int requestCode, int start, int number,
            final Callback<List<AllIndexNorm>> callback) {
        ThreadedClient.getInstance(context).requestNormRangeAlt(
                requestCode, "QSCY,BHLN,ZLCM,DSCP,DNLJ,QSDY", start, number,
                new com.norvaza.security.request.Callback<List<AllIndexNorm>>() {

                    @Override
                    public void onSuccess(List<AllIndexNorm> result) {
                        super.onSuccess(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        super.onError(errorCode, error);
                        callback.onError(errorCode, error);
                    }
                });
    }

}
