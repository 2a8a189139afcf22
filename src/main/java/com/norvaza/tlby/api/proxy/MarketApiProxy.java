package com.norvaza.tlby.api.proxy;

import androidx.annotation.NonNull;

import c.g_2;

import com.norvaza.tlby.service.impl.MarketApiImpl;
import com.norvaza.tlby.api.local.LocalStockService;
import com.norvaza.tlby.service.api.MarketApi;
import com.norvaza.tlby.api.service.StockService;
import com.norvaza.tlby.bean.NormalResponse;
import com.norvaza.tlby.market.bean.response.AppNormInfo;
import com.norvaza.tlby.market.bean.response.AppStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceAllGroupStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;
import com.norvaza.tlby.market.bean.response.DecisionAmbushInfo;
import com.norvaza.tlby.market.bean.response.SearchResultInfo;
import com.norvaza.tlby.market.bean.response.SimpleStockInfo;

import java.util.List;
import java.util.Map;

public class MarketApiProxy implements StockService, MarketApi {

    private static MarketApiProxy instance;

    private StockService marketApi;
    private MarketApi stockApi;

    private MarketApiProxy(@NonNull StockService marketApi, @NonNull MarketApi stockApi) {
        this.marketApi = marketApi;
        this.stockApi = stockApi;
    }

    public static MarketApiProxy create(@NonNull StockService marketApi, @NonNull MarketApi stockApi) {
        if (instance == null) {
            instance = new MarketApiProxy(marketApi, stockApi);
        }

        return instance;
    }

    public static MarketApiProxy getInstance() {
        if (instance == null) {
            instance = new MarketApiProxy(
                    LocalStockService.getInstance(),
                    MarketApiImpl.getInstance()
            );
        }

        return instance;
    }

    @Override
    public g_2<List<AppStockInfo>> getAppStocks(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getAppStocks(params);
        }

        return null;
    }

    @Override
    public g_2<List<ChoiceAllGroupStockInfo>> getChoiceAllGroupStocks(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getChoiceAllGroupStocks(params);
        }
        return null;
    }

    @Override
    public g_2<List<ChoiceSelfGroupStockInfo>> getChoiceSelfGroupStocks(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getChoiceSelfGroupStocks(params);
        }

        return null;
    }

    @Override
    public g_2<List<ChoiceSelfGroupBean>> getChoiceSelfGroups(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getChoiceSelfGroups(params);
        }

        return null;
    }

    @Override
    public g_2<String> getSelfGroupStatus(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getSelfGroupStatus(params);
        }

        return null;
    }

    @Override
    public g_2<String> getSelfGroupSummary(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getSelfGroupSummary(params);
        }

        return null;
    }

    @Override
    public g_2<Object> getMarketObject(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getMarketObject(params);
        }

        return null;
    }

    @Override
    public g_2<NormalResponse> submitParams(Map<String, Object> params) {
        if (stockApi != null) {
            return stockApi.submitParams(params);
        }

        return null;
    }

    @Override
    public g_2<NormalResponse> submitChoice(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.submitChoice(params);
        }

        return null;
    }

    @Override
    public g_2<NormalResponse> addSelfGroupStock(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.addSelfGroupStock(params);
        }

        return null;
    }

    @Override
    public g_2<String> getStockNames(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getStockNames(params);
        }

        return null;
    }

    @Override
    public g_2<List<AppNormInfo>> getNormInfos(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getNormInfos(params);
        }

        return null;
    }

    @Override
    public g_2<NormalResponse> removeSelfGroupStock(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.removeSelfGroupStock(params);
        }

        return null;
    }

    @Override
    public g_2<SearchResultInfo> searchStocks(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.searchStocks(params);
        }

        return null;
    }

    @Override
    public g_2<NormalResponse> updateSelfGroup(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.updateSelfGroup(params);
        }

        return null;
    }

    @Override
    public g_2<List<SimpleStockInfo>> getSimpleStocks(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getSimpleStocks(params);
        }

        return null;
    }

    @Override
    public g_2<List<DecisionAmbushInfo>> getDecisionAmbush(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getDecisionAmbush(params);
        }

        return null;
    }

    @Override
    public g_2<String> getStockLabel(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getStockLabel(params);
        }

        return null;
    }

    @Override
    public g_2<List<ChoiceSelfGroupBean>> getSelfGroupsByType(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getSelfGroupsByType(params);
        }

        return null;
    }

    @Override
    public g_2<List<ChoiceSelfGroupBean>> getSelfGroupBeans(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getSelfGroupBeans(params);
        }

        return null;
    }

    @Override
    public g_2<String> getStockCode(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getStockCode(params);
        }

        return null;
    }

    @Override
    public g_2<String> getStockMark(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getStockMark(params);
        }

        return null;
    }

    @Override
    public g_2<String> getStockTag(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getStockTag(params);
        }

        return null;
    }

    @Override
    public g_2<String> getStockExtra(Map<String, String> params) {
        if (stockApi != null) {
            return stockApi.getStockExtra(params);
        }

        return null;
    }
}
