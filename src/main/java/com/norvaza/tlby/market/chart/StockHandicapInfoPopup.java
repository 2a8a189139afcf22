/*
 * Shows a full-screen popup of quote statistics for one security, with a tinted background. The
 * constructor inflates the layout and fills the limit price, share count and market value fields
 * right away from SecurityCache. The calc fields and the average price are filled only when the
 * caller passes data to bindCalcInfo and bindSnapShotInfo, so those methods can be called again
 * whenever new data arrives. A null source shows "--" in its fields, and so do the zero values
 * that are checked for. Tapping v_empty or iv_close dismisses the popup.
 */
package com.norvaza.tlby.market.chart;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalvoro.chart.util.NumberFormatter;
import com.norvaza.security.SecurityCache;
import com.norvaza.security.bean.vo.SecurityInfo;
import com.norvaza.security.bean.vo.SnapShotCalcInfo;
import com.norvaza.security.bean.vo.SnapShotInfo;
import com.norvaza.tlby.R;
import com.norvaza.tlby.market.chart2.ChartUtils;

import java.text.DecimalFormat;

public class StockHandicapInfoPopup extends PopupWindow {
    private Context context;
    /**
     * This id is fixed at construction and is looked up again in SecurityCache on every
     * bindSecurityInfo call.
     */
    private int securityId;

    private TextView limitUpView;
    private TextView limitDownView;
    private TextView averagePriceView;
    private TextView amplitudeView;
    private TextView weiBiView;
    private TextView liangBiView;
    private TextView innerVolumeView;
    private TextView outerVolumeView;
    private TextView circulatingSharesView;
    private TextView circulatingValueView;
    private TextView peView;
    private TextView pbView;
    private TextView totalSharesView;
    private TextView totalValueView;


    public StockHandicapInfoPopup(Context context, int securityId) {
        super(context);
        this.context = context;
        this.securityId = securityId;
        // The views are set up in the constructor, so every bind method can be called as soon as
        // the object exists.
        setupViews();
    }

    private void setupViews() {
        // Full-screen sizing makes the popup cover the whole window. The v_empty area works as the
        // tap-to-close region around the content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View container = LayoutInflater.from(context).inflate(R.layout.popup_stock_handicap_info, null);
        setContentView(container);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.color_B2000000)));
        setOutsideTouchable(true);
        setTouchable(true);
        setClippingEnabled(false);

        limitUpView = container.findViewById(R.id.tv_zhang_ting);
        limitDownView = container.findViewById(R.id.tv_die_ting);
        averagePriceView = container.findViewById(R.id.tv_jun_jia);
        amplitudeView = container.findViewById(R.id.tv_zhen_fu);
        weiBiView = container.findViewById(R.id.tv_wei_bi);
        liangBiView = container.findViewById(R.id.tv_liang_bi);
        innerVolumeView = container.findViewById(R.id.tv_nei_pang);
        outerVolumeView = container.findViewById(R.id.tv_wai_pang);
        circulatingSharesView = container.findViewById(R.id.tv_circulate_stock);
        circulatingValueView = container.findViewById(R.id.tv_circulate_count);
        peView = container.findViewById(R.id.tv_shi_ying);
        pbView = container.findViewById(R.id.tv_shi_jing_lv);
        totalSharesView = container.findViewById(R.id.tv_zong_gu_ben);
        totalValueView = container.findViewById(R.id.tv_zong_shi_zhi);

        // Security info is bound once here. Call bindSecurityInfo again to refresh it later.
        bindSecurityInfo();

        container.findViewById(R.id.v_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        container.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * A null info resets all seven calc fields to "--". Otherwise each field is formatted with its
     * own rule below.
     */
    public void bindCalcInfo(SnapShotCalcInfo info) {
        if (info == null) {
            amplitudeView.setText("--");
            weiBiView.setText("--");
            liangBiView.setText("--");
            innerVolumeView.setText("--");
            outerVolumeView.setText("--");
            peView.setText("--");
            pbView.setText("--");
        } else {
            // A zero amplitude shows "--". Any other value is treated as a fraction and shown as a
            // percentage with two decimals, so 0.0523 becomes "5.23%".
            if (info.mPxAmplitude == 0) {
                amplitudeView.setText("--");
            } else {
                amplitudeView.setText(new DecimalFormat("0.00").format(info.mPxAmplitude * 100) + "%");
            }

            // Weibi is always shown, even when it is zero, and colored by sign. For example,
            // -0.125 shows "-12.50%" in green, 0 shows "0.00%" in gray, and positive values are
            // red.
            weiBiView.setText(new DecimalFormat("0.00").format(info.mWeibi * 100) + "%");

            if (info.mWeibi > 0) {
                weiBiView.setTextColor(ContextCompat.getColor(context, R.color.market_red));
            } else if (info.mWeibi < 0) {
                weiBiView.setTextColor(ContextCompat.getColor(context, R.color.market_green));
            } else {
                weiBiView.setTextColor(ContextCompat.getColor(context, R.color.market_gray));
            }

            // Liangbi, PE and PB are passed straight to ChartUtils.formatPrice without a zero
            // check, unlike amplitude and the two volumes.
            liangBiView.setText(ChartUtils.formatPrice(info.mLiangbi));

            if (info.mLlInnerVolume == 0) {
                innerVolumeView.setText("--");
            } else {
                // The zero check happens before dividing by 100, so only a raw zero shows "--"; a
                // nonzero volume such as 250000 is formatted as 2500.
                innerVolumeView.setText(NumberFormatter.formatNumber(info.mLlInnerVolume / 100));
            }

            if (info.mLlOuterVolume == 0) {
                outerVolumeView.setText("--");
            } else {
                outerVolumeView.setText(NumberFormatter.formatNumber(info.mLlOuterVolume / 100));
            }

            peView.setText(ChartUtils.formatPrice(info.mPE));
            pbView.setText(ChartUtils.formatPrice(info.mPB));
        }
    }

    /**
     * A null snapshot shows "--"; otherwise only the average price is taken from it.
     */
    public void bindSnapShotInfo(SnapShotInfo info) {
        if (info == null) {
            averagePriceView.setText("--");
        } else {
            averagePriceView.setText(ChartUtils.formatPrice(info.mAveragePx));
        }
    }

    public void bindSecurityInfo() {
        // getOrCreate is checked for null here. Either a null cache or a null info sends all six
        // security fields to "--".
        SecurityCache securityCache = SecurityCache.getOrCreate(securityId);
        SecurityInfo info = null;
        if (securityCache != null) {
            info = securityCache.getSecurityInfo();
        }

        if (info == null) {
            limitUpView.setText("--");
            limitDownView.setText("--");
            circulatingSharesView.setText("--");
            circulatingValueView.setText("--");
            totalSharesView.setText("--");
            totalValueView.setText("--");
        } else {
            // Limit prices are formatted directly. Each share count and market value shows "--"
            // when it is zero and is otherwise formatted with formatLarge for shares or
            // formatCompact for values.
            limitUpView.setText(ChartUtils.formatPrice(info.mHighLimitPx));
            limitDownView.setText(ChartUtils.formatPrice(info.mLowLimitPx));
            if (info.mLlCirculatingShares == 0) {
                circulatingSharesView.setText("--");
            } else {
                circulatingSharesView.setText(NumberFormatter.formatLarge(info.mLlCirculatingShares));
            }

            if (info.mLlCirculatingValue == 0) {
                circulatingValueView.setText("--");
            } else {
                circulatingValueView.setText(NumberFormatter.formatCompact(info.mLlCirculatingValue));
            }

            if (info.mLlTotalShares == 0) {
                totalSharesView.setText("--");
            } else {
                totalSharesView.setText(NumberFormatter.formatLarge(info.mLlTotalShares));
            }

            if (info.mLlTotalValue == 0) {
                totalValueView.setText("--");
            } else {
                totalValueView.setText(NumberFormatter.formatCompact(info.mLlTotalValue));
            }
        }
    }

}
