/*
 * Builds the three kinds of search requests: a paged keyword search for a user, a keyword
 * suggestion lookup, and a parameterless hot-word request. Each method puts its payload into a
 * SearchProtos.Req with version 0 and its own request type, wraps it with packRequest under the
 * same command id, and posts it to ServerUrls.gameSearchUrl. The methods share no state. Each
 * returns sendRequest's boolean, and the reply reaches the caller's NetCallback.
 */
package com.ll.llgame.module.search.request;

import com.ll.llgame.protocol.BaseProtocol;
import com.game.proto.XXPBBase;
import com.game.proto.SearchProtos;
import com.network.protocol.client.NetCallback;
import com.net.proto.http.HttpClient;

import app.config.ServerUrls;

public class SearchRequest extends BaseProtocol {

    /*搜索*/
    public static boolean requestSearch(int page, int userId, String keyword, NetCallback callBack) {
        // The page index, user id and keyword are passed through unchanged. The keyword should not
        // be null, because protobuf builder setters reject null strings.
        SearchProtos.KeywordSearch keywordSearch = SearchProtos.KeywordSearch.newBuilder()
                .setPageIndex(page)
                .setUserId(userId)
                .setKeyword(keyword).build();

        // Only the keywordSearch field is set, and request type 1 sets it apart from the
        // suggestion (3) and hot-word (5) requests that share this message and endpoint.
        SearchProtos.Req searchReq = SearchProtos.Req.newBuilder()
                .setVersion(0)
                .setKeywordSearch(keywordSearch)
                .setRequestType(1)
                .build();

        // All three methods use command id 1521, so the server can only tell them apart by the
        // request type inside the payload.
        XXPBBase.Envelope request = packRequest(1521, searchReq.toByteArray());
        // The boolean is whatever sendRequest returns. The search result itself comes back
        // asynchronously through callBack.
        return HttpClient.getInstance().sendRequest(ServerUrls.gameSearchUrl, request.toByteArray(), callBack);
    }

    /*模糊搜素*/
    public static boolean requestSuggest(String keyword, NetCallback callBack) {
        SearchProtos.SuggestKeyword wordSuggest = SearchProtos.SuggestKeyword.newBuilder()
                .setKeyword(keyword).build();

        SearchProtos.Req suggest = SearchProtos.Req.newBuilder()
                .setVersion(0)
                .setSuggestKeyword(wordSuggest)
                .setRequestType(3)
                .build();

        XXPBBase.Envelope request = packRequest(1521, suggest.toByteArray());
        return HttpClient.getInstance().sendRequest(ServerUrls.gameSearchUrl, request.toByteArray(), callBack);
    }

    /*热门搜索*/
    public static boolean requestHotWords(NetCallback callBack) {
        // The HotWords message is built with no fields, so this request carries only the type and
        // version.
        SearchProtos.HotWords hotWords = SearchProtos.HotWords.newBuilder().build();

        SearchProtos.Req suggest = SearchProtos.Req.newBuilder()
                .setVersion(0)
                .setHotWords(hotWords)
                .setRequestType(5)
                .build();

        XXPBBase.Envelope request = packRequest(1521, suggest.toByteArray());
        return HttpClient.getInstance().sendRequest(ServerUrls.gameSearchUrl, request.toByteArray(), callBack);
    }

}
