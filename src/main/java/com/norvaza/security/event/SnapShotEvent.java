/*
 * Event object holding one SnapShotInfo in a public field set by the constructor.
 */
package com.norvaza.security.event;

import com.norvaza.security.bean.vo.SnapShotInfo;

public class SnapShotEvent {
    public SnapShotInfo mSnapShot;

    public SnapShotEvent(SnapShotInfo snapShot) {
        mSnapShot = snapShot;
    }
}
