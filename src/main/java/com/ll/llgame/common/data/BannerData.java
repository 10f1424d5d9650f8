/*
 * Holds one process-wide search hint in a static field that any screen can read or replace.
 * SearchHint is immutable, so changing the hint means assigning a new object.
 */
package com.ll.llgame.common.data;

/**
 * Banner-configured data the screens read: the search box hint (null when none is configured).
 */
public class BannerData {
    public static SearchHint searchHint;

    /** A search hint: the text shown in the box and the keyword searched when it is left empty. */
    public static class SearchHint {
        private final String hintText;
        private final String keyword;

        public SearchHint(String hintText, String keyword) {
            this.hintText = hintText;
            this.keyword = keyword;
        }

        public String getHintText() {
            return hintText;
        }

        public String getKeyword() {
            return keyword;
        }
    }
}
