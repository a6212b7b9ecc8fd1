package com.solmelio.module_politics.event;

/**
 * Posted when a question (type 1-3) or a follow-up ({@code reply}) has been sent, so the lists
 * showing them can refresh.
 */
public class AddPoliticEvent {

    /**
     * Stays 0 unless setType is called.
     */
    private int type;
    private boolean reply;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isReply() {
        return reply;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }
}
