/*
 * Stand-in for youth banner 1.x (com.youth.banner), which no registry here serves:
 * the style and indicator-gravity constants (values as in the library).
 */
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
    /** The auto-play delay in ms (the library's default). */
    public static final int TIME = 2000;
}
