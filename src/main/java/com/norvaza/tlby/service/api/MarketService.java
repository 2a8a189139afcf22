package com.norvaza.tlby.service.api;

/**
 * 行情模块服务接口
 */
public interface MarketService extends MarketBase {
}
