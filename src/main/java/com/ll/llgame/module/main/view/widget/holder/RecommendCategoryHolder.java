package com.ll.llgame.module.main.view.widget.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.game.proto.GameDetailProto;
import com.ll.llgame.R;
import com.ll.llgame.module.main.item.RecommendCategoryData;
import com.ll.llgame.module.main.view.home.CategoryFragment;
import com.xxlib.utils.DensityUtils;

/**
 * The hot categories: one button each; a tap opens the category's tab of the discover pager
 * (CategoryFragment.selectCategory).
 */
public class RecommendCategoryHolder extends BaseViewHolder<RecommendCategoryData> {
    private final LinearLayout row;

    public RecommendCategoryHolder(View itemView) {
        super(itemView);
        row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = DensityUtils.dip2px(mContext, 15f);
        row.setPadding(padding, 0, padding, padding);
        ((ViewGroup) itemView).addView(row, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setData(RecommendCategoryData data) {
        super.setData(data);
        row.removeAllViews();
        int height = DensityUtils.dip2px(mContext, 36f);
        int margin = DensityUtils.dip2px(mContext, 4f);
        for (final GameDetailProto.GameCategory category : data.getCategories()) {
            TextView button = new TextView(mContext);
            button.setText(category.getName());
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            button.setTextColor(mContext.getResources().getColor(R.color.font_gray_333));
            button.setBackgroundResource(R.drawable.bg_common_stroke_ccc_round_btn);
            button.setOnClickListener(v -> openCategory(category));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height, 1);
            params.setMargins(margin, 0, margin, 0);
            row.addView(button, params);
        }
    }

    private void openCategory(GameDetailProto.GameCategory category) {
        if (!(mContext instanceof FragmentActivity)) {
            return;
        }
        for (Fragment fragment : ((FragmentActivity) mContext).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CategoryFragment) {
                ((CategoryFragment) fragment).selectCategory(category.getId(), category.getName());
            }
        }
    }
}
