// Stand-in for XBanner (com.stx.xhb.xbanner): only the members this app calls.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable pages, each inflated from the given layout and handed to the XBannerAdapter with its
 * model; optionally advances every 5 s. Clip-children mode lets the neighbouring pages peek in.
 */
public class XBanner extends FrameLayout {
    private static final long DELAY_MS = 5000;
    private final ViewPager pager;
    private boolean autoPlay;
    private int layoutRes;
    private List<? extends SimpleBannerInfo> models = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private XBannerAdapter bannerAdapter;

    /**
     * This timer keeps running while the user drags, unlike XBanner, which pauses auto-play on
     * touch.
     */
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                // From the last page this scrolls back across every page to the first, while
                // XBanner loops its pages endlessly.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % models.size());
            }
            postDelayed(this, DELAY_MS);
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        autoPlay = autoPlayAble;
    }

    public void setIsClipChildrenMode(boolean clipChildrenMode) {
        int margin = clipChildrenMode ? (int) (20 * getResources().getDisplayMetrics().density) : 0;
        pager.setClipToPadding(!clipChildrenMode);
        pager.setPadding(margin, 0, margin, 0);
        pager.setPageMargin(margin / 2);
    }

    /**
     * No indicator dots are added here, which XBanner shows by default.
     */
    public void setBannerData(int layoutResId, List<? extends SimpleBannerInfo> models) {
        layoutRes = layoutResId;
        this.models = models == null ? new ArrayList<SimpleBannerInfo>() : models;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return XBanner.this.models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final Object model = XBanner.this.models.get(position);
                View view = LayoutInflater.from(getContext()).inflate(layoutRes, container, false);
                if (bannerAdapter != null) {
                    bannerAdapter.loadBanner(XBanner.this, model, view, position);
                }
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(XBanner.this, model, v, position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(advance);
        if (autoPlay) {
            postDelayed(advance, DELAY_MS);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void loadImage(XBannerAdapter adapter) {
        bannerAdapter = adapter;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }
}
