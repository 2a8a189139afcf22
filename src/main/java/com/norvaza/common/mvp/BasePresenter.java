package com.norvaza.common.mvp;

/**
 * 基础Presenter
 */
public interface BasePresenter  {

    /**
     * 统一使用 start方法初始化Presenter
     */
    void start();

}
