/*
 * Shows a full-screen list of chart indicators and reports the user's pick to an
 * OnChartSelectListener. The constructor inflates the layout and gives each indicator row its own
 * click handler. Callers then configure the popup through the chained setters setMainChart,
 * setSceneType and setSpecialEnabled, and call applyVisibility to decide which rows show. They can
 * call setChartType or syncSelection to mark the indicator already on the chart. Selection state
 * lives in selectedType and selectedTypes: most indicators are exclusive, but QSCY, QSX and DKD
 * can be stacked, and changes to that group go out through onSelectionChanged instead of
 * onChartTypeSelected. Which extra rows appear depends on the login state, VIP status and user id
 * that UserSession reports at the moment applyVisibility runs.
 */
package com.norvaza.tlby.market.chart;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norvaza.kconfig.ChartType;
import com.norvaza.tlby.R;
import com.norvaza.tlby.UserSession;

import java.util.ArrayList;
import java.util.List;

public class IndicatorPopup extends PopupWindow {

    /**
     * Immersive full-screen flags put on the popup's content view. While the popup shows, its
     * window also asks for the status and navigation bars to stay hidden, and sticky immersive
     * mode brings them back only briefly after an edge swipe.
     */
    private static final int SYSTEM_UI_VISIBILITY = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private Context context;
    /**
     * True for the main chart picker and false for the sub chart picker. It chooses the header
     * text in setMainChart and the outer branch taken in applyVisibility.
     */
    private boolean mainChart;
    /**
     * Scene code read only by applyVisibility. Values 0, 2, 3 and 4 have branches there; any other
     * value shows nothing beyond what hideAllSections leaves alone.
     */
    private int sceneType;
    /**
     * Switches applyVisibility between its two rule tables. They give the same rows for scenes 0,
     * 3 and 4 and differ only for scene 2.
     */
    private boolean specialEnabled;

    private TextView maView;
    private TextView mlView;
    private TextView volView;
    private TextView biasView;
    private TextView rsiView;
    private TextView macdView;
    private TextView kdjView;
    private TextView fsqkView;
    private TextView dkjcView;
    private TextView zjdlView;
    private TextView zjsdView;
    private TextView qsxView;
    private TextView qscyView;
    private TextView bhlnView;
    private TextView dscpView;
    private TextView dxxlView;
    private TextView zlcmView;
    private TextView slbyView;
    private TextView jzjlView;
    private TextView dnljView;
    private TextView qsdyView;
    private TextView zlzjView;
    private TextView shzjView;
    private TextView jgnlView;
    private TextView nxtjView;
    private TextView dkdView;
    private TextView titleView;
    private TextView specialView;
    /**
     * Stacked group selection. It holds QSCY, QSX and DKD entries while one or more of them are
     * picked together, and it is empty whenever setChartType has set any other type. Entries keep
     * the order they were picked in, and the first one becomes selectedType when another member is
     * removed.
     */
    private List<ChartType> selectedTypes = new ArrayList<>();
    /**
     * Type whose row was most recently lit. It is null until the first setChartType call or tap,
     * and every click handler compares against it so that tapping the current row does nothing.
     */
    private ChartType selectedType;
    /**
     * Blocks shown or hidden as a whole by hideAllSections and applyVisibility; sub chart scenes
     * 2, 3 and 4 show both of them.
     */
    private LinearLayout normLayout1;
    private LinearLayout normLayout2;
    /**
     * Nineteen numbered blocks for the extra indicator rows. Apart from their lookup in initView,
     * they are referenced only by the two visibility methods, which switch them on in the
     * combinations listed there.
     */
    private LinearLayout specialLayout1;
    private LinearLayout specialLayout2;
    private LinearLayout specialLayout3;
    private LinearLayout specialLayout4;
    private LinearLayout specialLayout5;
    private LinearLayout specialLayout6;
    private LinearLayout specialLayout7;
    private LinearLayout specialLayout8;
    private LinearLayout specialLayout9;
    private LinearLayout specialLayout10;
    private LinearLayout specialLayout11;
    private LinearLayout specialLayout12;
    private LinearLayout specialLayout13;
    private LinearLayout specialLayout14;
    private LinearLayout specialLayout15;
    private LinearLayout specialLayout16;
    private LinearLayout specialLayout17;
    private LinearLayout specialLayout18;
    private LinearLayout specialLayout19;

    /**
     * Receiver of selection events. It is package-visible and may be null, and every handler
     * checks it before calling.
     */
    OnChartSelectListener listener;

    /**
     * Construction inflates and wires everything, so all views exist before any setter below runs;
     * setMainChart in particular writes to titleView right away.
     */
    public IndicatorPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Inflated with a null parent, so layout params on the layout's root are not applied; the
        // MATCH_PARENT size set on the popup just above governs.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_norm_list_landscape, null);
        setContentView(view);
        // With clipping off, the window is not forced to fit inside the screen area, which lets
        // the full-screen layout extend under the hidden system bars.
        setClippingEnabled(false);
        // Transparent ColorDrawable: the window gets a background object without painting
        // anything. PopupWindow uses that background together with setOutsideTouchable for
        // dismissing on outside touches.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setTouchable(true);
        // Applied after setContentView so the flags land on the view that is actually shown.
        getContentView().setSystemUiVisibility(SYSTEM_UI_VISIBILITY);

        macdView = view.findViewById(R.id.tv_macd);
        kdjView = view.findViewById(R.id.tv_kdj);
        rsiView = view.findViewById(R.id.tv_rsi);
        biasView = view.findViewById(R.id.tv_bias);
        volView = view.findViewById(R.id.tv_vol);
        maView = view.findViewById(R.id.tv_ma);
        qscyView = view.findViewById(R.id.tv_qscy);
        bhlnView = view.findViewById(R.id.tv_bhln);
        dscpView = view.findViewById(R.id.tv_dscp);
        dxxlView = view.findViewById(R.id.tv_dxxl);
        zlcmView = view.findViewById(R.id.tv_zlcm);
        qsxView = view.findViewById(R.id.tv_qsx);
        dkjcView = view.findViewById(R.id.tv_dkjc);
        zjsdView = view.findViewById(R.id.tv_zjsd);
        zjdlView = view.findViewById(R.id.tv_zjdl);
        titleView = view.findViewById(R.id.tv_title);
        specialView = view.findViewById(R.id.tv_special);
        normLayout1 = view.findViewById(R.id.ll_norm_1);
        normLayout2 = view.findViewById(R.id.ll_norm_2);
        specialLayout1 = view.findViewById(R.id.ll_special_1);
        specialLayout2 = view.findViewById(R.id.ll_special_2);
        specialLayout3 = view.findViewById(R.id.ll_special_3);
        specialLayout4 = view.findViewById(R.id.ll_special_4);
        specialLayout5 = view.findViewById(R.id.ll_special_5);
        specialLayout6 = view.findViewById(R.id.ll_special_6);
        specialLayout7 = view.findViewById(R.id.ll_special_7);
        specialLayout8 = view.findViewById(R.id.ll_special_8);
        specialLayout9 = view.findViewById(R.id.ll_special_9);
        specialLayout10 = view.findViewById(R.id.ll_special_10);
        specialLayout11 = view.findViewById(R.id.ll_special_11);
        specialLayout12 = view.findViewById(R.id.ll_special_12);
        specialLayout13 = view.findViewById(R.id.ll_special_13);
        specialLayout14 = view.findViewById(R.id.ll_special_14);
        specialLayout15 = view.findViewById(R.id.ll_special_15);
        specialLayout16 = view.findViewById(R.id.ll_special_16);
        specialLayout17 = view.findViewById(R.id.ll_special_17);
        specialLayout18 = view.findViewById(R.id.ll_special_18);
        specialLayout19 = view.findViewById(R.id.ll_special_19);
        zlzjView = view.findViewById(R.id.tv_zlzj);
        shzjView = view.findViewById(R.id.tv_shzj);
        jzjlView = view.findViewById(R.id.tv_jzjl);
        slbyView = view.findViewById(R.id.tv_slby);
        jgnlView = view.findViewById(R.id.tv_jgnl);
        nxtjView = view.findViewById(R.id.tv_nxtj);
        dnljView = view.findViewById(R.id.tv_dnlj);
        qsdyView = view.findViewById(R.id.tv_qsdy);
        dkdView = view.findViewById(R.id.tv_dkd);
        mlView = view.findViewById(R.id.tv_ml);
        fsqkView = view.findViewById(R.id.tv_fsqk);
        zlzjView = view.findViewById(R.id.tv_zlzj);

        // Tapping the view with id view, or the close icon below, only dismisses. The current
        // selection stays as it was and no listener call is made.
        view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Group handler: a tap here removes QSCY from a stacked group, adds it to one, or makes it
        // the single selection, in that order of checks.
        qscyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal runs only when at least two group members are lit, so the last one can
                // never be switched off this way. Example: removing QSCY from [QSX, QSCY] leaves
                // [QSX] and makes QSX selectedType again.
                if (selectedTypes.size() > 1 && selectedTypes.contains(ChartType.QSCY)) {
                    dimView(qscyView);
                    selectedTypes.remove(ChartType.QSCY);
                    selectedType = selectedTypes.get(0);
                    if (listener != null) {
                        listener.onSelectionChanged(selectedTypes);
                    }
                    return;
                }
                // Tapping QSCY when it is already the sole current type is a no-op, with no
                // listener call.
                if (ChartType.QSCY.equals(selectedType)) {
                    return;
                } else {
                    // Joining a group requires the current selectedType to be QSX or DKD. The
                    // inline lighting matches highlightView but skips resetHighlights, so members
                    // already lit stay lit. Example: from [QSX], a tap gives [QSX, QSCY] with
                    // selectedType QSCY.
                    if (ChartType.QSX.equals(selectedType) || ChartType.DKD.equals(selectedType)) {
                        selectedType = ChartType.QSCY;
                        selectedTypes.add(ChartType.QSCY);
                        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.xuanzhong_sel_2);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        qscyView.setCompoundDrawables(drawable, null, null, null);
                        qscyView.setTextColor(ContextCompat.getColor(context, R.color.market_red));
                        if (listener != null) {
                            listener.onSelectionChanged(selectedTypes);
                        }
                        return;
                    }
                }
                // Any other current type: exclusive switch. All rows are dimmed, a new group of
                // one is started, and the listener hears onChartTypeSelected, not
                // onSelectionChanged.
                setChartType(ChartType.QSCY);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.QSCY);
                }
            }
        });

        // Same three checks as the QSCY handler, with QSX as the tapped member; a current QSCY or
        // DKD lets QSX join the group.
        qsxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedTypes.size() > 1 && selectedTypes.contains(ChartType.QSX)) {
                    dimView(qsxView);
                    selectedTypes.remove(ChartType.QSX);
                    // get(0) always has an entry here, because the size was above one before the
                    // remove.
                    selectedType = selectedTypes.get(0);
                    if (listener != null) {
                        listener.onSelectionChanged(selectedTypes);
                    }
                    return;
                }
                if (ChartType.QSX.equals(selectedType)) {
                    return;
                } else {
                    if (ChartType.QSCY.equals(selectedType) || ChartType.DKD.equals(selectedType)) {
                        selectedType = ChartType.QSX;
                        selectedTypes.add(ChartType.QSX);
                        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.xuanzhong_sel_2);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        qsxView.setCompoundDrawables(drawable, null, null, null);
                        qsxView.setTextColor(ContextCompat.getColor(context, R.color.market_red));
                        if (listener != null) {
                            listener.onSelectionChanged(selectedTypes);
                        }
                        return;
                    }
                }
                setChartType(ChartType.QSX);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.QSX);
                }
            }
        });

        // Same three checks again, with DKD as the tapped member; a current QSCY or QSX lets DKD
        // join.
        dkdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedTypes.size() > 1 && selectedTypes.contains(ChartType.DKD)) {
                    dimView(dkdView);
                    selectedTypes.remove(ChartType.DKD);
                    selectedType = selectedTypes.get(0);
                    if (listener != null) {
                        listener.onSelectionChanged(selectedTypes);
                    }
                    return;
                }
                if (ChartType.DKD.equals(selectedType)) {
                    return;
                } else {
                    if (ChartType.QSCY.equals(selectedType) || ChartType.QSX.equals(selectedType)) {
                        selectedType = ChartType.DKD;
                        selectedTypes.add(ChartType.DKD);
                        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.xuanzhong_sel_2);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        dkdView.setCompoundDrawables(drawable, null, null, null);
                        dkdView.setTextColor(ContextCompat.getColor(context, R.color.market_red));
                        if (listener != null) {
                            listener.onSelectionChanged(selectedTypes);
                        }
                        return;
                    }
                }
                setChartType(ChartType.DKD);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.DKD);
                }
            }
        });

        // Exclusive indicators from here on. A tap on the current type returns early; otherwise
        // setChartType dims every row, empties selectedTypes and lights this one, and then the
        // listener hears onChartTypeSelected.
        bhlnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.BHLN.equals(selectedType)) {
                    return;
                }
                setChartType(ChartType.BHLN);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.BHLN);
                }
            }
        });

        dscpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.DSCP.equals(selectedType)) {
                    return;
                }
                selectedTypes.clear();
                setChartType(ChartType.DSCP);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.DSCP);
                }
            }
        });

        dxxlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.DXXL.equals(selectedType)) {
                    return;
                }
                setChartType(ChartType.DXXL);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.DXXL);
                }
            }
        });

        zlcmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.ZLCM.equals(selectedType)) {
                    return;
                }
                setChartType(ChartType.ZLCM);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.ZLCM);
                }
            }
        });

        dkjcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.DKJC.equals(selectedType)) {
                    return;
                }
                setChartType(ChartType.DKJC);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.DKJC);
                }
            }
        });

        zjsdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.ZJSD.equals(selectedType)) {
                    return;
                }
                setChartType(ChartType.ZJSD);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.ZJSD);
                }
            }
        });

        zjdlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.ZJDL.equals(selectedType)) {
                    return;
                }
                setChartType(ChartType.ZJDL);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.ZJDL);
                }
            }
        });

        // The maView row maps to ChartType.KAL; setChartType and syncSelection use the same
        // pairing.
        maView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.KAL.equals(selectedType)) {
                    return;
                }
                selectedTypes.clear();
                setChartType(ChartType.KAL);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.KAL);
                }
            }
        });

        macdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.MACD.equals(selectedType)) {
                    return;
                }
                setChartType(ChartType.MACD);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.MACD);
                }
            }
        });

        kdjView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.KDJ.equals(selectedType)) {
                    return;
                }
                setChartType(ChartType.KDJ);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.KDJ);
                }
            }
        });

        rsiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.RSI.equals(selectedType)) {
                    return;
                }
                setChartType(ChartType.RSI);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.RSI);
                }
            }
        });

        biasView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.BIAS.equals(selectedType)) {
                    return;
                }
                setChartType(ChartType.BIAS);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.BIAS);
                }
            }
        });

        // The volView row maps to ChartType.VOLUME.
        volView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.VOLUME.equals(selectedType)) {
                    return;
                }
                setChartType(ChartType.VOLUME);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.VOLUME);
                }
            }
        });

        // The mlView row maps to ChartType.MAL.
        mlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.MAL.equals(selectedType)) {
                    return;
                }
                setChartType(ChartType.MAL);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.MAL);
                }
            }
        });

        // The fsqkView row maps to ChartType.MQK.
        fsqkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.MQK.equals(selectedType)) {
                    return;
                }
                setChartType(ChartType.MQK);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.MQK);
                }
            }
        });

        zlzjView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.ZLZJ.equals(selectedType)) {
                    return;
                }
                setChartType(ChartType.ZLZJ);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.ZLZJ);
                }
            }
        });

        shzjView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.SHZJ.equals(selectedType)) {
                    return;
                }
                setChartType(ChartType.SHZJ);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.SHZJ);
                }
            }
        });

        jzjlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.JZJL.equals(selectedType)) {
                    return;
                }
                setChartType(ChartType.JZJL);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.JZJL);
                }
            }
        });

        slbyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.SLBY.equals(selectedType)) {
                    return;
                }
                setChartType(ChartType.SLBY);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.SLBY);
                }
            }
        });

        jgnlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.JGNL.equals(selectedType)) {
                    return;
                }
                setChartType(ChartType.JGNL);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.JGNL);
                }
            }
        });

        nxtjView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.NXTJ.equals(selectedType)) {
                    return;
                }
                selectedTypes.clear();
                setChartType(ChartType.NXTJ);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.NXTJ);
                }
            }
        });

        dnljView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.DNLJ.equals(selectedType)) {
                    return;
                }
                setChartType(ChartType.DNLJ);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.DNLJ);
                }
            }
        });

        qsdyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChartType.QSDY.equals(selectedType)) {
                    return;
                }
                setChartType(ChartType.QSDY);
                if (listener != null) {
                    listener.onChartTypeSelected(ChartType.QSDY);
                }
            }
        });

        // Animation style is set last and applies to each later show and dismiss.
        setAnimationStyle(R.style.lanscape_norm_popwindow_anim_style);
    }

    /**
     * Also sets the header to one of two fixed labels. Call it before applyVisibility, which reads
     * mainChart. Returns this for chaining.
     */
    public IndicatorPopup setMainChart(boolean mainChart) {
        this.mainChart = mainChart;
        if (mainChart) {
            titleView.setText("主图指标");
        } else {
            titleView.setText("副图指标");
        }
        return this;
    }

    /**
     * Only stored; nothing changes on screen until applyVisibility runs. Returns this for
     * chaining.
     */
    public IndicatorPopup setSceneType(int sceneType) {
        this.sceneType = sceneType;
        return this;
    }

    /**
     * Only stored, for applyVisibility to read. Returns this for chaining.
     */
    public IndicatorPopup setSpecialEnabled(boolean enabled) {
        this.specialEnabled = enabled;
        return this;
    }

    /**
     * Recomputes row visibility from mainChart, sceneType, specialEnabled and the current
     * UserSession state, so call it after those setters and again whenever the session may have
     * changed. Returns this for chaining.
     */
    public IndicatorPopup applyVisibility() {
        // Starts from a known state so that blocks shown by an earlier call, such as one made for
        // a different user, do not stay visible.
        hideAllSections();

        if (specialEnabled) {
            if (mainChart) {
                if (sceneType == 0) {
                    // Main chart, scene 0: only the mlView indicator row is shown. Logged-in users
                    // also see the special header and specialLayout10.
                    mlView.setVisibility(View.VISIBLE);
                    if (UserSession.getInstance().isLoggedIn()) {
                        specialView.setVisibility(View.VISIBLE);
                        specialLayout10.setVisibility(View.VISIBLE);
                    }
                } else if (sceneType == 2) {
                    // Main chart, scene 2: the maView row. Logged-in users also see the special
                    // header, with blocks picked by VIP status and user id.
                    maView.setVisibility(View.VISIBLE);
                    if (UserSession.getInstance().isLoggedIn()) {
                        specialView.setVisibility(View.VISIBLE);
                        if (UserSession.getInstance().isVip()) {
                            // Every path here shows blocks 3 and 6. User ids 9, 3 and 7 stop
                            // there, id 4 adds 19, and any other VIP id adds 19 and 16.
                            if (UserSession.getInstance().getUserId() == 9 || UserSession.getInstance().getUserId() == 3 || UserSession.getInstance().getUserId() == 7) {
                                specialLayout3.setVisibility(View.VISIBLE);
                                specialLayout6.setVisibility(View.VISIBLE);
                            } else if (UserSession.getInstance().getUserId() == 4) {
                                specialLayout3.setVisibility(View.VISIBLE);
                                specialLayout6.setVisibility(View.VISIBLE);
                                specialLayout19.setVisibility(View.VISIBLE);
                            } else {
                                specialLayout3.setVisibility(View.VISIBLE);
                                specialLayout6.setVisibility(View.VISIBLE);
                                specialLayout19.setVisibility(View.VISIBLE);
                                specialLayout16.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Logged-in users who are not VIP get blocks 3 and 6 only.
                            specialLayout3.setVisibility(View.VISIBLE);
                            specialLayout6.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (sceneType == 3 || sceneType == 4) {
                    // Scenes 3 and 4 show the maView row only, with no special rows whatever the
                    // login state.
                    maView.setVisibility(View.VISIBLE);
                }
            } else {
                if (sceneType == 0) {
                    // Sub chart, scene 0: volView only. hideAllSections never hides volView, so in
                    // every other branch it keeps whatever visibility it already had.
                    volView.setVisibility(View.VISIBLE);
                } else if (sceneType == 2) {
                    // Sub chart, scene 2: both normal blocks. Logged-in users also see the special
                    // header, with blocks chosen by VIP status and id.
                    normLayout1.setVisibility(View.VISIBLE);
                    normLayout2.setVisibility(View.VISIBLE);
                    if (UserSession.getInstance().isLoggedIn()) {
                        specialView.setVisibility(View.VISIBLE);
                        if (UserSession.getInstance().isVip()) {
                            // Example for a logged-in VIP: id 3 sees blocks 1, 2, 5, 7, 8, 9 and
                            // 11; ids 7 or 9 get only 1, 2, 5 and 7; any other id gets the id 3
                            // set plus 12 to 15.
                            if (UserSession.getInstance().getUserId() == 7 || UserSession.getInstance().getUserId() == 9) {
                                specialLayout1.setVisibility(View.VISIBLE);
                                specialLayout2.setVisibility(View.VISIBLE);
                                specialLayout5.setVisibility(View.VISIBLE);
                                specialLayout7.setVisibility(View.VISIBLE);
                            } else if (UserSession.getInstance().getUserId() == 3) {
                                specialLayout1.setVisibility(View.VISIBLE);
                                specialLayout5.setVisibility(View.VISIBLE);
                                specialLayout7.setVisibility(View.VISIBLE);
                                specialLayout2.setVisibility(View.VISIBLE);
                                specialLayout8.setVisibility(View.VISIBLE);
                                specialLayout9.setVisibility(View.VISIBLE);
                                specialLayout11.setVisibility(View.VISIBLE);
                            } else {
                                specialLayout1.setVisibility(View.VISIBLE);
                                specialLayout5.setVisibility(View.VISIBLE);
                                specialLayout7.setVisibility(View.VISIBLE);
                                specialLayout2.setVisibility(View.VISIBLE);
                                specialLayout8.setVisibility(View.VISIBLE);
                                specialLayout9.setVisibility(View.VISIBLE);
                                specialLayout11.setVisibility(View.VISIBLE);
                                specialLayout12.setVisibility(View.VISIBLE);
                                specialLayout13.setVisibility(View.VISIBLE);
                                specialLayout14.setVisibility(View.VISIBLE);
                                specialLayout15.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Logged-in users who are not VIP get blocks 1, 2, 5 and 7.
                            specialLayout1.setVisibility(View.VISIBLE);
                            specialLayout2.setVisibility(View.VISIBLE);
                            specialLayout5.setVisibility(View.VISIBLE);
                            specialLayout7.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (sceneType == 3 || sceneType == 4) {
                    // Sub chart, scenes 3 and 4: the two normal blocks, with no login check.
                    normLayout1.setVisibility(View.VISIBLE);
                    normLayout2.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (mainChart) {
                // Without specialEnabled, scene 0 on the main chart follows the same rule as
                // above.
                if (sceneType == 0) {
                    mlView.setVisibility(View.VISIBLE);
                    if (UserSession.getInstance().isLoggedIn()) {
                        specialView.setVisibility(View.VISIBLE);
                        specialLayout10.setVisibility(View.VISIBLE);
                    }
                } else if (sceneType == 2) {
                    // Main chart, scene 2 differs here: any logged-in user gets blocks 3, 4 and 6,
                    // with no VIP or id check.
                    maView.setVisibility(View.VISIBLE);
                    if (UserSession.getInstance().isLoggedIn()) {
                        specialView.setVisibility(View.VISIBLE);
                        specialLayout3.setVisibility(View.VISIBLE);
                        specialLayout4.setVisibility(View.VISIBLE);
                        specialLayout6.setVisibility(View.VISIBLE);
                    }
                } else if (sceneType == 3 || sceneType == 4) {
                    maView.setVisibility(View.VISIBLE);
                }
            } else {
                if (sceneType == 0) {
                    volView.setVisibility(View.VISIBLE);
                } else if (sceneType == 2) {
                    normLayout1.setVisibility(View.VISIBLE);
                    normLayout2.setVisibility(View.VISIBLE);
                    if (UserSession.getInstance().isLoggedIn()) {
                        specialView.setVisibility(View.VISIBLE);
                        // Sub chart, scene 2 here: every logged-in user sees blocks 1 and 5. VIP
                        // users whose id is not 7, 9 or 3 also get 17 and 18.
                        if (UserSession.getInstance().isVip()) {
                            if (UserSession.getInstance().getUserId() == 7 || UserSession.getInstance().getUserId() == 9 || UserSession.getInstance().getUserId() == 3) {
                                specialLayout1.setVisibility(View.VISIBLE);
                                specialLayout5.setVisibility(View.VISIBLE);
                            } else {
                                specialLayout1.setVisibility(View.VISIBLE);
                                specialLayout5.setVisibility(View.VISIBLE);
                                specialLayout17.setVisibility(View.VISIBLE);
                                specialLayout18.setVisibility(View.VISIBLE);
                            }
                        } else {
                            specialLayout1.setVisibility(View.VISIBLE);
                            specialLayout5.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (sceneType == 3 || sceneType == 4) {
                    normLayout1.setVisibility(View.VISIBLE);
                    normLayout2.setVisibility(View.VISIBLE);
                }
            }
        }
        return this;
    }

    /**
     * Lit look: the xuanzhong_sel_2 icon on the left plus market_red text. setBounds is needed
     * because setCompoundDrawables draws a drawable at its own bounds, which start empty; here
     * they are set to the intrinsic minimum size.
     */
    private void highlightView(TextView view) {
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.xuanzhong_sel_2);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
        view.setTextColor(ContextCompat.getColor(context, R.color.market_red));
    }

    /**
     * Marks chartType as current without notifying the listener, then gives its row focus. A type
     * with no branch below, or null, leaves every row dimmed and nothing focused.
     */
    public void syncSelection(ChartType chartType) {
        setChartType(chartType);
        if (ChartType.QSCY.equals(chartType)) {
            requestFocusView(qscyView);
        } else if (ChartType.BHLN.equals(chartType)) {
            requestFocusView(bhlnView);
        } else if (ChartType.DSCP.equals(chartType)) {
            requestFocusView(dscpView);
        } else if (ChartType.DXXL.equals(chartType)) {
            requestFocusView(dxxlView);
        } else if (ChartType.ZLCM.equals(chartType)) {
            requestFocusView(zlcmView);
        } else if (ChartType.KAL.equals(chartType)) {
            requestFocusView(maView);
        } else if (ChartType.MACD.equals(chartType)) {
            requestFocusView(macdView);
        } else if (ChartType.KDJ.equals(chartType)) {
            requestFocusView(kdjView);
        } else if (ChartType.RSI.equals(chartType)) {
            requestFocusView(rsiView);
        } else if (ChartType.BIAS.equals(chartType)) {
            requestFocusView(biasView);
        } else if (ChartType.VOLUME.equals(chartType)) {
            requestFocusView(volView);
        } else if (ChartType.QSX.equals(chartType)) {
            requestFocusView(qsxView);
        } else if (ChartType.ZJSD.equals(chartType)) {
            requestFocusView(zjsdView);
        } else if (ChartType.ZJDL.equals(chartType)) {
            requestFocusView(zjdlView);
        } else if (ChartType.DKJC.equals(chartType)) {
            requestFocusView(dkjcView);
        } else if (ChartType.MAL.equals(chartType)) {
            requestFocusView(mlView);
        } else if (ChartType.MQK.equals(chartType)) {
            requestFocusView(fsqkView);
        } else if (ChartType.ZLZJ.equals(chartType)) {
            requestFocusView(zlzjView);
        } else if (ChartType.SHZJ.equals(chartType)) {
            requestFocusView(shzjView);
        } else if (ChartType.JZJL.equals(chartType)) {
            requestFocusView(jzjlView);
        } else if (ChartType.SLBY.equals(chartType)) {
            requestFocusView(slbyView);
        } else if (ChartType.JGNL.equals(chartType)) {
            requestFocusView(jgnlView);
        } else if (ChartType.NXTJ.equals(chartType)) {
            requestFocusView(nxtjView);
        } else if (ChartType.DNLJ.equals(chartType)) {
            requestFocusView(dnljView);
        } else if (ChartType.QSDY.equals(chartType)) {
            requestFocusView(qsdyView);
        } else if (ChartType.DKD.equals(chartType)) {
            requestFocusView(dkdView);
        }
    }

    /**
     * The row must be made focusable before requestFocus can take it. It must also be focusable in
     * touch mode, because views that are only focusable do not take focus while the screen is in
     * touch mode.
     */
    private void requestFocusView(TextView tv) {
        tv.setFocusable(true);
        tv.setFocusableInTouchMode(true);
        tv.requestFocus();
    }

    /**
     * Exclusive set, shared by the click handlers and by callers. It dims every row, empties the
     * group, records targetType and lights its row. Only QSCY, QSX and DKD are put back into
     * selectedTypes, as a group of one that later taps can extend. No listener call is made here,
     * and a null target leaves selectedType null with nothing lit. Returns this for chaining.
     */
    public IndicatorPopup setChartType(ChartType targetType) {
        resetHighlights();
        selectedTypes.clear();
        selectedType = targetType;

        if (ChartType.QSCY.equals(targetType)) {
            highlightView(qscyView);
            selectedTypes.add(ChartType.QSCY);
        } else if (ChartType.BHLN.equals(targetType)) {
            highlightView(bhlnView);
        } else if (ChartType.DSCP.equals(targetType)) {
            highlightView(dscpView);
        } else if (ChartType.DXXL.equals(targetType)) {
            highlightView(dxxlView);
        } else if (ChartType.ZLCM.equals(targetType)) {
            highlightView(zlcmView);
        } else if (ChartType.KAL.equals(targetType)) {
            highlightView(maView);
        } else if (ChartType.MACD.equals(targetType)) {
            highlightView(macdView);
        } else if (ChartType.KDJ.equals(targetType)) {
            highlightView(kdjView);
        } else if (ChartType.RSI.equals(targetType)) {
            highlightView(rsiView);
        } else if (ChartType.BIAS.equals(targetType)) {
            highlightView(biasView);
        } else if (ChartType.VOLUME.equals(targetType)) {
            highlightView(volView);
        } else if (ChartType.QSX.equals(targetType)) {
            highlightView(qsxView);
            selectedTypes.add(ChartType.QSX);
        } else if (ChartType.ZJSD.equals(targetType)) {
            highlightView(zjsdView);
        } else if (ChartType.ZJDL.equals(targetType)) {
            highlightView(zjdlView);
        } else if (ChartType.DKJC.equals(targetType)) {
            highlightView(dkjcView);
        } else if (ChartType.MAL.equals(targetType)) {
            highlightView(mlView);
        } else if (ChartType.MQK.equals(targetType)) {
            highlightView(fsqkView);
        } else if (ChartType.ZLZJ.equals(targetType)) {
            highlightView(zlzjView);
        } else if (ChartType.SHZJ.equals(targetType)) {
            highlightView(shzjView);
        } else if (ChartType.JZJL.equals(targetType)) {
            highlightView(jzjlView);
        } else if (ChartType.SLBY.equals(targetType)) {
            highlightView(slbyView);
        } else if (ChartType.JGNL.equals(targetType)) {
            highlightView(jgnlView);
        } else if (ChartType.NXTJ.equals(targetType)) {
            highlightView(nxtjView);
        } else if (ChartType.DNLJ.equals(targetType)) {
            highlightView(dnljView);
        } else if (ChartType.QSDY.equals(targetType)) {
            highlightView(qsdyView);
        } else if (ChartType.DKD.equals(targetType)) {
            highlightView(dkdView);
            selectedTypes.add(ChartType.DKD);
        }
        return this;
    }

    /**
     * Dims every indicator row that setChartType can light; layouts and visibility are left
     * untouched.
     */
    private void resetHighlights() {
        dimView(qscyView);
        dimView(bhlnView);
        dimView(dscpView);
        dimView(dxxlView);
        dimView(zlcmView);
        dimView(maView);
        dimView(macdView);
        dimView(kdjView);
        dimView(fsqkView);
        dimView(mlView);
        dimView(dkjcView);
        dimView(zjdlView);
        dimView(zjsdView);
        dimView(qsxView);
        dimView(volView);
        dimView(biasView);
        dimView(rsiView);
        dimView(zlzjView);
        dimView(shzjView);
        dimView(jzjlView);
        dimView(slbyView);
        dimView(jgnlView);
        dimView(nxtjView);
        dimView(dnljView);
        dimView(qsdyView);
        dimView(dkdView);
    }

    /**
     * Dim look: the xuanzhong_bukexuan icon plus color_text_light text, with bounds set for the
     * same reason as in highlightView. Each call also gives zlzjView this look, whatever view is
     * passed, so zlzjView is lit only when highlightView targets it after the last dimView call.
     */
    private void dimView(TextView view) {
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.xuanzhong_bukexuan);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
        view.setTextColor(ContextCompat.getColor(context, R.color.color_text_light));
        zlzjView.setCompoundDrawables(drawable, null, null, null);
        zlzjView.setTextColor(ContextCompat.getColor(context, R.color.color_text_light));
    }

    /**
     * Hides the special header, both normal blocks, all nineteen special blocks and the maView and
     * mlView rows. Other indicator rows keep their visibility, and applyVisibility only ever
     * switches views on after this.
     */
    private void hideAllSections() {
        specialView.setVisibility(View.GONE);
        normLayout1.setVisibility(View.GONE);
        normLayout2.setVisibility(View.GONE);
        specialLayout1.setVisibility(View.GONE);
        specialLayout2.setVisibility(View.GONE);
        specialLayout3.setVisibility(View.GONE);
        specialLayout4.setVisibility(View.GONE);
        specialLayout5.setVisibility(View.GONE);
        specialLayout6.setVisibility(View.GONE);
        specialLayout7.setVisibility(View.GONE);
        specialLayout8.setVisibility(View.GONE);
        specialLayout9.setVisibility(View.GONE);
        specialLayout10.setVisibility(View.GONE);
        specialLayout11.setVisibility(View.GONE);
        specialLayout12.setVisibility(View.GONE);
        specialLayout13.setVisibility(View.GONE);
        specialLayout14.setVisibility(View.GONE);
        specialLayout15.setVisibility(View.GONE);
        specialLayout16.setVisibility(View.GONE);
        specialLayout17.setVisibility(View.GONE);
        specialLayout18.setVisibility(View.GONE);
        specialLayout19.setVisibility(View.GONE);
        maView.setVisibility(View.GONE);
        mlView.setVisibility(View.GONE);
    }

    /**
     * Only delegates to PopupWindow; the immersive flags were already put on the content view in
     * initView.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Replaces any earlier listener. Passing null stops events, since every handler checks for it.
     */
    public void setListener(OnChartSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Two callbacks. onChartTypeSelected reports an exclusive switch to one type;
     * onSelectionChanged reports QSCY, QSX or DKD being added to or removed from a stacked group.
     */
    public interface OnChartSelectListener {
        void onChartTypeSelected(ChartType chartType);
        /**
         * Receives the popup's own selectedTypes list, not a copy, so its contents change with
         * later taps; a receiver that needs a snapshot must copy it.
         */
        void onSelectionChanged(List<ChartType> selectedTypes);
    }
}
