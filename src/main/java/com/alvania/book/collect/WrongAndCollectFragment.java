/*
 * Hosts a two-page pager with a tab strip, page 0 the wrong-question book and page 1 the
 * collection, and chooses the page from the "index" argument or from the wrongQuestionEvent and
 * collectEvent signals. initData builds the titles and adapter before it moves to a page, and
 * keeps subject in step with subjectEvent for the exposure and tab-click events.
 */
package com.alvania.book.collect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.alvania.book.R;
import com.alvania.book.base.BaseFragment;
import com.alvania.book.collect.adapter.WcPagerAdapter;
import com.alvania.book.event.EventModel;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class WrongAndCollectFragment extends BaseFragment {
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;

    /**
     * Titles in page order, handed to the adapter, so index 0 must stay the wrong book and index 1
     * the collection.
     */
    public List<String> titles = new ArrayList<>();

    public String subject = "kemu1";
    public int tabIndex = 0;

    /**
     * Appends to the list rather than replacing it, so it is meant to run once per view, from
     * initData.
     */
    private void loadTitles() {
        titles.add(getString(R.string.wrong_book));
        titles.add(getString(R.string.collect_title));

        setupPager();
    }

    private void setupPager() {
        // The adapter is set before the tab strip is bound, so the strip has pages to show.
        WcPagerAdapter adapter = new WcPagerAdapter(getChildFragmentManager(), titles);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }


    @Override
    public void initData(View view) {
        loadTitles();
        EventModel.getInstance().wrongQuestionEvent.observe(this, aBoolean -> {
            // Only a true value moves the pager; false leaves the current page.
            if (aBoolean) {
                viewPager.setCurrentItem(0);
            }
        });
        EventModel.getInstance().collectEvent.observe(this, aBoolean -> {
            if (aBoolean) {
                viewPager.setCurrentItem(1);
            }
        });
        // Moves to the page from the arguments after the signal observers are registered;
        // loadTitles must already have set the adapter.
        viewPager.setCurrentItem(tabIndex);
        EventModel.getInstance().subjectEvent.observe(this, s -> {
            subject = s;
        });
    }

    @Override
    public void initListener(View view) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // Only a move to page 1 sends an event, named from subject "XC" or "SL"; any other
                // subject sends nothing.
                if (position == 1 && subject.equals("XC")) {
                    trackClick("request_kemu1_wrong_top_collect_tab_click");
                } else if (position == 1 && subject.equals("SL")) {
                    trackClick("request_kemu4_wrong_top_collect_tab_click");
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.collect_tab);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments tabIndex stays 0, the wrong-question page.
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("index");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wrong_collect;
    }

    @Override
    public void onVisible() {
        // created comes from BaseFragment; until it is true the pager may not be set up, so
        // nothing is sent.
        if (!created) {
            return;
        }
        String eventName = "";
        int position = viewPager.getCurrentItem();
        // The name comes from the current page and subject; any other pair leaves it empty, and
        // the event is still sent with the page name "WrongCollectActivity".
        if (position == 0 && subject.equals("XC")) {
            eventName = "request_kemu1_wrong_exposure";
        } else if (position == 0 && subject.equals("SL")) {
            eventName = "request_kemu4_wrong_exposure";
        } else if (position == 1 && subject.equals("XC")) {
            eventName = "request_kemu1_collect_exposure";
        } else if (position == 1 && subject.equals("SL")) {
            eventName = "request_kemu4_collect_exposure";
        }
        new ExposureStatistic.Builder().setPageName("WrongCollectActivity").setEventName(eventName).build().send();
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void lazyLoad() {
        // Lazy loading only sends the same exposure event as becoming visible.
        onVisible();
    }

    public static WrongAndCollectFragment newInstance(int index) {
        WrongAndCollectFragment f = new WrongAndCollectFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        return f;
    }

    private void trackClick(String eventName) {
        new ClickStatistic.Builder().setEventName(eventName).build().send();
    }
}
