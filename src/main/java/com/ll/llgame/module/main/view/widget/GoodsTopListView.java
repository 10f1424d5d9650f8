package com.ll.llgame.module.main.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.base.data.ItemData;
import com.game.proto.ListProtos;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.utils.PriceFormatUtil;
import com.veltevio.basic_lib.util.ImageOptions;
import com.veltevio.basic_lib.widget.CommonImageView;

import java.util.List;

/**
 * A row of top goods above the goods list; a tap opens the goods detail.
 */
public class GoodsTopListView extends HorizontalScrollView {

    private LinearLayout container;

    public GoodsTopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.common_padding), 0);
        addView(container);
    }

    public void setData(List<ItemData> dataList) {
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ItemData data : dataList) {
            final ListProtos.Subject subject = data.getSubject();
            View item = inflater.inflate(R.layout.widget_goods_top_item, container, false);
            ((CommonImageView) item.findViewById(R.id.goods_top_item_icon))
                    .load(subject.getGameInfo().getBaseInfo().getThumbnail().getUrl(), ImageOptions.getDefault());
            ((TextView) item.findViewById(R.id.goods_top_item_title)).setText(subject.getTitle());
            ((TextView) item.findViewById(R.id.goods_top_item_price)).setText(getContext().getString(
                    R.string.price_with_rmb_symbol, PriceFormatUtil.format(subject.getPrice(), 2)));
            item.setOnClickListener(v -> PageRouter.jumpToGoodsDetail(subject.getGoodsId()));
            container.addView(item);
        }
    }
}
