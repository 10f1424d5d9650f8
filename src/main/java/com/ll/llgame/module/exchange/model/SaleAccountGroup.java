/*
 * Wraps one server group of sub-accounts as an expandable entry of the sale list. The constructor
 * builds one SellAccountItem per sub-account, each with the group's game info and its own sellable
 * flag. The getters read the game, the account count and the spending figures straight from the
 * group on every call. Expansion state is kept here for the adapter.
 */
package com.ll.llgame.module.exchange.model;

import com.chad.library.adapter.base.entity.ExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.AccountTradeProto;

import java.util.ArrayList;
import java.util.List;

/**
 * A game row of the sale list (type 0); expanding it shows its sub-accounts. requiredMoney and
 * consumedMoney: how much must be spent in the game before selling, and how much has been.
 */
public class SaleAccountGroup extends MultiItemEntity implements ExpandableItem<SellAccountItem> {
    private final AccountTradeProto.SubAccountGroup groupData;
    private final List<SellAccountItem> subItems = new ArrayList<>();
    /**
     * Starts collapsed; the expandable adapter changes it through setExpanded.
     */
    private boolean expanded;

    public SaleAccountGroup(AccountTradeProto.SubAccountGroup groupData) {
        this.groupData = groupData;
        for (AccountTradeProto.SubAccount account : groupData.getSubAccountList()) {
            // The game info is the group's and is shared by every item, while sellable comes from
            // each sub-account, so one group can mix sellable and unsellable rows.
            subItems.add(new SellAccountItem(groupData.getGameInfo(), account.getGameUin(), account.getSellable()));
        }
    }

    public AccountTradeProto.TradeGame getGame() {
        return groupData.getGame();
    }

    /**
     * The count the server reports, read from the group rather than counted from subItems.
     */
    public int getAccountCount() {
        return groupData.getAccountCount();
    }

    /**
     * Both figures come straight from the group. For example, required 100 and consumed 60 leaves
     * 100 - 60 = 40 still to spend.
     */
    public double getRequiredMoney() {
        return groupData.getRequiredMoney();
    }

    public double getConsumedMoney() {
        return groupData.getConsumedMoney();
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
    public List<SellAccountItem> getSubItems() {
        return subItems;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
