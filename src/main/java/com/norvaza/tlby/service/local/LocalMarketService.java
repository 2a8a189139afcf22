/*
 * Gives access to one lazily created MarketService, an interface with no declared operations, so
 * the instance has no behavior.
 */
package com.norvaza.tlby.service.local;

import com.norvaza.tlby.service.api.MarketService;

/**
 * 行情本地服务实现
 */
public class LocalMarketService implements MarketService {

    private static LocalMarketService instance;

    public static LocalMarketService getInstance() {
        if (instance == null) {
            instance = new LocalMarketService();
        }
        return instance;
    }
}
