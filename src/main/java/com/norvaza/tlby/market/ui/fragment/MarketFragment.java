/*
 * Hosts a two-page ViewPager for the market screen: page 0 is a HuShenFragment and page 1 is a
 * MarketPlateFragment, with two bound TextViews acting as the tab headers. Header clicks and page
 * swipes both lead to updateTabStyle, which sets the selected header light at 18sp and the other
 * deep at 15sp. Visibility changes and resume/pause are forwarded only to the page currently
 * shown: resuming calls its initStatusBarInset, and pausing stops its refresh.
 */
package com.norvaza.tlby.market.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvaza.tlby.R;
import com.norvaza.tlby.base.adapter.FragmentTabAdapter;
import com.norvaza.tlby.base.fragment.BaseFragment;
import com.norvaza.tlby.widget.PageSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class MarketFragment extends BaseFragment {

    @BindView(R.id.tv_hushen)
    TextView tvHushen;
    @BindView(R.id.tv_plate)
    TextView tvPlate;
    @BindView(R.id.vp_market)
    ViewPager vpMarket;

    /**
     * Kept so pausePage and resumePage can call the pages directly; both are assigned in initData.
     */
    private HuShenFragment huShenFragment;
    private MarketPlateFragment marketPlateFragment;

    public static MarketFragment newInstance() {
        return new MarketFragment();
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        super.initData();
        // 创建Fragment
        List<Fragment> fragmentList = new ArrayList<>();
        huShenFragment = HuShenFragment.newInstance();
        marketPlateFragment = MarketPlateFragment.newInstance();
        fragmentList.add(huShenFragment);
        fragmentList.add(marketPlateFragment);
        // An empty title list is passed because the two header TextViews, not adapter titles,
        // label the pages.
        vpMarket.setAdapter(new FragmentTabAdapter(getChildFragmentManager(), fragmentList,
                new ArrayList<String>()));
        // The limit equals the page count (2), so both pages stay attached while the user swipes
        // and the stored references keep pointing at live fragments.
        vpMarket.setOffscreenPageLimit(fragmentList.size());
    }

    @Override
    public void initListener() {
        super.initListener();
        // Swipes restyle the headers here; the click handlers restyle before switching, and this
        // listener then applies the same style again.
        vpMarket.addOnPageChangeListener(new PageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
            }
        });
    }

    /**
     * Only position 0 highlights the hushen header; any other value highlights the plate header.
     * For example, position 1 gives tvPlate the light color at 18sp and tvHushen the deep color at
     * 15sp.
     */
    private void updateTabStyle(int position) {
        if (position == 0) {
            tvHushen.setTextColor(ContextCompat.getColor(context, R.color.color_text_light));
            tvPlate.setTextColor(ContextCompat.getColor(context, R.color.color_text_deep));
            tvPlate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvHushen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            tvHushen.setTextColor(ContextCompat.getColor(context, R.color.color_text_deep));
            tvPlate.setTextColor(ContextCompat.getColor(context, R.color.color_text_light));
            tvPlate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvHushen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }

    @Override
    public void onUserVisibilityChanged(boolean visible) {
        super.onUserVisibilityChanged(visible);
        // A null header means the views are not bound, so there is nothing to forward to.
        if (tvPlate == null) {
            return;
        }
        if (visible) {
            resumePage();
        } else {
            pausePage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isVisible check keeps pages of a hidden market tab from starting work when the
        // activity resumes.
        if (isVisible()) {
            resumePage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisible()) {
            pausePage();
        }
    }

    private void pausePage() {
        if (vpMarket == null) {
            return;
        }
        // Only the current page is paused; a current item other than 0 or 1 does nothing.
        if (vpMarket.getCurrentItem() == 1) {
            marketPlateFragment.pauseCurrentPage();
        } else if (vpMarket.getCurrentItem() == 0) {
            huShenFragment.stopRefresh();
        }
    }

    private void resumePage() {
        if (vpMarket == null) {
            return;
        }
        if (vpMarket.getCurrentItem() == 1) {
            marketPlateFragment.initStatusBarInset();
        } else if (vpMarket.getCurrentItem() == 0) {
            huShenFragment.initStatusBarInset();
        }
    }


    /**
     * Tapping the header that is already selected is ignored; otherwise the style changes first
     * and the pager then switches.
     */
    @OnClick(R.id.tv_hushen)
    public void hushen() {
        if (vpMarket.getCurrentItem() == 0) {
            return;
        }
        updateTabStyle(0);
        vpMarket.setCurrentItem(0);
    }

    @OnClick(R.id.tv_plate)
    public void plate() {
        if (vpMarket.getCurrentItem() == 1) {
            return;
        }
        updateTabStyle(1);
        vpMarket.setCurrentItem(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market;
    }
}
