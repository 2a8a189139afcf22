/*
 * Holds every value for one chart bar: its date, open, high, low and close prices, volume, a
 * rise-or-fall direction and a long list of indicator results. Each value is written by a setter
 * and read back unchanged by a getter, with two exceptions: the direction falls back to UP when
 * unset, and the date text is formatted from the date on first request and then cached. Most
 * members override ChartItem methods, so code holding a ChartItem can fill and read a bar through
 * that type. The up and down lines live in a per-bar TrendLine object rather than in fields of
 * their own.
 */
package com.zalvoro.chart.bean;

import android.text.TextUtils;

import com.zalvoro.chart.bean.indicator.DkPointInfo;
import com.zalvoro.chart.bean.indicator.DnljInfo;
import com.zalvoro.chart.bean.indicator.FlowValue;
import com.zalvoro.chart.bean.indicator.FlowValues;
import com.zalvoro.chart.bean.indicator.FundFlowData;
import com.zalvoro.chart.bean.indicator.FundFlowValue;
import com.zalvoro.chart.bean.indicator.JgnlInfo;
import com.zalvoro.chart.bean.indicator.NxtjInfo;
import com.zalvoro.chart.bean.indicator.RetailFlowValue;
import com.zalvoro.chart.util.DateFormats;

import java.util.Date;
import java.util.List;

/**
 * 所有数据
 */

public class ChartData implements ChartItem {
    /**
     * Source of the text that getDateStr caches; changing it after that text is built does not
     * change the text.
     */
    private Date date;
    /**
     * Null or empty means not yet formatted; getDateStr fills it on first use and never clears it.
     */
    private String dateStr;
    /**
     * Prices are floats, so they keep only about seven significant digits.
     */
    private float open;
    private float close;
    private float high;
    private float low;
    /**
     * A long keeps counts exact beyond 2^24, where a float stops holding every integer.
     */
    private long volume;// 成交量
    private float macd;
    private float dea;
    private float dif;
    /**
     * Stays null until setIsUpOrDown is called; getIsUpOrDown reports null as UP.
     */
    private TrendDirection floatStatus; // 用来判断是涨是跌
    private float avgPrice; //均价
    private float realPrice; //真实价格
    /**
     * Each BIAS field reads 0 until its setter runs, and a caller cannot tell that apart from a
     * real zero.
     */
    private float BIAS6;
    private float BIAS12;
    private float BIAS24;
    private float BIAS72;
    /**
     * Null until setMaEntities runs; it holds the caller's list itself, so later changes to that
     * list show up here.
     */
    private List<MaEntity> maEntities;
    private float mBollUp; // 上布林带
    private float mBollDown; // 下布林带
    private float mBollMd; // 中布林带

    /**
     * Like the other float indicator fields, these start at 0 and change only through their
     * setters.
     */
    private float K;
    private float D;
    private float J;

    /**
     * Three values set one by one; nothing in this class ties rsi6, rsi12 and rsi24 to each other.
     */
    private float rsi6;
    private float rsi12;
    private float rsi24;

    /**
     * obv and maObv are set separately; nothing here derives maObv from obv.
     */
    private float obv;
    private float maObv;

    /**
     * Two values set separately, with no check between them.
     */
    private float lltsUp;
    private float lltsDown;

    private float SAR;

    /**
     * Stored as int rather than float, as are qscy3d and controlType; each defaults to 0.
     */
    private int fiveSB;

    private int qscy3d;

    /**
     * Public, so callers can change it without setEntryMoney; the same holds for the six fields
     * that follow and for qiangRuoFenJie.
     */
    public float entryMoney;

    public float gaoPao;
    public float baiLong;
    public float hongFeng;
    public float diXi;

    public float maiRu;
    public float maiChu;

    /**
     * These indicator values are set through their own accessors; the setter for duoKongXian is
     * named setDouKongXian.
     */
    private float kongPanChengDu;
    private float longTengSiHai;
    private float duoKongXian;
    private float duoTouCeLue;
    private float kongTouCeLue;
    private float jiAnXian;
    /**
     * JAXJ, JAXA and JAXX are three separate values; no link among them or to jiAnXian is kept
     * here.
     */
    private float JAXJ;
    private float JAXA;
    private float JAXX;
    public float qiangRuoFenJie;
    private float duoTouNengLiang;

    /**
     * Each of these is a raw float with no range check, so any value, NaN included, is kept as
     * given.
     */
    private float qianKunXian;
    private float caoPanXian;
    private float longLine;
    private float longMA1;
    private float shortLine;
    private float shortMA1;
    private float trend;
    private float upAndDown;

    private float nengLiangGuanXing;

    /**
     * Set separately, with no check between the two.
     */
    private float dscpShangXian;
    private float dscpXiaXian;

    private float dxxlShort;
    private float dxxlMa;

    /**
     * Each of the four is set on its own; writing one leaves the others unchanged.
     */
    private float shortMuch;
    private float shortEmpty;
    private float middleMuch;
    private float middleEmpty;

    /**
     * These are distinct from the D and K fields above and are written by setDValue and setKValue.
     */
    private float dValue;
    private float kValue;

    /**
     * The two are not linked in code; a bottomValue above topValue is stored as given.
     */
    private float topValue;
    private float bottomValue;
    private float holdData;
    private float emptyData;
    private float price2;
    /**
     * Any int is accepted, and no set of valid codes is checked here.
     */
    private int controlType;
    private float ctrlDishcurve;
    /**
     * Created along with each ChartData, so getUpLine and getDownLine return 0 before any setter
     * runs and never meet a null.
     */
    private TrendLine mTrendLine = new TrendLine();
    /**
     * These nine indicator objects stay null until set, so their getters can return null and
     * callers must check before use.
     */
    private DnljInfo dnljInfo;
    private JgnlInfo jgnlInfo;
    private FlowValues jzjlInfo;
    private NxtjInfo nxtjInfo;
    private RetailFlowValue shzjInfo;
    private FundFlowData slbyInfo;
    private FlowValue zlzjInfo;
    private FundFlowValue qsdyInfo;
    private DkPointInfo dkPointInfo;
    /**
     * Package-private, so code in this package can read or write these six without the accessors
     * below.
     */
    float zlcmEarlyWarning;
    float zlcmDynamicDown;
    float zlcmMainForcesGame;
    float zlcmMarketGame;
    float zlcmLaunch;
    float zlcmShortSell;

    /**
     * The six zlcm accessor pairs below pass values in and out unchanged.
     */
    @Override
    public float getZlcmEarlyWarning() {
        return zlcmEarlyWarning;
    }

    @Override
    public void setZlcmEarlyWarning(float value) {
        this.zlcmEarlyWarning = value;
    }

    @Override
    public float getZlcmDynamicDown() {
        return zlcmDynamicDown;
    }

    @Override
    public void setZlcmDynamicDown(float value) {
        this.zlcmDynamicDown = value;
    }

    @Override
    public float getZlcmMainForcesGame() {
        return zlcmMainForcesGame;
    }

    @Override
    public void setZlcmMainForcesGame(float value) {
        this.zlcmMainForcesGame = value;
    }

    @Override
    public float getZlcmMarketGame() {
        return zlcmMarketGame;
    }

    @Override
    public void setZlcmMarketGame(float value) {
        this.zlcmMarketGame = value;
    }

    @Override
    public float getZlcmLaunch() {
        return zlcmLaunch;
    }

    @Override
    public void setZlcmLaunch(float value) {
        this.zlcmLaunch = value;
    }

    @Override
    public float getZlcmShortSell() {
        return zlcmShortSell;
    }

    @Override
    public void setZlcmShortSell(float value) {
        this.zlcmShortSell = value;
    }

    @Override
    public float getSAR() {
        return SAR;
    }

    @Override
    public void setSAR(float SAR) {
        this.SAR = SAR;
    }

    /**
     * The price getters return 0 until the matching setter has run.
     */
    @Override
    public float getOpen() {
        return open;
    }

    @Override
    public float getClose() {
        return close;
    }

    @Override
    public float getHigh() {
        return high;
    }

    @Override
    public float getLow() {
        return low;
    }

    @Override
    public float getDea() {
        return dea;
    }

    @Override
    public float getDif() {
        return dif;
    }

    @Override
    public float getMacd() {
        return macd;
    }

    @Override
    public long getVolume() {
        return volume;
    }


    /**
     * An unset direction reads as UP, so a new bar counts as rising; passing null to setIsUpOrDown
     * brings back that default.
     */
    @Override
    public TrendDirection getIsUpOrDown() {
        if (floatStatus == null) {
            return TrendDirection.UP;
        }
        return floatStatus;
    }


    @Override
    public void setIsUpOrDown(TrendDirection s) {
        floatStatus = s;
    }

    @Override
    public Date getDate() {
        return date;
    }

    /**
     * The four price setters take any float; nothing here checks that low stays at or below open
     * and close, or that high stays at or above them.
     */
    public void setOpen(float open) {
        this.open = open;
    }

    public void setClose(float close) {
        this.close = close;
    }

    public void setHigh(float high) {
        this.high = high;
    }

    public void setLow(float low) {
        this.low = low;
    }

    /**
     * Any long is kept as given, negative values included.
     */
    @Override
    public void setVolume(long volume) {
        this.volume = volume;
    }

    /**
     * macd, dea and dif are stored separately; this class does not compute one from the others.
     */
    public void setMacd(float macd) {
        this.macd = macd;
    }

    public void setDea(float dea) {
        this.dea = dea;
    }

    public void setDif(float dif) {
        this.dif = dif;
    }

    /**
     * Does not clear dateStr, so a date set after getDateStr has already run does not appear in
     * the returned text.
     */
    @Override
    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public float getAvgPrice() {
        return avgPrice;
    }

    @Override
    public void setAvgPrice(float avgPrice) {
        this.avgPrice = avgPrice;
    }

    @Override
    public float getRealPrice() {
        return realPrice;
    }

    @Override
    public void setRealPrice(float realPrice) {
        this.realPrice = realPrice;
    }

    @Override
    public float getBIAS6() {
        return BIAS6;
    }

    public void setBIAS6(float BIAS6) {
        this.BIAS6 = BIAS6;
    }

    @Override
    public float getBIAS12() {
        return BIAS12;
    }

    public void setBIAS12(float BIAS12) {
        this.BIAS12 = BIAS12;
    }

    @Override
    public float getBIAS24() {
        return BIAS24;
    }

    public void setBIAS24(float BIAS24) {
        this.BIAS24 = BIAS24;
    }

    @Override
    public float getBIAS72() {
        return BIAS72;
    }

    public void setBIAS72(float BIAS72) {
        this.BIAS72 = BIAS72;
    }

    /**
     * Returns the stored reference, or null if it was never set, so callers see and can change the
     * same list.
     */
    @Override
    public List<MaEntity> getMaEntities() {
        return maEntities;
    }

    public void setMaEntities(List<MaEntity> maEntities) {
        this.maEntities = maEntities;
    }

    @Override
    public float getBollUp() {
        return mBollUp;
    }

    /**
     * Writes the upper band value that getBollUp returns.
     */
    @Override
    public void setBoolUp(float up) {
        mBollUp = up;
    }

    @Override
    public float getBollMd() {
        return mBollMd;
    }

    @Override
    public void setBollMd(float md) {
        mBollMd = md;
    }

    @Override
    public float getBollDn() {
        return mBollDown;
    }

    @Override
    public void setBollDn(float down) {
        mBollDown = down;
    }

    @Override
    public float getK() {
        return K;
    }

    @Override
    public void setK(float K) {
        this.K = K;
    }

    @Override
    public float getD() {
        return D;
    }

    @Override
    public void setD(float d) {
        D = d;
    }

    @Override
    public float getJ() {
        return J;
    }

    @Override
    public void setJ(float j) {
        J = j;
    }

    @Override
    public float getRsi6() {
        return rsi6;
    }

    @Override
    public void setRsi6(float rsi6) {
        this.rsi6 = rsi6;
    }

    @Override
    public float getRsi12() {
        return rsi12;
    }

    @Override
    public void setRsi12(float rsi12) {
        this.rsi12 = rsi12;
    }

    @Override
    public float getRsi24() {
        return rsi24;
    }

    @Override
    public void setRsi24(float rsi24) {
        this.rsi24 = rsi24;
    }

    @Override
    public float getObv() {
        return obv;
    }

    @Override
    public void setObv(float obv) {
        this.obv = obv;
    }

    @Override
    public float getMaObv() {
        return maObv;
    }

    /**
     * Spelled differently from getMaObv but writes the same maObv field.
     */
    @Override
    public void setMAObv(float maObv) {
        this.maObv = maObv;
    }

    /**
     * On the first call that finds dateStr null or empty, formats the date with the pattern
     * yyyy-MM-dd through DateFormats.format2 and keeps the result. Every later call returns that
     * kept text, even if the date has changed since.
     */
    @Override
    public String getDateStr() {
        if (TextUtils.isEmpty(dateStr)) {
            dateStr = DateFormats.format2(getDate(), "yyyy-MM-dd");
        }
        return dateStr;
    }

    @Override
    public void setLltsUp(float lltsUp) {
        this.lltsUp = lltsUp;
    }

    @Override
    public void setLltsDown(float lltsDown) {
        this.lltsDown = lltsDown;
    }

    @Override
    public float getLltsUp() {
        return lltsUp;
    }

    @Override
    public float getLltsDown() {
        return lltsDown;
    }

    @Override
    public int getFiveSB() {
        return fiveSB;
    }

    @Override
    public void setFiveSB(int fiveSB) {
        this.fiveSB = fiveSB;
    }

    @Override
    public int getQscy3d() {
        return qscy3d;
    }

    @Override
    public void setQscy3d(int qscy3d) {
        this.qscy3d = qscy3d;
    }

    /**
     * Setting the public entryMoney field directly has the same effect.
     */
    @Override
    public void setEntryMoney(float entryMoney) {
        this.entryMoney = entryMoney;
    }

    @Override
    public float getEntryMoney() {
        return entryMoney;
    }

    @Override
    public float getGaoPao() {
        return gaoPao;
    }

    @Override
    public void setGaoPao(float gaoPao) {
        this.gaoPao = gaoPao;
    }

    @Override
    public float getBaiLong() {
        return baiLong;
    }

    @Override
    public void setBaiLong(float baiLong) {
        this.baiLong = baiLong;
    }

    @Override
    public float getHongFeng() {
        return hongFeng;
    }

    @Override
    public void setHongFeng(float hongFeng) {
        this.hongFeng = hongFeng;
    }

    @Override
    public float getDiXi() {
        return diXi;
    }

    @Override
    public void setDiXi(float diXi) {
        this.diXi = diXi;
    }

    /**
     * Backs a public field that can also be written without this setter.
     */
    @Override
    public float getQiangRuoFenJie() {
        return qiangRuoFenJie;
    }

    @Override
    public void setQiangRuoFenJie(float qiangRuoFenJie) {
        this.qiangRuoFenJie = qiangRuoFenJie;
    }

    @Override
    public float getMaiChu() {
        return maiChu;
    }

    @Override
    public void setMaiChu(float maiChu) {
        this.maiChu = maiChu;
    }

    @Override
    public float getMaiRu() {
        return maiRu;
    }

    @Override
    public void setMaiRu(float maiRu) {
        this.maiRu = maiRu;
    }

    @Override
    public void setKongPanChengDu(float kongPanChengDu) {
        this.kongPanChengDu = kongPanChengDu;
    }

    @Override
    public float getKongPanChengDu() {
        return kongPanChengDu;
    }

    @Override
    public void setLongTengSiHai(float longTengSiHai) {
        this.longTengSiHai = longTengSiHai;
    }

    @Override
    public float getLongTengSiHai() {
        return longTengSiHai;
    }

    /**
     * Despite the Dou spelling, stores into duoKongXian, which getDuoKongXian returns.
     */
    @Override
    public void setDouKongXian(float duoKongXian) {
        this.duoKongXian = duoKongXian;
    }

    @Override
    public float getDuoKongXian() {
        return duoKongXian;
    }

    @Override
    public void setDuoTouCeLue(float duoTouCeLue) {
        this.duoTouCeLue = duoTouCeLue;
    }

    @Override
    public float getDuoTouCeLue() {
        return duoTouCeLue;
    }

    @Override
    public void setKongTouCeLue(float kongTouCeLue) {
        this.kongTouCeLue = kongTouCeLue;
    }

    @Override
    public float getKongTouCeLue() {
        return kongTouCeLue;
    }

    @Override
    public void setJiAnXian(float jiAnXian) {
        this.jiAnXian = jiAnXian;
    }

    @Override
    public float getJiAnXian() {
        return jiAnXian;
    }

    @Override
    public void setJAXJ(float JAXJ) {
        this.JAXJ = JAXJ;
    }

    @Override
    public float getJAXJ() {
        return JAXJ;
    }

    @Override
    public void setJAXA(float JAXA) {
        this.JAXA = JAXA;
    }

    @Override
    public float getJAXA() {
        return JAXA;
    }

    @Override
    public void setJAXX(float JAXX) {
        this.JAXX = JAXX;
    }

    @Override
    public float getJAXX() {
        return JAXX;
    }

    @Override
    public float getDuoTouNengLiang() {
        return duoTouNengLiang;
    }

    @Override
    public void setDuoTouNengLiang(float duoTouNengLiang) {
        this.duoTouNengLiang = duoTouNengLiang;
    }

    @Override
    public void setQianKunXian(float qianKunXian) {
        this.qianKunXian = qianKunXian;
    }

    @Override
    public float getQianKunXian() {
        return qianKunXian;
    }

    @Override
    public void setCaoPanXian(float caoPanXian) {
        this.caoPanXian = caoPanXian;
    }

    @Override
    public float getCaoPanXian() {
        return caoPanXian;
    }

    @Override
    public void setLongLine(float longLine) {
        this.longLine = longLine;
    }

    @Override
    public float getLongLine() {
        return longLine;
    }

    @Override
    public void setLongMA1(float longMA1) {
        this.longMA1 = longMA1;
    }

    @Override
    public float getLongMA1() {
        return longMA1;
    }

    @Override
    public void setShortLine(float shortLine) {
        this.shortLine = shortLine;
    }

    @Override
    public float getShortLine() {
        return shortLine;
    }

    @Override
    public void setShortMA1(float shortMA1) {
        this.shortMA1 = shortMA1;
    }

    @Override
    public float getShortMA1() {
        return shortMA1;
    }

    @Override
    public void setUpAndDown(float upAndDown) {
        this.upAndDown = upAndDown;
    }

    @Override
    public float getUpAndDown() {
        return upAndDown;
    }

    @Override
    public void setTrend(float trend) {
        this.trend = trend;
    }

    @Override
    public float getTrend() {
        return trend;
    }

    @Override
    public float getDscpShangXian() {
        return dscpShangXian;
    }

    @Override
    public float getDscpXiaXian() {
        return dscpXiaXian;
    }

    @Override
    public void setDscpShangXian(float dscpShangXian) {
        this.dscpShangXian = dscpShangXian;
    }

    @Override
    public void setDscpXiaXian(float dscpXiaXian) {
        this.dscpXiaXian = dscpXiaXian;
    }

    @Override
    public float getNengLiangGuanXing() {
        return nengLiangGuanXing;
    }

    @Override
    public void setNengLiangGuanXing(float nengLiangGuanXing) {
        this.nengLiangGuanXing = nengLiangGuanXing;
    }

    @Override
    public float getDxxlShort() {
        return dxxlShort;
    }

    @Override
    public float getDxxlMa() {
        return dxxlMa;
    }

    @Override
    public void setDxxlShort(float dxxlShort) {
        this.dxxlShort = dxxlShort;
    }

    @Override
    public void setDxxlMa(float dxxlMa) {
        this.dxxlMa = dxxlMa;
    }

    @Override
    public void setShortMuch(float shortMuch) {
        this.shortMuch = shortMuch;
    }

    @Override
    public float getShortMuch() {
        return shortMuch;
    }

    @Override
    public void setShortEmpty(float shortEmpty) {
        this.shortEmpty = shortEmpty;
    }

    @Override
    public float getShortEmpty() {
        return shortEmpty;
    }

    @Override
    public void setMiddleMuch(float middleMuch) {
        this.middleMuch = middleMuch;
    }

    @Override
    public float getMiddleMuch() {
        return middleMuch;
    }

    @Override
    public void setMiddleEmpty(float middleEmpty) {
        this.middleEmpty = middleEmpty;
    }

    @Override
    public float getMiddleEmpty() {
        return middleEmpty;
    }

    /**
     * Stores into dValue, not the D field that setD writes.
     */
    @Override
    public void setDValue(float dValue) {
        this.dValue = dValue;
    }

    @Override
    public float getDValue() {
        return dValue;
    }

    /**
     * Stores into kValue, not the K field that setK writes.
     */
    @Override
    public void setKValue(float kValue) {
        this.kValue = kValue;
    }

    @Override
    public float getKValue() {
        return kValue;
    }

    @Override
    public void setTopValue(float topValue) {
        this.topValue = topValue;
    }

    @Override
    public float getTopValue() {
        return topValue;
    }

    @Override
    public void setBottomValue(float bottomValue) {
        this.bottomValue = bottomValue;
    }

    @Override
    public float getBottomValue() {
        return bottomValue;
    }

    @Override
    public void setHoldData(float holdData) {
        this.holdData = holdData;
    }

    @Override
    public float getHoldData() {
        return holdData;
    }

    @Override
    public void setEmptyData(float emptyData) {
        this.emptyData = emptyData;
    }

    @Override
    public float getEmptyData() {
        return emptyData;
    }

    @Override
    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    @Override
    public int getControlType() {
        return controlType;
    }

    @Override
    public void setCtrlDishcurve(float ctrlDishcurve) {
        this.ctrlDishcurve = ctrlDishcurve;
    }

    @Override
    public float getCtrlDishcurve() {
        return ctrlDishcurve;
    }

    @Override
    public void setPrice2(float price2) {
        this.price2 = price2;
    }

    @Override
    public float getPrice2() {
        return price2;
    }

    /**
     * Writes through to this bar's TrendLine; the outer class can reach its private fields because
     * TrendLine is nested here.
     */
    @Override
    public void setUpLine(float upLine) {
        mTrendLine.upLine = upLine;
    }

    @Override
    public float getUpLine() {
        return mTrendLine.upLine;
    }

    @Override
    public void setDownLine(float downLine) {
        mTrendLine.downLine = downLine;
    }

    @Override
    public float getDownLine() {
        return mTrendLine.downLine;
    }

    /**
     * Keeps the object that is passed in, so later changes to it show through getDNLJ; passing
     * null clears it.
     */
    @Override
    public void setDNLJ(DnljInfo info) {
        this.dnljInfo = info;
    }

    @Override
    public DnljInfo getDNLJ() {
        return this.dnljInfo;
    }

    @Override
    public void setJGNL(JgnlInfo info) {
        this.jgnlInfo = info;
    }

    @Override
    public JgnlInfo getJGNL() {
        return this.jgnlInfo;
    }

    /**
     * Takes a FlowValues, while setZLZJ takes a single FlowValue; the two are held in separate
     * fields.
     */
    @Override
    public void setJZJL(FlowValues values) {
        this.jzjlInfo = values;
    }

    @Override
    public FlowValues getJZJL() {
        return this.jzjlInfo;
    }

    @Override
    public void setNXTJ(NxtjInfo info) {
        this.nxtjInfo = info;
    }

    @Override
    public NxtjInfo getNXTJ() {
        return this.nxtjInfo;
    }

    @Override
    public void setSHZJ(RetailFlowValue value) {
        this.shzjInfo = value;
    }

    @Override
    public RetailFlowValue getSHZJ() {
        return this.shzjInfo;
    }

    /**
     * Stores a FundFlowData, a different type from the FundFlowValue kept by setQSDY.
     */
    @Override
    public void setSLBY(FundFlowData data) {
        this.slbyInfo = data;
    }

    @Override
    public FundFlowData getSLBY() {
        return this.slbyInfo;
    }

    @Override
    public void setZLZJ(FlowValue value) {
        this.zlzjInfo = value;
    }

    @Override
    public FlowValue getZLZJ() {
        return this.zlzjInfo;
    }

    @Override
    public void setQSDY(FundFlowValue value) {
        this.qsdyInfo = value;
    }

    @Override
    public FundFlowValue getQSDY() {
        return this.qsdyInfo;
    }

    @Override
    public void setDKPoint(DkPointInfo info) {
        this.dkPointInfo = info;
    }

    @Override
    public DkPointInfo getDKPoint() {
        return this.dkPointInfo;
    }

    /**
     * A non-static inner class, so each instance is tied to the ChartData that created it; it has
     * no methods, and its fields are reached only through ChartData's up and down line accessors.
     */
    public class TrendLine {
        private float upLine;
        private float downLine;
    }

}
