package com.solmelio.gansu.dao.model.response.news;

/**
 * One survey.
 */
public class SurveyDetailResult extends ActivityDetailResult {
}
