package com.solmelio.gansu.common.http.request.model;

/**
 * A named extra of a request: {@code "file"} (the file to upload or the download target) or
 * {@code "callback"} (the progress listener).
 */
public class Header {

    public final String name;
    /**
     * Typed Object so one class can carry both a File and a listener; readers cast by name.
     */
    public final Object value;

    public Header(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
