// Small stand-in for the CarouselView library, written for this project.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds every image page up front in setPageCount, asking the listener to fill each one. Unlike
 * the library's CarouselView, which is a FrameLayout wrapping a pager, this stub is itself the
 * ViewPager. It never advances pages on its own and draws no page indicator.
 */
public class CarouselView extends ViewPager {
    private ImageListener imageListener;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    // Builds every page now, asking the listener for each image.
    public void setPageCount(int count) {
        final List<ImageView> pages = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            if (imageListener != null) imageListener.setImageForPosition(i, imageView);
            pages.add(imageView);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }
}
