package com.solmelio.gansu.dao.model.events;

/**
 * Posted when the user bound or changed the phone number.
 */
public class ModifyPhoneEvent {

    private final String phoneNum;

    /**
     * This carries the phone number as it is after the bind or change.
     */
    public ModifyPhoneEvent(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
