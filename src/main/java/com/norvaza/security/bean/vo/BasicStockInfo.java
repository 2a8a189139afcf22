package com.norvaza.security.bean.vo;

/**
 * @ClassName: BasicStockInfo
 * @Description: 基础属性的股票信息, 用于子类的基类
 */
public class BasicStockInfo {
    /**
     * Base for info types that carry a security ID and a decoded name.
     */
    public int mSecurityID;
    public String mSzSecurityName;
}
