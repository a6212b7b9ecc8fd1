/*
 * Serves the audio player screen. Four requests fill the play list from different sources: an
 * audio list, a topic's audios, audios from followed accounts and the latest subscribed audios.
 * All four report to the same list handler, so the view cannot tell them apart by callback. Detail
 * requests pass their params back with the result. The four praise calls share one step that first
 * updates the praised-id list kept in CommentActionStore for the article or media type, then tells
 * the view which id changed.
 */
package com.solmelio.gansu.dao.presenter.news;

import android.content.Context;

import com.solmelio.gansu.dao.logic.news.GetAudioListLogic;
import com.solmelio.gansu.dao.logic.news.NewsAddPraiseLogic;
import com.solmelio.gansu.dao.logic.news.NewsCancelPraiseLogic;
import com.solmelio.gansu.dao.logic.news.RequestNewsDetailLogic;
import com.solmelio.gansu.dao.logic.subscribe.GetSubscribeAudioAroundLogic;
import com.solmelio.gansu.dao.logic.subscribe.MediaPraiseLogic;
import com.solmelio.gansu.dao.logic.subscribe.RequestMediaContentDetailLogic;
import com.solmelio.gansu.dao.model.params.news.GetAudioListParams;
import com.solmelio.gansu.dao.model.params.news.NewsAddPraiseParams;
import com.solmelio.gansu.dao.model.params.news.NewsDetailParams;
import com.solmelio.gansu.dao.model.params.subscribe.AddPraiseParams;
import com.solmelio.gansu.dao.model.params.subscribe.GetAudiosByAttentionParams;
import com.solmelio.gansu.dao.model.params.subscribe.GetSubscribeAudioAroundParams;
import com.solmelio.gansu.dao.model.params.subscribe.GetTopicAudioAroundParams;
import com.solmelio.gansu.dao.model.params.subscribe.MediaContentDetailParams;
import com.solmelio.gansu.dao.model.response.news.NewsPraiseBean;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;
import com.solmelio.gansu.dao.store.CommentActionStore;
import com.solmelio.gansu.dao.store.PraiseTypes;
import com.solmelio.gansu.dao.wrapper.news.AudioListWrapper;

import java.util.List;

/**
 * Loads the audio screen's play list and its items' details, and sends praise; praised ids are
 * kept on the device, where the player reads an item's praise state.
 */
public class AudioListPresenter extends ActivityPresenter implements AudioListWrapper.Presenter {

    private final AudioListWrapper.View view;

    public AudioListPresenter(Context context, AudioListWrapper.View view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void requestAudioList(GetAudioListParams params) {
        execute(new GetAudioListLogic(context, params), view::handleAudioListResult);
    }

    @Override
    public void requestTopicAudioList(GetTopicAudioAroundParams params) {
        // GetAudioListLogic also accepts topic params, and the result reaches the same handler as
        // requestAudioList.
        execute(new GetAudioListLogic(context, params), view::handleAudioListResult);
    }

    @Override
    public void getAudiosByAttention(GetAudiosByAttentionParams params) {
        // Attention and latest lists both use GetSubscribeAudioAroundLogic and differ only in the
        // params class passed.
        execute(new GetSubscribeAudioAroundLogic(context, params), view::handleAudioListResult);
    }

    @Override
    public void getAudiosByLatest(GetSubscribeAudioAroundParams params) {
        execute(new GetSubscribeAudioAroundLogic(context, params), view::handleAudioListResult);
    }

    @Override
    public void requestNewsDetailResult(NewsDetailParams params) {
        // The params are passed back alongside the result, so the view can match the detail to the
        // item it asked about.
        execute(new RequestNewsDetailLogic(context, params), result -> view.handleNewsDetailResult(result, params));
    }

    @Override
    public void requestMediaDetail(MediaContentDetailParams params) {
        execute(new RequestMediaContentDetailLogic(context, params), result -> view.handleMediaDetail(result, params));
    }

    @Override
    public void addPraise(NewsAddPraiseParams params) {
        // The id is read into a local before the request, and the callback stores that value
        // rather than reading params again.
        String id = params.getId();
        execute(new NewsAddPraiseLogic(context, params), result -> praised(PraiseTypes.ARTICLE, id, true, result));
    }

    @Override
    public void cancelPraise(NewsAddPraiseParams params) {
        String id = params.getId();
        execute(new NewsCancelPraiseLogic(context, params), result -> praised(PraiseTypes.ARTICLE, id, false, result));
    }

    @Override
    public void requestAddMediaPraise(AddPraiseParams params) {
        String id = params.getContentId();
        // One logic class serves both directions of media praise: true here and false in
        // requestCancelMediaPraise select add or cancel.
        execute(new MediaPraiseLogic(context, params, true), result -> praised(PraiseTypes.MEDIA, id, true, result));
    }

    @Override
    public void requestCancelMediaPraise(AddPraiseParams params) {
        String id = params.getContentId();
        execute(new MediaPraiseLogic(context, params, false), result -> praised(PraiseTypes.MEDIA, id, false, result));
    }

    /**
     * Updates the stored praised ids for one type, then reports to the view. The id is removed
     * first and added back only when add is true, so adding an id already present gives no second
     * copy: with stored [a, b], adding b gives [a, b], adding c gives [a, b, c], and cancelling a
     * gives [b]. The list from getPraiseIds is changed in place, so it must be modifiable.
     */
    private void praised(String type, String id, boolean add, NewsPraiseBean result) {
        CommentActionStore store = new CommentActionStore(context);
        List<String> ids = store.getPraiseIds(type);
        ids.remove(id);
        if (add) {
            ids.add(id);
        }
        // The store is written before the view callback, so when the view handles the result the
        // saved list already includes the change.
        store.savePraiseIds(type, ids);
        if (add) {
            view.handleAddPraise(result, id);
        } else {
            view.handleCancelPraise(result, id);
        }
    }
}
