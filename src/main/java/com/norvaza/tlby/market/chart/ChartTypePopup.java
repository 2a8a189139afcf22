/*
 * Builds a full-width popup that lists chart indicator choices, each shown as a TextView whose
 * left drawable and text colour mark it as chosen or not. Callers configure the popup through
 * chained setters (setMainChartTitle, setPageType, setSpecialMode). Only after those should they
 * call updateItemVisibility, because it reads the stored flags to decide which groups appear.
 * selectChart or focusChart then marks the current choice without notifying anyone. Item taps
 * update the shared currentChart and selectedCharts fields. Most items replace the selection and
 * report one type, while the QSCY, QSX and DKD items can be stacked and report the whole list.
 * Tapping the backdrop, the header spacer or either arrow dismisses the popup.
 */
package com.norvaza.tlby.market.chart;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalvoro.chart.util.DensityUtil;
import com.norvaza.kconfig.ChartType;
import com.norvaza.tlby.UserSession;
import com.norvaza.tlby.R;
import com.norvaza.tlby.user.cache.UserRepository;
import com.norvaza.tlby.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A PopupWindow whose whole view tree is inflated and wired in the constructor. After construction
 * every view field is populated, and the public setters can be called in any order before showing.
 * The exception is updateItemVisibility, which must follow the setters it depends on.
 */
public class ChartTypePopup extends PopupWindow {


    /**
     * The view_1 spacer at the top of the layout. initView sizes it to 50 dp plus the status bar
     * height. It also dismisses the popup on tap, and hideHeaderSpacer can collapse it.
     */
    private View headerSpacer;

    /**
     * Group containers whose visibility updateItemVisibility decides. Each one is set to GONE by
     * hideAllItems before any is revealed, so visibility never carries over from a previous call.
     */
    private LinearLayout normLayout1, specialLayout, specialLayout1, specialLayout2, specialLayout3, specialLayout4,
            specialLayout5, specialLayout6, specialLayout7,
             specialLayout9, specialLayout10, specialLayout11, specialLayout12, specialLayout13,
            specialLayout15;
    private ImageView leftArrow, rightArrow;

    /**
     * Selectable item views plus the title and two label views. BHLN and DKJC each have two item
     * views that select the same type and are highlighted together. The shzjLabel view is hidden
     * alongside shzjText in one visibility branch.
     */
    private TextView titleText, qscyText, qsxText, bhlnText, bhlnZeroText, dscpText, dxxlText, zlcmText, qsdyText,
            zjsdText, zjdlText, dkjcText,
            dkjcZeroText, malText, mqkText, zlzjText, shzjText, jzjlText, slbyText, jgnlText,
            dnljText, nxtjText, dkdText, specialText, maText, macdText, kdjText, rsiText, biasText, volText,
            shzjLabel, dkjcLabel;

    /**
     * Last chosen type. Every click handler compares against it so that tapping the already-chosen
     * item does nothing. It stays null until selectChart, focusChart or a click sets it.
     */
    private ChartType currentChart;
    /**
     * Stored by setMainChartTitle and read by updateItemVisibility to choose between the
     * main-chart and sub-chart branches.
     */
    private boolean isMainChart;
    /**
     * Stored by setSpecialMode. When true, updateItemVisibility takes the branch that also checks
     * login state before revealing groups.
     */
    private boolean specialMode;
    /**
     * Compared against 300, 90, 91 and 92 in updateItemVisibility. Any other value leaves every
     * group that hideAllItems hides still hidden.
     */
    private int pageType;
    private Context context;

    /**
     * Holds only the stackable types QSCY, QSX and DKD. selectChart clears it and re-adds just the
     * one type if it is one of those three, so after choosing any other type it is empty. The same
     * list object, not a copy, is handed to onChartTypesChanged, so later taps change what a
     * listener holding it sees.
     */
    private List<ChartType> selectedCharts = new ArrayList<>();
    /**
     * Package-private and may be null. Every call site checks it before calling back.
     */
    ChartTypeListener listener;

    /**
     * The context is kept because markSelected and markUnavailable load drawables and colours from
     * it on every call. initView runs here, so the popup is fully wired once construction returns.
     */
    public ChartTypePopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Configures the window, looks up every view, sizes the header spacer, attaches one click
     * listener per item and finally sets the animation. Every id looked up must exist in
     * dialog_norm_list, otherwise a later call on that field throws NullPointerException.
     */
    private void initView() {

        // Full screen width, with the height following the inflated content.
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);            //设置View的宽度
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);            //设置View的高度


        // Inflated with no parent, so layout_* attributes on the XML root are not applied to a
        // container. The popup's own width and height above govern its size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_norm_list, null);
        setContentView(view);

        // With clipping off the window may extend past the screen edges, which matters because the
        // spacer below adds the status bar height.
        setClippingEnabled(false);

        //设置空的背景,必须要设置非null
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // Fully transparent, so only the layout's own backgrounds are visible while the window
        // still has a non-null background.
        setBackgroundDrawable(dw);

        //设置get焦点
        setOutsideTouchable(true);
        // Outside touches are delivered to the popup so a tap outside closes it.
        setTouchable(true);
        // Focusable lets the popup take key events, so the back key dismisses it before reaching
        // the activity.
        setFocusable(true);


        leftArrow = view.findViewById(R.id.img_left);
        rightArrow = view.findViewById(R.id.img_right);
        macdText = view.findViewById(R.id.tv_macd);
        kdjText = view.findViewById(R.id.tv_kdj);
        rsiText = view.findViewById(R.id.tv_rsi);
        biasText = view.findViewById(R.id.tv_bias);
        volText = view.findViewById(R.id.tv_vol);
        maText = view.findViewById(R.id.tv_ma);
        malText = view.findViewById(R.id.tv_ml);
        qscyText = view.findViewById(R.id.tv_qscy);
        bhlnText = view.findViewById(R.id.tv_bhln);
        dscpText = view.findViewById(R.id.tv_dscp);
        dxxlText = view.findViewById(R.id.tv_dxxl);
        zlcmText = view.findViewById(R.id.tv_zlcm);
        titleText = view.findViewById(R.id.tv_title);

        specialText = view.findViewById(R.id.tv_special);
        normLayout1 = view.findViewById(R.id.ll_norm_1);
        specialLayout = view.findViewById(R.id.ll_special);
        specialLayout1 = view.findViewById(R.id.ll_special_1);
        specialLayout2 = view.findViewById(R.id.ll_special_2);
        specialLayout3 = view.findViewById(R.id.ll_special_3);
        specialLayout4 = view.findViewById(R.id.ll_special_4);
        specialLayout5 = view.findViewById(R.id.ll_special_5);
        specialLayout6 = view.findViewById(R.id.ll_special_6);
        specialLayout7 = view.findViewById(R.id.ll_special_7);
        specialLayout9 = view.findViewById(R.id.ll_special_9);
        specialLayout10 = view.findViewById(R.id.ll_special_10);
        specialLayout11 = view.findViewById(R.id.ll_special_11);
        specialLayout12 = view.findViewById(R.id.ll_special_12);
        specialLayout13 = view.findViewById(R.id.ll_special_13);
        specialLayout15 = view.findViewById(R.id.ll_special_15);

        bhlnZeroText = view.findViewById(R.id.tv_bhln_zero);
        dkjcZeroText = view.findViewById(R.id.tv_dkjc_zero);
        mqkText = view.findViewById(R.id.tv_fsqk);
        qsxText = view.findViewById(R.id.tv_qsx);
        zjsdText = view.findViewById(R.id.tv_zjsd);
        zjdlText = view.findViewById(R.id.tv_zjdl);
        dkjcText = view.findViewById(R.id.tv_dkjc);
        zlzjText = view.findViewById(R.id.tv_zlzj);
        shzjText = view.findViewById(R.id.tv_shzj);
        jzjlText = view.findViewById(R.id.tv_jzjl);
        slbyText = view.findViewById(R.id.tv_slby);
        jgnlText = view.findViewById(R.id.tv_jgnl);
        nxtjText = view.findViewById(R.id.tv_nxtj);
        dnljText = view.findViewById(R.id.tv_dnlj);
        qsdyText = view.findViewById(R.id.tv_qsdy);
        dkdText = view.findViewById(R.id.tv_dkd);
        dkjcLabel = view.findViewById(R.id.tv_dkjc_label);
        shzjLabel = view.findViewById(R.id.tv_shzj_label);

        headerSpacer = view.findViewById(R.id.view_1);
        // The cast requires the spacer's parent in the layout to be a LinearLayout, otherwise it
        // throws ClassCastException. For example, at a screen density of 3 the 50 dp part is about
        // 150 px, and with a 72 px status bar the spacer becomes about 222 px tall.
        LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) headerSpacer.getLayoutParams();
        headerParams.height = DensityUtil.dp2px(context, 50.0F) + ScreenUtils.getStatusBarHeight(context);
        headerSpacer.setLayoutParams(headerParams);


        //点击消失
        view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // This is the same view as headerSpacer, so tapping the space above the list also closes
        // the popup.
        view.findViewById(R.id.view_1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Both arrows only dismiss. setLeftArrowVisible decides which one of the two is shown.
        rightArrow.setOnClickListener(this::onRightArrowClick);
        leftArrow.setOnClickListener(this::onLeftArrowClick);
        // Stackable item handler with four outcomes. If QSCY is already part of a multi-item
        // selection, it is removed and currentChart falls back to the earliest remaining entry. If
        // it is already current, nothing happens. If QSX or DKD is current, QSCY is appended
        // without clearing, giving a stacked selection. Otherwise QSCY replaces everything.
        qscyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check keeps the last stackable type from being deselected. With [QSCY]
                // alone the tap falls to the else branch and returns, because currentChart is
                // QSCY. With [QSX, QSCY] the list becomes [QSX] and currentChart becomes QSX.
                if (selectedCharts.size() > 1 && selectedCharts.contains(ChartType.QSCY)) {
                    markUnavailable(qscyText);
                    selectedCharts.remove(ChartType.QSCY);
                    currentChart = selectedCharts.get(0);
                    if (listener != null) {
                        listener.onChartTypesChanged(selectedCharts);
                    }
                } else {

                    if (ChartType.QSCY.equals(currentChart)) {
                        return;
                    }


                    // The highlight is drawn inline rather than through selectChart, because
                    // selectChart would reset the other items and clear the list. That way the
                    // previously chosen stackable item stays highlighted next to QSCY. The
                    // listener then receives the full list, e.g. [QSX, QSCY].
                    if (ChartType.QSX.equals(currentChart) || ChartType.DKD.equals(currentChart)) {
                        currentChart = ChartType.QSCY;
                        selectedCharts.add(ChartType.QSCY);

                        Drawable img_on = ContextCompat.getDrawable(context, R.mipmap.xuanzhong_sel_2);
                        img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
                        qscyText.setCompoundDrawables(img_on, null, null, null);
                        qscyText.setTextColor(ContextCompat.getColor(context, R.color.market_red));

                        if (listener != null) {
                            listener.onChartTypesChanged(selectedCharts);
                        }
                    } else {
                        // A non-stackable type was current, so the list was empty or held one
                        // entry. selectChart resets everything and puts QSCY alone in the list,
                        // and the listener is told about a single type.
                        selectChart(ChartType.QSCY);
                        if (listener != null) {
                            listener.onChartTypeSelected(ChartType.QSCY);
                        }
                    }
                }
            }
        });

        // Same four-way logic as the QSCY handler, with QSCY and DKD as the types QSX may stack
        // onto. For example, [QSCY, QSX] tapped here becomes [QSCY], and currentChart becomes
        // QSCY.
        qsxText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCharts.size() > 1 && selectedCharts.contains(ChartType.QSX)) {
                    markUnavailable(qsxText);
                    selectedCharts.remove(ChartType.QSX);
                    currentChart = selectedCharts.get(0);
                    if (listener != null) {
                        listener.onChartTypesChanged(selectedCharts);
                    }
                } else {

                    if (ChartType.QSX.equals(currentChart)) {
                        return;
                    }


                    // Appends QSX to an existing QSCY or DKD selection and makes it current. The
                    // highlight is drawn inline so the partner item keeps its highlight.
                    if (ChartType.QSCY.equals(currentChart) || ChartType.DKD.equals(currentChart)) {
                        currentChart = ChartType.QSX;
                        selectedCharts.add(ChartType.QSX);

                        Drawable img_on = ContextCompat.getDrawable(context, R.mipmap.xuanzhong_sel_2);
                        img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
                        qsxText.setCompoundDrawables(img_on, null, null, null);
                        qsxText.setTextColor(ContextCompat.getColor(context, R.color.market_red));

                        if (listener != null) {
                            listener.onChartTypesChanged(selectedCharts);
                        }
                    } else {
                        selectChart(ChartType.QSX);
                        if (listener != null) {
                            listener.onChartTypeSelected(ChartType.QSX);
                        }
                    }
                }
            }
        });

        // Same four-way logic as the other stackable items, with QSCY and QSX as the types DKD may
        // stack onto. With [QSCY, QSX, DKD], tapping DKD removes it and currentChart becomes QSCY,
        // the first entry left.
        dkdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCharts.size() > 1 && selectedCharts.contains(ChartType.DKD)) {
                    markUnavailable(dkdText);
                    selectedCharts.remove(ChartType.DKD);
                    currentChart = selectedCharts.get(0);
                    if (listener != null) {
                        listener.onChartTypesChanged(selectedCharts);
                    }
                } else {

                    if (ChartType.DKD.equals(currentChart)) {
                        return;
                    }


                    if (ChartType.QSCY.equals(currentChart) || ChartType.QSX.equals(currentChart)) {
                        currentChart = ChartType.DKD;
                        selectedCharts.add(ChartType.DKD);

                        Drawable img_on = ContextCompat.getDrawable(context, R.mipmap.xuanzhong_sel_2);
                        img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
                        dkdText.setCompoundDrawables(img_on, null, null, null);
                        dkdText.setTextColor(ContextCompat.getColor(context, R.color.market_red));

                        if (listener != null) {
                            listener.onChartTypesChanged(selectedCharts);
                        }
                    } else {
                        selectChart(ChartType.DKD);
                        if (listener != null) {
                            listener.onChartTypeSelected(ChartType.DKD);
                        }
                    }
                }
            }
        });

        // Both BHLN views run the same handler. selectChart highlights both of them, so whichever
        // is visible shows the choice.
        bhlnZeroText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.BHLN.equals(currentChart)) {
                    return;
                }
                // selectChart resets all highlights and empties selectedCharts, which drops any
                // stacked QSCY, QSX or DKD selection.
                selectChart(ChartType.BHLN);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.BHLN);
                }

            }
        });

        bhlnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.BHLN.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.BHLN);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.BHLN);
                }

            }
        });

        // DKJC follows the BHLN pattern: two views, one type, with both highlighted by
        // selectChart.
        dkjcZeroText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.DKJC.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.DKJC);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.DKJC);
                }

            }
        });

        dkjcText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.DKJC.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.DKJC);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.DKJC);
                }

            }
        });

        // Single-choice pattern used by the remaining items. A repeat tap on the current type
        // returns early, so the listener is not called again. Otherwise selectChart replaces the
        // whole selection and the listener gets the one type through onChartTypeSelected.
        zjsdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.ZJSD.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.ZJSD);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.ZJSD);
                }

            }
        });

        zjdlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.ZJDL.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.ZJDL);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.ZJDL);
                }

            }
        });

        dscpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.DSCP.equals(currentChart)) {
                    return;
                }
                selectedCharts.clear();
                selectChart(ChartType.DSCP);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.DSCP);
                }

            }
        });

        dxxlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.DXXL.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.DXXL);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.DXXL);
                }

            }
        });

        zlcmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.ZLCM.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.ZLCM);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.ZLCM);
                }

            }
        });

        zlzjText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.ZLZJ.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.ZLZJ);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.ZLZJ);
                }

            }
        });

        // This item stands for ChartType.KAL. selectChart and focusChart both map KAL to maText.
        maText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.KAL.equals(currentChart)) {
                    return;
                }

                selectedCharts.clear();
                selectChart(ChartType.KAL);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.KAL);
                }

            }
        });

        macdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.MACD.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.MACD);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.MACD);
                }

            }
        });

        kdjText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.KDJ.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.KDJ);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.KDJ);
                }

            }
        });

        rsiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.RSI.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.RSI);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.RSI);
                }

            }
        });

        biasText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.BIAS.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.BIAS);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.BIAS);
                }

            }
        });

        volText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.VOLUME.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.VOLUME);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.VOLUME);
                }

            }
        });

        // This item stands for ChartType.MAL. In updateItemVisibility it appears on the pageType
        // 300 main-chart page in place of maText.
        malText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.MAL.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.MAL);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.MAL);
                }

            }
        });

        // mqkText is looked up from the tv_fsqk id and stands for ChartType.MQK.
        mqkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.MQK.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.MQK);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.MQK);
                }

            }
        });

        zlzjText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.ZLZJ.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.ZLZJ);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.ZLZJ);
                }

            }
        });

        shzjText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.SHZJ.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.SHZJ);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.SHZJ);
                }

            }
        });

        jzjlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.JZJL.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.JZJL);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.JZJL);
                }

            }
        });

        slbyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.SLBY.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.SLBY);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.SLBY);
                }

            }
        });

        jgnlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.JGNL.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.JGNL);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.JGNL);
                }

            }
        });

        nxtjText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.NXTJ.equals(currentChart)) {
                    return;
                }
                selectedCharts.clear();
                selectChart(ChartType.NXTJ);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.NXTJ);
                }

            }
        });

        dnljText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.DNLJ.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.DNLJ);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.DNLJ);
                }

            }
        });

        qsdyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartType.QSDY.equals(currentChart)) {
                    return;
                }
                selectChart(ChartType.QSDY);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.QSDY);
                }

            }
        });


        // Set after all views are wired. The style applies to both showing and dismissing the
        // window.
        setAnimationStyle(R.style.photo_large_popwindow_anim_style);
    }

    /**
     * Only closes the popup, with no selection change or callback.
     */
    private void onRightArrowClick(View v) {
        dismiss();
    }

    /**
     * Same behaviour as the right arrow. Only one arrow is visible at a time.
     */
    private void onLeftArrowClick(View v) {
        dismiss();
    }

    /**
     * Besides setting the title, this stores isMainChart, which updateItemVisibility reads. Call
     * it before updateItemVisibility, or the previous value decides which groups appear.
     */
    public ChartTypePopup setMainChartTitle(boolean isMainChart) {

        this.isMainChart = isMainChart;
        if (isMainChart) {
            titleText.setText("主图指标");
        } else {
            titleText.setText("副图指标");
        }
        return this;
    }

    /**
     * Shows exactly one of the two arrows: the left one when visible is true, otherwise the right
     * one.
     */
    public ChartTypePopup setLeftArrowVisible(boolean visible) {

        if (visible) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
        } else {
            rightArrow.setVisibility(View.VISIBLE);
            leftArrow.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Only stores the value. Nothing on screen changes until updateItemVisibility is called.
     */
    public ChartTypePopup setPageType(int page) {
        this.pageType = page;
        return this;
    }

    /**
     * Only stores the flag. It takes effect on the next updateItemVisibility call.
     */
    public ChartTypePopup setSpecialMode(boolean special) {
        this.specialMode = special;
        return this;
    }

    /**
     * Rebuilds which groups are shown from specialMode, isMainChart, pageType and the user session
     * at the moment of the call. For example, special mode on a main chart with pageType 90 for a
     * logged-in VIP with user id 4 shows maText, specialText and groups 3, 5 and 12. Views not
     * reset by hideAllItems keep whatever visibility they had before.
     */
    public ChartTypePopup updateItemVisibility() {

        // Start from a blank state so groups revealed by an earlier call with other settings do
        // not remain visible.
        hideAllItems();

        if (specialMode) {

            if (isMainChart) {

                if (pageType == 300) {
                    malText.setVisibility(View.VISIBLE);
                    // The session is read each time this runs. If login state changes while the
                    // popup is open, the list does not follow until this method is called again.
                    if (UserSession.getInstance().isLoggedIn()) {
                        specialText.setVisibility(View.VISIBLE);
                        specialLayout7.setVisibility(View.VISIBLE);
                    }
                } else if (pageType == 90) {
                    maText.setVisibility(View.VISIBLE);
                    specialText.setVisibility(View.VISIBLE);
                    // Logged-out users on this page see groups 3 and 5. Logged-in users see at
                    // least those same two groups, with more added for VIP accounts depending on
                    // user id.
                    if (!UserSession.getInstance().isLoggedIn()) {
                        specialLayout3.setVisibility(View.VISIBLE);
                        specialLayout5.setVisibility(View.VISIBLE);
                    } else {
                        if (UserSession.getInstance().isVip()) {
                            // User ids 9, 3 and 7 get groups 3 and 5, id 4 adds group 12, and any
                            // other VIP id adds both 12 and 15.
                            if (UserSession.getInstance().getUserId() == 9 || UserSession.getInstance().getUserId() == 3 || UserSession.getInstance().getUserId() == 7) {
                                specialLayout3.setVisibility(View.VISIBLE);
                                specialLayout5.setVisibility(View.VISIBLE);
                            } else if (UserSession.getInstance().getUserId() == 4) {
                                specialLayout3.setVisibility(View.VISIBLE);
                                specialLayout5.setVisibility(View.VISIBLE);
                                specialLayout12.setVisibility(View.VISIBLE);
                            } else {
                                specialLayout3.setVisibility(View.VISIBLE);
                                specialLayout5.setVisibility(View.VISIBLE);
                                specialLayout12.setVisibility(View.VISIBLE);
                                specialLayout15.setVisibility(View.VISIBLE);
                            }
                        } else {
                            specialLayout3.setVisibility(View.VISIBLE);
                            specialLayout5.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (pageType == 91
                        || pageType == 92) {
                    // On pages 91 and 92 the main chart offers only the maText item, with no
                    // special section.
                    maText.setVisibility(View.VISIBLE);

                }
            } else {

                // Sub-chart branch in special mode. Only page 90 shows the special section, and 91
                // or 92 show the base indicators and volume alone.
                if (pageType == 90) {
                    // Logged-out users see the single specialLayout group. Logged-in users see
                    // groups 1 and 2 instead, plus more for some VIP ids.
                    if (!UserSession.getInstance().isLoggedIn()) {
                        normLayout1.setVisibility(View.VISIBLE);
                        volText.setVisibility(View.VISIBLE);
                        specialText.setVisibility(View.VISIBLE);
                        specialLayout.setVisibility(View.VISIBLE);
                    } else {
                        normLayout1.setVisibility(View.VISIBLE);
                        volText.setVisibility(View.VISIBLE);
                        specialText.setVisibility(View.VISIBLE);
                        if (UserSession.getInstance().isVip()) {
                            if (UserSession.getInstance().getUserId() == 7 || UserSession.getInstance().getUserId() == 9) {
                                specialLayout1.setVisibility(View.VISIBLE);
                                specialLayout2.setVisibility(View.VISIBLE);
                            } else if (UserSession.getInstance().getUserId() == 3) {
                                specialLayout1.setVisibility(View.VISIBLE);
                                specialLayout2.setVisibility(View.VISIBLE);
                                specialLayout6.setVisibility(View.VISIBLE);
                                specialLayout9.setVisibility(View.VISIBLE);
                                // INVISIBLE rather than GONE keeps the space these two views
                                // occupy, so the surrounding row keeps its layout.
                                shzjText.setVisibility(View.INVISIBLE);
                                shzjLabel.setVisibility(View.INVISIBLE);
                            } else {
                                specialLayout1.setVisibility(View.VISIBLE);
                                specialLayout2.setVisibility(View.VISIBLE);
                                specialLayout6.setVisibility(View.VISIBLE);
                                specialLayout9.setVisibility(View.VISIBLE);
                                specialLayout10.setVisibility(View.VISIBLE);
                                specialLayout11.setVisibility(View.VISIBLE);
                            }
                        } else {
                            specialLayout1.setVisibility(View.VISIBLE);
                            specialLayout2.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (pageType == 91
                        || pageType == 92) {
                    normLayout1.setVisibility(View.VISIBLE);
                    volText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Normal mode. The main chart on page 90 shows groups 3, 4 and 5 without consulting
            // login or VIP state.
            if (isMainChart) {
                if (pageType == 300) {
                    malText.setVisibility(View.VISIBLE);
                    if (UserSession.getInstance().isLoggedIn()) {
                        specialText.setVisibility(View.VISIBLE);
                        specialLayout7.setVisibility(View.VISIBLE);
                    }
                } else if (pageType == 90) {
                    maText.setVisibility(View.VISIBLE);
                    specialText.setVisibility(View.VISIBLE);
                    specialLayout3.setVisibility(View.VISIBLE);
                    specialLayout5.setVisibility(View.VISIBLE);
                    specialLayout4.setVisibility(View.VISIBLE);
                } else if (pageType == 91
                        || pageType == 92) {
                    maText.setVisibility(View.VISIBLE);
                }
            } else {

                // Normal-mode sub chart. Page 300 offers only volume, while page 90 checks VIP
                // status without first checking login.
                if (pageType == 300) {
                    volText.setVisibility(View.VISIBLE);
                } else if (pageType == 90) {
                    normLayout1.setVisibility(View.VISIBLE);
                    volText.setVisibility(View.VISIBLE);
                    specialText.setVisibility(View.VISIBLE);
                    if (UserSession.getInstance().isVip()) {
                        // For VIP ids 7, 9 and 3 only group 1 appears, and any other VIP id also
                        // gets group 13.
                        if (UserSession.getInstance().getUserId() == 7 || UserSession.getInstance().getUserId() == 9 || UserSession.getInstance().getUserId() == 3) {
                            specialLayout1.setVisibility(View.VISIBLE);
                        } else {
                            specialLayout1.setVisibility(View.VISIBLE);
                            specialLayout13.setVisibility(View.VISIBLE);
                        }
                    } else {
                        specialLayout1.setVisibility(View.VISIBLE);
                    }
                } else if (pageType == 91
                        || pageType == 92) {
                    normLayout1.setVisibility(View.VISIBLE);
                    volText.setVisibility(View.VISIBLE);
                }
            }
        }

        return this;
    }

    /**
     * Marks the type as chosen through selectChart and then moves keyboard focus to its view,
     * which typically lets an enclosing scroll container bring it into view. For BHLN and DKJC
     * focus is requested on both views, and the second request wins. No listener callback happens
     * here.
     */
    public void focusChart(ChartType type) {
        selectChart(type);

        if (ChartType.QSCY.equals(type)) {
            requestFocusOn(qscyText);
        } else if (ChartType.BHLN.equals(type)) {
            requestFocusOn(bhlnText);
            requestFocusOn(bhlnZeroText);
        } else if (ChartType.DSCP.equals(type)) {
            requestFocusOn(dscpText);
        } else if (ChartType.DXXL.equals(type)) {
            requestFocusOn(dxxlText);
        } else if (ChartType.ZLCM.equals(type)) {
            requestFocusOn(zlcmText);
        } else if (ChartType.KAL.equals(type)) {
            requestFocusOn(maText);
        } else if (ChartType.MACD.equals(type)) {
            requestFocusOn(macdText);
        } else if (ChartType.KDJ.equals(type)) {
            requestFocusOn(kdjText);
        } else if (ChartType.RSI.equals(type)) {
            requestFocusOn(rsiText);
        } else if (ChartType.BIAS.equals(type)) {
            requestFocusOn(biasText);
        } else if (ChartType.VOLUME.equals(type)) {
            requestFocusOn(volText);
        } else if (ChartType.QSX.equals(type)) {
            requestFocusOn(qsxText);
        } else if (ChartType.ZJSD.equals(type)) {
            requestFocusOn(zjsdText);
        } else if (ChartType.ZJDL.equals(type)) {
            requestFocusOn(zjdlText);
        } else if (ChartType.DKJC.equals(type)) {
            requestFocusOn(dkjcText);
            requestFocusOn(dkjcZeroText);
        } else if (ChartType.MAL.equals(type)) {
            requestFocusOn(malText);
        } else if (ChartType.MQK.equals(type)) {
            requestFocusOn(mqkText);
        } else if (ChartType.ZLZJ.equals(type)) {
            requestFocusOn(zlzjText);
        } else if (ChartType.SHZJ.equals(type)) {
            requestFocusOn(shzjText);
        } else if (ChartType.JZJL.equals(type)) {
            requestFocusOn(jzjlText);
        } else if (ChartType.SLBY.equals(type)) {
            requestFocusOn(slbyText);
        } else if (ChartType.JGNL.equals(type)) {
            requestFocusOn(jgnlText);
        } else if (ChartType.NXTJ.equals(type)) {
            requestFocusOn(nxtjText);
        } else if (ChartType.DNLJ.equals(type)) {
            requestFocusOn(dnljText);
        } else if (ChartType.QSDY.equals(type)) {
            requestFocusOn(qsdyText);
        } else if (ChartType.DKD.equals(type)) {
            requestFocusOn(dkdText);
        }
    }

    /**
     * Setting focusable in touch mode is needed, because in touch mode requestFocus returns false
     * for views that are focusable only by keyboard.
     */
    private void requestFocusOn(TextView textView) {
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.requestFocus();
    }

    /**
     * Resets every item to the unchosen look, clears selectedCharts and records the type, then
     * highlights the matching view or views. Only QSCY, QSX and DKD go back into the list. With
     * null or an unmatched type, currentChart becomes that value and no item is highlighted. The
     * listener is not called.
     */
    public ChartTypePopup selectChart(ChartType type) {
        resetHighlights();
        selectedCharts.clear();
        currentChart = type;
        if (ChartType.QSCY.equals(type)) {
            markSelected(qscyText);
            selectedCharts.add(ChartType.QSCY);
        } else if (ChartType.BHLN.equals(type)) {
            markSelected(bhlnText);
            markSelected(bhlnZeroText);
        } else if (ChartType.DSCP.equals(type)) {
            markSelected(dscpText);
        } else if (ChartType.DXXL.equals(type)) {
            markSelected(dxxlText);
        } else if (ChartType.ZLCM.equals(type)) {
            markSelected(zlcmText);
        } else if (ChartType.KAL.equals(type)) {
            markSelected(maText);
        } else if (ChartType.MACD.equals(type)) {
            markSelected(macdText);
        } else if (ChartType.KDJ.equals(type)) {
            markSelected(kdjText);
        } else if (ChartType.RSI.equals(type)) {
            markSelected(rsiText);
        } else if (ChartType.BIAS.equals(type)) {
            markSelected(biasText);
        } else if (ChartType.VOLUME.equals(type)) {
            markSelected(volText);
        } else if (ChartType.QSX.equals(type)) {
            markSelected(qsxText);
            selectedCharts.add(ChartType.QSX);
        } else if (ChartType.ZJSD.equals(type)) {
            markSelected(zjsdText);
        } else if (ChartType.ZJDL.equals(type)) {
            markSelected(zjdlText);
        } else if (ChartType.DKJC.equals(type)) {
            markSelected(dkjcText);
            markSelected(dkjcZeroText);
        } else if (ChartType.MAL.equals(type)) {
            markSelected(malText);
        } else if (ChartType.MQK.equals(type)) {
            markSelected(mqkText);
        } else if (ChartType.ZLZJ.equals(type)) {
            markSelected(zlzjText);
        } else if (ChartType.SHZJ.equals(type)) {
            markSelected(shzjText);
        } else if (ChartType.JZJL.equals(type)) {
            markSelected(jzjlText);
        } else if (ChartType.SLBY.equals(type)) {
            markSelected(slbyText);
        } else if (ChartType.JGNL.equals(type)) {
            markSelected(jgnlText);
        } else if (ChartType.NXTJ.equals(type)) {
            markSelected(nxtjText);
        } else if (ChartType.DNLJ.equals(type)) {
            markSelected(dnljText);
        } else if (ChartType.QSDY.equals(type)) {
            markSelected(qsdyText);
        } else if (ChartType.DKD.equals(type)) {
            markSelected(dkdText);
            selectedCharts.add(ChartType.DKD);
        }

        return this;
    }

    /**
     * The drawable is loaded afresh for each view. Bounds must be set explicitly because
     * setCompoundDrawables, unlike the intrinsic-bounds variant, draws using whatever bounds the
     * drawable already has.
     */
    private void markSelected(TextView textView) {
        Drawable img_on = ContextCompat.getDrawable(context, R.mipmap.xuanzhong_sel_2);
        img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
        textView.setCompoundDrawables(img_on, null, null, null);
        textView.setTextColor(ContextCompat.getColor(context, R.color.market_red));
    }

    /**
     * GONE removes the spacer's height, so the list starts directly at the top of the window
     * instead of below the 50 dp plus status bar gap.
     */
    public ChartTypePopup hideHeaderSpacer() {
        headerSpacer.setVisibility(View.GONE);
        return this;
    }

    /**
     * Applies the unchosen look to every item view, including both views of the paired BHLN and
     * DKJC items. The title and label views are not touched.
     */
    private void resetHighlights() {
        markUnavailable(qscyText);
        markUnavailable(bhlnText);
        markUnavailable(bhlnZeroText);
        markUnavailable(dscpText);
        markUnavailable(dxxlText);
        markUnavailable(zlcmText);
        markUnavailable(maText);
        markUnavailable(macdText);
        markUnavailable(kdjText);
        markUnavailable(mqkText);
        markUnavailable(malText);
        markUnavailable(dkjcText);
        markUnavailable(dkjcZeroText);
        markUnavailable(zjdlText);
        markUnavailable(zjsdText);
        markUnavailable(qsxText);
        markUnavailable(volText);
        markUnavailable(biasText);
        markUnavailable(rsiText);
        markUnavailable(zlzjText);
        markUnavailable(shzjText);
        markUnavailable(jzjlText);
        markUnavailable(slbyText);
        markUnavailable(jgnlText);
        markUnavailable(nxtjText);
        markUnavailable(dnljText);
        markUnavailable(qsdyText);
        markUnavailable(dkdText);
    }

    /**
     * The unchosen look: the xuanzhong_bukexuan drawable on the left and the light text colour.
     * Explicit bounds are needed for the same reason as in markSelected.
     */
    private void markUnavailable(TextView textView) {
        Drawable img_on = ContextCompat.getDrawable(context, R.mipmap.xuanzhong_bukexuan);
        img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
        textView.setCompoundDrawables(img_on, null, null, null);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_text_light));
    }

    /**
     * Hides every group container plus the standalone volume and moving-average items. Item views
     * inside groups keep their own visibility, and are shown or hidden along with their container.
     */
    private void hideAllItems() {
        specialText.setVisibility(View.GONE);
        normLayout1.setVisibility(View.GONE);
        specialLayout.setVisibility(View.GONE);
        specialLayout1.setVisibility(View.GONE);
        specialLayout2.setVisibility(View.GONE);
        specialLayout3.setVisibility(View.GONE);
        specialLayout4.setVisibility(View.GONE);
        specialLayout5.setVisibility(View.GONE);
        specialLayout6.setVisibility(View.GONE);
        specialLayout7.setVisibility(View.GONE);
        specialLayout9.setVisibility(View.GONE);
        specialLayout10.setVisibility(View.GONE);
        specialLayout11.setVisibility(View.GONE);
        specialLayout12.setVisibility(View.GONE);
        specialLayout13.setVisibility(View.GONE);
        specialLayout15.setVisibility(View.GONE);

        volText.setVisibility(View.GONE);

        // 均线指标不显示
        maText.setVisibility(View.GONE);
        malText.setVisibility(View.GONE);
    }

    /**
     * Delegates unchanged to PopupWindow, so showing behaves exactly as the platform method does.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Replaces any earlier listener. Passing null is allowed, since every call site checks for it.
     */
    public void setListener(ChartTypeListener listener) {
        this.listener = listener;
    }

    /**
     * onChartTypeSelected reports a single replacement choice. onChartTypesChanged reports the
     * live selectedCharts list after a stackable QSCY, QSX or DKD item is added or removed.
     */
    public interface ChartTypeListener {
        void onChartTypeSelected(ChartType type);

        void onChartTypesChanged(List<ChartType> types);
    }

}
