package com.norvaza.tlby.market.ui.presenter;

import androidx.annotation.ah;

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

public class GroupManagePresenter implements ChoiceGroupContract.Presenter {

    @ah
    private ChoiceGroupContract.View view;

    @ah
    c.l.b_2 subscription;

    MarketApiProxy repository;

    UserRepository userRepository;

    public GroupManagePresenter(@ah ChoiceGroupContract.View view) {
        this.view = view;
        view.setPresenter(this);
        subscription = new c.l.b_2();
        repository = MarketApiProxy.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void loadChoiceGroups() {
        c.n subscription1 = repository.getChoiceSelfGroups(RequestBuilder.build(new TokenRequest()))
                .b(new BaseObserver<List<ChoiceSelfGroupBean>>() {
                    @Override
                    public void onSuccess(List<ChoiceSelfGroupBean> choiceSelfGroupBeen) {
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
        this.subscription.a(subscription1);
    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public void saveGroupNames(HashMap<String, EditAllGroupNameRequest.EditAllGroupNameInfo> groupStatus) {
        List<EditAllGroupNameRequest.EditAllGroupNameInfo> statusInfos = new ArrayList<>();
        for (String key :
                groupStatus.keySet()) {
            statusInfos.add(groupStatus.get(key));
        }
        c.n subscription1 = repository.getSelfGroupStatus(RequestBuilder.build(new EditAllGroupNameRequest(JsonUtils.toJson(statusInfos))))
                .b(new BaseObserver<String>() {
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
        this.subscription.a(subscription1);

    }

    @Override
    public void sortGroups(String sort) {
        c.n subscription1 = repository.submitChoice(RequestBuilder.build(new SortGroupNameRequest(sort)))
                .b(new BaseObserver<NormalResponse>() {
                    @Override
                    public void onSuccess(NormalResponse normalResponse) {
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
        this.subscription.a(subscription1);
        
    }
}
