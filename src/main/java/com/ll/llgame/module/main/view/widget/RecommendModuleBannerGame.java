/*
 * Renders a recommended game card: banner image, icon, name, up to three tag texts, a description
 * and an optional mark view. Each text view is shown only when its text is non-empty, and
 * visibility is set both ways so a rebind clears what the previous data showed. After layout, a
 * one-shot pre-draw listener caps the name's width to leave room for the mark. It also caps the
 * middle tag so that all three tags fit the name container's width.
 */
package com.ll.llgame.module.main.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ll.llgame.databinding.RecommendModuleBannerGameBinding;
import com.ll.llgame.module.main.item.RecommendModuleBannerGameData;
import com.veltevio.basic_lib.util.ImageOptions;
import com.veltevio.basic_lib.util.glide.DrawableLoadListener;
import com.xxlib.utils.ViewUtils;

public class RecommendModuleBannerGame extends FrameLayout {

    private RecommendModuleBannerGameBinding binding;
    private RecommendModuleBannerGameData data;

    private Context context;

    public RecommendModuleBannerGame(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateBinding();
    }

    private void inflateBinding() {
        binding = RecommendModuleBannerGameBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setData(RecommendModuleBannerGameData data) {
        // A null argument leaves the previous content in place.
        if (data == null) {
            return;
        }
        this.data = data;
        binding.gameName.setText(data.getName());
        binding.gameIcon.load(data.getIconUrl(), ImageOptions.getDefault(), (DrawableLoadListener) null);

        // The extra tag is always hidden.
        binding.extraTag.setVisibility(View.GONE);

        if (data.getDiscount() > 0) {
            binding.discountView.setVisibility(View.VISIBLE);
            binding.discountView.setDiscount(data.getDiscount());
        } else {
            binding.discountView.setVisibility(View.GONE);
        }
        binding.discountView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(data.getLeftTagText())) {
            binding.leftTag.setText(data.getLeftTagText());
            binding.leftTag.setVisibility(View.VISIBLE);
        } else {
            binding.leftTag.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getMiddleTagText())) {
            binding.middleTag.setText(data.getMiddleTagText());
            binding.middleTag.setVisibility(View.VISIBLE);
        } else {
            binding.middleTag.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getRightTagText())) {
            binding.rightTag.setText(data.getRightTagText());
            binding.rightTag.setVisibility(View.VISIBLE);
        } else {
            binding.rightTag.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getDescText())) {
            binding.descText.setText(data.getDescText());
            binding.descText.setVisibility(View.VISIBLE);
        } else {
            binding.descText.setVisibility(View.GONE);
        }

        if (data.getSoftData().hasMark()) {
            binding.markView.setVisibility(View.VISIBLE);
        } else {
            binding.markView.setVisibility(View.GONE);
        }

        // Widths are zero until layout, so they are read in a pre-draw pass; the listener removes
        // itself first and so runs once per bind.
        binding.nameContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                binding.nameContainer.getViewTreeObserver().removeOnPreDrawListener(this);

                int width = binding.nameContainer.getWidth();
                int max_width = width;

                // With a mark, the name gives up the mark's width, its start margin and 1 extra
                // pixel: container 300, mark 40 and margin 6 give a max of 253.
                if (data.getSoftData().hasMark()) {
                    max_width -= binding.markView.getWidth();
                    max_width -= ((LinearLayout.LayoutParams) binding.markView.getLayoutParams()).getMarginStart() + 1;
                }

                binding.gameName.setMaxWidth(max_width);
                // The middle tag gets what is left after the measured left and right tags and all
                // three tags' horizontal margins: width 300, tags 60 and 50 and margins totalling
                // 24 leave 166.
                int real_width = ViewUtils.measureWidth(binding.leftTag);
                real_width += ViewUtils.measureWidth(binding.rightTag);
                real_width += ((ConstraintLayout.LayoutParams) binding.leftTag.getLayoutParams()).leftMargin + ((ConstraintLayout.LayoutParams) binding.leftTag.getLayoutParams()).rightMargin;
                real_width += ((ConstraintLayout.LayoutParams) binding.middleTag.getLayoutParams()).leftMargin + ((ConstraintLayout.LayoutParams) binding.middleTag.getLayoutParams()).rightMargin;
                real_width += ((ConstraintLayout.LayoutParams) binding.rightTag.getLayoutParams()).leftMargin + ((ConstraintLayout.LayoutParams) binding.rightTag.getLayoutParams()).rightMargin;
                binding.middleTag.setMaxWidth(width - real_width);
                // Returning true lets the current frame draw.
                return true;
            }
        });

        // The banner is stretched to fill its bounds and loaded with the large-image options.
        binding.bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        binding.bannerImage.setOverrideScaleType(false);
        binding.bannerImage.load(data.getBannerUrl(), ImageOptions.getLarge());
    }
}
