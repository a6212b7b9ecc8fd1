package com.solmelio.gansu.core.widget.media;

/**
 * How the list audio player plays an item: its media file, or its text read aloud.
 */
public enum MediaType {
    /**
     * The names are lower case, so name() gives "audio" and "voice".
     */
    audio, voice
}
