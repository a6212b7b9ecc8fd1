package com.solmelio.gansu.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solmelio.gansu.core.adapter.FragmentAdapter;
import com.solmelio.gansu.dao.model.response.config.AppTheme;

import java.util.List;

/**
 * The main screen's pages: one fragment per foot item of the app theme; only the page shown is
 * resumed.
 */
public class MainPagerAdapter extends FragmentAdapter {

    private final AppTheme appTheme;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments, AppTheme appTheme) {
        super(fm, fragments);
        this.appTheme = appTheme;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the foot list by position, so the fragment list must follow the foot
        // list's order and never be longer.
        return appTheme.getFootList().get(position).getName();
    }
}
