/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, MSC), which no registry here serves:
 * told when an engine is ready.
 */
package com.iflytek.cloud;

public interface InitListener {
    /** code: ErrorCode.SUCCESS when the engine can be used. */
    void onInit(int code);
}
