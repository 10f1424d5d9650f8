/*
 * The row form of a new-user gift: the same fields as NewUserGiftData, plus item type 1008 so the
 * feed adapter can place it. The title and the description start as null; the two lists start
 * empty and are filled in place.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.VoucherProto;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-user gift row of the home feed (view type 1008, NewUserGiftHolder).
 */
public class NewUserVoucherData extends MultiItemEntity {
    private String title;
    private String desc;
    /**
     * Final, so the row always has a list; callers add avatars through getAvatars().
     */
    private final List<String> avatars = new ArrayList<>();
    /**
     * Filled in place through getVoucherList(); it can't be replaced.
     */
    private final List<VoucherProto.VoucherInfo> voucherList = new ArrayList<>();

    @Override
    public int getItemType() {
        return 1008;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getAvatars() {
        return avatars;
    }

    public List<VoucherProto.VoucherInfo> getVoucherList() {
        // The live list is returned, not a copy, so adding to it changes this row.
        return voucherList;
    }
}
