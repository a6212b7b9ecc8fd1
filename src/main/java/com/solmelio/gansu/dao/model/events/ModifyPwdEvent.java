package com.solmelio.gansu.dao.model.events;

/**
 * Posted when the user changed the password.
 */
public class ModifyPwdEvent {
}
