/*
 * Turns one server group of sub-accounts into an expandable list entry. The constructor builds one
 * RecycleAccountItem per sub-account up front, each carrying the recycle rate of the group's game.
 * The expandable adapter reads these items back through getSubItems.
 */
package com.ll.llgame.module.exchange.model;

import com.chad.library.adapter.base.entity.ExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.AccountTradeProto;

import java.util.ArrayList;
import java.util.List;

/**
 * A game row of the recycle list (type 2); expanding it shows its sub-accounts.
 */
public class RecycleAccountGroup extends MultiItemEntity implements ExpandableItem<RecycleAccountItem> {
    private final AccountTradeProto.SubAccountGroup groupData;
    /**
     * Filled once in the constructor, in the server's order; getSubItems returns this same list
     * instance.
     */
    private final List<RecycleAccountItem> subItems = new ArrayList<>();
    /**
     * Starts collapsed; the expandable adapter changes it through setExpanded.
     */
    private boolean expanded;

    public RecycleAccountGroup(AccountTradeProto.SubAccountGroup groupData) {
        this.groupData = groupData;
        for (AccountTradeProto.SubAccount account : groupData.getSubAccountList()) {
            // Every item of a group gets the same rate, taken from the group's game.
            subItems.add(new RecycleAccountItem(account.getGameUin(), groupData.getGame().getRecycleInfo().getRate()));
        }
    }

    public AccountTradeProto.SubAccountGroup getGroupData() {
        return groupData;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<RecycleAccountItem> getSubItems() {
        return subItems;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
