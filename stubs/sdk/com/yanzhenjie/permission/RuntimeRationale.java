/*
 * Stand-in for the app's runtime-permission rationale (AndPermission's sample RuntimeRationale; not part of the
 * AndPermission library): it goes straight on with the request.
 */
package com.yanzhenjie.permission;

import android.content.Context;

import java.util.List;

public class RuntimeRationale implements Rationale<List<String>> {
    @Override
    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
        executor.execute();
    }
}
