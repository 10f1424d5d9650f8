/*
 * Binds one screenshot row of the goods detail list by loading the item's image into the row's
 * image view.
 */
package com.ll.llgame.module.exchange.view.widget.account;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;

import com.ll.llgame.R;
import com.ll.llgame.module.exchange.model.AccountDetailItem;
import com.veltevio.basic_lib.util.ImageOptions;
import com.veltevio.basic_lib.widget.CommonImageView;

/**
 * One screenshot of the goods (103).
 */
public class AccountImgHolder extends BaseViewHolder<AccountDetailItem> {
    private CommonImageView imageView;

    public AccountImgHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.account_img_image);
    }

    @Override
    public void setData(AccountDetailItem item) {
        super.setData(item);
        // The image is reloaded on every bind with the default options, so a recycled row never
        // keeps the previous item's picture.
        imageView.load(item.getImage(), ImageOptions.getDefault());
    }
}
