/*
 * Feeds a ViewPager2 three pages, building a new graph fragment for each position asked for:
 * GraphFragment at 0, GraphSpendingFragment at 1, GraphIncomeFragment otherwise.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class MyFragmentStateAdapter extends FragmentStateAdapter {

    public MyFragmentStateAdapter (FragmentActivity fragmentActivity){
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position){
        Fragment fragment;
        switch (position){
            case 0:
                fragment = new GraphFragment();
                break;
            case 1:
                fragment = new GraphSpendingFragment();
                break;
            // Any position other than 0 or 1 lands here; with a count of three, that is only
            // position 2.
            default:
                fragment = new GraphIncomeFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getItemCount(){
        return 3;
    }
}
