/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, MSC), which no registry here serves:
 * result codes.
 */
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
}
