package com.solmelio.gansu.dao.model.response.user;

/**
 * A self-media account's service (a field type of the live list only).
 */
public class MediaServiceBean {
}
