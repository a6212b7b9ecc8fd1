/*
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt), which no registry here serves:
 * the X5 kernel's extension, which the system kernel has not (WebView.getX5WebViewExtension()
 * returns null).
 */
package com.tencent.smtt.export.external.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle data);
}
