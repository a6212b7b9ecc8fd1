/*
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt), which no registry here serves:
 * a page's request for a resource, read from Android's request.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();
}
