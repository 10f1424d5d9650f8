/*
 * Binds a SelectItem to a row with a title and a selector text, and tapping the selector opens a
 * SelectPopupWindow listing the item's option names. The shared listener field passes dismiss and
 * select events on to the item's own dropdown listener. It then stores the chosen value on the
 * item and in the selector text, so a later rebind shows the same choice.
 */
package com.ll.llgame.module.game_detail.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.databinding.HolderGameDetailSelectBinding;
import com.ll.llgame.module.game_detail.model.SelectItem;
import com.ll.llgame.module.game_detail.widget.SelectPopupWindow;
import com.ll.llgame.module.game_detail.widget.SelectPopupWindow.OnSelectListener;
import com.xxlib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SelectHolder extends BaseViewHolder<SelectItem> {
    private final HolderGameDetailSelectBinding binding;

    public SelectHolder(View itemView) {
        super(itemView);
        this.binding = HolderGameDetailSelectBinding.bind(itemView);
    }

    @Override
    public void setData(final SelectItem data) {
        super.setData(data);
        // The title view shows getDefaultSelect() and the selector shows getSelectedValue(), both
        // as stored on the item.
        this.binding.tvTitle.setText(data.getDefaultSelect());
        this.binding.tvDefaultSelect.setText(data.getSelectedValue());
        this.binding.tvDefaultSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only the map keys become popup entries, in the map's iteration order; the
                // Integer values are not used here, and an empty map gives an empty list.
                List<String> optionNames = new ArrayList<>();
                for (Map.Entry<String, Integer> entry : SelectHolder.this.mData.getOptions().entrySet()) {
                    optionNames.add(entry.getKey());
                }
                // A new popup is built on every tap, seeded with the value that was selected when
                // this row was bound.
                SelectPopupWindow popupWindow = new SelectPopupWindow(SelectHolder.this.mContext, optionNames, data.getSelectedValue());
                popupWindow.setOnSelectListener(SelectHolder.this.listener);
                TextView anchor = SelectHolder.this.binding.tvDefaultSelect;
                // show the popup centred under the selector text
                int halfWidth = anchor.getWidth() / 2;
                Context context = SelectHolder.this.mContext;
                // The x offset is half the anchor width less 15.5dp; for example, a 200px wide
                // anchor at density 2 gives 100 - 31 = 69px, and the y offset of minus 4dp lifts
                // the popup slightly over the anchor.
                int offsetX = halfWidth - DensityUtils.dip2px(context.getApplicationContext(), 15.5f);
                popupWindow.showAsDropDown(anchor, offsetX, -DensityUtils.dip2px(context.getApplicationContext(), 4.0f));
            }
        });
    }

    /**
     * Created once per holder and reused by every popup it opens; it reads mData only when a
     * callback fires, so it acts on whichever item is bound at that moment.
     */
    private final OnSelectListener listener = new OnSelectListener() {
        @Override
        public void onDismiss() {
            SelectItem data = SelectHolder.this.mData;
            if (data.getDropdown() != null) {
                data.getDropdown().onDismiss();
            }
        }

        @Override
        public void onSelect(String value) {
            SelectItem data = SelectHolder.this.mData;
            // The dropdown listener is optional, so a null one only skips forwarding; the value is
            // still stored on the item and shown below.
            if (data.getDropdown() != null) {
                data.getDropdown().onSelect(value);
            }
            data.setSelectedValue(value);
            SelectHolder.this.binding.tvDefaultSelect.setText(value);
        }
    };
}
