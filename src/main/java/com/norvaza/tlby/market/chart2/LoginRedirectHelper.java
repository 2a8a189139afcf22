/*
 * Runs the finish action supplied by the caller when redirect is called, and does nothing when no
 * action has been set.
 */
package com.norvaza.tlby.market.chart2;

import android.content.Context;

/**
 * 登录成功后的去向：回到打开登录页的页面
 */
public class LoginRedirectHelper {

    private FinishAction finishAction;

    public void setFinishAction(FinishAction finishAction) {
        this.finishAction = finishAction;
    }

    public void redirect(Context context, String msg) {
        if (finishAction != null) {
            finishAction.finish();
        }
    }

    public interface FinishAction {
        void finish();
    }
}
