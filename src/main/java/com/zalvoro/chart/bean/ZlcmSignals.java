/*
 * Six read-write float values, each prefixed zlcm: launch, short sell, dynamic down, early
 * warning, main forces game and market game. Every getter has a setter with the same suffix.
 */
package com.zalvoro.chart.bean;

public interface ZlcmSignals {
    float getZlcmLaunch();

    void setZlcmLaunch(float zlcmLaunch);

    float getZlcmShortSell();

    void setZlcmShortSell(float zlcmShortSell);

    float getZlcmDynamicDown();

    void setZlcmDynamicDown(float zlcmDynamicDown);

    float getZlcmEarlyWarning();

    void setZlcmEarlyWarning(float zlcmEarlyWarning);

    float getZlcmMainForcesGame();

    void setZlcmMainForcesGame(float zlcmMainForcesGame);

    float getZlcmMarketGame();

    void setZlcmMarketGame(float zlcmMarketGame);
}
