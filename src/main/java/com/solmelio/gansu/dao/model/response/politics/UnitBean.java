/*
 * Holds a unit's id and display name, exposed only through getters.
 */
package com.solmelio.gansu.dao.model.response.politics;

/**
 * A unit that accepts questions.
 */
public class UnitBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
