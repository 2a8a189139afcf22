/*
 * Performs account-password login for the view that creates it, which it attaches to through
 * setPresenter in its constructor. The login response is cached in UserRepository, then a request
 * saving a group named 默认 is issued and LoginInEvent posted. The view hears of success only when
 * that group request succeeds, and receives its response string. A failure of either request
 * reaches the view as onLoginFail.
 */
package com.norvaza.tlby.user.ui.login.presenter;

import androidx.annotation.NonNull;

import rx.Subscription;

import rx.subscriptions.CompositeSubscription;

import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.common.utils.MapConverter;
import com.norvaza.tlby.http.BaseObserver;
import com.norvaza.tlby.http.RequestBuilder;
import com.norvaza.tlby.market.bean.event.LoginInEvent;
import com.norvaza.tlby.market.bean.request.EditGroupNameRequest;
import com.norvaza.tlby.user.bean.request.PasswordLoginRequest;
import com.norvaza.tlby.user.bean.response.UserInfo;
import com.norvaza.tlby.user.cache.UserApiProxy;
import com.norvaza.tlby.user.cache.UserRepository;
import com.norvaza.tlby.api.proxy.MarketApiProxy;
import com.norvaza.tlby.user.ui.login.contract.PasswordLoginContract;

/**
 * @ 原因: 账号密码登录逻辑层
 */

public class PasswordLoginPresenter implements PasswordLoginContract.Presenter {

    @NonNull
    private PasswordLoginContract.PasswordLoginView view;
    @NonNull
    private CompositeSubscription subscriptions;
    private UserApiProxy userService;
    private UserRepository userCache;
    private MarketApiProxy groupService;


    public PasswordLoginPresenter(@NonNull PasswordLoginContract.PasswordLoginView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
        userService = UserApiProxy.getInstance();
        userCache = UserRepository.getInstance();
        groupService = MarketApiProxy.getInstance();
        view.setPresenter(this);
    }

    @Override
    public void requestPasswordLogin(PasswordLoginRequest request) {
        // The request map comes from MapConverter; the response is parsed as UserInfo.
        Subscription subscription = userService.updateUserInfo(MapConverter.toMap(request))
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo data) {
                        // A null or empty product list stores false, while a list with one entry
                        // stores true and also sets the flag on the UserInfo.
                        if (data.getUserBuyProduct()!=null&&data.getUserBuyProduct().size()>0) {
                            data.setBuyProduct(true);
                            userCache.setBuyProduct(true);
                        }else {
                            userCache.setBuyProduct(false);
                        }
                        userCache.setUserInfoJson(data.toString());
                        userCache.saveToken(data.getCentralToken());
                        userCache.saveProducts(data.getUserBuyProduct());
                        userCache.saveUserInfo(data);
                        // LoginInEvent is posted after saveDefaultGroup returns, not from that
                        // request's callbacks.
                        saveDefaultGroup();
                        EventBusHelper.post(new LoginInEvent());
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.onLoginFail(msg);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Serialised with RequestBuilder.build rather than MapConverter; groupName and defaultGroup 0
     * are the only fields set here.
     */
    public void saveDefaultGroup(){
        EditGroupNameRequest request = new EditGroupNameRequest();
        request.groupName = "默认";
        request.defaultGroup = 0;
        Subscription subscription = groupService.editGroupName(RequestBuilder.build(request))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The only path to onLoginSuccess, so the fragment's progress dialog
                        // closes once both requests succeed or either fails.
                        view.onLoginSuccess(data);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.onLoginFail(msg);
                    }
                });
        subscriptions.add(subscription);
    }
    /**
     * clear() unsubscribes pending requests, so a login still in flight will not call back into
     * the view afterwards.
     */
    @Override
    public void start() {
        subscriptions.clear();
    }
}
