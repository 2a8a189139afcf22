/*
 * Event object wrapping one SnapShotCalcInfo, exposed through a public field assigned in the
 * constructor.
 */
package com.norvaza.security.event;

import com.norvaza.security.bean.vo.SnapShotCalcInfo;

public class SnapShotExpandEvent {
    public SnapShotCalcInfo mSnapshotCalc;

    public SnapShotExpandEvent(SnapShotCalcInfo snapshotCalc) {
        mSnapshotCalc = snapshotCalc;
    }
}
