package com.solmelio.gansu.core.widget.media;

/**
 * Told of the list audio player's bottom-bar clicks, and when the player is released.
 */
public interface PlayerClickListener {

    void onNextClicked();

    void onPreviousClicked();

    void onTitleClicked();

    /**
     * Called when the player closes or lets go of its media.
     */
    void reset();
}
