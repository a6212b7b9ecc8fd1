package com.solmelio.gansu.common.base;

/**
 * Envelope of every answer from the back end: {@code status} 200 means success, {@code msg} is
 * shown to the user. {@code _success} is set on this side, by the request layer or by the DAO for
 * static JSON files that carry no status.
 */
public class CommonResponse {

    public int status;
    public String msg;
    /**
     * Gson skips transient fields, so a JSON field of this name cannot set success. It stays false
     * until code on this side sets it.
     */
    public transient boolean _success;

    public boolean is_success() {
        return _success;
    }

    public void set_success(boolean success) {
        this._success = success;
    }
}
