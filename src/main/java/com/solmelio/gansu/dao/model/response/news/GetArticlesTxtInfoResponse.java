/*
 * Wraps a list of ArticlesTxtInfoBean, one per article; the list stays null if the answer has
 * none.
 */
package com.solmelio.gansu.dao.model.response.news;

import com.solmelio.gansu.common.base.CommonResponse;
import java.util.List;

/**
 * The plain texts of articles.
 */
public class GetArticlesTxtInfoResponse extends CommonResponse {

    private List<ArticlesTxtInfoBean> list;

    public List<ArticlesTxtInfoBean> getList() {
        return list;
    }
}
