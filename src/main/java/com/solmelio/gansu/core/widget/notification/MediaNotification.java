/*
 * Posts one notification under a fixed ID for the current item and listens for its action
 * broadcasts. The constructor creates the channel on Android O and later, and registers this
 * receiver for five prefixed actions. Each update call rebuilds the whole notification. onReceive
 * maps a broadcast back to one listener method. reset cancels the notification and unregisters the
 * receiver, which ends the object's use.
 */
package com.solmelio.gansu.core.widget.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The notification of the item being played: its title and cover with the previous,
 * play/pause, next, playlist and close actions, which come back as broadcasts to the listener.
 */
public class MediaNotification extends BroadcastReceiver {

    private static final String CHANNEL_ID = "media_player";
    private static final int NOTIFICATION_ID = 1001;
    private static final String PREVIOUS = "previous";
    private static final String PLAY_PAUSE = "play_pause";
    private static final String NEXT = "next";
    private static final String LIST = "list";
    private static final String CLOSE = "close";

    private final Context context;
    private final NotificationActionListener listener;
    private final NotificationManager manager;
    private final String actionPrefix;
    private NotificationCompat.Builder builder;

    public MediaNotification(Context context, NotificationActionListener listener) {
        // The application context is used so the registered receiver and the notifications do not
        // hold a screen.
        this.context = context.getApplicationContext();
        this.listener = listener;
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Action names are prefixed with the package name so they cannot clash with other apps'
        // broadcasts; onReceive strips the prefix off again.
        actionPrefix = this.context.getPackageName() + ".media.";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android O; low importance shows the notification without
            // sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "播放",
                    NotificationManager.IMPORTANCE_LOW));
        }
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{PREVIOUS, PLAY_PAUSE, NEXT, LIST, CLOSE}) {
            filter.addAction(actionPrefix + action);
        }
        this.context.registerReceiver(this, filter);
    }

    /**
     * Shows the notification, or brings it up to date.
     */
    public void update(boolean playing, boolean hasPrev, boolean hasNext, String title, String coverUrl) {
        // Built fresh each call, so an action dropped since the last update (no previous or next
        // item) disappears. Ongoing only while playing, so a paused notification can be swiped
        // away.
        final NotificationCompat.Builder current = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(title)
                .setOngoing(playing)
                .setShowWhen(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        if (hasPrev) {
            current.addAction(android.R.drawable.ic_media_previous, "上一首", pending(PREVIOUS));
        }
        current.addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                playing ? "暂停" : "播放", pending(PLAY_PAUSE));
        if (hasNext) {
            current.addAction(android.R.drawable.ic_media_next, "下一首", pending(NEXT));
        }
        current.addAction(android.R.drawable.ic_menu_agenda, "列表", pending(LIST));
        current.addAction(android.R.drawable.ic_menu_close_clear_cancel, "关闭", pending(CLOSE));
        // Records the newest builder, which the cover callback checks.
        builder = current;
        manager.notify(NOTIFICATION_ID, current.build());
        // The cover loads asynchronously; the notification is posted first without it and posted
        // again once the bitmap arrives.
        if (coverUrl != null) {
            Glide.with(context).asBitmap().load(coverUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap cover, Transition<? super Bitmap> transition) {
                    // Only the newest update may add its cover. If update ran again meanwhile,
                    // builder points at a newer builder and this bitmap is dropped, so an old
                    // item's cover cannot replace the new one. After reset builder is null, so
                    // nothing is posted again.
                    if (builder == current) {
                        manager.notify(NOTIFICATION_ID, current.setLargeIcon(cover).build());
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }
    }

    /**
     * Removes the notification; its actions are no longer heard.
     */
    public void reset() {
        builder = null;
        manager.cancel(NOTIFICATION_ID);
        context.unregisterReceiver(this);
    }

    private PendingIntent pending(String action) {
        // The package is set so the broadcast is delivered only to this app.
        Intent intent = new Intent(actionPrefix + action).setPackage(context.getPackageName());
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent for the same action and request
        // code, with its extras updated.
        return PendingIntent.getBroadcast(context, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Strips the prefix to get the bare action name. CLOSE, and any other name, falls to the
        // default branch and closes.
        switch (intent.getAction().substring(actionPrefix.length())) {
            case PREVIOUS:
                listener.onPrevious();
                break;
            case PLAY_PAUSE:
                listener.onPlayPause();
                break;
            case NEXT:
                listener.next();
                break;
            case LIST:
                listener.onShowList();
                break;
            default:
                listener.close();
                break;
        }
    }
}
