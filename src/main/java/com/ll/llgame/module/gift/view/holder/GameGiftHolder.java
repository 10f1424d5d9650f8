/*
 * Builds a white text column inside the holder's bare item frame and fills it from a
 * GiftItemData's gift on each setData. A tap on the row opens that gift's detail page by id.
 */
package com.ll.llgame.module.gift.view.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.proto.GameGiftData;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.gift.model.GiftItemData;

/**
 * One gift: name, content and how many are left; a tap opens the gift.
 */
public class GameGiftHolder extends BaseViewHolder<GiftItemData> {
    private final TextView name;
    private final TextView content;
    private final TextView remain;

    public GameGiftHolder(View itemView) {
        // itemView is cast to ViewGroup below, so the layout it comes from must be a view group.
        super(itemView);
        LinearLayout layout = new LinearLayout(itemView.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(itemView.getResources().getColor(R.color.white));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                itemView.getResources().getDisplayMetrics());
        // Uses 15dp on the sides and half that, truncated, above and below.
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        ((ViewGroup) itemView).addView(layout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        name = text(layout, 15, R.color.font_gray_333);
        content = text(layout, 12, R.color.font_gray_666);
        remain = text(layout, 12, R.color.font_gray_999);
    }

    /**
     * color is a resource id. Rows are added in call order, giving name, content, then remaining
     * count.
     */
    private TextView text(LinearLayout parent, float sp, int color) {
        TextView view = new TextView(parent.getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(parent.getResources().getColor(color));
        parent.addView(view);
        return view;
    }

    @Override
    public void setData(GiftItemData data) {
        // The base class receives the data first, then the views are filled.
        super.setData(data);
        final GameGiftData.GiftInfo info = data.getGiftInfo();
        name.setText(info.getName());
        content.setText(info.getContent());
        // Shows remaining over total: 3 left of 10 gives "剩余 3/10".
        remain.setText("剩余 " + info.getRemainCount() + "/" + info.getTotalCount());
        // Reset on each bind so a recycled holder opens the gift it now shows. info is final so
        // the listener can capture it.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift id is passed as a decimal string.
                PageRouter.openGiftDetail(mContext, String.valueOf(info.getId()));
            }
        });
    }
}
