// Part of the small replacement of the app's backend: the game catalogue of its data, with the
// computed look-ups the replies need (by id, keyword search, suggestions, paging).
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalog {

    static final int SUGGEST_LIMIT = 10;

    final Rec data;
    final Map<Long, Rec> games = new LinkedHashMap<>();
    final Map<Long, Rec> categories = new LinkedHashMap<>();
    final Map<Long, Rec> vouchers = new LinkedHashMap<>();
    final Map<Long, Rec> gameLists = new LinkedHashMap<>();

    Catalog(Rec data) {
        this.data = data;
        for (Rec g : data.recs("game")) {
            games.put(g.i64("id"), g);
        }
        for (Rec c : data.recs("category")) {
            categories.put(c.i64("id"), c);
        }
        for (Rec v : data.recs("voucher")) {
            vouchers.put(v.i64("id"), v);
        }
        for (Rec l : data.recs("game_list")) {
            gameLists.put(l.i64("id"), l);
        }
    }

    List<Rec> gamesByIds(List<Long> ids) {
        List<Rec> list = new ArrayList<>();
        for (Long id : ids) {
            Rec g = games.get(id);
            if (g != null) {
                list.add(g);
            }
        }
        return list;
    }

    Rec gameByName(String name) {
        for (Rec g : games.values()) {
            if (g.str("name").equals(name)) {
                return g;
            }
        }
        return null;
    }

    /** Games in a category, most downloaded first; category 0 means all games. */
    List<Rec> gamesInCategory(long categoryId) {
        List<Rec> list = new ArrayList<>();
        for (Rec g : games.values()) {
            if (categoryId == 0 || g.longs("category").contains(categoryId)) {
                list.add(g);
            }
        }
        list.sort((a, b) -> Long.compare(b.i64("download_count"), a.i64("download_count")));
        return list;
    }

    /**
     * Keyword search over name, tags and category names: games whose name holds the keyword come
     * first, then those matched by tag or category; each group most downloaded first.
     */
    List<Rec> search(String keyword) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<Rec> byName = new ArrayList<>();
        List<Rec> byOther = new ArrayList<>();
        if (k.isEmpty()) {
            return byName;
        }
        for (Rec g : games.values()) {
            if (g.str("name").toLowerCase(Locale.ROOT).contains(k)) {
                byName.add(g);
            } else if (matchesTagOrCategory(g, k)) {
                byOther.add(g);
            }
        }
        byName.sort((a, b) -> Long.compare(b.i64("download_count"), a.i64("download_count")));
        byOther.sort((a, b) -> Long.compare(b.i64("download_count"), a.i64("download_count")));
        byName.addAll(byOther);
        return byName;
    }

    private boolean matchesTagOrCategory(Rec g, String k) {
        for (String t : g.strs("tag")) {
            if (t.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        for (Long c : g.longs("category")) {
            Rec cat = categories.get(c);
            if (cat != null && cat.str("name").toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    /** Names that hold the keyword, names starting with it first, at most SUGGEST_LIMIT. */
    List<String> suggest(String keyword) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<String> starts = new ArrayList<>();
        List<String> contains = new ArrayList<>();
        if (!k.isEmpty()) {
            for (Rec g : games.values()) {
                String n = g.str("name");
                String lower = n.toLowerCase(Locale.ROOT);
                if (lower.startsWith(k)) {
                    starts.add(n);
                } else if (lower.contains(k)) {
                    contains.add(n);
                }
            }
        }
        starts.addAll(contains);
        return starts.size() > SUGGEST_LIMIT ? starts.subList(0, SUGGEST_LIMIT) : starts;
    }

    /** One page of a list; pages count from 0. */
    static <T> List<T> page(List<T> list, int pageIndex, int pageSize) {
        if (pageSize <= 0 || pageIndex < 0) {
            return Collections.emptyList();
        }
        int from = pageIndex * pageSize;
        if (from >= list.size()) {
            return Collections.emptyList();
        }
        return list.subList(from, Math.min(list.size(), from + pageSize));
    }
}
