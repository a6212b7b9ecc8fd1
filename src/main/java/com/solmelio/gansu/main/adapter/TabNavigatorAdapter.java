/*
 * Builds the bottom tab titles for a MagicIndicator CommonNavigator from the app theme's foot
 * list. The count and each title come from that list, and the selected colour is parsed from the
 * theme colour. A tap is passed to the listener by index rather than changing the page here, and
 * no indicator line is drawn.
 */
package com.solmelio.gansu.main.adapter;

import android.content.Context;

import com.solmelio.gansu.common.utils.ColorUtils;
import com.solmelio.gansu.dao.model.response.config.AppTheme;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * The bottom bar's tabs: the foot items' names, the tab shown in the theme colour; a tap goes to
 * the listener.
 */
public class TabNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Fixed opaque grey for tabs that are not selected.
     */
    private static final int NORMAL_COLOR = 0xFF666666;

    private final AppTheme appTheme;
    private final OnTabSelectListener listener;

    public TabNavigatorAdapter(AppTheme appTheme, OnTabSelectListener listener) {
        this.appTheme = appTheme;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return appTheme.getFootList().size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
        title.setText(appTheme.getFootList().get(index).getName());
        title.setNormalColor(NORMAL_COLOR);
        title.setSelectedColor(ColorUtils.parseColor(appTheme.getThemeColor()));
        // The lambda captures the index, so the listener alone decides what a tap does; the
        // navigator's selection is not touched here.
        title.setOnClickListener(v -> listener.onTabSelected(index));
        return title;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // A null indicator means nothing is drawn under the tabs.
        return null;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int index);
    }
}
