package com.ll.llgame.module.exchange.view.widget.account;

import android.view.View;

import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.exchange.model.AccountDetailItem;
import com.veltevio.basic_lib.util.ImageOptions;
import com.veltevio.basic_lib.widget.CommonImageView;

/**
 * One screenshot of the goods (103).
 */
public class AccountImgHolder extends d_2<AccountDetailItem> {
    private CommonImageView imageView;

    public AccountImgHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.account_img_image);
    }

    @Override
    public void a(AccountDetailItem item) {
        super.a(item);
        imageView.load(item.getImage(), ImageOptions.getDefault());
    }
}
