package com.norvaza.tlby.service.api;

/**
 * 行情模块基础服务接口
 */
public interface MarketBase {
}
