package com.solmelio.gansu.dao.model.events;

/**
 * Posted when the user tapped a full-screen photo.
 */
public class PhotoClickEvent {
}
