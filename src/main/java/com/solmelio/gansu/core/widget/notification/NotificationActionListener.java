package com.solmelio.gansu.core.widget.notification;

/**
 * The actions of the media notification.
 */
public interface NotificationActionListener {

    /**
     * Called from the notification's onReceive, on the main thread.
     */
    void next();

    void onPrevious();

    void onPlayPause();

    void onShowList();

    void close();
}
