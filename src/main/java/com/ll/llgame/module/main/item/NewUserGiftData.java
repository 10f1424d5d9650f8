/*
 * A plain holder, not a list row: it has no item type. The title and the description are set
 * through setters. The two lists are created once and never replaced; callers fill them through
 * the returned references.
 */
package com.ll.llgame.module.main.item;

import com.game.proto.VoucherProto;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-user gift that the guide (NewUserVoucherView) offers: title, description, the avatars
 * of users who claimed it and the vouchers it holds.
 */
public class NewUserGiftData {
    private String title;
    private String desc;
    /**
     * Final and created empty; callers add to it through getAvatars(), because there is no setter.
     */
    private final List<String> avatars = new ArrayList<>();
    /**
     * Like avatars, this list is filled in place through getVoucherList().
     */
    private final List<VoucherProto.VoucherInfo> voucherList = new ArrayList<>();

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
        // The returned list is the field itself, so adding to it changes this object.
        return voucherList;
    }
}
