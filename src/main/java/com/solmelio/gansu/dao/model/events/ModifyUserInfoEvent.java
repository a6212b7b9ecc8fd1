package com.solmelio.gansu.dao.model.events;

/**
 * Posted when the user's profile changed.
 */
public class ModifyUserInfoEvent {
}
