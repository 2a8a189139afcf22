/*
 * Combines bar prices, the paired llts values, the fiveSB and qscy3d ints and the moving entry
 * list with several data interfaces.
 */
package com.zalvoro.chart.bean;

import java.util.List;

public interface ChartSeries extends NxtjHolder, BollBand, TrendStatus, DkPointData, DscpData, ObvData2, LineBean {
    float getOpen();

    float getClose();

    float getHigh();

    float getLow();

    void setLltsUp(float value);

    void setLltsDown(float value);

    float getLltsUp();

    float getLltsDown();

    int getFiveSB();

    void setFiveSB(int fiveSB);

    int getQscy3d();

    void setQscy3d(int qscy3d);

    List<MaEntity> getMaEntities();
}
