/*
 * Shows two bill lists as tabs over a ViewPager, one HaierBillManageFragment per list, created
 * with the arguments "1" and "2". initData fills the shared fragments list and the tab titles.
 * initView then builds the tabs, an FmPagerAdapter over that same list, and a page listener that
 * refreshes the chosen page and flags which page is selected. Activity results are passed on to
 * every fragment in the list.
 */
package com.eldetix.driver.haier.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.eldetix.driver.R;
import com.eldetix.driver.haier.ui.fragment.HaierBillManageFragment;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HaierBillManageActivity extends MBaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Tab texts, filled in initData. initView reads their count and entries, so it needs initData
     * to have run first.
     */
    private String[] titles;
    /**
     * FmPagerAdapter holds this same list, so an index here is a pager position.
     */
    private List<HaierBillManageFragment> fragments = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        initFragment(savedInstanceState);
        if (titles == null || titles.length == 0) {
            titles = new String[]{getString(R.string.bill_status1), getString(R.string.bill_status2)};
        }
    }

    private void initFragment(Bundle savedInstanceState) {
        // On a fresh start two new fragments are made. After a restore the FragmentManager has
        // already brought the old ones back, so they are fetched by the tag makeFragmentName
        // builds from the pager id and positions 0 and 1, rather than created a second time.
        if (savedInstanceState == null) {
            if (fragments == null || fragments.size() == 0){
                fragments.add(HaierBillManageFragment.getInstance("1"));
                fragments.add(HaierBillManageFragment.getInstance("2"));
            }
        } else {
            fragments.add((HaierBillManageFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentName(viewPager.getId(), 0L)));
            fragments.add((HaierBillManageFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentName(viewPager.getId(), 1L)));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // Setting the adapter below makes the TabLayout rebuild its tabs from the adapter. The
        // adapter supplies no page titles, so the texts are set by the loop at the end instead.
        tabLayout.setupWithViewPager(viewPager, false);
        FmPagerAdapter adapter = new FmPagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 5 keeps both fragments attached at all times.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                HaierBillManageFragment fragment = fragments.get(position);
                if (fragment != null) {
                    fragment.refresh();
                }
                // Exactly one fragment is flagged as selected. For example, choosing position 1
                // sets fragment 0 to false and fragment 1 to true.
                for (int i = 0; i < fragments.size(); i++) {
                    HaierBillManageFragment fragment2 = fragments.get(i);
                    if (i == position) {
                        fragment2.setSelect(true);
                    } else {
                        fragment2.setSelect(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
        // onPageSelected does not fire for the page shown first, so page 0 is flagged here by
        // hand.
        fragments.get(0).setSelect(true);
    }

    @Override
    public void initPresenter() {

    }

    public class FmPagerAdapter extends FragmentPagerAdapter {
        private List<HaierBillManageFragment> fragmentList;

        public FmPagerAdapter(List<HaierBillManageFragment> fragmentList, FragmentManager fm) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each fragment receives every result, whichever one started the request.
        if (fragments != null) {
            for (BaseFragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_haier_bill_manage;
    }
}
