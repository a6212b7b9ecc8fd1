package com.solmelio.gansu.dao.model.params.user;

/**
 * Changes the logged-in user's phone to this one; nonce is the SMS code sent to it.
 */
public class ChangePhoneParams extends BindPhoneParams {
}
