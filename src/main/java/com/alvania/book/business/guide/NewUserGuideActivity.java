/*
 * Runs a paged guide whose image URLs arrive as a JSON string array in the launching intent.
 * onCreate must parse the URLs before initView, because initView builds one page view per URL up
 * front and sizes the indicator from that count; the VIP price request runs afterwards and
 * finishes in the background. Taps on a page advance the pager until the last page, where they
 * open the payment dialog instead, and the give-up button leaves for the choose page.
 * currentPosition, written only by the page-change listener, links the pager to the click
 * handling.
 */
package com.alvania.book.business.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alpha.core.base.GeneralCallback;
import com.base.arouterconfig.ARouterUtil;
import com.base.common.arch.loader.ImageLoader;
import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.alvania.book.R;
import com.alvania.book.base.BaseActivity;
import com.alvania.book.business.vip.bean.VipPriceBean;
import com.alvania.book.business.vip.fragment.VipPayFailDialog;
import com.alvania.book.business.vip.network.VipDataRepository;
import com.alvania.book.sp.UserInfoUtil;
import com.alvania.book.widget.BottomLineLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：这里是新用户引导页面
 */
public class NewUserGuideActivity extends BaseActivity implements View.OnClickListener {

    public ViewPager pager;
    /**
     * Starts empty so that a missing or empty intent extra gives zero pages rather than a failed
     * loop.
     */
    public List<String> imageUrls = new ArrayList<>();
    public static final String NEW_USER_GUIDE_IMG_LIST = "NEW_USER_GUIDE_IMG_LIST";
    public List<View> pageViews = new ArrayList<>();
    /**
     * Index of the selected page; it stays 0 until the user first changes page.
     */
    public int currentPosition;
    public BottomLineLayout indicator;
    /**
     * Stays null until the price request succeeds; the payment dialog receives whatever value it
     * holds when it opens.
     */
    public VipPriceBean.ListBean selectedPrice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_user_guide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadImageUrls();
        initView();
        loadVipPrice();
    }

    private void loadImageUrls() {
        // The extra is parsed only when the intent exists and the string is non-empty; otherwise
        // imageUrls keeps its empty default.
        if (null != getIntent() && !TextUtils.isEmpty(getIntent().getStringExtra(NEW_USER_GUIDE_IMG_LIST))) {
            String imageUrlsStr = getIntent().getStringExtra(NEW_USER_GUIDE_IMG_LIST);
            // The anonymous TypeToken subclass keeps the generic type ArrayList<String> at
            // runtime, which Gson needs in order to build a list of strings.
            Type type = new TypeToken<ArrayList<String>>(){}.getType();
            imageUrls = new Gson().fromJson(imageUrlsStr, type);
        }

    }

    private void loadVipPrice() {
        VipDataRepository.getInstance().requestVipPrice(UserInfoUtil.getGuid(), new GeneralCallback<VipPriceBean>() {
            @Override
            public void onSuccess(VipPriceBean data) {
                // Only the first price in the returned list is kept; a null or empty list leaves
                // selectedPrice unchanged.
                if (null != data && null != data.getList() && data.getList().size() > 0) {
                    selectedPrice = data.getList().get(0);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });

    }

    private void openChooseActivity() {
        startActivity(new Intent(NewUserGuideActivity.this, ARouterUtil.resolveClass("/app/page/ChooseActivity")));
    }

    private void showPayFailDialog() {
        VipPayFailDialog payFailDialog = VipPayFailDialog.newInstance(2, 0, selectedPrice);
        payFailDialog.setPayCallback(new VipPayFailDialog.PayCallback() {
            @Override
            public void onPaySuccess() {

            }

            @Override
            public void onPayCancel() {
                openChooseActivity();
            }
        });
        payFailDialog.show(getSupportFragmentManager(), VipPayFailDialog.class.getSimpleName());
    }

    private void initView() {
        int size = imageUrls.size();
        indicator = findViewById(R.id.bottom_indicator);
        // One indicator dot per page, so the dot count always matches the number of pages built
        // below.
        indicator.setupIndicators(size, 18, 18);
        for (int i = 0; i < size; i++) {
            View pageView = View.inflate(this, R.layout.view_new_user_guide, null);
            // Each page root shares this activity's click handler, so a tap anywhere on a page is
            // routed to onClick by that view's id.
            pageView.setOnClickListener(this);
            ImageView imageView = pageView.findViewById(R.id.iv_bg);
            ImageLoader.getInstance().loadImage(imageView, imageUrls.get(i));
            TextView tvJump = pageView.findViewById(R.id.tv_jump);
            TextView tvGiveUp = pageView.findViewById(R.id.tv_give_up);
            tvGiveUp.setOnClickListener(this);
            tvJump.setOnClickListener(this);
            // Only the last page swaps the next-button text for the VIP offer and shows the
            // give-up button; for three images this is index 2.
            if (i == size -1) {
                tvJump.setText(getString(R.string.open_vip_15));
                tvGiveUp.setVisibility(View.VISIBLE);
            }
            pageViews.add(pageView);
        }
        pager = findViewById(R.id.view_pager);
        pager.setAdapter(new GuideAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String ext = "";
                // Pages 1 and 2 report their own exposure events, and every other index, page 0
                // included, reports the first page's event.
                switch (position) {
                    case 1:
                        ext = "request_guide_2_success_exposure";
                        break;
                    case 2:
                        ext = "request_guide_3_success_exposure";
                        break;
                    default:
                        ext = "request_guide_1_success_exposure";
                        break;
                }
                ExposureStatistic.Builder exposureBuilder = new ExposureStatistic.Builder();
                exposureBuilder.setEventName(ext).build().send();
                currentPosition = position;
                if (null != indicator) {
                    indicator.selectIndicator(position);
                }
            }
        });
        // The page-change listener does not fire for the page shown at start, so the first page's
        // exposure is sent here, and only when at least one page exists.
        if (size > 0) {
            new ExposureStatistic.Builder().setEventName("request_guide_1_success_exposure").build().send();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jump:
            case R.id.rl_root:
                // With three images, taps on pages 0 and 1 move one page forward and a tap on page
                // 2 opens the payment dialog; page 1 reports the second-page click event and every
                // other page reports the first.
                if (currentPosition < imageUrls.size() - 1) {
                    String clickExt = "";
                    switch (currentPosition) {
                        case 1:
                            clickExt = "request_guide_2_next_click";
                            break;
                        default:
                            clickExt = "request_guide_1_next_click";
                            break;
                    }
                    ClickStatistic.Builder clickBuilder = new ClickStatistic.Builder();
                    clickBuilder.setEventName(clickExt).build().send();
                    pager.setCurrentItem(currentPosition + 1);
                } else {
                    ClickStatistic.Builder clickBuilder = new ClickStatistic.Builder();
                    clickBuilder.setEventName("request_guide_vip_click").build().send();
                    showPayFailDialog();
                }
                break;
            case R.id.tv_give_up:
                // Giving up opens the choose page and closes the guide, so back navigation does
                // not return here.
                openChooseActivity();
                finish();
                break;
        }
    }

    /**
     * Serves the views built in initView rather than inflating them on demand; each view is the
     * key object for its own position.
     */
    class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is only detached from the pager; it stays in pageViews so a later
            // instantiateItem can attach the same instance again.
            container.removeView(pageViews.get(position));

        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(pageViews.get(position));

            return pageViews.get(position);
        }
    }

}
