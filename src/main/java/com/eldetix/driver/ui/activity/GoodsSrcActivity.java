/*
 * Hosts two GoodSrcFragment pages in a ViewPager linked to a TabLayout. Page 0 is created with
 * biddingFlag 0 and page 1 with biddingFlag 1, matching the two titles. initView reads titles, so
 * it relies on initData having run first. After recreation it reuses the fragments the
 * FragmentManager restored instead of building new ones. Activity results are passed on to the
 * fragment of the visible page only.
 */
package com.eldetix.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.fragment.GoodSrcFragment;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.BaseFragment;
import com.valsavan.base.systembar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 货源
 */
public class GoodsSrcActivity extends MBaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The index equals the page position: 0 holds the biddingFlag 0 fragment and 1 holds the
     * biddingFlag 1 fragment.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    private String[] titles;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_goods_src;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (titles == null || titles.length == 0) {
            // The order of the titles must match the order of the fragments in initFragment.
            titles = new String[]{getString(R.string.home_goods_src), getString(R.string.main_bidding_good_src_title)};
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        initFragment(savedInstanceState);
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager, false);
        FmPagerAdapter mAdapter = new FmPagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // A limit of 2 covers both pages, so neither fragment's view is destroyed while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Texts are set after the adapter is attached, because the tabs are then rebuilt from the
        // adapter, whose page titles are not overridden and so give no text.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    private void initFragment(Bundle savedInstanceState) {
        // On a fresh start it builds both fragments and passes the flag in their argument bundles;
        // the size check prevents adding them twice.
        if (savedInstanceState == null) {
            if (fragments == null || fragments.size() == 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("biddingFlag", 0);
                fragments.add(GoodSrcFragment.newInstance(bundle));

                Bundle bundle1 = new Bundle();
                bundle1.putInt("biddingFlag", 1);
                fragments.add(GoodSrcFragment.newInstance(bundle1));
            }
        } else {
            // After recreation, FragmentPagerAdapter has already restored its fragments under tags
            // made from the pager id and item ids 0 and 1. Looking them up keeps the list pointing
            // at the live instances, so no duplicates are created. viewPager must already be bound
            // for its id to be read.
            fragments.add((BaseFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentName(viewPager.getId(), 0L)));
            fragments.add((BaseFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentName(viewPager.getId(), 1L)));
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment with the page's tag exists yet, so
     * the prebuilt list supplies the first instance of each page.
     */
    public class FmPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;

        public FmPagerAdapter(List<BaseFragment> fragmentList, FragmentManager fm) {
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
        if (fragments != null) {
            // Only the fragment of the currently selected page receives the result.
            fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }
}
