package com.solmelio.gansu.dao.model.events;

/**
 * Posted when the user removed a content from the collection.
 */
public class CancelCollectionEvent {

    private final String contentId;

    /**
     * This carries the removed content's id, whereas AddCollectionEvent carries nothing.
     */
    public CancelCollectionEvent(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }
}
