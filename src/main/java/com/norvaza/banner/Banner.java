/*
 * Auto-scrolling image carousel built on a ViewPager that fills the frame. Callers set the images,
 * the loader, the page view class and the click listener through chained setters, then call start.
 * start installs a fresh adapter and posts a task that reschedules itself, turning one page every
 * DELAY_TIME milliseconds and wrapping from the last page to the first. The adapter reads the
 * shared images list when it builds each page, the loader when a page is created and the listener
 * when a page is clicked. Detaching from the window cancels the task.
 */
package com.norvaza.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvaza.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 逐页显示图片，start 后自动翻页，末页之后回到首页
 */
public class Banner extends FrameLayout {
    /**
     * Milliseconds between page turns, used for the first post and for every repost.
     */
    public static final int DELAY_TIME = 3000;

    public interface OnBannerListener {
        void onBannerClick(int position);
    }

    private final ViewPager viewPager;
    private final List<Object> images = new ArrayList<>();
    private Class<? extends ImageView> childImageView = ImageView.class;
    private ImageLoader imageLoader;
    private OnBannerListener listener;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1) {
                // Advance with wraparound: with 3 images, page 2 goes to (2+1)%3 = 0. With zero or
                // one image the task neither moves nor reposts, so the loop ends until start is
                // called again.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setChildImageView(Class<? extends ImageView> cls) {
        childImageView = cls;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        // Dropping any pending task first keeps repeated start calls from running two loops at
        // once.
        removeCallbacks(task);
        // A new adapter each time makes the pager rebuild its pages from the current images list.
        viewPager.setAdapter(new BannerAdapter());
        postDelayed(task, DELAY_TIME);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        // This cancels the loop; reattaching does not resume it.
        removeCallbacks(task);
        super.onDetachedFromWindow();
    }

    private ImageView createImageView() {
        try {
            // This needs a public constructor that takes only a Context, as BannerImageView has.
            // Any reflection failure falls back to a plain ImageView.
            return childImageView.getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            return new ImageView(getContext());
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its ImageView itself, because instantiateItem returns that
            // view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = createImageView();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without a loader the page stays blank but is still added and clickable.
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
