package com.solmelio.gansu.dao.model.events;

/**
 * Posted when the user collected a content.
 */
public class AddCollectionEvent {
}
