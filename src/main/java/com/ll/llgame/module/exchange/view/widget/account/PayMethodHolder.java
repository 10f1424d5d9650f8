/*
 * Rebuilds the payment method radio group on each bind from the item's option codes. The selected
 * method is stored on the item as the option's string form, so it survives recycling. A change of
 * choice updates the item and posts an event, and release detaches the listener.
 */
package com.ll.llgame.module.exchange.view.widget.account;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.exchange.model.PayMethodItem;

import org.greenrobot.eventbus.EventBus;

/**
 * The payment methods (201), one radio button each; the first is checked until another is. A
 * check is kept in the item as its selected method and posts AccountPaymentCheckMethodEvent.
 */
public class PayMethodHolder extends BaseViewHolder<PayMethodItem> {
    private RadioGroup group;
    private TextView remainView;

    public PayMethodHolder(View itemView) {
        super(itemView);
        group = itemView.findViewById(R.id.pay_method_group);
        remainView = itemView.findViewById(R.id.pay_method_remain);
    }

    @Override
    public void setData(PayMethodItem item) {
        super.setData(item);
        // The listener is removed first. Without that, the group.check call below, and clearing
        // the old buttons, would write to the item and post events during a plain rebind.
        group.setOnCheckedChangeListener(null);
        group.removeAllViews();
        // When nothing is chosen yet, the first option becomes the selection. With options [2, 1],
        // for example, the item stores "2" and that button gets checked below. An empty list adds
        // no buttons and leaves the selection null.
        if (item.getSelectedMethod() == null && !item.getOptions().isEmpty()) {
            item.setSelectedMethod(String.valueOf(item.getOptions().get(0)));
        }
        for (Integer option : item.getOptions()) {
            RadioButton button = new RadioButton(mContext);
            // Generated ids keep the buttons distinct in the group; the option code goes in the
            // tag, so the listener can read it back.
            button.setId(View.generateViewId());
            button.setTag(option);
            button.setText(methodName(option));
            group.addView(button);
            // The selection is compared in string form, so option 2 matches the stored "2".
            if (String.valueOf(option).equals(item.getSelectedMethod())) {
                group.check(button.getId());
            }
        }
        remainView.setText(mContext.getString(R.string.account_pay_remain, item.getRemain()));
        // Attached only after the buttons are built and checked, so it fires only for the user's
        // own changes. It reads the checked button's tag into mData's selection.
        group.setOnCheckedChangeListener((g, checkedId) -> {
            mData.setSelectedMethod(String.valueOf(g.findViewById(checkedId).getTag()));
            EventBus.getDefault().post(new AccountEvents.AccountPaymentCheckMethodEvent());
        });
    }

    /**
     * Option 1 and option 2 each have their own name string; every other code falls to the balance
     * name.
     */
    private int methodName(int option) {
        switch (option) {
            case 1:
                return R.string.account_pay_method_alipay;
            case 2:
                return R.string.account_pay_method_wechat;
            default:
                return R.string.account_pay_method_balance;
        }
    }

    public void release() {
        group.setOnCheckedChangeListener(null);
    }
}
