/*
 * Shows one watchlist group's stocks in a RecyclerView and keeps their quotes, sort order and
 * cached code list current. The group name comes from the arguments set by newInstance and keys
 * both the stored sort type and the presenter calls. The presenter reports back through
 * showSelfStocks, showGroups and onDeleteSuccess. A rebuild fills selfChoiceCodes with numeric
 * IDs, replaces the adapter data, posts a ChoiceUpdateEvent and saves the IDs to preferences.
 * Main-thread EventBus handlers filter snapshot and minute K-line events by selfChoiceCodes and
 * re-sort by change ratio when a sort is active.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvaza.common.utils.EventBusHelper;
import com.norvaza.common.utils.PreferenceUtils;
import com.norvaza.common.utils.ToastUtils;
import com.norvaza.common.widget.adapter.recycler.AdapterItemClicks.OnItemClickListener;
import com.norvaza.common.widget.adapter.recycler.wrapper.HeaderFooterAdapter;
import com.norvaza.security.bean.Kline;
import com.norvaza.security.ThreadedClient;
import com.norvaza.security.event.MinKLineEvent;
import com.norvaza.security.event.SnapShotEvent;
import com.norvaza.tlby.R;
import com.norvaza.tlby.base.fragment.BaseFragment;
import com.norvaza.tlby.bean.eventmodel.ShareEvent;
import com.norvaza.tlby.market.adapter.StockChoiceAdapter;
import com.norvaza.tlby.market.bean.event.AccountErrorLoginEvent;
import com.norvaza.tlby.market.bean.event.ChoiceListStockEvent;
import com.norvaza.tlby.market.bean.event.ChoiceUpdateEvent;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;
import com.norvaza.tlby.market.bean.response.SimpleStockInfo;
import com.norvaza.tlby.market.bean.response.WrapStockInfo;
import com.norvaza.tlby.market.chart.DeleteGroupStockDialog;
import com.norvaza.tlby.market.ui.activity.IndexActivity;
import com.norvaza.tlby.market.ui.activity.MarketStockDetailActivity;
import com.norvaza.tlby.market.ui.activity.PlateDetailActivity;
import com.norvaza.tlby.market.ui.activity.SearchActivity;
import com.norvaza.tlby.market.ui.contract.GroupStockContract;
import com.norvaza.tlby.market.ui.presenter.GroupStockPresenter;
import com.norvaza.tlby.utils.SortPreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自选股列表
 */
public class ChoiceListFragment extends BaseFragment<GroupStockContract.Presenter> implements
    GroupStockContract.View {

  /**
   * Bundle key under which newInstance stores the group name; onCreate reads it back.
   */
  private static final String ARG_PARAM = "param1";

  @BindView(R.id.fl_container)
  LinearLayout flContainer;
  @BindView(R.id.rv_stock)
  RecyclerView rvStock;
  @BindView(R.id.tv_latest_price)
  TextView tvLatestPrice;
  @BindView(R.id.iv_sort)
  ImageView ivSort;
  private String groupName;
  private StockChoiceAdapter stockAdapter;
  /**
   * Numeric IDs of the listed stocks. They filter incoming quote events and are written out by
   * saveSelfChoiceList. showSelfStocks and onGroupsLoaded clear it first, while updateGroupStocks
   * only appends.
   */
  List<Integer> selfChoiceCodes = new ArrayList<>();

  /**
   * One dialog serves both the logged-in and the local flow; each flow sets its own listener on
   * it.
   */
  private DeleteGroupStockDialog groupDialog;
  private HeaderFooterAdapter wrapperAdapter;

  // 0：默认 1：降序 2：升序
  private int sortType;

  // 自选股分类列表
  private ArrayList<ChoiceSelfGroupBean> groupList = new ArrayList<>();

  @Override
  public int getLayoutId() {
    return R.layout.fragment_choice_list;
  }

  @Override
  public void setPresenter(Object presenter) {
    attachPresenter((GroupStockContract.Presenter) presenter);
  }

  /**
   * The new presenter is not kept here; the presenter field is set only through setPresenter or
   * attachPresenter.
   */
  public ChoiceListFragment() {
    new GroupStockPresenter(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments, groupName stays null and sortType stays 0. The sort type is stored per
    // group name, so each group keeps its own order.
    if (getArguments() != null) {
      groupName = getArguments().getString(ARG_PARAM);

      // 获取分组排序方式
      sortType = SortPreferenceHelper.getInt(groupName, 0);
    }

    // Created once in onCreate, so it exists before any long-press handler can use it.
    groupDialog = new DeleteGroupStockDialog(context);
  }

  public void attachPresenter(
      GroupStockContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void initViews() {
    super.initViews();
    rvStock.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    stockAdapter = new StockChoiceAdapter(context, new ArrayList<WrapStockInfo>());
    wrapperAdapter = new HeaderFooterAdapter<>(stockAdapter);
    rvStock.setAdapter(wrapperAdapter);
    // With item animations off, the frequent full notifyDataSetChanged calls from quote events
    // redraw rows without animating them.
    rvStock.setItemAnimator(null);
    wrapperAdapter.addFooterView(createFooterView());
    // Seeds groupList with a default entry whose checked value is 0. showGroupSelector rebuilds
    // this list with a checked value of 1 before it is shown.
    ChoiceSelfGroupBean defaultBean = new ChoiceSelfGroupBean();
    defaultBean.setGroupName("默认");
    defaultBean.setChecked(0);
    defaultBean.setGroupChecked(true);
    groupList.add(defaultBean);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // The isShare preference defaults to 1, which hides the latest-price column; any other value
    // shows it. onEvent(ShareEvent) repeats this check.
    if (PreferenceUtils.getIntWithDefault(context, "isShare", 1) == 1) {
      tvLatestPrice.setVisibility(View.INVISIBLE);
    } else {
      tvLatestPrice.setVisibility(View.VISIBLE);
    }

    // 设置分组排序方式
    if (sortType == 1) {
      // Sets only the icon from the stored sortType: 1 is descending, 2 is ascending and any other
      // value is neutral. The rows are not re-sorted here.
      ivSort.setImageResource(R.mipmap.pai_xu_xia);
    } else if (sortType == 2) {
      ivSort.setImageResource(R.mipmap.pai_xu_shang);
    } else {
      ivSort.setImageResource(R.mipmap.pai_xu_nor);
    }
  }

  @Override
  public void initListeners() {
    super.initListeners();
    stockAdapter
        .setLongClickListener(position -> handleStockClick(position));
    stockAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
        WrapStockInfo info = stockAdapter.getDatas().get(position);
        //板块详情有点特殊
        if (info.mSecurityID / 1000000 == 800) {
          PlateDetailActivity.startActivity(context, info.mSzSecurityName, info.mSecurityID);
          return;
        }

        // Other IDs open the stock detail screen when ThreadedClient reports them tradable, and
        // the index screen otherwise.
        if (ThreadedClient.isTradableSecurity(info.mSecurityID)) {
          MarketStockDetailActivity.startActivity(context, info.mSzSecurityName, info.mSecurityID);
        } else {
          IndexActivity
              .startActivity(context, info.mSzSecurityName, info.mSecurityID);
        }
      }

      @Override
      public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });
  }

  /**
   * 加自选/删除自选
   */
  private void handleStockClick(int position) {
    // Rows in the group named 全部 ignore long presses. groupName must not be null here, because
    // equals is called on it.
    if (!groupName.equals("全部")) {
      // When logged in, this asks the presenter for the stock's group status and sets a listener
      // that submits the chosen groups; only showGroups shows the dialog. When logged out, the
      // local selector opens at once.
      if (com.norvaza.tlby.UserSession.getInstance().isLoggedIn()) {
        presenter.loadStockGroupStatus(stockAdapter.getDatas().get(position).stockCode);
        groupDialog.setListener(groups -> updateStockGroups(position, groups));
      } else {
        showGroupSelector(position);
      }
    }
  }

  /**
   * 提交股票所属的分组
   *
   * @param position 点击的位置
   * @param groups 选中的分组
   */
  private void updateStockGroups(int position, List<ChoiceSelfGroupBean> groups) {
    // Joins the chosen group IDs with commas and no trailing comma, so IDs 3, 7 and 9 give
    // "3,7,9". An empty selection sends an empty string.
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < groups.size(); i++) {
      sb.append(groups.get(i).getId());
      if (i < groups.size() - 1) {
        sb.append(",");
      }
    }
    presenter.addStockToGroup(stockAdapter.getDatas().get(position).stockCode, sb.toString());
  }

  private void showGroupSelector(int position) {
    // Local flow: the list is reset to a single default group whose ID is the same text as its
    // name. The dialog is shown before it gets the groups.
    groupDialog.setListener(groups -> onGroupsLoaded(position, groups));
    groupList.clear();
    ChoiceSelfGroupBean defaultBean = new ChoiceSelfGroupBean();
    defaultBean.setGroupName("默认");
    defaultBean.setId("默认");
    defaultBean.setChecked(1);
    defaultBean.setGroupChecked(true);
    groupList.add(defaultBean);
    groupDialog.show();
    groupDialog.setGroups(groupList);
  }

  private void onGroupsLoaded(int position, List<ChoiceSelfGroupBean> groups) {
    //删除
    com.norvaza.tlby.market.chart2.ChartUtils.removeLocalChoice(context, new SimpleStockInfo(
        stockAdapter.getDatas().get(position).mSzSecurityName,
        stockAdapter.getDatas().get(position).stockCode));

    // After the pressed stock is removed from local storage, the list is rebuilt from the stocks
    // that remain locally.
    if (selfChoiceCodes.size() != 0) {
      selfChoiceCodes.clear();
    }
    List<ChoiceSelfGroupStockInfo> list = com.norvaza.tlby.market.chart2.ChartUtils
        .getLocalChoiceGroups(context);

    List<WrapStockInfo> wrapStockInfoList;
    // With no local stocks left, the adapter is emptied and no ChoiceUpdateEvent is posted, but
    // the empty code list is still saved.
    if (list.size() == 0) {
      setHasStocks(false);
    } else {
      setHasStocks(true);

      wrapStockInfoList = new ArrayList<>();
      for (int i = 0; i < list.size(); i++) {
        selfChoiceCodes
            .add(com.norvaza.tlby.market.chart2.ChartUtils.stockCodeToInt(list.get(i).getStockCode()));
        // toWrapStockInfo reuses an existing row object when its ID matches, so quote data already
        // on screen survives the rebuild.
        WrapStockInfo wrapStockInfo = toWrapStockInfo(list.get(i));
        wrapStockInfoList.add(wrapStockInfo);
      }
      stockAdapter.setDatas(wrapStockInfoList);
      wrapperAdapter.notifyDataSetChanged();

      // 加入通知
      EventBusHelper.post(new ChoiceUpdateEvent(groupName, wrapStockInfoList));
    }
    // 保存到缓存
    saveSelfChoiceList();
  }

  private View createFooterView() {
    View view = View.inflate(context, R.layout.footer_self_choice, null);
    view.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    view.findViewById(R.id.tv_add).setOnClickListener(this::onAddClick);
    return view;
  }

  private void onAddClick(View view) {
    SearchActivity.startSearchActivity(context);
  }

  @Override
  public void showMessage(String message) {

  }

  /**
   * Works like onGroupsLoaded: it clears the old IDs and rebuilds the rows, reusing existing ones.
   * It then notifies listeners and saves the ID list, even when the list is empty.
   */
  @Override
  public void showSelfStocks(List<ChoiceSelfGroupStockInfo> groupStocks) {
    if (selfChoiceCodes.size() != 0) {
      selfChoiceCodes.clear();
    }

    List<WrapStockInfo> wrapStockInfoList;
    if (groupStocks.size() == 0) {
      setHasStocks(false);
    } else {
      setHasStocks(true);

      wrapStockInfoList = new ArrayList<>();
      for (int i = 0; i < groupStocks.size(); i++) {
        selfChoiceCodes
            .add(com.norvaza.tlby.market.chart2.ChartUtils
                .stockCodeToInt(groupStocks.get(i).getStockCode()));
        WrapStockInfo wrapStockInfo = toWrapStockInfo(groupStocks.get(i));
        wrapStockInfoList.add(wrapStockInfo);
      }
      stockAdapter.setDatas(wrapStockInfoList);

      wrapperAdapter.notifyDataSetChanged();

      // 加入通知
      EventBusHelper.post(new ChoiceUpdateEvent(groupName, wrapStockInfoList));
    }
    // 保存到缓存
    saveSelfChoiceList();
  }

  @Override
  public void onDeleteSuccess() {
    // Reloads the group through the presenter after a delete, then shows a three-second toast.
    presenter.loadGroupStocks(groupName);
    ToastUtils.showCustomToastWithDuration(context, "删除自选股成功", 3000);
  }

  @Override
  public void showGroups(List<ChoiceSelfGroupBean> groups) {
    // Shows the dialog before giving it the groups, in the same order as showGroupSelector.
    groupDialog.show();
    groupDialog.setGroups(groups);
  }

  @Override
  public boolean isRefreshEnabled() {
    return true;
  }

  @Override
  public void onNetworkRetry() {

  }

  /**
   * 是否有自选股
   */
  private void setHasStocks(boolean hasChoice) {
    // Only false does anything: it empties the adapter's own list in place and refreshes both
    // adapters. True leaves the data to the caller.
    if (!hasChoice) {
      stockAdapter.getDatas().clear();
      stockAdapter.notifyDataSetChanged();
      wrapperAdapter.notifyDataSetChanged();
    }
  }


  /**
   * 保存自选股列表
   */
  private void saveSelfChoiceList() {
    // Builds a comma-separated ID string with no trailing comma, so [12, 34] gives "12,34". An
    // empty list stores an empty string under selfChoiceList.
    String stockList = "";
    for (int i = 0; i < selfChoiceCodes.size(); i++) {
      if (i == selfChoiceCodes.size() - 1) {
        stockList += String.valueOf(selfChoiceCodes.get(i));
      } else {
        stockList += String.valueOf(selfChoiceCodes.get(i)) + ",";
      }
    }
    PreferenceUtils.putString(context, "selfChoiceList", stockList);
  }

  /**
   * 转换成图表股票类
   */
  private WrapStockInfo toWrapStockInfo(ChoiceSelfGroupStockInfo groupStock) {
    // A linear scan returns the row whose mSecurityID matches the converted code as it is, so the
    // new list shares objects with the old one.
    for (int i = 0; i < stockAdapter.getDatas().size(); i++) {
      if (com.norvaza.tlby.market.chart2.ChartUtils.stockCodeToInt(groupStock.getStockCode())
          == stockAdapter.getDatas().get(i).mSecurityID) {
        return stockAdapter.getDatas().get(i);
      }
    }

    // With no match, a new row gets only its ID, name and code here.
    WrapStockInfo wrapStockInfo = new WrapStockInfo();
    wrapStockInfo.mSecurityID = com.norvaza.tlby.market.chart2.ChartUtils
        .stockCodeToInt(groupStock.getStockCode());
    wrapStockInfo.mSzSecurityName = groupStock.getStockName();
    wrapStockInfo.stockCode = groupStock.getStockCode();

    return wrapStockInfo;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ShareEvent e) {
    if (PreferenceUtils.getIntWithDefault(context, "isShare", 1) == 1) {
      tvLatestPrice.setVisibility(View.INVISIBLE);
    } else {
      tvLatestPrice.setVisibility(View.VISIBLE);
    }
    // Both adapters are refreshed so that every row redraws for the new share setting.
    stockAdapter.notifyDataSetChanged();
    wrapperAdapter.notifyDataSetChanged();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(SnapShotEvent e) {
    // Acts only when the snapshot's ID is in this list and the adapter reports a price change. The
    // snapshot is converted twice, once for the check and once for the update.
    if (selfChoiceCodes.contains(e.mSnapShot.mSecurityID) && stockAdapter
        .isPriceChanged(com.norvaza.tlby.market.chart2.ChartUtils.toAppSnapShotInfo(e.mSnapShot))) {
      stockAdapter.updateQuote(com.norvaza.tlby.market.chart2.ChartUtils.toAppSnapShotInfo(e.mSnapShot));

      // While a sort is active, every accepted snapshot re-sorts the whole list, so rows can
      // change place as quotes arrive. With sortType 0 the rows are only refreshed.
      if (sortType == 1) {
        Collections.sort(stockAdapter.getDatas(),
            (o1, o2) -> (compareSnapshotChangeAsc(o1, o2)));
        stockAdapter.notifyDataSetChanged();
        wrapperAdapter.notifyDataSetChanged();
      } else if (sortType == 2) {
        // The comparator puts the highest change ratio first, and the reverse turns that into
        // rising order, so 2.0, 1.5, -0.3 becomes -0.3, 1.5, 2.0.
        Collections.sort(stockAdapter.getDatas(),
            (o1, o2) -> (compareSnapshotChangeDesc(o1, o2)));
        Collections.reverse(stockAdapter.getDatas());
        stockAdapter.notifyDataSetChanged();
        wrapperAdapter.notifyDataSetChanged();
      } else {
        wrapperAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * o1 is subtracted from o2, so larger ratios sort earlier: for 1.5 and 2.0 the result 2.0 - 1.5
   * is positive, which returns 1 and puts 2.0 first. Equal ratios return 0 and keep their order,
   * because Collections.sort is stable.
   */
  private static int compareSnapshotChangeAsc(WrapStockInfo o1, WrapStockInfo o2) {

    float result = o2.mPxChgRatio - o1.mPxChgRatio;
    if (result > 0.0f) {
      return 1;
    } else if (result < 0.0f) {
      return -1;
    } else {
      return 0;
    }
  }

  /**
   * Gives the same order as compareSnapshotChangeAsc. The rising order for sortType 2 comes from
   * the reverse after the sort.
   */
  private static int compareSnapshotChangeDesc(WrapStockInfo o1, WrapStockInfo o2) {

    float result = o2.mPxChgRatio - o1.mPxChgRatio;
    if (result > 0.0f) {
      return 1;
    } else if (result < 0.0f) {
      return -1;
    } else {
      return 0;
    }
  }

  /**
   * Only the first K-line's ID is checked, so event.mKline must not be empty. On a match the
   * adapter gets the bars and the wrapper redraws.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MinKLineEvent event) {
    //只更新自选股列表里的股票
    if (selfChoiceCodes.contains(event.mKline.get(0).mSecurityID)) {
      // The copy gives the adapter a list of its own, separate from the event's list.
      List<Kline> updated = new ArrayList<>();
      updated.addAll(event.mKline);
      stockAdapter.updateKline(updated);
      wrapperAdapter.notifyDataSetChanged();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ChoiceListStockEvent event) {
    updateGroupStocks(event.mapStockList, event.mapStockCodeList);
  }

  public String getGroupName() {
    return groupName;
  }

  public void updateGroupStocks(HashMap<String, List<WrapStockInfo>> mapStockList,
      HashMap<String, List<Integer>> mapStockCodeList) {
    // Returns early for events that arrive before initViews has built the adapters, or when no
    // group name was passed.
    if (stockAdapter == null || groupName == null || wrapperAdapter == null) {
      return;
    }

    // Both maps are keyed by group name. This group's codes are appended to selfChoiceCodes, and
    // the rows replace the adapter data only when the list is not empty.
    List<WrapStockInfo> stockList = mapStockList.get(groupName);
    if (mapStockCodeList.get(groupName) != null) {
      selfChoiceCodes.addAll(mapStockCodeList.get(groupName));
    }

    if (stockList != null && stockList.size() != 0) {
      setHasStocks(true);
      stockAdapter.setDatas(stockList);
      wrapperAdapter.notifyDataSetChanged();
    } else {
      setHasStocks(false);
    }

    // 保存到缓存
    saveSelfChoiceList();
  }

  /**
   * 切换分组排序方式
   */
  @OnClick({R.id.iv_sort, R.id.tv_sort})
  public void sort() {
    // Each tap cycles the type 0 → 1 → 2 → 0 and saves the new value under the group name, so
    // onCreate restores it later.
    if (sortType == 0) {
      sortType = 1;
      ivSort.setImageResource(R.mipmap.pai_xu_xia);
      // Moving to 1 sorts with the highest change ratio first, so 2.0, 1.5, -0.3 stay in that
      // order.
      Collections.sort(stockAdapter.getDatas(),
          (o1, o2) -> compareSortAsc(o1, o2));
      stockAdapter.notifyDataSetChanged();
      wrapperAdapter.notifyDataSetChanged();
      SortPreferenceHelper.saveInt(groupName, sortType);
    } else if (sortType == 1) {
      sortType = 2;
      ivSort.setImageResource(R.mipmap.pai_xu_shang);
      // Moving to 2 sorts the same way and then reverses the list, which gives rising ratios.
      Collections.sort(stockAdapter.getDatas(),
          (o1, o2) -> (compareSortDesc(o1, o2)));
      Collections.reverse(stockAdapter.getDatas());
      stockAdapter.notifyDataSetChanged();
      wrapperAdapter.notifyDataSetChanged();
      SortPreferenceHelper.saveInt(groupName, sortType);
    } else {
      // Moving back to 0 does not reorder the rows here; it posts a ChoiceUpdateEvent with a null
      // list for this group.
      sortType = 0;
      ivSort.setImageResource(R.mipmap.pai_xu_nor);
      // 加入通知
      EventBusHelper.post(new ChoiceUpdateEvent(groupName, null));
      SortPreferenceHelper.saveInt(groupName, sortType);
    }
  }

  /**
   * Larger mPxChgRatio sorts first, and equal ratios return 0, the same as the snapshot
   * comparators.
   */
  private static int compareSortAsc(WrapStockInfo o1, WrapStockInfo o2) {

    float result = o2.mPxChgRatio - o1.mPxChgRatio;
    if (result > 0.0f) {
      return 1;
    } else if (result < 0.0f) {
      return -1;
    } else {
      return 0;
    }
  }

  /**
   * Gives the same order as compareSortAsc; sort() gets rising order by reversing afterwards.
   */
  private static int compareSortDesc(WrapStockInfo o1, WrapStockInfo o2) {

    float result = o2.mPxChgRatio - o1.mPxChgRatio;
    if (result > 0.0f) {
      return 1;
    } else if (result < 0.0f) {
      return -1;
    } else {
      return 0;
    }
  }

  /**
   * 监听帐号是否在其处登陆
   */
  @Subscribe
  public void onEvent(AccountErrorLoginEvent e) {
    // With no thread mode set, EventBus runs this handler on the posting thread, so the list is
    // cleared through the UI thread. The fragment must still be attached to an activity when the
    // event arrives.
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        setHasStocks(false);
      }
    });
  }

  /**
   * Stores the group name in the arguments so that it survives recreation; onCreate reads it back
   * and loads that group's sort type.
   */
  public static ChoiceListFragment newInstance(String groupName) {
    ChoiceListFragment fragment = new ChoiceListFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM, groupName);
    fragment.setArguments(args);
    return fragment;
  }

}
