package com.ll.llgame.module.exchange.view.widget.account;

import android.view.View;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.exchange.model.ReleaseDateItem;
import com.ll.llgame.utils.TimeFormatter;

/**
 * The item view itself is cast to the TextView, so the layout root must be a TextView.
 */
public class ReleaseDateHolder extends d_2<ReleaseDateItem> {
    private TextView dateText;
    public ReleaseDateHolder(View itemView) {
        super(itemView);

        dateText = (TextView) itemView;
    }

    @Override
    public void a(ReleaseDateItem data) {
        super.a(data);

        // The release time is in seconds. Multiplying by 1000L gives milliseconds in long
        // arithmetic, so large values do not overflow int.
        dateText.setText(r.getString(R.string.account_detail_release_date,
                TimeFormatter.format(data.getReleaseTime() * 1000L)));
    }
}
