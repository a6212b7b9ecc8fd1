package com.solmelio.gansu.common.base;

/**
 * A fragment that wants the back key before its activity does.
 */
public interface BackPressedHandler {

    /**
     * @return true when the fragment has used the back press
     */
    boolean onBackPressed();
}
