/*
 * Fetches a page of quote rows for the given field list and passes them to the caller.
 */
package com.norvaza.security.quote;

import android.content.Context;

import com.norvaza.security.ThreadedClient;
import com.norvaza.security.request.Callback;
import com.norvaza.security.norm.LoginStockNorm;

import java.util.List;

/**
 * 报价列表
 */
public class ListQuery {
	public static void queryList(Context context, String infos, int requestCode, int start,
			int number, final Callback<List<LoginStockNorm>> callback) {
		// The wrapper runs the base Callback handling first, then forwards the result or error
		// unchanged; start and number choose the slice requested.
		ThreadedClient.getInstance(context).requestNormRangeAlt(
				requestCode, infos, start, number,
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


}
