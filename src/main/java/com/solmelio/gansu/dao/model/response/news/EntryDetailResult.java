package com.solmelio.gansu.dao.model.response.news;

/**
 * One entry (sign-up form).
 */
public class EntryDetailResult extends ActivityDetailResult {
}
