/* Stand-in for RxGalleryFinal (not served): the result subscriber type the gallery takes. */
package cn.finalteam.rxgalleryfinal.rxbus;

public abstract class RxBusResultDisposable<T> {
    protected abstract void onEvent(T t) throws Exception;
}
