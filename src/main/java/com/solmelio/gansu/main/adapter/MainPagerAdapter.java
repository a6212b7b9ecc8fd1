package com.solmelio.gansu.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solmelio.gansu.dao.model.response.config.AppTheme;

import java.util.List;

/**
 * The main screen's pages: one fragment per foot item of the app theme; only the page shown is
 * resumed.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final AppTheme appTheme;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments, AppTheme appTheme) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.appTheme = appTheme;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return appTheme.getFootList().get(position).getName();
    }
}
