/*
 * Opens the Umeng share panel for a page described by a ShareInfo, sharing it as a web link card
 * with an optional thumbnail. Callers reach the single shared instance through getInstance and
 * call share with the current activity. Nothing is returned; the app learns of a finished share
 * only through the two EventBus events posted from the share callback.
 */
package com.solmelio.gansu.core.utils;

import android.app.Activity;

import com.solmelio.gansu.dao.model.events.AddCountEvent;
import com.solmelio.gansu.dao.model.events.AddIntegralEvent;
import com.solmelio.gansu.dao.model.others.ShareInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

/**
 * Shares a content's page through the Umeng share panel; a share done counts as the content's
 * share and earns the share points.
 */
public class ShareManager {

    /**
     * Created eagerly when the class loads; the class holds no state, so one instance serves every
     * caller.
     */
    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the share panel for the page (the flag, false at every caller, changes nothing).
     */
    public void share(Activity activity, ShareInfo info, boolean flag) {
        // The panel offers exactly these five platforms, in this order.
        ShareAction action = new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    // Only a finished share posts anything: both events carry the info's id and
                    // type with the amount 1. Errors and cancels post nothing, so they neither
                    // count nor earn points.
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        EventBus.getDefault().post(new AddCountEvent(info.id, info.type, 1));
                        EventBus.getDefault().post(new AddIntegralEvent(info.id, info.type, 1));
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                });
        UMWeb web = new UMWeb(info.getUrl());
        web.setTitle(info.getTitle());
        web.setDescription(info.getDescription());
        // Without an image URL the card simply has no thumbnail.
        if (info.getImageUrl() != null) {
            web.setThumb(new UMImage(activity, info.getImageUrl()));
        }
        // The card must be attached before open, or the panel would have no media to share.
        action.withMedia(web).open();
    }
}
