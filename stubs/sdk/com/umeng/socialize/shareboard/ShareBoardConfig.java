/* Stand-in for UMeng share (not served): the share board's look; the stand-in board shows its title. */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public static final int BG_SHAPE_CIRCULAR = 1;
    private String titleText;

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    /**
     * This and the setters below do nothing here; UMeng's board applies them to its layout.
     */
    public void setShareboardPostion(int position) {
    }

    public void setMenuItemBackgroundShape(int shape) {
    }

    public void setCancelButtonVisibility(boolean visible) {
    }

    public void setIndicatorVisibility(boolean visible) {
    }

    public void setTitleTextColor(int color) {
    }

    public void setCancelButtonTextColor(int color) {
    }

    public void setMenuItemTextColor(int color) {
    }

    public void setShareboardBackgroundColor(int color) {
    }

    public void setCancelButtonBackground(int color) {
    }
}
