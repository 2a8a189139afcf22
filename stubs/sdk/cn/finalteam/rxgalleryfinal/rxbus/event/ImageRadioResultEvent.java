/* Stand-in for RxGalleryFinal (not served): the single-image result event. */
package cn.finalteam.rxgalleryfinal.rxbus.event;

public class ImageRadioResultEvent {
}
