/*
 * Describes one column entry: server-side ids, names and links set through setters, plus a local
 * icon resource id and icon name supplied by the only constructor.
 */
package com.norvaza.tlby.user.bean.response;

import com.norvaza.common.base.DataSource;

//栏目信息bean
public class ColumnInfo implements DataSource {

    private int productId;//id
    private String columnImg;//栏目头像链接
    private String productName;//栏目名字
    private String jumpUrl;//购买跳转链接
    private int iconResId;//图标资源id
    private String iconName;//图标名字
    private int productColumnId;//相关服务id
    private int videoConfigId;

    /**
     * The only constructor fills just the icon pair; productId, productColumnId and videoConfigId
     * start at 0, and columnImg, productName and jumpUrl start at null until their setters run.
     */
    public ColumnInfo(int iconResId, String iconName){
        this.iconResId = iconResId;
        this.iconName = iconName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getColumnImg() {
        return columnImg;
    }

    public void setColumnImg(String columnImg) {
        this.columnImg = columnImg;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * Returns 0 if setProductId was never called.
     */
    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductColumnId() {
        return productColumnId;
    }

    public void setProductColumnId(int productColumnId) {
        this.productColumnId = productColumnId;
    }

    public int getVideoConfigId() {
        return videoConfigId;
    }

    public void setVideoConfigId(int videoConfigId) {
        this.videoConfigId = videoConfigId;
    }

    /**
     * Can be replaced after construction, so the icon may differ from the one passed to the
     * constructor.
     */
    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}
