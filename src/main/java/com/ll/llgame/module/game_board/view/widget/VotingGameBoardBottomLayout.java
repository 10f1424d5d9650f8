/*
 * Shows a horizontal row of VotingGameBoardItem entries with a close button, and hides itself when
 * the list is empty or the button is tapped. The constructor inflates the layout and finds both
 * child views. Each setData call stores the list, then rebuilds the list's layout manager and
 * adapter and reattaches the click listener.
 */
package com.ll.llgame.module.game_board.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.R;
import com.ll.llgame.module.game_board.adapter.VotingGameBoardAdapter;
import com.ll.llgame.module.game_board.model.VotingGameBoardItem;

import java.util.List;

/**
 * Bottom bar of the voting game board: a horizontal list with a close button,
 * hidden when there is nothing to show.
 */
public final class VotingGameBoardBottomLayout extends FrameLayout {
    private Context context;
    private ImageView closeButton;
    private RecyclerView listView;
    /**
     * Must be non-null by the time setData runs, because updateViews calls isEmpty on it.
     */
    private List<VotingGameBoardItem> items;

    public VotingGameBoardBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this frame as the root attaches the layout's children to it, which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.voting_game_board_bottom_layout, this);
        closeButton = findViewById(R.id.voting_game_board_bottom_close);
        listView = findViewById(R.id.voting_game_board_bottom_layout_list);
    }

    public void setData(List<VotingGameBoardItem> items) {
        this.items = items;
        updateViews();
    }

    /**
     * Runs on every setData, so each call swaps in a new layout manager and adapter instead of
     * notifying the old adapter of a change.
     */
    private void updateViews() {
        if (listView != null) {
            listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            listView.setHasFixedSize(true);
            listView.setItemViewCacheSize(10);
            listView.setDrawingCacheEnabled(true);
            listView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            VotingGameBoardAdapter adapter = new VotingGameBoardAdapter(items);
            listView.setAdapter(adapter);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only hides the bar; a later setData with a non-empty list shows it again
                    // through the last line of updateViews.
                    VotingGameBoardBottomLayout.this.setVisibility(GONE);
                }
            });
        }
        setVisibility(items.isEmpty() ? GONE : VISIBLE);
    }
}
