/*
 * Shows a looping, auto-advancing banner carousel inside a list row, with one indicator dot per
 * banner. setData builds one inflated view and one dot per banner, or keeps the old views when
 * every image URL matches the previous item, then hands them to BannerPagerAdapter. That adapter
 * reports a huge page count and maps each page position to a view by modulo. The page-change
 * listener highlights the matching dot, loads a banner's image when it is shown and re-arms the
 * timer on the main-thread handler. Each timer tick calls scrollToNext, which advances one page
 * unless onTouch has recorded a finger on the pager.
 */
package com.ll.llgame.module.main.view.widget;

import com.chad.library.adapter.base.BaseViewHolder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.veltevio.basic_lib.util.ImageOptions;
import com.veltevio.basic_lib.widget.CommonImageView;
import com.ll.llgame.R;
import com.ll.llgame.module.main.item.ScreenshotGalleryItem;
import com.game.proto.BannerProto;

import banner.BannerClickHandler;
import com.xxlib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BannerHolder extends BaseViewHolder<ScreenshotGalleryItem> implements View.OnTouchListener {

    private ConstraintLayout rootLayout;
    private LinearLayout dotRoot;
    private ViewPager viewPager;
    /**
     * Set while a finger is down or moving on the pager, and cleared on UP or CANCEL; scrollToNext
     * skips its step while it is true.
     */
    private boolean touching;

    /**
     * Index in dotViews of the highlighted dot, or -1 before any selection, so the first selection
     * has no old dot to reset.
     */
    private int selectedDot = -1;
    /**
     * Delay in milliseconds between automatic page advances.
     */
    private long autoScrollInterval = 5000;
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
        }
    };
    /**
     * Bound to the main looper so the runnable changes views on the UI thread; the handler is per
     * holder, so removeCallbacksAndMessages(null) clears only this carousel's pending ticks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One view per banner, in item order; pager positions map to these by position modulo size,
     * and the same index selects the dot.
     */
    private ArrayList<View> bannerViews = new ArrayList<>();
    private ArrayList<View> dotViews = new ArrayList<>();
    private BannerPagerAdapter pagerAdapter;

    public BannerHolder(View itemView) {
        super(itemView);
        pagerAdapter = new BannerPagerAdapter();
        rootLayout = itemView.findViewById(R.id.holder_banner_root);
        dotRoot = itemView.findViewById(R.id.view_pager_dot_root);
        this.viewPager = itemView.findViewById(R.id.view_pager);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With zero or one dot there is nothing to highlight and no auto-scroll to re-arm.
                if (dotViews.size() <= 1) {
                    return;
                }
                if (selectedDot >= 0) {
                    dotViews.get(selectedDot).setBackgroundResource(R.drawable.view_pager_normal_dot);
                }
                // Folds the virtual page back to a banner index, e.g. with 3 banners page
                // 1073741824 becomes 1.
                position = position % dotViews.size();
                dotViews.get(position).setBackgroundResource(R.drawable.view_pager_select_dot);
                selectedDot = position;

                // Restarting the timer on every selection gives a manual swipe a full interval
                // before the next automatic advance.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(autoScrollRunnable, autoScrollInterval);

                View bannerView = bannerViews.get(position);
                // A non-null tag holds a URL still to be loaded; clearing it after loading means
                // each view loads its image at most once per build.
                if (bannerView.getTag() != null) {
                    String url = (String) bannerView.getTag();
                    ((CommonImageView) bannerView.findViewById(R.id.banner_image)).load(url, ImageOptions.getDefault());
                    bannerView.setTag(null);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener only records touch state and returns false, so the pager still handles the
        // swipe itself.
        this.viewPager.setOnTouchListener(this);
    }

    @Override
    public void setData(ScreenshotGalleryItem item) {
        // Read before super.setData so the old item can be compared with the new one.
        ScreenshotGalleryItem oldData = mData;
        super.setData(item);

        // A null or empty item returns before any view is touched.
        if (item == null || item.getCount() == 0) {
            return;
        }

        if (item.getBackground() != null) {
            rootLayout.setBackground(item.getBackground());
        }
        // Vertical padding is always 0; horizontal padding comes from the item.
        rootLayout.setPadding(item.getPaddingStart(), 0, item.getPaddingEnd(), 0);

        boolean isSame = false;
        // The views are reused only when the counts match and the URL at each index is equal, with
        // null and empty URLs treated alike.
        if (oldData != null && oldData.getCount() == item.getCount() && oldData.getCount() != 0) {
            isSame = true;
            for (int i = 0; i < mData.getCount(); i++) {
                String url1 = oldData.items.get(i).getImageUrl();
                String url2 = item.items.get(i).getImageUrl();

                if (TextUtils.isEmpty(url1)) {
                    url1 = "";
                }
                if (TextUtils.isEmpty(url2)) {
                    url2 = "";
                }
                if (!url1.equals(url2)) {
                    isSame = false;
                    break;
                }
            }
        }

        if (isSame) {
            // Setting the adapter again makes the pager read the count for the new item.
            viewPager.setAdapter(pagerAdapter);
            if (mData.getCount() <= 1) {
                viewPager.setCurrentItem(0);
                dotRoot.setVisibility(View.GONE);
            } else {
                // start in the middle of the virtual range so the banner can be swiped both ways
                viewPager.setCurrentItem(1073741823 - 1073741823 % mData.getCount());
                startAutoScroll();
                dotRoot.setVisibility(View.VISIBLE);
            }
            return;
        }

        // Rebuild from scratch: reset the highlight and drop the old views and dots.
        selectedDot = -1;
        bannerViews.clear();
        dotViews.clear();
        dotRoot.removeAllViews();
        int views_count = mData.getCount();
        for (int i = 0; i < views_count; i++) {
            BannerProto.BannerInfo bannerInfo = item.items.get(i % mData.getCount());
            View view = LayoutInflater.from(mContext).inflate(R.layout.widget_banner_item, null);
            CommonImageView imageView = view.findViewById(R.id.banner_image);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The lambda captures this banner's info, so a click reports the banner this view was
            // built for.
            imageView.setOnClickListener(v -> onBannerClick(bannerInfo, v));
            if (i == 0) {
                imageView.load(bannerInfo.getImageUrl(), ImageOptions.getDefault());
            } else {
                view.setTag(bannerInfo.getImageUrl());
            }
            view.setTag(bannerInfo.getImageUrl());
            imageView.setOverrideScaleType(false);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            bannerViews.add(view);

            if (i < mData.getCount()) {
                addDotView();
            }
        }

        viewPager.setAdapter(pagerAdapter);

        if (mData.getCount() <= 1) {
            viewPager.setCurrentItem(0);
            dotRoot.setVisibility(View.GONE);
        } else {
            // The start position is a multiple of the count, so the pager opens on banner 0: with
            // 4 banners, 1073741823 % 4 is 3 and the start is 1073741820.
            viewPager.setCurrentItem(1073741823 - 1073741823 % mData.getCount());
            startAutoScroll();
            dotRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the banner's jump through BannerClickHandler first. If the item has a click listener,
     * it then tags the clicked view with a map of title, index in items and jump-type name, and
     * passes the view to that listener.
     */
    private void onBannerClick(BannerProto.BannerInfo info, View view) {
        BannerClickHandler.handleBannerClick(mContext, info);
        if (mData.getClickListener() != null) {
            Map<String, String> extra = new HashMap<>();
            extra.put("title", info.getTitle());
            extra.put("index", String.valueOf(((ScreenshotGalleryItem)mData).items.indexOf(info)));
            extra.put("type", BannerClickHandler.getJumpTypeName(info.getData().getDataType()));
            view.setTag(extra);

            mData.getClickListener().onClick(view);
        }
    }

    /**
     * Serves the same few views at every virtual position; destroyItem leaves pages attached, so
     * instantiateItem must detach a view before adding it again.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Zero or one banner gives the real count and no looping; more gives Integer.MAX_VALUE
            // virtual pages.
            if (((ScreenshotGalleryItem)mData).getCount() <= 1) {
                return ((ScreenshotGalleryItem)mData).getCount();
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view reached again through another position may still be attached, and a view can
            // have only one parent, so it is removed first.
            if (bannerViews.get(position % bannerViews.size()).getParent() != null) {
                ((ViewPager) bannerViews.get(position % bannerViews.size()).getParent()).removeView(bannerViews.get(position % bannerViews.size()));
            }
            container.addView(bannerViews.get(position % bannerViews.size()));
            return bannerViews.get(position % bannerViews.size());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Appends a 4dp square dot with 5dp side margins, in the normal state, to both dotViews and
     * the dot row.
     */
    private void addDotView() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 4.f), DensityUtils.dip2px(mContext, 4.f));
        lp.leftMargin = DensityUtils.dip2px(mContext, 5.f);
        lp.rightMargin = DensityUtils.dip2px(mContext, 5.f);

        View dotView = new View(mContext);
        dotView.setLayoutParams(lp);
        dotView.setBackgroundResource(R.drawable.view_pager_normal_dot);
        dotViews.add(dotView);
        dotRoot.addView(dotView, lp);
    }

    /**
     * Clears any pending tick before posting one, so ticks never stack; after that, onPageSelected
     * re-arms the timer on each page change.
     */
    public void startAutoScroll() {
        if (mData == null || mData.getCount() == 1) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(autoScrollRunnable, autoScrollInterval);
    }

    private void scrollToNext() {
        // While touching, the tick does nothing, and the next one is armed only when a page change
        // fires onPageSelected.
        if (mData == null || mData.getCount() == 1 || touching) {
            return;
        }

        // Moves forward one virtual page with animation, which fires onPageSelected and re-arms
        // the timer.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // UP and CANCEL both end the touch, so an interrupted gesture does not keep auto-scroll
        // blocked.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            default:
                break;
        }
        return false;
    }
}
