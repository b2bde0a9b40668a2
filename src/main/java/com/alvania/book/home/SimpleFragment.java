/*
 * One subject page of the home pager, picked by the "index" argument: 0, 1 and 2 map to subject
 * codes XC, SL and MS. It shows practice progress as a locally stored answer count over a total
 * fetched from the network, the best mock-exam score (scored only for XC), and a banner received
 * over EventBus. Its buttons log a statistic, then open practice pages, VIP pages or the
 * consulting dialog, or publish EventModel events, several of them behind a VIP check. onCreate
 * runs first and initView binds the views. Every onResume reloads data for the current car type
 * and city, while lazyLoad and onVisible only redraw cached values.
 */
package com.alvania.book.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alpha.core.base.GeneralCallback;
import com.base.arouterconfig.ARouterUtil;
import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;
import com.bumptech.glide.Glide;
import com.alvania.book.R;
import com.alvania.book.base.BaseFragment;
import com.alvania.book.business.answer.activity.PracticeOrExamStartActivity;
import com.alvania.book.business.answer.bean.TypeNumResultBean;
import com.alvania.book.business.answer.bean.model.Exam;
import com.alvania.book.business.answer.bean.model.Exercise;
import com.alvania.book.business.answer.net.AnswerDataRepository;
import com.alvania.book.business.answer.params.AnswerStartParams;
import com.alvania.book.event.EventBusCarrier;
import com.alvania.book.event.EventModel;
import com.alvania.book.event.EventType;
import com.alvania.book.home.bean.SchoolBannerBOBean;
import com.alvania.book.phonecall.PhoneConsultingDialog;
import com.alvania.book.phonecall.PhoneStatesService;
import com.alvania.book.sp.CheckVipUtil;
import com.alvania.book.sp.CityUtil;
import com.alvania.book.utils.params.StatsParams;
import com.xx.roundprogressbar.RoundProgressBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SimpleFragment extends BaseFragment {
    public TextView countText;
    public TextView scoreText;
    public ImageView bannerImage;
    public ImageView newTestBannerImage;
    public RoundProgressBar practiceProgress;
    public RoundProgressBar mockProgress;
    /**
     * Index into subjectCodes, read from the arguments in onCreate.
     */
    public int subjectIndex;
    /**
     * Last car type and city code read from CityUtil. Both start empty so the first onResume
     * fetches, and both filter the local queries and are passed into startPractice.
     */
    public String carType = "";
    public String cityCode = "";
    /**
     * totalCount comes from the network, while practiceCount and examScore come from local
     * storage.
     */
    public int totalCount;
    public int practiceCount;
    public int examScore;
    public TextView highestScoreText;
    public SchoolBannerBOBean banner;
    /**
     * Set when the total fetch fails, forcing a fetch on the next onResume even if the car type
     * and city are unchanged.
     */
    private boolean typeNumFailed;
    /**
     * Runtime permissions required before the consulting call starts PhoneStatesService.
     */
    public static final String[] PERMISSIONS = {
            "android.permission.PROCESS_OUTGOING_CALLS",
            "android.permission.READ_PHONE_STATE"
    };
    /**
     * Filled in onCreate in the same order as the home tabs.
     */
    public List<String> subjectCodes = new ArrayList<>();

    private void updatePracticeProgress() {
        // The bar is touched only when both counts are positive, so a zero count leaves it as last
        // drawn. The text is always written; for example, 12 answered of 500 shows "12/500".
        if (practiceCount > 0 && totalCount > 0 && practiceProgress != null) {
            practiceProgress.setCurrentProgress(practiceCount);
            practiceProgress.setMaxProgress(totalCount);
        }
        if (countText != null) {
            countText.setText((practiceCount + "/" + totalCount));
        }
    }

    private void refreshProgress() {
        updatePracticeProgress();
        updateMockProgress();
    }

    private void updateMockProgress() {
        // The bar updates only for a positive score. For XC it shows the score out of 100; for
        // other subjects it is forced to 0 of 100.
        if (examScore > 0 && mockProgress != null) {
            // 仅行测计分
            if ("XC".equalsIgnoreCase(subjectCodes.get(subjectIndex))) {
                mockProgress.setCurrentProgress(examScore);
                mockProgress.setMaxProgress(100.0);
            } else {
                mockProgress.setCurrentProgress(0.0);
                mockProgress.setMaxProgress(100.0);
            }
        }
        if (scoreText != null) {
            // 仅行测计分
            if ("XC".equalsIgnoreCase(subjectCodes.get(subjectIndex))) {
                scoreText.setVisibility(View.VISIBLE);
                scoreText.setText(examScore + "");
            } else {
                highestScoreText.setText("不计分");
                scoreText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 需要检查vip
     */
    private boolean checkVip() {
        // Non-VIP users get the VIP page and the caller skips its action.
        if (!CheckVipUtil.isVip()) {
            openVip();
            return false;
        }
        return true;
    }

    private void sendCollectEvent() {
        // collectEvent does not replay, so only observers already subscribed receive this value.
        EventModel.getInstance().collectEvent.setValue(true);
    }

    private void openQuickRemember() {
        startActivity(new Intent(hostActivity, ARouterUtil.resolveClass("/app/page/VipQuickRememberActivity")));
    }

    private void openVip() {
        startActivity(new Intent(hostActivity, ARouterUtil.resolveClass("/app/page/VipActivity")));
    }

    private void openVipHome() {
        startActivity(new Intent(hostActivity, ARouterUtil.resolveClass("/app/page/VipHomeActivity")));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment is built through newInstance; a plain constructor
        // leaves getArguments returning null.
        Bundle bundle = getArguments();
        subjectIndex = bundle.getInt("index");
        subjectCodes.clear();
        subjectCodes.add("XC");
        subjectCodes.add("SL");
        subjectCodes.add("MS");
        // Index 0 logs the kemu1 exposure, and indices 1 and 2 both log kemu4.
        if (subjectIndex == 0) {
            new ExposureStatistic.Builder().setEventName("request_home_kemu1_exposure").build().send();
        } else {
            new ExposureStatistic.Builder().setEventName("request_home_kemu4_exposure").build().send();
        }
    }

    /**
     * Stores index in the arguments Bundle that onCreate reads.
     */
    public static SimpleFragment newInstance(int index) {
        SimpleFragment simpleFragment = new SimpleFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        simpleFragment.setArguments(args);
        return simpleFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simple_new;
    }

    @Override
    public void initView(View view) {
        countText = view.findViewById(R.id.tv_count);
        scoreText = view.findViewById(R.id.tv_score);
        bannerImage = view.findViewById(R.id.iv_banner);
        highestScoreText = view.findViewById(R.id.tv_highest_score);
        newTestBannerImage = view.findViewById(R.id.iv_banner_new_test);
        practiceProgress = view.findViewById(R.id.pb_practice);
        mockProgress = view.findViewById(R.id.pb_mock);
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initListener(View view) {
        newTestBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only for a setter banner whose type is "contact_driver_school", and the
                // statistic is sent only when isIsSetter is true.
                if (banner == null) {
                    return;
                }
                if (banner.getSetterBanner() == null
                        || !"contact_driver_school".equalsIgnoreCase(banner.getSetterBanner().getType())) {
                    return;
                }
                if (banner.isIsSetter()) {
                    new ClickStatistic.Builder().setEventName("home_page_contact_driver_school_click").setPageName(
                            baseName).build().send();
                }

                // If the phone permissions are already granted, the consulting dialog opens at
                // once. Otherwise they are requested: the dialog opens on grant, or a tip shows on
                // denial. Concatenating with "" turns a null phone into the text "null".
                if (banner != null && banner.isIsSetter()) {
                    boolean hasPermissions = AndPermission.hasPermissions(getActivity(), PERMISSIONS);
                    if (hasPermissions) {
                        //hasPermission
                        PhoneStatesService.start(getContext());
                        //电话咨询
                        String phone = "" + banner.getSchoolSettled().getPhone();
                        openConsultDialog(phone);
                    } else {
                        //没有权限
                        AndPermission.with(getActivity())
                                .runtime()
                                .permission(PERMISSIONS)
                                .onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // Same path as the granted branch above; banner is read
                                        // again when the grant arrives.
                                        PhoneStatesService.start(getContext());
                                        //电话咨询
                                        String phone = "" + banner.getSchoolSettled().getPhone();
                                        openConsultDialog(phone);
                                    }
                                })
                                .onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // The denial path only shows a tip and nothing is retried.
                                        showPermissionTip("请开启权限后尝试");
                                    }
                                })
                                .start();
                    }

                }
            }

        });

        bannerImage.setOnClickListener(v -> {
            // Each button logs a kemu1 event name on page 0 and a kemu4 name on any other page,
            // before any VIP check, so taps by non-VIP users are counted.
            String kemu = "request_kemu1_500_banner_click";
            if (subjectIndex != 0) {
                kemu = "request_kemu4_500_banner_click";
            }
            new ClickStatistic.Builder().setEventName(kemu).build().send();
            // Paper type by button: the banner and rl_test use 1, tv_500 uses 2, tv_test uses 3
            // and rl_mock uses 4. rl_test and rl_mock open without a VIP check.
            if (checkVip()) {
                startPractice(1);
            }
        });

        view.findViewById(R.id.rl_test).setOnClickListener(view1 -> {
            String kemu = "request_kemu1_practice_click";
            if (subjectIndex != 0) {
                kemu = "request_kemu4_practice_click";
            }
            new ClickStatistic.Builder().setEventName(kemu).build().send();
            startPractice(1);
        });

        view.findViewById(R.id.tv_500).setOnClickListener(v -> {
            String kemu = "request_kemu1_500_click";
            if (subjectIndex != 0) {
                kemu = "request_kemu4_500_click";
            }
            new ClickStatistic.Builder().setEventName(kemu).build().send();

            if (checkVip()) {
                startPractice(2);
            }
        });
        view.findViewById(R.id.rl_mock).setOnClickListener(v -> {
            String kemu = "request_kemu1_mock_test_click";
            if (subjectIndex != 0) {
                kemu = "request_kemu4_mock_test_click";
            }
            new ClickStatistic.Builder().setEventName(kemu).build().send();

            startPractice(4);
        });
        view.findViewById(R.id.tv_vip).setOnClickListener(v -> {
            String kemu = "request_kemu1_vip_subject_click";
            if (subjectIndex != 0) {
                kemu = "request_kemu4_vip_subject_click";
            }
            new ClickStatistic.Builder().setEventName(kemu).build().send();

            if (checkVip()) {
                openVipHome();
            }
        });
        view.findViewById(R.id.tv_test).setOnClickListener(v -> {
            String kemu = "request_kemu1_test_secret_click";
            if (subjectIndex != 0) {
                kemu = "request_kemu4_test_secret_click";
            }
            new ClickStatistic.Builder().setEventName(kemu).build().send();
            if (checkVip()) {
                startPractice(3);
            }
        });
        view.findViewById(R.id.tv_strong).setOnClickListener(v -> {
            String kemu = "request_kemu1_wrong_strong_click";
            if (subjectIndex != 0) {
                kemu = "request_kemu4_wrong_strong_click";
            }
            new ClickStatistic.Builder().setEventName(kemu).build().send();
            // Publishes on wrongQuestionEvent, which does not replay to observers that subscribe
            // later.
            sendWrongQuestionEvent("index_wrong_question_btn");
        });
        view.findViewById(R.id.tv_collect).setOnClickListener(v -> {
            String kemu = "request_kemu1_collect_click";
            if (subjectIndex != 0) {
                kemu = "request_kemu4_collect_click";
            }
            new ClickStatistic.Builder().setEventName(kemu).build().send();
            sendCollectEvent();
        });
        view.findViewById(R.id.tv_speed).setOnClickListener(v -> {
            String kemu = "request_kemu1_speed_secret_click";
            if (subjectIndex != 0) {
                kemu = "request_kemu4_speed_secret_click";
            }
            new ClickStatistic.Builder().setEventName(kemu).build().send();
            // 去速记页面
            if (checkVip()) {
                openQuickRemember();
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Redraws from the cached counts; no data is reloaded here.
        refreshProgress();
    }

    @Override
    public void onVisible() {
        refreshProgress();
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onHandleEvent(EventBusCarrier carrier) {
        // For GET_BANNER_INFO_SUCCESS the data must be a SchoolBannerBOBean. It is kept in banner
        // for the click handler as well as being drawn.
        if (carrier != null) {
            int type = carrier.getType();
            if (type == EventType.GET_BANNER_INFO_SUCCESS) {
                banner = (SchoolBannerBOBean) carrier.getData();
                showBanner();
            }
        }
    }

    private void showBanner() {
        // The setter banner replaces the default one only when it has a non-empty icon URL.
        // Otherwise the default banner is shown.
        if (banner != null) {
            if (banner.isIsSetter() && banner.getSetterBanner() != null) {
                if (!TextUtils.isEmpty(banner.getSetterBanner().getIconUrl())) {
                    // Before initView the image fields are null and neither visibility changes,
                    // but the banner stays stored for the click handler.
                    if (newTestBannerImage != null) {
                        newTestBannerImage.setVisibility(View.VISIBLE);
                        // The two banner images are exclusive: showing one hides the other.
                        bannerImage.setVisibility(View.GONE);
                        Glide.with(newTestBannerImage.getContext()).load(
                                banner.getSetterBanner().getIconUrl()).into(newTestBannerImage);
                        return;
                    }
                }
            }
        }
        if (newTestBannerImage != null) {
            newTestBannerImage.setVisibility(View.GONE);
            bannerImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // onCityChanged runs first because it updates carType and cityCode, which loadExamScore
        // filters by.
        super.onResume();
        onCityChanged();
        loadExamScore();
    }

    private void onCityChanged() {
        // Example: with stored car/100, no earlier failure and car/100 read now, only the local
        // count reloads. Reading car/200 instead refetches the total as well.
        String newCarType = CityUtil.getCarInfo().getCarType();
        String newCityCode = CityUtil.getCarInfo().getCityCode();
        // carType and cityCode start as "", so the first resume always takes the reload branch.
        // The total is fetched only when either value changes or is empty, or the last fetch
        // failed. The local practice
        // count is always reloaded.
        if (!typeNumFailed && !TextUtils.isEmpty(newCarType) && newCarType.equals(carType) && !TextUtils.isEmpty(newCityCode) && newCityCode.equals(cityCode)) {
            //汽车类型和城市未变
            loadPracticeCount();
        } else {
            //切换了汽车类型或者城市
            carType = newCarType;
            // Stored before loading because loadPracticeCount and the score query filter by these
            // fields.
            cityCode = newCityCode;
            loadTypeNum();
            loadPracticeCount();
        }
    }

    private void loadExamScore() {
        // Highest score among rows matching car type, city, subject and statues "2", sorted by
        // score descending with the first taken; no row gives 0.
        Exam last = LitePal.where("cartype=? and citycode=? and coursetype=? and statues=?", carType, cityCode, subjectCodes.get(subjectIndex), "2").order("score desc").findFirst(Exam.class);
        if (last == null) {
            examScore = 0;
        } else {
            examScore = last.getScore();
        }
        updateMockProgress();
    }

    private void loadPracticeCount() {
        // Takes answerNum from the last matching exercise row of type "1" for this car type, city
        // and subject; no row gives 0.
        Exercise last = LitePal.where("cartype=? and citycode=? and coursetype=? and type=? ", carType, cityCode, subjectCodes.get(subjectIndex), "1").findLast(Exercise.class);
        if (last == null) {
            practiceCount = 0;
        } else {
            practiceCount = last.getAnswerNum();
        }
        updatePracticeProgress();
    }

    private void loadTypeNum() {
        //从网络获取题目总数
        typeNumFailed = false;
        AnswerDataRepository.getInstance()
                .getTypeNum(subjectCodes.get(subjectIndex), new GeneralCallback<TypeNumResultBean>() {
                    @Override
                    public void onSuccess(TypeNumResultBean response) {
                        // A null response or null data keeps the previous total and redraws
                        // nothing.
                        if (response != null && response.getData() != null) {
                            totalCount = response.getData().getData();
                            //如果数据更新了 刷新页面
                            updatePracticeProgress();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        typeNumFailed = true;
                    }
                });
    }

    private void openConsultDialog(String phone) {
        StatsParams params = new StatsParams();
        params.setPageName(baseName);
        params.setPhone(phone);
        PhoneConsultingDialog dialog = PhoneConsultingDialog.newInstance(params);
        // Shown on the fragment manager this fragment itself belongs to.
        dialog.show(getFragmentManager(), "phoneConsultingDialog");
    }

    private void startPractice(int paper) {
        // The subject code goes into userId, carType into paperId and cityCode into sessionId.
        // paper is the per-button type set in initListener.
        AnswerStartParams startParams = new AnswerStartParams();
        startParams.setUserId(subjectCodes.get(subjectIndex));
        startParams.setPaperType(paper);
        startParams.setPaperId(carType);
        startParams.setSessionId(cityCode);
        PracticeOrExamStartActivity.startPage(hostActivity, startParams);
    }

    private void sendWrongQuestionEvent(String from) {
        EventModel.getInstance().wrongQuestionEvent.setValue(true);
    }
}
