package com.solmelio.gansu.dao.model.events;

/**
 * Posted with a content's comment count after its comments loaded.
 */
public class CommentEvents {

    private final int count;

    /**
     * count is the full count after loading, not a difference to add.
     */
    public CommentEvents(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
