/*
 * Runs NewsApi calls against the test server: paged content lists whose items expose article or
 * live parts, comments and praises that are stored and read back, static JSON lookups, live detail
 * parsing, and the failed result returned for a missing file.
 */
package com.solmelio.gansu.dao.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solmelio.gansu.dao.model.params.main.NewsVersionParams;
import com.solmelio.gansu.dao.model.params.news.AddCommentParams;
import com.solmelio.gansu.dao.model.params.news.CommentListParams;
import com.solmelio.gansu.dao.model.params.news.NewsAddPraiseParams;
import com.solmelio.gansu.dao.model.params.news.NewsContentListParams;
import com.solmelio.gansu.dao.model.params.news.NewsDetailParams;
import com.solmelio.gansu.dao.model.response.live.NewsLiveBean;
import com.solmelio.gansu.dao.model.response.main.NewsVersionResponse;
import com.solmelio.gansu.dao.model.response.news.CommentListResult;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;
import com.solmelio.gansu.dao.model.response.news.NewsItemBean;
import com.solmelio.gansu.dao.model.response.news.TimeStampResult;
import com.solmelio.gansu.testing.ServerTestSupport;

import org.junit.Test;

public class NewsApiTest extends ServerTestSupport {

    private final NewsApi api = new NewsApi(context(), config);

    @Test
    public void contentListIsPagedByChannelAndItemsCarryTheirTypePart() {
        NewsContentListParams params = new NewsContentListParams();
        // Channel ch2 holds three items, so two per page makes two pages. On page 1 the first item
        // has an article part with a title and the second has a live part with a publish time.
        params.setChannelId("ch2");
        params.setPageNum(1);
        params.setPageSize(2);
        NewsContentResult result = api.getContentList(params);
        assertTrue(result.is_success());
        assertEquals(3, result.getTotal());
        assertEquals(2, result.getPages());
        NewsItemBean audio = result.getList().get(0);
        assertEquals("午间新闻", audio.getArticleBean().getTitle());
        assertEquals("2020-06-18 07:30:00", result.getList().get(1).getLiveBean().getPublishTime());
    }

    @Test
    public void postedCommentsAndPraisesAreServedBack() {
        CommentListParams list = new CommentListParams();
        list.setContentId("v1");
        // Counts the existing comments first because the store may already hold some, so the new
        // comment is expected at index comments.
        int comments = api.getCommentList(list).getList().size();
        AddCommentParams comment = new AddCommentParams();
        comment.setContentId("v1");
        comment.setTxt("拍得好");
        assertTrue(api.addComment(comment).is_success());
        CommentListResult result = api.getCommentList(list);
        assertEquals(comments + 1, result.getList().size());
        assertEquals("拍得好", result.getList().get(comments).getTxt());

        NewsAddPraiseParams praise = new NewsAddPraiseParams();
        praise.setId("v1");
        // Removing the praise must return a count one lower than the count returned by the add.
        int praised = api.addPraise(praise).getPraiseCount();
        assertEquals(praised - 1, api.deletePraise(praise).getPraiseCount());
    }

    @Test
    public void staticJsonOnTheBaseAndExampleHostsReachTheServer() {
        // getRunType and getStickyVersion read static JSON, and the vote timestamp must be
        // positive as well as successful.
        assertTrue(api.getRunType().is_success());
        assertEquals(3, api.getStickyVersion());
        TimeStampResult time = api.getVoteTimestamp();
        assertTrue(time.is_success() && time.getTimestamp() > 0);
    }

    @Test
    public void liveDetailFromItsJsonFileIsReadAsLive() {
        NewsDetailParams params = new NewsDetailParams();
        // The path carries a query string and must still resolve. With setRequestJson(true) the
        // detail is read as a live bean whose report path points to a sibling JSON file.
        params.setJsonPath("json/live/l1/detail.json?t=1");
        params.setRequestJson(true);
        NewsLiveBean live = api.getNewsDetail(params).getLiveDetailResult();
        assertTrue(live.is_success());
        assertEquals("json/live/l1/report.json", live.getLiveReportJson());
    }

    @Test
    public void missingFileGivesAFailedResultNotNull() {
        NewsVersionParams params = new NewsVersionParams();
        params.setJsonPath("json/news/none.json");
        // A missing file gives a non-null response with is_success false and status 404. The same
        // params object then succeeds once it points at an existing file.
        NewsVersionResponse response = api.getNewsVersion(params);
        assertFalse(response.is_success());
        assertEquals(404, response.status);
        params.setJsonPath("json/news/version.json");
        assertTrue(api.getNewsVersion(params).is_success());
    }
}
