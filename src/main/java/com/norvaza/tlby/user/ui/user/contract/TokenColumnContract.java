/*
 * Pairs a presenter that loads a token and a column list, both from a TokenRequest, with its view.
 * Column loading has three outcomes: a list, a failure without a message, and an error carrying a
 * message.
 */
package com.norvaza.tlby.user.ui.user.contract;

import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.user.bean.response.ColumnInfo;

import java.util.List;

/**
 * 我的页面：用户信息与产品栏目契约
 */
public interface TokenColumnContract {

    interface Presenter {
        void loadToken(TokenRequest request);

        void loadColumns(TokenRequest request);

        void start();
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void onTokenSuccess();

        void onTokenFail(String msg);

        void onColumnsSuccess(List<ColumnInfo> infos);

        void onColumnsFail();

        void onColumnsError(String msg);
    }
}
