/*
 * Shows five waybill lists as swipeable pages under a tab strip, one list page per tab, with the
 * titles and status arguments fixed in code. initData fills the titles. initView registers for bus
 * events, builds or recovers the pages, attaches them through the pager adapter and keeps exactly
 * one page flagged as selected. Page i, tab i and titles[i] line up by index, because the adapter
 * and the tabs share the same page list. Other code can refresh the visible page, set a tab's
 * count or forward activity results, and a load event jumps to the second tab.
 */
package com.eldetix.driver.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.eldetix.driver.R;
import com.eldetix.logisticsbase.event.Event;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.valsavan.base.BaseFragment;
import com.valsavan.base.MBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaybillTabFragment extends MBaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Tab labels in page order; initView and setTitle show each one with a count in brackets after
     * it.
     */
    private String[] titles;

    /**
     * Holds one page per tab, at the tab's index. The adapter keeps this same list, so it sees the
     * pages that initFragment adds.
     */
    private List<WaybillFragment> fragments = new ArrayList<>();

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.logis_fragment_waybill_tab, parent, false);
    }

    /**
     * A null args leaves the fragment with no arguments at all.
     */
    public static WaybillTabFragment newInstance(Bundle args){
        WaybillTabFragment fragment  = new WaybillTabFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fills the labels only when none are set yet, so a repeated initData keeps the existing
        // array.
        if (titles==null||titles.length==0){
            titles = new String[]{getString(R.string.order_status1),getString(R.string.order_status22), getString(R.string.order_status4), getString(R.string.order_status5), getString(R.string.order_status8)};
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so this check lets initView run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The pages must exist before the adapter is built below, because the adapter takes its
        // count from this list.
        initFragment(savedInstanceState);
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager, false);

        FmPagerAdapter fmPagerAdapter = new FmPagerAdapter(fragments, getChildFragmentManager());
        viewPager.setAdapter(fmPagerAdapter);
        // With five pages, a limit of 5 covers the at most four neighbours of any page, so every
        // page stays created while the user swipes.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int position) {
                WaybillFragment waybillFragment = fragments.get(position);
                if (waybillFragment != null)
                    waybillFragment.refresh();

                for (int j = 0; j < fragments.size(); j++) {
                    WaybillFragment waybillFragment1 = fragments.get(j);
                    if (j == position) {
                        waybillFragment1.setSelect(true);
                    } else {
                        waybillFragment1.setSelect(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Texts are set after the adapter is attached, because attaching it lets the tab strip
        // rebuild its tabs from the adapter, which supplies no titles. Each count starts at 0, so
        // the first tab reads titles[0] followed by (0). ViewPager does not call onPageSelected
        // for the page shown at start, so page 0 is selected by hand after this loop.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i] + "(" + 0 + ")");
        }
        //首次选中
        fragments.get(0).setSelect(true);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * On a fresh start this builds five pages. Each gets its tab index as pos, and every page
     * except the first also gets a status code. After recreation the child FragmentManager has
     * already restored the pages, so they are found by tags built from the pager id and index
     * rather than created twice. A lookup that finds nothing adds null to the list.
     */
    private void initFragment(Bundle savedInstanceState) {
               if (savedInstanceState == null) {
            // Stops a second set of five pages from being added if the list is already filled.
            if (fragments == null || fragments.size() == 0) {
                Bundle argument = new Bundle();
                argument.putInt("pos", 0);
                fragments.add(WaybillFragment.newInstance(argument));
                Bundle argument1 = new Bundle();
                argument1.putString("status","01");
                argument1.putInt("pos", 1);
                fragments.add(WaybillFragment.newInstance(argument1));
                Bundle argument2 = new Bundle();
                argument2.putString("status","2");
                argument2.putInt("pos", 2);
                fragments.add(WaybillFragment.newInstance(argument2));
                Bundle argument3 = new Bundle();
                argument3.putString("status","3");
                argument3.putInt("pos", 3);
                fragments.add(WaybillFragment.newInstance(argument3));
                Bundle argument4 = new Bundle();
                argument4.putString("status","6");
                argument4.putInt("pos", 4);
                fragments.add(WaybillFragment.newInstance(argument4));
            }
        } else {
            fragments.add((WaybillFragment) getChildFragmentManager().findFragmentByTag(makeFragmentName(viewPager.getId(), 0L)));
            fragments.add((WaybillFragment) getChildFragmentManager().findFragmentByTag(makeFragmentName(viewPager.getId(), 1L)));
            fragments.add((WaybillFragment) getChildFragmentManager().findFragmentByTag(makeFragmentName(viewPager.getId(), 2L)));
            fragments.add((WaybillFragment) getChildFragmentManager().findFragmentByTag(makeFragmentName(viewPager.getId(), 3L)));
            fragments.add((WaybillFragment) getChildFragmentManager().findFragmentByTag(makeFragmentName(viewPager.getId(), 4L)));
        }
    }
    /**
     * Serves the prebuilt pages by position. FragmentPagerAdapter calls getItem only for a
     * position whose fragment is not already in the manager under its tag.
     */
    public class FmPagerAdapter extends FragmentPagerAdapter {
        private List<WaybillFragment> fragmentList;
        public FmPagerAdapter(List<WaybillFragment> fragmentList, FragmentManager fm) {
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
    /**
     * Refreshes only the visible page. The checks cover a view that is not bound yet and a current
     * index past the end of the list, and a null page is skipped.
     */
    public void refresh() {
        if (fragments != null && viewPager != null && fragments.size() > viewPager.getCurrentItem()) {
            WaybillFragment waybillFragment = fragments.get(viewPager.getCurrentItem());
            if (waybillFragment != null)
                waybillFragment.refresh();
        }
    }
    /**
     * Forwards each result to all pages so that every page gets a chance to handle it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragments != null) {
            for (BaseFragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
    /**
     * Delivered on the main thread, so the pager can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        if (event instanceof MessageEvent) {
            int msgType = ((MessageEvent) event).getMessageType();
            // Moving to page 1 fires onPageSelected, which already refreshes that page, but only
            // when another page was showing. The explicit refresh() also covers the case where
            // page 1 was already current.
            if (msgType == MessageType.EVENT_TYPE_TO_LOAD) {
                viewPager.setCurrentItem(1);
                refresh();
            }

        }
    }

    /**
     * pos must be a tab index from 0 to 4, because getTabAt returns null otherwise. For pos 1 and
     * titleNum 3, the tab reads titles[1] followed by (3).
     */
    public void setTitle(int pos, String titleNum) {
        TabLayout.Tab tab = tabLayout.getTabAt(pos);
        tab.setText(titles[pos] + "(" + titleNum + ")");
    }

}
