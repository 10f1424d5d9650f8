/*
 * Row data for one recommend module: a header config, a list of banner games, a list of item
 * configs and an int position. All four are set through plain setters and stay null or 0 until
 * then.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One recommend module of the home feed (view type 1004): its header, the big-banner game (at
 * most one) and the other games.
 */
public class RecommendModuleData extends MultiItemEntity {
    private TextButtonConfig header;
    /**
     * Null until setBanners is called. The list is stored as given, and nothing here checks its
     * size.
     */
    private List<RecommendModuleBannerGameData> banners;
    /**
     * Stored by reference, like banners, and null until set.
     */
    private List<DownloadButtonConfig> items;
    /**
     * An int that this class only stores and returns; it is 0 until setPosition is called.
     */
    private int position;

    @Override
    public int getItemType() {
        return 1004;
    }

    public TextButtonConfig getHeader() {
        return header;
    }

    public void setHeader(TextButtonConfig header) {
        this.header = header;
    }

    public List<RecommendModuleBannerGameData> getBanners() {
        return banners;
    }

    public void setBanners(List<RecommendModuleBannerGameData> banners) {
        this.banners = banners;
    }

    public List<DownloadButtonConfig> getItems() {
        return items;
    }

    public void setItems(List<DownloadButtonConfig> items) {
        this.items = items;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
