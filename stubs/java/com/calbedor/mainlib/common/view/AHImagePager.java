// Stand-in for the host app's swipeable image viewer: a ViewPager with one ImageView per
// picture; each image is downloaded (through the assistant.server setting, like BaseServant)
// on a background thread and shown when decoded; page events go to OnAHPageChangeListener.
package com.calbedor.mainlib.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbedor.mainlib.business.ui.picture.bean.PictureEntity;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AHImagePager extends ViewPager {
    private final List<PictureEntity> mList = new ArrayList<>();

    public AHImagePager(Context context) {
        this(context, null);
    }

    public AHImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(image, new LayoutParams());
                load(image, mList.get(position).getBigImageUrl());
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setList(List<PictureEntity> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        getAdapter().notifyDataSetChanged();
    }

    public void setOnAHPageChangeListener(final OnAHPageChangeListener listener) {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    private static void load(final ImageView image, final String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String target = BaseServant.toServerUrl(url);
                    if (target == null) {
                        return;
                    }
                    final Bitmap bitmap;
                    try (InputStream in = new URL(target).openStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            image.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    LogUtil.e("AHImagePager", url + ": " + e);
                }
            }
        }).start();
    }

    public interface OnAHPageChangeListener {
        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }
}
