/*
 * Builds the lower-pane indicator renderers for a chart view with a main area and two lower panes,
 * and forwards styling to the current renderers. Callers may first supply per-type names and
 * visibility flags, then pass ChartType arrays to setChildTypes or setChild2Types. createCharts
 * turns each type into a renderer, and addChart gives it the shared ratio fields and appends it to
 * the first or second pane's list. Selecting a type by value finds its index, makes that renderer
 * current, rewires the crosshair, notifies any listener and invalidates the adapter. The other
 * setters cast the main renderer or matching lower renderers to the expected class before changing
 * them.
 */
package com.zalvoro.chart.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zalvoro.chart.bean.ChartItem;
import com.zalvoro.chart.render.BarLineRenderer;
import com.zalvoro.chart.render.BiasRenderer;
import com.zalvoro.chart.render.BollRenderer;
import com.zalvoro.chart.render.CandleChart;
import com.zalvoro.chart.render.ChartBase;
import com.zalvoro.chart.render.ControlRenderer;
import com.zalvoro.chart.render.EnergyChart;
import com.zalvoro.chart.render.FundFlowRenderer;
import com.zalvoro.chart.render.HoldRenderer;
import com.zalvoro.chart.render.KdjRenderer;
import com.zalvoro.chart.render.LatentEnergyRenderer;
import com.zalvoro.chart.render.LongEnergyRenderer;
import com.zalvoro.chart.render.LongLineRenderer;
import com.zalvoro.chart.render.LongTengRenderer;
import com.zalvoro.chart.render.MacdRenderer;
import com.zalvoro.chart.render.MaRenderer;
import com.zalvoro.chart.render.MainForceChart;
import com.zalvoro.chart.render.MainFundFlowRenderer;
import com.zalvoro.chart.render.MainInflowRenderer;
import com.zalvoro.chart.render.MomentumRenderer;
import com.zalvoro.chart.render.NetInflowChart;
import com.zalvoro.chart.render.PositionChart;
import com.zalvoro.chart.render.PriceIndicator;
import com.zalvoro.chart.render.PriceLineRenderer;
import com.zalvoro.chart.render.RetailFlowRenderer;
import com.zalvoro.chart.render.RsiRenderer;
import com.zalvoro.chart.render.SarRenderer;
import com.zalvoro.chart.render.ShortLineRenderer;
import com.zalvoro.chart.render.UpDownBarRenderer;
import com.zalvoro.chart.render.VolumeRenderer;
import com.zalvoro.chart.render.ZlcmRenderer;
import com.zalvoro.chart.util.DensityUtil;
import com.norvaza.kconfig.ChartType;

import java.util.HashMap;
import java.util.Map;

/**
 * The type K chart config view.
 */
public class KChartConfigView extends ScaleAndScrollView {

    /**
     * 主图指标
     */
    protected ChartType[] mainNormTypes;
    /**
     * 副图指标
     */
    protected ChartType[] childTypes;
    /**
     * 第二副图
     */
    protected ChartType[] child2Types;
    /**
     * 副图指标名称修改
     */
    protected Map<ChartType, String> normNames = new HashMap<>();
    /**
     * 是否显示副图指标
     */
    protected Map<ChartType, Boolean> normEnableShow = new HashMap<>();

    /**
     * 指标上方是否展示指标内文字
     */
    protected boolean innerTextShown;

    /**
     * Instantiates a new K chart config view.
     *
     * @param context the context
     */
    public KChartConfigView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new K chart config view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public KChartConfigView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new K chart config view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public KChartConfigView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets child types.
     *
     * @param types the types
     */
    public void setChildTypes(ChartType... types) {
        // A null array leaves the existing renderers and types untouched. An empty array still
        // clears the pane and then creates nothing, and the length check below then keeps any
        // position from being selected.
        if (types == null) return;
        // createCharts only appends, so the old renderers must be dropped first; otherwise a
        // second call would leave the earlier renderers in front and shift every index.
        downDraws.clear();

        childTypes = types;
        createCharts(false);

        // Position 0 is selected only when at least one type was given, because setChildPosition
        // reads downDraws at that index.
        if (childTypes.length > 0) {
            setChildPosition(0);
        }
    }

    /**
     * Sets chart types.
     *
     * @param types the types
     */
    public void setChild2Types(ChartType... types) {
        // Works like setChildTypes but for the second lower pane: its list is cleared, rebuilt
        // from child2Types, and its first entry is made current.
        if (types == null) return;
        down2Draws.clear();

        child2Types = types;
        createCharts(true);

        if (child2Types.length > 0) {
            setChild2Position(0);
        }
    }

    /**
     * Create charts.
     *
     * @param isChildType2 is child2 charts or not
     */
    private void createCharts(boolean isChildType2) {
        // Renderers are appended in array order, so a type's array index matches its renderer's
        // index in the pane list only while every type hits a case below. setCurrentNormType and
        // setCurrChild2ChartType rely on that match.
        ChartType[] charTypes = isChildType2 ? child2Types : childTypes;
        for (ChartType clickEvent : charTypes) {
            switch (clickEvent) {
                case VOLUME:
                    VolumeRenderer volumeRenderer = new VolumeRenderer<>(getContext());
                    // getChildNormCount counts the first pane's types, even while the second pane
                    // is being built. Example: with one entry in childTypes the angle is 10 dp,
                    // and with three it is 13 dp. If childTypes is still null the count is 0, so
                    // 10 dp is used.
                    if (getChildNormCount() <= 1) {
                        volumeRenderer.setAngle(DensityUtil.dp2px(context, 10));

                    } else {
                        volumeRenderer.setAngle(DensityUtil.dp2px(context, 13));
                    }
                    // The renderer's bar width is treated as a dp value and converted to pixels
                    // for the padding distance.
                    volumeRenderer.setPaddingDistance(DensityUtil.dp2px(getContext(), volumeRenderer.getBarWidth()));
                    addChart(volumeRenderer, isChildType2);
                    break;
                case RSI:
                    RsiRenderer rsiRenderer = new RsiRenderer(getContext());
                    rsiRenderer.setAngle(DensityUtil.dp2px(context, 12));
                    addChart(rsiRenderer, isChildType2);
                    break;
                case SAR:
                    SarRenderer sarRenderer = new SarRenderer(getContext());
                    // The dot radius is converted from dp and used as both top and bottom padding.
                    // The angle of 50 below is passed without dp conversion, unlike the other
                    // cases.
                    sarRenderer.setTopPadding((float) DensityUtil.dp2px(getContext(), sarRenderer.getDotRadius()));
                    sarRenderer.setBottomPadding((float) DensityUtil.dp2px(getContext(), sarRenderer.getDotRadius()));
                    sarRenderer.setAngle(50);
                    addChart(sarRenderer, isChildType2);
                    break;
                case MACD:
                    MacdRenderer macdRenderer = new MacdRenderer(getContext());
                    // Same rule as VOLUME with larger values: 13 dp when the first pane has at
                    // most one type, 16 dp otherwise.
                    if (getChildNormCount() <= 1) {
                        macdRenderer.setAngle(DensityUtil.dp2px(context, 13));
                    } else {
                        macdRenderer.setAngle(DensityUtil.dp2px(context, 16));
                    }
                    addChart(macdRenderer, isChildType2);
                    break;
                case KDJ:
                    KdjRenderer kdjRenderer = new KdjRenderer(getContext());
                    kdjRenderer.setAngle(DensityUtil.dp2px(context, 12));
                    addChart(kdjRenderer, isChildType2);
                    break;
                case BOLL:
                    BollRenderer bollRenderer = new BollRenderer(getContext());
                    addChart(bollRenderer, isChildType2);
                    break;
                case BIAS:
                    BiasRenderer biasRenderer = new BiasRenderer(getContext());
                    biasRenderer.setAngle(DensityUtil.dp2px(context, 14));
                    addChart(biasRenderer, isChildType2);
                    break;
                case ZLTJ:
                    LatentEnergyRenderer latentEnergyRenderer = new LatentEnergyRenderer(getContext());
                    // A null or empty entry in normNames gives an empty name, and a missing entry
                    // in normEnableShow counts as shown. This class reads both maps only while
                    // building renderers, so later changes to them do not reach a renderer that
                    // already exists.
                    String name = normNames.get(ChartType.ZLTJ);
                    if (!TextUtils.isEmpty(name)) {
                        latentEnergyRenderer.setName(name);
                    } else {
                        latentEnergyRenderer.setName("");
                    }
                    Boolean enable = normEnableShow.get(ChartType.ZLTJ);
                    if (enable == null) {
                        enable = true;
                    }
                    latentEnergyRenderer.setEnableShow(enable);
                    addChart(latentEnergyRenderer, isChildType2);
                    break;
                case LTSH:
                    LongTengRenderer longTengRenderer = new LongTengRenderer(getContext());
                    // Name and visibility use the same defaults as ZLTJ.
                    String name1 = normNames.get(ChartType.LTSH);
                    if (!TextUtils.isEmpty(name1)) {
                        longTengRenderer.setName(name1);
                    } else {
                        longTengRenderer.setName("");
                    }
                    Boolean enable1 = normEnableShow.get(ChartType.LTSH);
                    if (enable1 == null) {
                        enable1 = true;
                    }
                    longTengRenderer.setEnableShow(enable1);
                    addChart(longTengRenderer, isChildType2);
                    break;
                case DTNL:
                    LongEnergyRenderer dTNLRenderer = new LongEnergyRenderer(getContext());
                    // Name and visibility use the same defaults as ZLTJ.
                    String name11 = normNames.get(ChartType.DTNL);
                    if (!TextUtils.isEmpty(name11)) {
                        dTNLRenderer.setName(name11);
                    } else {
                        dTNLRenderer.setName("");
                    }
                    Boolean enable11 = normEnableShow.get(ChartType.DTNL);
                    if (enable11 == null) {
                        enable11 = true;
                    }
                    dTNLRenderer.setEnableShow(enable11);
                    addChart(dTNLRenderer, isChildType2);
                    break;
                case HBLJK:
                    BarLineRenderer barLineRenderer = new BarLineRenderer(getContext());
                    // Top padding is the renderer's half line width converted from dp. Name and
                    // visibility then use the same defaults as ZLTJ.
                    barLineRenderer.setTopPadding(DensityUtil.dp2px(getContext(), barLineRenderer.getHalfLineWidth()));
                    String name2 = normNames.get(ChartType.HBLJK);
                    if (!TextUtils.isEmpty(name2)) {
                        barLineRenderer.setName(name2);
                    } else {
                        barLineRenderer.setName("");
                    }
                    Boolean enable2 = normEnableShow.get(ChartType.HBLJK);
                    if (enable2 == null) {
                        enable2 = true;
                    }
                    barLineRenderer.setEnableShow(enable2);
                    addChart(barLineRenderer, isChildType2);
                    break;
                case QLCX:
                    LongLineRenderer longLineRenderer = new LongLineRenderer(getContext());
                    addChart(longLineRenderer, isChildType2);
                    break;
                case QLDX:
                    ShortLineRenderer shortLineRenderer = new ShortLineRenderer(getContext());
                    addChart(shortLineRenderer, isChildType2);
                    break;
                case HBLBD:
                    UpDownBarRenderer upDownBarRenderer = new UpDownBarRenderer(getContext());
                    // Adds one dp of padding at top and bottom, then applies the same name and
                    // visibility defaults as ZLTJ.
                    upDownBarRenderer.setBottomPadding((float) DensityUtil.dp2px(context, 1));
                    upDownBarRenderer.setTopPadding(DensityUtil.dp2px(context, 1));
                    String name3 = normNames.get(ChartType.HBLBD);
                    if (!TextUtils.isEmpty(name3)) {
                        upDownBarRenderer.setName(name3);
                    } else {
                        upDownBarRenderer.setName("");
                    }
                    Boolean enable3 = normEnableShow.get(ChartType.HBLBD);
                    if (enable3 == null) {
                        enable3 = true;
                    }
                    upDownBarRenderer.setEnableShow(enable3);
                    addChart(upDownBarRenderer, isChildType2);
                    break;
                case BHLN:
                    // This case and every case after it set only a 20 dp angle before adding the
                    // renderer.
                    EnergyChart energyChart = new EnergyChart(getContext());
                    energyChart.setAngle(DensityUtil.dp2px(context, 20));
                    addChart(energyChart, isChildType2);
                    break;
                case DXXL:
                    MaRenderer maRenderer = new MaRenderer(getContext());
                    maRenderer.setAngle(DensityUtil.dp2px(context, 20));
                    addChart(maRenderer, isChildType2);
                    break;
                case ZLCM:
                    ZlcmRenderer zlcmRenderer = new ZlcmRenderer(getContext());
                    zlcmRenderer.setAngle(DensityUtil.dp2px(context, 20));
                    addChart(zlcmRenderer, isChildType2);
                    break;
                case ZJSD:
                    ControlRenderer controlRenderer = new ControlRenderer(getContext());
                    controlRenderer.setAngle(DensityUtil.dp2px(context, 20));
                    addChart(controlRenderer, isChildType2);
                    break;
                case ZJDL:
                    HoldRenderer holdRenderer = new HoldRenderer(getContext());
                    holdRenderer.setAngle(DensityUtil.dp2px(context, 20));
                    addChart(holdRenderer, isChildType2);
                    break;
                case DKJC:
                    PositionChart positionChart = new PositionChart(getContext());
                    positionChart.setAngle(DensityUtil.dp2px(context, 20));
                    addChart(positionChart, isChildType2);
                    break;
                case ZLZJ:
                    MainInflowRenderer mainInflowRenderer = new MainInflowRenderer(getContext());
                    mainInflowRenderer.setAngle(DensityUtil.dp2px(context, 20));
                    addChart(mainInflowRenderer, isChildType2);
                    break;
                case SHZJ:
                    RetailFlowRenderer retailFlowRenderer = new RetailFlowRenderer(getContext());
                    retailFlowRenderer.setAngle(DensityUtil.dp2px(context, 20));
                    addChart(retailFlowRenderer, isChildType2);
                    break;
                case JZJL:
                    NetInflowChart netInflowChart = new NetInflowChart(getContext());
                    netInflowChart.setAngle(DensityUtil.dp2px(context, 20));
                    addChart(netInflowChart, isChildType2);
                    break;
                case SLBY:
                    MainFundFlowRenderer mainFundFlowRenderer = new MainFundFlowRenderer(getContext());
                    mainFundFlowRenderer.setAngle(DensityUtil.dp2px(context, 20));
                    addChart(mainFundFlowRenderer, isChildType2);
                    break;
                case JGNL:
                    MainForceChart mainForceChart = new MainForceChart(getContext());
                    mainForceChart.setAngle(DensityUtil.dp2px(context, 20));
                    addChart(mainForceChart, isChildType2);
                    break;
                case DNLJ:
                    MomentumRenderer momentumRenderer = new MomentumRenderer(getContext());
                    momentumRenderer.setAngle(DensityUtil.dp2px(context, 20));
                    addChart(momentumRenderer, isChildType2);
                    break;
                case QSDY:
                    FundFlowRenderer fundFlowRenderer = new FundFlowRenderer(getContext());
                    fundFlowRenderer.setAngle(DensityUtil.dp2px(context, 20));
                    addChart(fundFlowRenderer, isChildType2);
                    break;

            }
        }
    }

    /**
     * Add chart.
     *
     * @param drawer       the drawer
     * @param isChildType2 is child 2 or not
     */
    private void addChart(ChartBase drawer, boolean isChildType2) {
        // Each new renderer gets the four inherited ratio fields as they stand when this method
        // runs.
        drawer.setHeight(middleRatio);
        drawer.setScale(downRatio);
        drawer.setOffset(middle2Ratio);
        drawer.setCellWidth(down2Ratio);

        // The selected flag is set per pane, true for the second and false for the first, before
        // the renderer is appended to that pane's list.
        if (isChildType2) {
            drawer.setSelected(true);
            addDown2Draw(drawer);
        } else {
            drawer.setSelected(false);
            addDownDraw(drawer);
        }
    }

    @Override
    public void initView() {
        // The parent is initialised first. Then the main renderer's indicator, if there is one, is
        // reset.
        super.initView();
        // Both the main renderer and its indicator may be absent here, so each is checked before
        // reset is called.
        if (upDraw != null) {
            if (((ChartBase) upDraw).getIndicator() != null) {
                ((ChartBase) upDraw).getIndicator().reset();
            }
        }
    }

    /**
     * 获取当前主图指标类型
     */
    public ChartType getCurrentMainNormType() {
        // Requires a ChartBase main renderer that has an indicator; otherwise the cast or the call
        // throws.
        return ((ChartBase) upDraw).getIndicator().getCurrentType();
    }

    /**
     * 设置主图指标
     */
    public void setMainNorm(ChartType... types) {
        // The array is kept so getMainNormCount can report its length, and it is also handed to
        // the main renderer's indicator.
        mainNormTypes = types;
        ((ChartBase) upDraw).getIndicator().setTypes(types);
    }

    /**
     * 获取主图指标的个数
     */
    public int getMainNormCount() {
        // Returns 0 before setMainNorm is called, or after it was called with null.
        if (mainNormTypes == null) return 0;
        else return mainNormTypes.length;
    }

    /**
     * 获取副图指标的个数
     */
    public int getChildNormCount() {
        // Counts only the first pane's types; createCharts uses this count to choose label angles.
        if (childTypes == null) return 0;
        return childTypes.length;
    }

    /**
     * 设置当前主图指标
     */
    public void setCurrentMainNormType(ChartType type) {
        ((ChartBase) upDraw).getIndicator().setCurrentType(type);
        // Listeners are told only when data is loaded. Each receives the type the indicator now
        // reports, plus the newest item at the end of dataList; with 500 items, index 499 is
        // passed. The adapter is invalidated even when no listener was called.
        if (mainNormListeners != null) {
            if (dataList != null && dataList.size() != 0) {
                ChartItem chartItem = dataList.get(dataList.size() - 1);
                for (int i = 0; i < mainNormListeners.size(); i++) {
                    mainNormListeners.get(i).onMainNormChanged(((ChartBase) upDraw).getIndicator().getCurrentType(), chartItem);
                }
            }
        }
        adapter.onDataInvalidated();
    }

    /**
     * 设置当前主图指标
     */
    public void setCurrMainNorms(ChartType... type) {
        ((ChartBase) upDraw).getIndicator().setCurrentTypes(type);
        // Several types can be set at once, but listeners still receive the single type the
        // indicator reports as current, together with the last data item.
        if (mainNormListeners != null) {
            if (dataList != null && dataList.size() != 0) {
                ChartItem chartItem = dataList.get(dataList.size() - 1);
                for (int i = 0; i < mainNormListeners.size(); i++) {
                    mainNormListeners.get(i).onMainNormChanged(((ChartBase) upDraw).getIndicator().getCurrentType(), chartItem);
                }
            }
        }
        adapter.onDataInvalidated();
    }

    /**
     * 获取当前副图图形类型
     */
    public ChartType getCurrentNormType() {
        // Looks up the inherited childPosition; throws if childTypes is null or the position is
        // past its end.
        return childTypes[childPosition];
    }

    /**
     * 获取当前指标
     */
    public ChartType getCurrChild2NormType() {
        // Same lookup as getCurrentNormType, but for the second pane.
        return child2Types[child2Position];
    }

    /**
     * 获取当前指标
     */
    public ChartType getCurrChild2ChartType() {
        // Returns the same value as getCurrChild2NormType.
        return child2Types[child2Position];
    }

    /**
     * 设置当前副图指标
     */
    public void setCurrentNormType(ChartType type) {
        // Linear search for the first equal entry; type must not be null. If the type is absent,
        // nothing changes, no listener runs and the adapter is not invalidated. Example: with
        // childTypes {VOLUME, MACD, KDJ}, passing MACD selects index 1 and reports 1.
        for (int i = 0; i < childTypes.length; i++) {
            if (type.equals(childTypes[i])) {
                setChildPosition(i);
                if (chartNormListener != null) {
                    chartNormListener.onNormChanged(childPosition);
                }

                adapter.onDataInvalidated();
                return;
            }
        }
    }

    /**
     * 设置当前副图指标
     */
    public void setCurrChild2ChartType(ChartType type) {
        // Same search for the second pane; the found index goes to child2NormListener, and an
        // absent type leaves everything as it was.
        for (int i = 0; i < child2Types.length; i++) {
            if (type.equals(child2Types[i])) {
                setChild2Position(i);
                if (child2NormListener != null) {
                    child2NormListener.onNormChanged(child2Position);
                }

                adapter.onDataInvalidated();
                return;
            }
        }
    }

    /**
     * 设置主图最大可以容纳的蜡烛图数目
     */
    public void setMaxCount(int maxVisibleCount) {
        this.maxVisibleCount = maxVisibleCount;
    }

    public void setMinCount(int minVisibleCount) {
        this.minVisibleCount = minVisibleCount;
    }

    /**
     * 设置索引起始位置
     */
    public void setStartPosition(int index) {
        // Negative indices are clamped to 0, so -3 becomes 0; no upper bound is checked here.
        if (index < 0) {
            this.startIndex = 0;
        } else {
            this.startIndex = index;
        }
    }

    /**
     * 设置主图显示的蜡烛图数目
     */
    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }


    /**
     * 控制边距值
     */
    public void setPaddingDistance(float paddingDistance) {
        this.scale = paddingDistance;
    }

    @Override
    public void setChildPosition(int childPosition) {
        // downDraws.get throws for an index outside the list. Once the current lower renderer
        // changes, all six drawers are handed to the crosshair again so it uses the newly selected
        // one.
        this.childPosition = childPosition;
        downDraw = downDraws.get(this.childPosition);
        crossAxisDrawer.setUpDraw(upDraw);
        crossAxisDrawer.setMiddle2Draw(middle2Draw);
        crossAxisDrawer.setDown2Draw(down2Draw);
        crossAxisDrawer.setMiddleDraw(middleDraw);
        crossAxisDrawer.setDownDraw(downDraw);
        crossAxisDrawer.setBottomDraw(bottomDraw);
    }

    /**
     * 控制成交量xNorm的宽度
     */
    public void setVolumnPaddingDistance(float paddingDistance) {
        // Changes only volume renderers in the first pane; those in the second pane keep their
        // padding.
        for (int i = 0; i < downDraws.size(); i++) {
            if (downDraws.get(i) instanceof VolumeRenderer) {
                VolumeRenderer volumeRenderer = (VolumeRenderer) downDraws.get(i);
                volumeRenderer.setPaddingDistance(paddingDistance);
            }
        }
    }

    /**
     * 是否实心涨，空心跌
     */
    public void setVolumeRedSolidIsFull(boolean volumeRedSolidIsFull) {
        // Like setVolumnPaddingDistance, this affects first-pane volume renderers only.
        for (int i = 0; i < downDraws.size(); i++) {
            if (downDraws.get(i) instanceof VolumeRenderer) {
                VolumeRenderer volumeRenderer = (VolumeRenderer) downDraws.get(i);
                volumeRenderer.setFillUp(volumeRedSolidIsFull);
            }
        }
    }

    /**
     * 是否实心涨，空心跌
     */
    public void setVolumeGreenSolidIsFull(boolean volumeGreenSolidIsFull) {
        // Affects first-pane volume renderers only.
        for (int i = 0; i < downDraws.size(); i++) {
            if (downDraws.get(i) instanceof VolumeRenderer) {
                VolumeRenderer volumeRenderer = (VolumeRenderer) downDraws.get(i);
                volumeRenderer.setFillDown(volumeGreenSolidIsFull);
            }
        }
    }

    public void setSARTopPadding(float topPadding) {
        // Only SAR renderers in the first pane are changed, and the value replaces the dot-radius
        // padding that createCharts set.
        for (int i = 0; i < downDraws.size(); i++) {
            if (downDraws.get(i) instanceof SarRenderer) {
                SarRenderer sarRenderer = (SarRenderer) downDraws.get(i);
                sarRenderer.setTopPadding(topPadding);
            }
        }
    }

    public void setSARBottomPadding(float bottomPadding) {
        // Also limited to SAR renderers in the first pane.
        for (int i = 0; i < downDraws.size(); i++) {
            if (downDraws.get(i) instanceof SarRenderer) {
                SarRenderer sarRenderer = (SarRenderer) downDraws.get(i);
                sarRenderer.setBottomPadding(bottomPadding);
            }
        }
    }

    public void setMinuteTopPadding(float topPadding) {
        // Has an effect only when the main renderer is a PriceIndicator, as MinuteView sets up;
        // otherwise the call does nothing.
        if (upDraw != null && upDraw instanceof PriceIndicator) {
            PriceIndicator priceIndicator = (PriceIndicator) upDraw;
            priceIndicator.setTopPadding(topPadding);
        }
    }

    public void setScrollFactor(float scrollFactor) {
        // Values outside the open range 0 to 1 are ignored: 0.5 is stored, while 0 or 1 leave the
        // previous value.
        if (scrollFactor > 0 && scrollFactor < 1) {
            this.scaleSensitivity = scrollFactor;
        }
    }

    /**
     * 是否允许缩放
     */
    @Override
    public void setScaleEnable(boolean b) {
        this.scaleEnabled = b;
    }

    /**
     * 是否实心涨，空心跌
     */
    public void setCandleLineRedSolidIsFull(boolean isFull) {
        // Ignored unless the main renderer is a CandleChart, as KLineView creates. The candle
        // setters below follow the same rule.
        if (upDraw != null && upDraw instanceof CandleChart) {
            CandleChart candleLineRenderer = (CandleChart) upDraw;
            candleLineRenderer.setFillUp(isFull);
        }
    }

    /**
     * 是否实心涨，空心跌
     */
    public void setCandleLineGreenSolidIsFull(boolean isFull) {
        if (upDraw != null && upDraw instanceof CandleChart) {
            CandleChart candleLineRenderer = (CandleChart) upDraw;
            candleLineRenderer.setFillDown(isFull);
        }
    }

    /**
     * 控制实体线的宽度
     */
    public void setCandleLinePaddingDistance(float paddingDistance) {
        if (upDraw != null && upDraw instanceof CandleChart) {
            CandleChart candleLineRenderer = (CandleChart) upDraw;
            candleLineRenderer.setPaddingDistance(paddingDistance);
        }
    }

    /**
     * 控制实体线的宽度比率
     */
    public void setCandleLinePaddingFactor(float paddingFactor) {
        // Accepted only strictly between 0 and 1, and only for a CandleChart main renderer; for
        // example 0.014 passes and 1.0 is ignored.
        if (paddingFactor > 0 && paddingFactor < 1) {
            if (upDraw != null && upDraw instanceof CandleChart) {
                CandleChart candleLineRenderer = (CandleChart) upDraw;
                candleLineRenderer.setPaddingFactor(paddingFactor);
            }
        }
    }

    public void setCandleLineTopPadding(float topPadding) {
        if (upDraw != null && upDraw instanceof CandleChart) {
            CandleChart candleLineRenderer = (CandleChart) upDraw;
            candleLineRenderer.setTopPadding(topPadding);
        }
    }

    public void setCandleLineBottomPadding(float bottomPadding) {
        if (upDraw != null && upDraw instanceof CandleChart) {
            CandleChart candleLineRenderer = (CandleChart) upDraw;
            candleLineRenderer.setBottomPadding(bottomPadding);
        }
    }

    public void setFiveDayTopPadding(float topPadding) {
        // Ignored unless the main renderer is a PriceLineRenderer.
        if (upDraw != null && upDraw instanceof PriceLineRenderer) {
            PriceLineRenderer priceLineRenderer = (PriceLineRenderer) upDraw;
            priceLineRenderer.setTopPadding(topPadding);
        }
    }

    /**
     * 副图指标名称
     */
    public void setNormName(Map<ChartType, String> normNames) {
        // Replaces the map reference. Renderers read it only when they are built, so call this
        // before setChildTypes or setChild2Types.
        this.normNames = normNames;
    }

    public void setNormEnableShow(Map<ChartType, Boolean> normEnableShow) {
        // Also read only while renderers are built, so it must come before the type setters to
        // take effect.
        this.normEnableShow = normEnableShow;
    }

    public void setInnerTextShown(boolean innerTextShown) {
        this.innerTextShown = innerTextShown;
    }

}
