/*
 * Generic view contract whose only method receives the presenter of type T.
 */
package com.norvaza.common.mvp;

/**
 * 基础View
 */
public interface BaseView<T> {

    void setPresenter(T presenter);

}
