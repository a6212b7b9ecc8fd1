package com.solmelio.gansu.dao.model.events;

/**
 * Counts an action on a content at the back end: optionType 0 a read, 1 a share.
 */
public class AddCountEvent {

    private final String id;
    private final int type;
    private final int optionType;

    /**
     * optionType 0 counts a read and 1 a share. type is passed on as given.
     */
    public AddCountEvent(String id, int type, int optionType) {
        this.id = id;
        this.type = type;
        this.optionType = optionType;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getOptionType() {
        return optionType;
    }
}
