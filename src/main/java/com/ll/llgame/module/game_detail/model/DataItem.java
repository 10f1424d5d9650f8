/*
 * Wraps a ServerInfo that is given at construction and has no setter, plus a checked flag. e() and
 * d() both return that flag, so a single setChecked call changes both, and the class is not final.
 */
package com.ll.llgame.module.game_detail.model;

import com.game.proto.ServerProto.ServerInfo;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DataItem extends MultiItemEntity {
    private boolean checked;
    private ServerInfo data;

    @Override
    public int getItemType() {
        return 21;
    }

    public final ServerInfo getData() {
        return this.data;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean e() {
        return this.checked;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public boolean d() {
        return this.checked;
    }

    public DataItem(ServerInfo data) {
        this.data = data;
    }
}
