package com.ll.llgame.core.manager;

import com.game.proto.BannerProto;

import java.util.List;

/**
 * 应用运行期间共享的数据
 */
public class GlobalData {

    /**
     * 交易页顶部 Banner；为空时不显示
     */
    public static List<BannerProto.BannerInfo> exchangeBannerList;
}
