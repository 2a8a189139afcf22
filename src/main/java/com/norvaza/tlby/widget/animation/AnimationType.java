/*
 * Lists the animation kinds that VarietyAnimator dispatches on. Each carries a distinct single-bit
 * flag and NONE is 0, so flags can be OR-ed together: RIGHT_IN | ALPHA_IN gives 1 | 256 = 257.
 */
package com.norvaza.tlby.widget.animation;

public enum AnimationType {

    NONE(0),
    RIGHT_IN(1 << 0), RIGHT_OUT(1 << 1),
    LEFT_IN(1 << 2), LEFT_OUT(1 << 3),
    SCALE_IN(1 << 4), SCALE_OUT(1 << 5),
    ROTATION_IN(1 << 6), ROTATION_OUT(1 << 7),
    ALPHA_IN(1 << 8), ALPHA_OUT(1 << 9),
    BOTTOM_IN(1 << 10), BOTTOM_OUT(1 << 11),
    TOP_IN(1 << 12), TOP_OUT(1 << 13);

    private int flag;

    private AnimationType(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
