package com.solmelio.gansu.dao.model.response.config;

/**
 * The style of the personal screens: the colours of the login and logout buttons.
 */
public class PersonalFont {

    /**
     * Colours kept as strings, unparsed here.
     */
    private String loginBtn;
    private String logoutBtn;

    public String getLoginBtn() {
        return loginBtn;
    }

    public String getLogoutBtn() {
        return logoutBtn;
    }
}
