package com.solmelio.gansu.dao.model.response.politics;

/**
 * A complaint type: its code and the name shown.
 */
public class CodeListBean {

    /**
     * code identifies the complaint type; name is only shown to the user.
     */
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
