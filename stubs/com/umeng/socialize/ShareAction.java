/*
 * Stand-in for Umeng (com.umeng), which no registry here serves:
 * a share request. share() (and open(), the share panel) hands the page's title, description and
 * link to the system share sheet (ACTION_SEND chooser) and reports onStart; the result comes
 * through UMShareAPI.onActivityResult as onResult or onCancel. The listener always hears
 * SHARE_MEDIA.MORE: the sheet, not a chosen platform, does the sharing.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final SHARE_MEDIA PLATFORM = SHARE_MEDIA.MORE;

    private final Activity activity;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /** The platforms the panel would offer; the system sheet offers what the device has. */
    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Opens the share panel: here the system share sheet. */
    public void open() {
        share();
    }

    public void share() {
        StringBuilder body = new StringBuilder();
        if (web != null) {
            if (web.getTitle() != null) {
                body.append(web.getTitle()).append('\n');
            }
            if (web.getDescription() != null) {
                body.append(web.getDescription()).append('\n');
            }
            body.append(web.toUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, body.toString().trim());
        if (web != null && web.getTitle() != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        }
        if (listener != null) {
            listener.onStart(PLATFORM);
        }
        try {
            activity.startActivityForResult(Intent.createChooser(send, null), UMShareAPI.REQUEST_SHARE);
            UMShareAPI.get(activity).pending = this;
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(PLATFORM, e);
            }
        }
    }

    void finish(boolean sent) {
        if (listener != null) {
            if (sent) {
                listener.onResult(PLATFORM);
            } else {
                listener.onCancel(PLATFORM);
            }
        }
    }
}
