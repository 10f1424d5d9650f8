/*
 * Carries a list of TagInfo protos for the detail list. title and subtitle have no setters, so
 * getTitle() and getSubtitle() always return empty strings. tagInfos is public and stays null
 * until set, and the setter keeps the given list itself.
 */
package com.ll.llgame.module.game_detail.model;

import com.game.proto.GameInfoProto;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public final class TagItem extends MultiItemEntity {
    private String subtitle = "";
    public List<GameInfoProto.TagInfo> tagInfos;
    private String title = "";

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public int getItemType() {
        return 28;
    }

    public final List<GameInfoProto.TagInfo> getTagInfos() {
        return this.tagInfos;
    }

    public final void setTagInfos(List<GameInfoProto.TagInfo> tagInfos) {
        this.tagInfos = tagInfos;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }
}
