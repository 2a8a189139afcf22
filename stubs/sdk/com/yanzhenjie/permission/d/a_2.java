/*
 * Stand-in for the app's runtime-permission rationale (AndPermission's sample RuntimeRationale, renamed by the
 * obfuscator; not part of the AndPermission library): it goes straight on with the request.
 */
package com.yanzhenjie.permission.d;

import android.content.Context;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class a_2 implements Rationale<List<String>> {
    @Override
    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
        executor.execute();
    }
}
