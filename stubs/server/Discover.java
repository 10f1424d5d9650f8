// Part of the small replacement of the app's backend: the discover pager's game lists (query
// command 1600), computed from the catalogue of its data.
//   page/bt_ll_game_class  1 one page of a category's games (id=category, 0 all; page, size)
//   page/bt_ll_game_page   2 one page of the featured list: the important game, then the best rated
package server;

import com.game.proto.LiuMaoData;
import com.game.proto.NetProto;

import java.util.ArrayList;
import java.util.List;

final class Discover {

    private Discover() {
    }

    /** A category's games, most downloaded first, titled with the category's name. */
    static Backend.Reply categoryGames(NetProto.QueryRequest query) {
        if (query.getType() != 1) {
            return null;
        }
        Rec category = Backend.catalog.categories.get(query.getId());
        if (query.getId() != 0 && category == null) {
            return Backend.Reply.of(LiuMaoData.LiuMaoDataProto.newBuilder().setResult(State.NOT_FOUND).build());
        }
        return reply(category == null ? "" : category.str("name"),
                Catalog.page(Backend.catalog.gamesInCategory(query.getId()), query.getPage(), query.getSize()));
    }

    /** The important game of the home data first, then the others by score, then downloads. */
    static Backend.Reply featured(NetProto.QueryRequest query) {
        long important = Backend.catalog.data.i64("important_game");
        List<Rec> list = new ArrayList<>(Backend.catalog.games.values());
        list.sort((a, b) -> (a.i64("id") == important) != (b.i64("id") == important) ? (a.i64("id") == important ? -1 : 1)
                : a.f32("score") != b.f32("score") ? Float.compare(b.f32("score"), a.f32("score"))
                : Long.compare(b.i64("download_count"), a.i64("download_count")));
        return reply(Backend.catalog.data.str("featured_title"), Catalog.page(list, query.getPage(), query.getSize()));
    }

    private static Backend.Reply reply(String title, List<Rec> games) {
        LiuMaoData.GameListRes.Builder res = LiuMaoData.GameListRes.newBuilder().setTitle(title);
        for (Rec g : games) {
            res.addGameInfo(LiuMaoData.GameInfo.newBuilder().setLauncherInfo(Games.softDetail(g))
                    .setExtraData(Games.downloads(g.i64("download_count")) + "人在玩"));
        }
        return Backend.Reply.of(LiuMaoData.LiuMaoDataProto.newBuilder().setResult(0).setGameListRes(res).build());
    }
}
