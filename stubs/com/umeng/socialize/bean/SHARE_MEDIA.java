/*
 * Stand-in for Umeng (com.umeng), which no registry here serves:
 * the share platforms (MORE: the system share sheet).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, MORE
}
