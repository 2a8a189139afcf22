/*
 * Pairs a feedback presenter with its view; submitFeedback ends in either a success callback or a
 * failure message.
 */
package com.norvaza.tlby.user.ui.user.contract;

import com.norvaza.tlby.user.bean.request.FeedbackRequest;

/**
 * 意见反馈契约
 */
public interface FeedbackContract {

    interface Presenter {
        void submitFeedback(FeedbackRequest request);

        void start();
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void onFeedBackSuccess();

        void onFeedBackFail(String msg);
    }
}
