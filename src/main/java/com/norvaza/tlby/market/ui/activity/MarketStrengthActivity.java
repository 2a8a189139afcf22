/*
 * Hosts one MarketChangeFragment full screen and tells it whether the user can see it, following
 * the activity's resume and pause.
 */
package com.norvaza.tlby.market.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvaza.common.utils.FragmentUtils;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.ui.fragment.MarketChangeFragment;

/**
 * 市场强度：涨跌分布的完整页面
 */
public class MarketStrengthActivity extends AppCompatActivity {

    private MarketChangeFragment changeFragment;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MarketStrengthActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_strength);
        // After recreation the existing fragment is looked up in the container instead of creating
        // a second one, so the lifecycle calls below reach the fragment on screen.
        changeFragment = savedInstanceState == null ? MarketChangeFragment.newInstance(1)
                : (MarketChangeFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        FragmentUtils.addFragment(getSupportFragmentManager(), changeFragment, R.id.fl_container);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so the fragment is marked visible only while this activity is in
        // the foreground.
        changeFragment.setVisibleToUser(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        changeFragment.setVisibleToUser(false);
    }
}
