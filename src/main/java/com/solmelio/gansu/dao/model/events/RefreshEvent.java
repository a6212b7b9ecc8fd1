package com.solmelio.gansu.dao.model.events;

/**
 * Posted when the user tapped the bottom tab already shown: its page reloads.
 */
public class RefreshEvent {
}
