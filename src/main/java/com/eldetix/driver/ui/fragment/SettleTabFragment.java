/*
 * Shows settlement lists in three tabs backed by a ViewPager, with one SettleFragment per business
 * type: all (null status), "01" and "02". initData fills the tab titles. initView then builds or
 * recovers the child pages, wires the pager to the TabLayout and shows each title with a zero
 * count. Selecting a page, or calling refresh from outside, reloads that page, and setTitle
 * rewrites a tab's count. The titles array and the fragments list share one index, so position i
 * means the same status in both.
 */
package com.eldetix.driver.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eldetix.driver.R;
import com.valsavan.base.MBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务：按业务类型分页的结算列表（全部、"01" 按单结算、"02" 分批结算）
 */
public class SettleTabFragment extends MBaseFragment {

    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Set in initData and read by initView and setTitle, so initData has to run before initView or
     * titles.length throws.
     */
    private String[] titles;

    /**
     * The pager adapter is handed this same list, so the entries added here are what the pager
     * shows. Entries can be null after a restore when no child fragment carries the looked-up tag.
     */
    private List<SettleFragment> fragments = new ArrayList<>();

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settle_tab, parent, false);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        return view;
    }

    public static SettleTabFragment newInstance(Bundle args) {
        SettleTabFragment fragment = new SettleTabFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (titles == null || titles.length == 0) {
            titles = new String[]{getString(R.string.settle_tab_all), getString(R.string.settle_tab_single), getString(R.string.settle_tab_batch)};
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initFragment(savedInstanceState);
        viewPager.setAdapter(new FmPagerAdapter(fragments, getChildFragmentManager()));
        // A limit equal to the page count (3) keeps every page alive, so switching tabs doesn't
        // rebuild the lists.
        viewPager.setOffscreenPageLimit(titles.length);
        // Passing false means tabs are not rebuilt from adapter page titles when the adapter
        // changes. FmPagerAdapter gives no page titles, so tab text is set by hand below.
        tabLayout.setupWithViewPager(viewPager, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // After a restore the list can hold null, hence the check.
                SettleFragment settleFragment = fragments.get(position);
                if (settleFragment != null) {
                    settleFragment.refresh();
                }
            }
        });
        for (int i = 0; i < titles.length; i++) {
            // Each tab starts as its title followed by "(0)" until setTitle writes the real count.
            tabLayout.getTabAt(i).setText(titles[i] + "(" + 0 + ")");
        }
    }

    @Override
    public void initPresenter() {

    }

    private void initFragment(Bundle savedInstanceState) {
        // On a fresh start three pages are built, each with its status and its index under "pos".
        // The size check stops a repeated initView on the same instance from adding the pages
        // twice.
        if (savedInstanceState == null) {
            if (fragments.size() == 0) {
                // status 为结算列表的业务类型，空为全部
                String[] status = new String[]{null, "01", "02"};
                for (int i = 0; i < status.length; i++) {
                    Bundle argument = new Bundle();
                    argument.putString("status", status[i]);
                    argument.putInt("pos", i);
                    fragments.add(SettleFragment.newInstance(argument));
                }
            }
        } else {
            // After recreation the child FragmentManager already holds the old pages, so they are
            // looked up by tag for each position instead of being created anew.
            for (int i = 0; i < titles.length; i++) {
                fragments.add((SettleFragment) getChildFragmentManager().findFragmentByTag(makeFragmentName(viewPager.getId(), i)));
            }
        }
    }

    public class FmPagerAdapter extends FragmentPagerAdapter {
        private List<SettleFragment> fragmentList;

        public FmPagerAdapter(List<SettleFragment> fragmentList, FragmentManager fm) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    public void refresh() {
        // The size check covers a refresh that runs before initView has filled the list.
        if (viewPager != null && fragments.size() > viewPager.getCurrentItem()) {
            SettleFragment settleFragment = fragments.get(viewPager.getCurrentItem());
            if (settleFragment != null) {
                settleFragment.refresh();
            }
        }
    }

    /**
     * 子页加载后把总数写入对应标签
     */
    public void setTitle(int pos, String titleNum) {
        // getTabAt returns null for a position with no tab, so an out-of-range pos is ignored and
        // titles[pos] is read only when the tab exists.
        TabLayout.Tab tab = tabLayout.getTabAt(pos);
        if (tab != null) {
            tab.setText(titles[pos] + "(" + titleNum + ")");
        }
    }
}
