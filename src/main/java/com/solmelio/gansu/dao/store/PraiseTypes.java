package com.solmelio.gansu.dao.store;

/**
 * The kinds of praised ids {@link CommentActionStore} keeps: news articles and self-media items.
 */
public final class PraiseTypes {

    /**
     * Each value ends a preference key, so changing one leaves ids kept under the old key unread.
     */
    public static final String ARTICLE = "article";
    public static final String MEDIA = "media";
    public static final String[] ALL_TYPES = {ARTICLE, MEDIA};

    private PraiseTypes() {
    }
}
