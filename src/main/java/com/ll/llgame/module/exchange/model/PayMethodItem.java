/*
 * Holds the payment method row. The choices and the balance are fixed at construction, while the
 * method the user picks is set later.
 */
package com.ll.llgame.module.exchange.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The payment method row (201): the methods offered and the balance.
 */
public class PayMethodItem extends MultiItemEntity {
    /**
     * Methods as integer codes, with the list stored as it was passed.
     */
    private final List<Integer> options;
    private final String remain;
    /**
     * A string, unlike the integer options; null until setSelectedMethod is called.
     */
    private String selectedMethod;

    public PayMethodItem(List<Integer> options, String remain) {
        this.options = options;
        this.remain = remain;
    }

    public List<Integer> getOptions() {
        return options;
    }

    public String getRemain() {
        return remain;
    }

    public String getSelectedMethod() {
        return selectedMethod;
    }

    public void setSelectedMethod(String selectedMethod) {
        this.selectedMethod = selectedMethod;
    }

    @Override
    public int getItemType() {
        return 201;
    }
}
