/*
 * Immutable pair of an int icon value and a display name, both fixed in the constructor.
 */
package com.norvaza.tlby.user.bean.response;

/**
 * 我的页面菜单项：图标与名称
 */
public class MineIconInfo {
    private int iconRes;
    private String name;

    public MineIconInfo(int iconRes, String name) {
        this.iconRes = iconRes;
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }
}
