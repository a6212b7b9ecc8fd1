package com.solmelio.gansu.dao.model.response.config;

import java.util.List;

/**
 * The app template's bottom bar: one foot item per main tab, the theme colour and whether a
 * divider shows above the bar (footAcr 1). hasUpdate: the template in use is older than the back
 * end's (the bundled default), so the app fetches it for the next start.
 */
public class AppTheme {

    /**
     * What a foot item's tab shows: a channel's news, or the e-paper page.
     */
    public enum ToolType {
        /**
         * Lower-case so the toolType strings match a constant's name; renaming a constant breaks
         * that match.
         */
        news, epaper
    }

    public boolean hasUpdate;
    private String themeColor;
    /**
     * 1 shows the divider; any other value, 0 included, does not.
     */
    private int footAcr;
    private List<FootListBean> footList;

    public String getThemeColor() {
        return themeColor;
    }

    public int getFootAcr() {
        return footAcr;
    }

    public List<FootListBean> getFootList() {
        return footList;
    }
}
