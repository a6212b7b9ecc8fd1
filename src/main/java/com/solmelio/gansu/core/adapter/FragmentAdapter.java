package com.solmelio.gansu.core.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab pages over a list of fragments the caller may refill; only the page shown is resumed.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, so refilling the caller's list and notifying changes the pages.
     */
    private final List<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Pages off screen stay started but not resumed, so only the selected tab runs its
        // onResume work.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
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

    /**
     * Each fragment its own id, so a refilled list shows its new fragments, not the old ones.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }
}
