/*
 * Combines 25 per-bar data interfaces into one type for a single bar of chart data. It adds
 * getters and setters for further indicator values, a date setter and a list of MaEntity objects.
 */
package com.zalvoro.chart.bean;

import com.zalvoro.chart.bean.indicator.FlowValue;
import com.zalvoro.chart.bean.indicator.FlowValues;
import com.zalvoro.chart.bean.indicator.JgnlInfo;
import java.util.Date;
import java.util.List;

/**
 * 一根K线/分时的全部数据（ChartData 实现）
 */
public interface ChartItem extends BaseData, ChartSeries, PriceBar, BiasData, MacdData, VolumeData, BollData, RsiData, StochasticData, SarBar, ObvData, EnergyData, ControlData, DnljData, DxxlData, EntryMoneyHolder, LongLineData, LongTengSiHaiHolder, MuchEmptyData, ShortLineData, ShzjHolder, SlbyHolder, QsdyHolder, ZlzjHolder, ZlcmSignals {

    float getSAR();

    void setDate(Date date);

    float getK();

    void setK(float K);

    float getD();

    void setD(float d);

    float getJ();

    void setJ(float j);

    float getGaoPao();

    void setGaoPao(float gaoPao);

    float getBaiLong();

    void setBaiLong(float baiLong);

    float getHongFeng();

    void setHongFeng(float hongFeng);

    float getDiXi();

    void setDiXi(float diXi);

    float getQiangRuoFenJie();

    void setQiangRuoFenJie(float qiangRuoFenJie);

    float getMaiChu();

    void setMaiChu(float maiChu);

    float getMaiRu();

    void setMaiRu(float maiRu);

    void setKongPanChengDu(float kongPanChengDu);

    float getKongPanChengDu();

    /**
     * The method is spelled DouKong while its parameter is duoKongXian. Like several setters here,
     * it has no getter declared in this interface.
     */
    void setDouKongXian(float duoKongXian);

    void setDuoTouCeLue(float duoTouCeLue);

    float getDuoTouCeLue();

    void setKongTouCeLue(float kongTouCeLue);

    void setJiAnXian(float jiAnXian);

    void setJAXJ(float JAXJ);

    void setJAXA(float JAXA);

    void setJAXX(float JAXX);

    float getDuoTouNengLiang();

    void setDuoTouNengLiang(float duoTouNengLiang);

    void setQianKunXian(float qianKunXian);

    void setCaoPanXian(float caoPanXian);

    void setUpAndDown(float upAndDown);

    float getUpAndDown();

    void setTrend(float trend);

    float getTrend();

    void setJGNL(JgnlInfo info);

    JgnlInfo getJGNL();

    void setJZJL(FlowValues values);

    FlowValues getJZJL();

    void setMaEntities(List<MaEntity> maEntities);

    /**
     * setDif, setDea, setMacd and the three BIAS setters declare no matching getters in this
     * interface itself.
     */
    void setDif(float dif);

    void setDea(float dea);

    void setMacd(float macd);

    void setBIAS6(float BIAS6);

    void setBIAS12(float BIAS12);

    void setBIAS24(float BIAS24);
}
