package com.solmelio.gansu.dao.wrapper.news;

import com.solmelio.gansu.dao.model.params.news.GetArticlesTxtInfoParams;
import com.solmelio.gansu.dao.model.response.news.GetArticlesTxtInfoResponse;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * The player that reads articles aloud, and its presenter fetching their plain texts.
 */
public interface ArticleTxtWrapper {

    interface View extends BaseView<Presenter> {

        /**
         * Answer to requestArticlesTxtInfo: the plain texts the player reads aloud.
         */
        void handleArticlesTxtInfoResult(GetArticlesTxtInfoResponse response);
    }

    interface Presenter {

        /**
         * The answer comes to handleArticlesTxtInfoResult.
         */
        void requestArticlesTxtInfo(GetArticlesTxtInfoParams params);
    }
}
