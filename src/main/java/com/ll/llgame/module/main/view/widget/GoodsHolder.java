/*
 * Binds one goods listing in a list row: icon, title, app name, a description with days listed and
 * pay amount, a price, and a favorite button shown only at level 2. Clicking favorite adds the
 * current goodsId through FavoriteManager and logs an event. A row click reads the Subject that
 * setData stored as the item view's tag, opens the goods detail page and logs another event.
 * setData also sets all four item margins on every bind.
 */
package com.ll.llgame.module.main.view.widget;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevio.statistics.core.StatisticsManager;
import com.veltevio.basic_lib.util.ImageOptions;
import com.veltevio.basic_lib.util.glide.DrawableLoadListener;
import com.veltevio.basic_lib.widget.CommonImageView;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.favorite.manager.FavoriteManager;
import com.ll.llgame.module.main.item.RankGroupItem;
import com.ll.llgame.utils.PriceFormatUtil;
import com.ll.llgame.view.widget.PriceTextView;
import com.game.proto.ListProtos;
import com.xxlib.utils.HtmlUtils;
import com.xxlib.utils.TimeUtils;

public class GoodsHolder extends BaseViewHolder<RankGroupItem> implements View.OnClickListener {

    private CommonImageView iconView;
    private TextView titleView;
    private TextView appNameView;
    private TextView descView;
    private PriceTextView priceView;
    private TextView favoriteView;

    /**
     * Copied from the subject in setData so the favorite listener, set once in the constructor,
     * acts on the row's current goods.
     */
    private long goodsId;

    public GoodsHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.goods_icon);
        titleView = itemView.findViewById(R.id.goods_title);
        appNameView = itemView.findViewById(R.id.goods_app_name);
        descView = itemView.findViewById(R.id.goods_desc);
        priceView = itemView.findViewById(R.id.goods_price);
        favoriteView = itemView.findViewById(R.id.goods_favorite);

        favoriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoriteManager.Companion.getInstance().addFavorite(goodsId, 2);
                // The event reads mData at click time, so it reports the item currently bound.
                StatisticsManager.getInstance().newEvent().put("appName", mData.getSubject().getGameInfo().getBaseInfo().getAppName()).send(202177);
            }
        });

    }

    @Override
    public void setData(RankGroupItem item) {
        super.setData(item);

        goodsId = item.getSubject().getGoodsId();
        iconView.load(item.getSubject().getGameInfo().getBaseInfo().getThumbnail().getUrl(), ImageOptions.getDefault(), (DrawableLoadListener) null);
        // Visibility is set both ways because a recycled holder keeps the state from its last
        // item.
        if (item.getLevel() == 2) {
            favoriteView.setVisibility(View.VISIBLE);
        } else {
            favoriteView.setVisibility(View.GONE);
        }

        titleView.setText(item.getSubject().getTitle());
        appNameView.setText(mContext.getString(R.string.goods_app_name, item.getSubject().getGameInfo().getBaseInfo().getAppName()));
        // Create time is scaled from seconds to milliseconds; a zero-day result shows as 1, so a
        // listing created today reads one day.
        int day = TimeUtils.getDaysBetween(item.getSubject().getTimeInfo().getCreateTime() * 1000L, System.currentTimeMillis()) == 0 ? 1 : TimeUtils
                .getDaysBetween(item.getSubject().getTimeInfo().getCreateTime() * 1000L, System.currentTimeMillis());
        descView.setText(HtmlUtils.fromHtml(mContext.getString(R.string.goods_desc, day, PriceFormatUtil.format(item.getSubject().getPayAmount(), 2))));
        priceView.setRMBSymbolSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_12));
        priceView.setText(mContext.getString(R.string.price_with_rmb_symbol, PriceFormatUtil.format(item.getSubject().getPrice(), 2)));

        // Each margin takes the item's value when positive and 0 otherwise, so a recycled row
        // keeps no margin from an earlier item. getSpanCount feeds the left margin, getColumnIndex
        // the right, getSize the top and getOffset the bottom.
        RecyclerView.LayoutParams itemViewLp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (item.getSpanCount() > 0) {
            itemViewLp.leftMargin = item.getSpanCount();
        } else {
            itemViewLp.leftMargin = 0;
        }

        if (item.getColumnIndex() > 0) {
            itemViewLp.rightMargin = item.getColumnIndex();
        } else {
            itemViewLp.rightMargin = 0;
        }

        if (item.getSize() > 0) {
            itemViewLp.topMargin = item.getSize();
        } else {
            itemViewLp.topMargin = 0;
        }

        if (item.getOffset() > 0) {
            itemViewLp.bottomMargin = item.getOffset();
        } else {
            itemViewLp.bottomMargin = 0;
        }

        // Storing the subject on the view lets onClick act on the row that was clicked.
        itemView.setTag(item.getSubject());
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ListProtos.Subject subject = (ListProtos.Subject) v.getTag();
        // Without a subject tag the click does nothing.
        if (subject != null) {
            PageRouter.jumpToGoodsDetail(subject.getGoodsId());
            StatisticsManager.getInstance().newEvent().put("appName", subject.getGameInfo().getBaseInfo().getAppName()).put("pkgName", subject.getGameInfo().getBaseInfo().getPackageName()).put("page", mData.getLabel()).send(202908);
        }
    }
}
