package com.norvaza.common.refresh.background;

/**
 * 背景状态:
 * - 数据加载页面
 * - 加载错误
 * - 空数据页面
 */
public interface BackgroundStateView {

    /**
     * Implementations switch the background to the named state.
     */
    void showLoading();

    void showError();

    void showEmpty();

}
