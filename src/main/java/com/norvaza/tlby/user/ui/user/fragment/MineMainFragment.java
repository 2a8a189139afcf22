/*
 * Shows the user's "mine" page: a header with avatar and name, a fixed eight-entry menu, and a
 * four-column grid of columns supplied by the server. The constructor creates a MineMainPresenter,
 * which passes itself back through setPresenter, so the presenter field is set before any view
 * code runs. When a session exists, requestUserData asks the presenter for the user info and the
 * column list. The presenter's callbacks then redraw the header from UserSession and show or hide
 * the grid. Login and logout events delivered on the main thread, and onResume, re-run the header
 * refresh or the requests.
 */
package com.norvaza.tlby.user.ui.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.runtime.Permission;
import com.norvaza.common.utils.ImageLoaderUtils;
import com.norvaza.common.utils.ToastUtils;
import com.norvaza.common.widget.adapter.recycler.AdapterItemClicks;
import com.norvaza.tlby.Constants;
import com.norvaza.tlby.R;
import com.norvaza.tlby.ThrottleClickAction;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.base.fragment.StatusBarFragment;
import com.norvaza.tlby.bean.ShareParamsInfo;
import com.norvaza.tlby.bean.TokenRequest;
import com.norvaza.tlby.dialog.SiteSwitchDialog;
import com.norvaza.tlby.market.bean.event.LoginInEvent;
import com.norvaza.tlby.market.bean.event.LoginOutEvent;
import com.norvaza.tlby.user.adapter.ColumnAdapter;
import com.norvaza.tlby.user.bean.response.ColumnInfo;
import com.norvaza.tlby.user.bean.response.MineIconInfo;
import com.norvaza.tlby.user.bean.response.UserInfo;
import com.norvaza.tlby.user.ui.user.activity.FeedBackActivity;
import com.norvaza.tlby.user.ui.user.activity.UserMessageActivity;
import com.norvaza.tlby.user.ui.user.activity.UserSystemSettingActivity;
import com.norvaza.tlby.user.ui.user.contract.TokenColumnContract;
import com.norvaza.tlby.user.ui.user.presenter.MineMainPresenter;
import com.norvaza.tlby.user.widget.UserMainItemLinearLayout;
import com.norvaza.tlby.utils.IntentUtils;
import com.norvaza.tlby.utils.ShareHelper;
import com.norvaza.tlby.utils.UrlRouter;
import com.norvaza.tlby.webview.WebViewActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineMainFragment extends StatusBarFragment<TokenColumnContract.Presenter> implements TokenColumnContract.View2 {

    @BindView(R.id.ll_top)
    LinearLayout llTop;

    @BindView(R.id.civ_user_photo)
    CircleImageView civUserPhoto;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.ll_user_item)
    UserMainItemLinearLayout llUserItem;

    @BindView(R.id.rv_user_column)
    RecyclerView rvUserColumn;

    /**
     * True while the fragment is hidden or not visible to the user; onHiddenChanged and
     * setUserVisibleHint keep it updated, and onResume re-requests data only while it is true.
     */
    private boolean isHidden;
    private ColumnAdapter columnAdapter;
    private int count;
    /**
     * Number of grid columns for rvUserColumn; with 4, eight columns lay out as two rows of four.
     */
    private int spanCount = 4;

    public MineMainFragment() {
        // The presenter's constructor calls setPresenter on this fragment, so creating it is
        // enough to store it and the returned object need not be kept.
        new MineMainPresenter(this);
    }

    /**
     * Site switch dialog, created on the first tap of menu entry 7 and reused for later taps.
     */
    private SiteSwitchDialog customerServiceDialog;

    public static MineMainFragment newInstance() {
        return new MineMainFragment();
    }


    @Override
    public void setPresenter(TokenColumnContract.Presenter presenter) {
        setPresenterImpl(presenter);
    }


    @Override
    protected void setStatusBarInset(int inset, boolean isFullscreen) {
        // Pushes the header content below the status bar by the inset the base class reports; the
        // fullscreen flag is not used here.
        llTop.setPadding(0, inset, 0, 0);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initUserItems();
        // Data is requested only when a session exists; logged-out users keep the placeholder
        // header that refreshUserInfo sets.
        if (UserSession.getInstance().isLoggedIn()) {
            requestUserData();
        }
        // The adapter starts empty and is filled by onColumnsSuccess; setListeners dereferences
        // columnAdapter, so this assignment must happen before it runs.
        columnAdapter = new ColumnAdapter(getContext(), new ArrayList<ColumnInfo>());
        // Vertical scrolling is turned off for the grid's layout manager, so the grid does not
        // scroll its rows itself.
        rvUserColumn.setLayoutManager(new GridLayoutManager(getContext(), spanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvUserColumn.setAdapter(columnAdapter);
    }

    /**
     * Redraws the header from UserSession. Logged in without cached info, it shows the default
     * avatar and a dash placeholder. With info, it shows the phone field and loads the photo URL,
     * or falls back to the default avatar when the URL is empty. Logged out, it resets the header
     * and hides the column grid.
     */
    private void refreshUserInfo() {
        if (UserSession.getInstance().isLoggedIn()) {
            UserInfo userInfo = UserSession.getInstance().getUserInfo();
            if (userInfo == null) {
                civUserPhoto.setImageResource(R.mipmap.user_head);
                tvUserName.setText("- -");
            } else {
                tvUserName.setText(userInfo.getEphone());
                if (!TextUtils.isEmpty(userInfo.getPhoto())) {
                    ImageLoaderUtils.load(getContext(), userInfo.getPhoto(), civUserPhoto, R.mipmap.user_head);
                } else {
                    civUserPhoto.setImageResource(R.mipmap.user_head);
                }
            }
        } else {
            civUserPhoto.setImageResource(R.mipmap.user_head);
            tvUserName.setText("未登录");
            // Only this logged-out branch hides the grid; after that it becomes visible again only
            // through onColumnsSuccess.
            rvUserColumn.setVisibility(View.GONE);
        }
    }

    /**
     * The order of this list defines the positions that onUserItemClick handles: 0 share, 1 about
     * us, 2 contact, 3 feedback, 4 user agreement, 5 privacy policy, 6 system settings, 7 site
     * switch. Reordering entries needs a matching change to the switch.
     */
    private void initUserItems() {
        List<MineIconInfo> list = new ArrayList<>();
        list.add(new MineIconInfo(R.mipmap.user_share, getString(R.string.mine_share_friends)));
        list.add(new MineIconInfo(R.mipmap.user_about_us, getString(R.string.mine_about_us)));
        list.add(new MineIconInfo(R.mipmap.user_contact_service, getString(R.string.mine_contact_us)));
        list.add(new MineIconInfo(R.mipmap.user_feedback, getString(R.string.mine_feedback)));
        list.add(new MineIconInfo(R.mipmap.user_user_protocol, getString(R.string.mine_user_protocol)));
        list.add(new MineIconInfo(R.mipmap.user_privicy_policy, getString(R.string.mine_privicy_policy)));
        list.add(new MineIconInfo(R.mipmap.user_system_setting, getString(R.string.mine_system_setting)));
        list.add(new MineIconInfo(R.mipmap.switch_site_icon, getString(R.string.mine_switch_site)));
        llUserItem.setUserItemDatas(list);
    }

    @Override
    public void setListeners() {
        // The avatar and the name both open the user message screen, each through its own
        // ThrottleClickAction subscriber.
        com.jakewharton.rxbinding.view.RxView.clicks(civUserPhoto)
                .subscribe(new ThrottleClickAction(getContext()) {
                    @Override
                    public void onThrottledClick(Object o) {
                        UserMessageActivity.startUserMessageActivity(MineMainFragment.this.getContext());
                    }
                });

        com.jakewharton.rxbinding.view.RxView.clicks(tvUserName)
                .subscribe(new ThrottleClickAction(getContext()) {
                    @Override
                    public void onThrottledClick(Object o) {
                        UserMessageActivity.startUserMessageActivity(MineMainFragment.this.getContext());
                    }
                });

        llUserItem.setOnUserMainItemClickListener(position -> {
            onUserItemClick(position);
        });

        columnAdapter.setOnItemClickListener(new AdapterItemClicks.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes into the adapter's current list. A column's jumpUrl opens
                // in the app through UrlRouter when it is recognised, and in the web view
                // otherwise.
                ColumnInfo columnInfo = columnAdapter.getDatas().get(position);
                //跳转 栏目点击
                if (UrlRouter.isKnownLink(columnInfo.getJumpUrl())) {
                    UrlRouter.openLink(MineMainFragment.this.getActivity(), IntentUtils.toLink(columnInfo.getJumpUrl()));
                } else {
                    //打开H5
                    WebViewActivity.startWebViewActivity(context, columnInfo.getJumpUrl());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * The cases follow the order built in initUserItems; any other position is ignored.
     */
    private void onUserItemClick(int position) {
        switch (position) {
            case 0:
                //分享
                shareApp();
                break;
            case 1:
                //关于我们
                WebViewActivity.startWebViewActivity(getContext(), Constants.ABOUT_US_URL);
                break;
            case 2:
                //联系客服
                WebViewActivity.startWebViewActivity(getContext(), Constants.CONTACT_US_URL);
                break;
            case 3:
                //意见反馈
                FeedBackActivity.startFeedBackActivity(getContext());
                break;
            case 4:
                //用户协议
                WebViewActivity.startWebViewActivity(getContext(), Constants.USER_AGREEMENT_URL);
                break;
            case 5:
                //隐私条款
                WebViewActivity.startWebViewActivity(getContext(), Constants.PRIVACY_POLICY_URL);
                break;
            case 6:
                //系统设置
                UserSystemSettingActivity.startUserSystemSettingActivity(getContext());
                break;
            case 7:
                //站点选择
                if (customerServiceDialog == null) {
                    customerServiceDialog = new SiteSwitchDialog(getContext());
                }
                customerServiceDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the share parameters (title, text, launcher image, poster URL path) and a callback
     * that shows a toast for success, error or cancel. The share starts only after the storage
     * permission group is granted; on denial, a toast points the user to settings instead.
     */
    private void shareApp() {
        final ShareParamsInfo shareParams = new ShareParamsInfo();
        shareParams.setTitle(getString(R.string.share_app_title));
        shareParams.setWithText(getString(R.string.share_app_content));
        shareParams.setImageResource(R.mipmap.ic_launcher_share);
        shareParams.setSharePath(Constants.POSTER_URL);
        shareParams.setmCallBack(new ShareHelper.ShareCallback() {
            @Override
            public void onShareResult(SHARE_MEDIA platform) {
                showToast("分享成功");
            }

            @Override
            public void onShareError() {
                showToast("分享失败");
            }

            @Override
            public void onShareCancel() {
                showToast("取消分享");
            }

            @Override
            public void onShareStart() {
            }
        });
        // AndPermission runs the request with a rationale: onGranted calls doShare, onDenied shows
        // the settings toast, and nothing is shared on denial.
        com.yanzhenjie.permission.AndPermission.with(getActivity()).runtime().permission(Permission.Group.STORAGE).rationale(new com.yanzhenjie.permission.RuntimeRationale()).onGranted(permissions -> {
            doShare(shareParams, permissions);
        }).onDenied(permissions -> onStoragePermissionDenied(permissions)).start();

    }

    private void doShare(ShareParamsInfo shareParams, List<String> permissions) {
        // The granted permission list is not used; the share is created from the hosting activity.
        ShareHelper.create(getActivity()).share(shareParams);
    }

    private void onStoragePermissionDenied(List<String> permissions) {
        showToast("请前往设置页面，设置存储权限");
    }


    @Override
    public void onTokenSuccess() {
        // Called after the presenter has saved the fetched user info through the repository; the
        // header is then redrawn from UserSession.
        refreshUserInfo();
    }

    @Override
    public void onTokenFail(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void onColumnsSuccess(List<ColumnInfo> infos) {
        // The presenter calls this only with a non-empty list; visibility is restored because a
        // logout or an earlier failure may have hidden the grid.
        rvUserColumn.setVisibility(View.VISIBLE);
        columnAdapter.setDatas(infos);
    }

    @Override
    public void onColumnsFail() {
        // Reached for a null or empty column list, and also from onColumnsError.
        rvUserColumn.setVisibility(View.GONE);
    }

    @Override
    public void onColumnsError(String msg) {
        // Errors are treated like an empty list: the message is dropped and the grid is hidden.
        onColumnsFail();
    }

    private void showToast(String msg) {
        ToastUtils.showShortToast(getActivity(), msg);
    }

    /**
     * 显示toast
     *
     * @param msg
     */
    private void showToastMessage(String msg) {
        showToast(msg);
    }


    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        this.isHidden = isHidden;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible maps to false and not visible maps to true.
        this.isHidden = isVisibleToUser ? false : true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is redrawn from session state on every resume, but the network requests run
        // only when logged in and isHidden is still true.
        refreshUserInfo();
        if (UserSession.getInstance().isLoggedIn() && isHidden) {
            requestUserData();
        }
    }

    /**
     * Sends two independent requests; their results come back through onTokenSuccess/onTokenFail
     * and the onColumns callbacks, in whichever order they complete.
     */
    private void requestUserData() {
        //获取个人信息
        presenter.loadToken(new TokenRequest());
        //获取栏目
        presenter.loadColumns(new TokenRequest());
    }

    /**
     * Main-thread subscriber: after a login event, fetch the user info and the columns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginInEvent event) {
        //请求数据
        requestUserData();
    }


    /**
     * Only redraws the header; in the logged-out state that also hides the column grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginOutEvent event) {
        //刷新用户信息
        refreshUserInfo();
    }

    /**
     * Stores the presenter used by requestUserData; it is reached through setPresenter while the
     * constructor runs.
     */
    public void setPresenterImpl(TokenColumnContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean userVisible() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_mine_main;
    }
}
