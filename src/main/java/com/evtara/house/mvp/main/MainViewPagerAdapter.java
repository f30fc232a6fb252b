/*
 * Feeds MainFragment's pager three pages in fixed order: album at position 0, home at 1, and
 * community for any other position.
 */
package com.evtara.house.mvp.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evtara.house.mvp.Community.CommunityFragment;
import com.evtara.house.mvp.album.AlbumFragment;
import com.evtara.house.mvp.main.fragment.HomeFragment;

public class MainViewPagerAdapter extends FragmentPagerAdapter{

    public MainViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return AlbumFragment.newInstance();
        } else if(position == 1) {
            return HomeFragment.newInstance();
        }
        return CommunityFragment.newInstance();
    }

    @Override
    public int getCount() {
        // Must stay 3 so positions 0 to 2 reach all three pages. MainActivity treats page 1 as the
        // page where back exits.
        return 3;
    }
}
