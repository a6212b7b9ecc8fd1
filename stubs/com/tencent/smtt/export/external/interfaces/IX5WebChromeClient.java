/*
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt), which no registry here serves:
 * the chrome-client interface; only its custom-view callback is used.
 */
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    /** Tells the kernel that the full-screen (custom) view has been closed. */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
