/*
 * Feeds a fixed list of Fragment instances to a ViewPager2, page i showing fragments.get(i).
 */
package com.ellatia.buyer.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 的 Fragment 适配器，按顺序显示给定的页面
 */
public class MyFragmentAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public MyFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The same instance from the list is returned each time rather than a new one, so the list
        // must hold one distinct fragment per position; a null list gives a count of zero, so this
        // is then never called.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
