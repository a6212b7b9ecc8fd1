/*
 * Stand-in for Umeng (com.umeng), which no registry here serves:
 * the share platforms' app keys. There are no platform SDKs to hand them to; each is logged.
 */
package com.umeng.socialize;

import android.util.Log;

public class PlatformConfig {
    public static void setQQZone(String id, String key) {
        Log.i("PlatformConfig", "QQ app id " + id);
    }

    public static void setWeixin(String id, String secret) {
        Log.i("PlatformConfig", "WeChat app id " + id);
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        Log.i("PlatformConfig", "Weibo app key " + key + ", redirect " + redirectUrl);
    }
}
