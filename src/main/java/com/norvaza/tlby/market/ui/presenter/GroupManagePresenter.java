/*
 * Manages the user's self-selected groups: it loads them, saves edited group settings in one batch
 * and submits a new group order. Each request goes through MarketApiProxy with a BaseObserver. In
 * all three, a failure with code 100042 calls unLogin and any other failure shows a toast.
 * Subscriptions are held in a CompositeSubscription that unsubscribe clears. A successful reorder
 * posts ChoiceGroupRefreshEvent on the event bus before calling the view.
 */
package com.norvaza.tlby.market.ui.presenter;

import androidx.annotation.NonNull;

import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.common.utils.JsonUtils;
import com.norvaza.tlby.api.proxy.MarketApiProxy;
import com.norvaza.tlby.bean.NormalResponse;
import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;
import com.norvaza.tlby.market.bean.event.ChoiceGroupRefreshEvent;
import com.norvaza.tlby.market.bean.request.EditAllGroupNameRequest;
import com.norvaza.tlby.market.bean.request.SortGroupNameRequest;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.ui.contract.ChoiceGroupContract;
import com.norvaza.tlby.user.cache.UserRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class GroupManagePresenter implements ChoiceGroupContract.Presenter {

    @NonNull
    private ChoiceGroupContract.View view;

    @NonNull
    CompositeSubscription subscription;

    MarketApiProxy repository;

    UserRepository userRepository;

    public GroupManagePresenter(@NonNull ChoiceGroupContract.View view) {
        this.view = view;
        // setPresenter is called before subscription and repository are assigned, so the view must
        // not start a request from inside setPresenter.
        view.setPresenter(this);
        subscription = new CompositeSubscription();
        repository = MarketApiProxy.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void loadChoiceGroups() {
        Subscription subscription1 = repository.getChoiceSelfGroups(RequestBuilder.build(new TokenRequest()))
                .subscribe(new BaseObserver<List<ChoiceSelfGroupBean>>() {
                    @Override
                    public void onSuccess(List<ChoiceSelfGroupBean> choiceSelfGroupBeen) {
                        // Groups are passed through in server order, with no reordering of default
                        // groups.
                        view.getChoiceGroupSuccess(choiceSelfGroupBeen);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (code==100042){
                            view.unLogin();
                        }else
                        view.toast(msg);
                    }
                });
        this.subscription.add(subscription1);
    }

    @Override
    public void unsubscribe() {
        subscription.clear();
    }

    @Override
    public void saveGroupNames(HashMap<String, EditAllGroupNameRequest.EditAllGroupNameInfo> groupStatus) {
        // Only the map's values are sent, and their order follows HashMap iteration, not
        // insertion.
        List<EditAllGroupNameRequest.EditAllGroupNameInfo> statusInfos = new ArrayList<>();
        for (String key :
                groupStatus.keySet()) {
            statusInfos.add(groupStatus.get(key));
        }
        // The list is serialised to one JSON string inside EditAllGroupNameRequest.
        Subscription subscription1 = repository.getSelfGroupStatus(RequestBuilder.build(new EditAllGroupNameRequest(JsonUtils.toJson(statusInfos))))
                .subscribe(new BaseObserver<String>() {
                    // Success needs no handling here; the view is only called back on failure.
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (code==100042){
                            view.unLogin();
                        }else
                        view.toast(msg);
                    }
                });
        this.subscription.add(subscription1);

    }

    @Override
    public void sortGroups(String sort) {
        // The sort string is sent exactly as the caller gives it.
        Subscription subscription1 = repository.submitChoice(RequestBuilder.build(new SortGroupNameRequest(sort)))
                .subscribe(new BaseObserver<NormalResponse>() {
                    @Override
                    public void onSuccess(NormalResponse normalResponse) {
                        // The refresh event goes out before the view's sortChoiceGroup callback.
                        EventBusHelper.post(new ChoiceGroupRefreshEvent());
                        view.sortChoiceGroup();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (code==100042){
                            view.unLogin();
                        }else
                        view.toast(msg);
                    }
                });
        this.subscription.add(subscription1);
        
    }
}
