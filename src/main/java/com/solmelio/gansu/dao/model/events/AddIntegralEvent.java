package com.solmelio.gansu.dao.model.events;

/**
 * Earns the user points for an action (optionType: 0 read, 1 share, 2 praise, 3 comment, 4 vote, 5 entry, 6 survey, 7 politics, 8 login, 9 fqa, 10 cqa, 11 register, 12 continuous login, 13 fingerprint, 14 pop-up), on the content id.
 */
public class AddIntegralEvent {

    private final String id;
    private final int type;
    private final int optionType;

    /**
     * optionType takes one of the codes 0 to 14 listed on the class. id is the content id, and
     * type is passed on as given.
     */
    public AddIntegralEvent(String id, int type, int optionType) {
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
