package com.solmelio.gansu.dao.model.events;

/**
 * Posted when the user changed the article font size (kept as the WORD_SIZE setting).
 */
public class ChangeTextSizeEvent {
}
