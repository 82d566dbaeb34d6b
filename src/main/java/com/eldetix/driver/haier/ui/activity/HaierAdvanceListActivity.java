/*
 * Hosts a two-page tab view of freight advance lists. Each page is a list fragment told its status
 * through a "status" argument. initData fixes the two tab titles, and initView then builds or
 * restores the fragments, wires the tab layout to the pager and labels the tabs. The fragments
 * list is shared by the pager adapter and by onActivityResult, which forwards every result to each
 * page. The presenter and list callbacks are left empty, and loading is done inside the page
 * fragments.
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
import com.eldetix.driver.haier.ui.fragment.HaierAdvanceListFragment;
import com.eldetix.driver.ui.presenter.AdvanceListPresenter;
import com.eldetix.driver.ui.view.AdvanceListView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.AdvanceEntity;
import com.valsavan.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HaierAdvanceListActivity extends MBaseActivity<AdvanceListPresenter> implements AdvanceListView {
    @BindView(R.id.advance_tabLayout)
    TabLayout advance_tabLayout;

    @BindView(R.id.advance_viewPager)
    ViewPager advance_viewPager;

    /**
     * Filled once in initData. Its length sets how many tabs are created and labelled.
     */
    private String[] titles;

    /**
     * The same list instance is handed to FmPagerAdapter, so the pages it shows are exactly the
     * ones added here.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.advance_list_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // titles starts null, so on first use this always fills it with the two resource strings.
        if (titles == null || titles.length == 0) {
            titles = new String[]{getString(R.string.advance_title_text1), getString(R.string.advance_title_text2)};
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("运费垫付");
        // Fragments are set up before the adapter is created, because the adapter's page count
        // comes from this list.
        initFragment(savedInstanceState);
        for (int i = 0; i < titles.length; i++) {
            advance_tabLayout.addTab(advance_tabLayout.newTab());
        }
        // Passing false for autoRefresh means later changes to the adapter's data are not
        // reflected in the tabs automatically.
        advance_tabLayout.setupWithViewPager(advance_viewPager, false);
        FmPagerAdapter pagerAdapter = new FmPagerAdapter(fragments, getSupportFragmentManager());
        advance_viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        advance_viewPager.setOffscreenPageLimit(2);
        advance_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Labels are set after the adapter is attached, because attaching it rebuilds the tabs
        // from the adapter's page titles, which FmPagerAdapter does not provide.
        for (int i = 0; i < titles.length; i++) {
            // getTabAt(i) must return a tab for every title. With two titles and two pages,
            // indexes 0 and 1 both exist.
            advance_tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each page receives every result, so a page must check requestCode to tell which results
        // are its own.
        if (fragments != null) {
            for (BaseFragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void initFragment(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so the pages are created new rather than looked up.
        if (savedInstanceState == null) {
            // The empty check stops a repeated call from adding a second pair of pages.
            if (fragments == null || fragments.size() == 0) {
                Bundle bundle = new Bundle();
                // Each page gets its own Bundle. Reusing one would give both fragments the same
                // arguments object with the last status written.
                bundle.putString("status", "1");
                fragments.add(HaierAdvanceListFragment.newInstance(bundle));
                bundle = new Bundle();
                bundle.putString("status", "2");
                fragments.add(HaierAdvanceListFragment.newInstance(bundle));
            }
        } else {
            // Reuse the fragments the pager adapter restored after recreation
            fragments.add((BaseFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentName(advance_viewPager.getId(), 0)));
            // FragmentPagerAdapter tags the fragments it adds by pager id and position, so
            // positions 0 and 1 find the two pages restored after recreation. This path needs
            // advance_viewPager to be bound already.
            fragments.add((BaseFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentName(advance_viewPager.getId(), 1)));
        }
    }

    /**
     * List results are handled inside the page fragments, so this callback does nothing.
     */
    @Override
    public void getOrderListSuccess(AdvanceEntity transAgreementEntity) {

    }

    @Override
    public void getOrderListFailure() {

    }

    /**
     * Serves pages straight from the list it is given. getCount and getItem follow that list's
     * current contents.
     */
    public class FmPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragmentList;

        public FmPagerAdapter(List<BaseFragment> fragmentList, FragmentManager fm) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // position ranges over 0 to getCount() minus 1. Here that is 0 for the status "1" page
            // and 1 for the status "2" page.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
