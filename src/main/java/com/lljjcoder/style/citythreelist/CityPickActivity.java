/*
 * Shows provinces in three three-column grids, grouped by
 * ChineseCharacterUtil.isFirstLetterBetween into a–g, h–q and s–z, plus a nationwide item, and
 * returns the choice to the caller. onCreate reads the ref and the passed selection from the
 * Intent, sends an exposure event, builds views and adapters, wires click listeners, and then
 * loads and groups the province data. This order matters because the listeners and onItemSelect
 * need the adapters that initRv creates. Item and nationwide clicks go through onItemSelect, which
 * stores mCheckCityInfoBean and pushes it into all three adapters. Confirm returns the current
 * selection under provinceData, while Back returns the selection that was passed in.
 */
package com.lljjcoder.style.citythreelist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.statistic.stats_own.ExposureStatistic;
import com.lljjcoder.Interface.OnItemClickListener;
import com.lljjcoder.StatsConstant;
import com.lljjcoder.adapter.CityPickerListAdapter;
import com.lljjcoder.bean.CityInfoPassBean;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.lljjcoder.style.citypickerview.R;
import com.lljjcoder.utils.ChineseCharacterUtil;
import com.lljjcoder.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/page/CityPickActivity")
public class CityPickActivity extends Activity {

    public TextView mTvItemAll; //全国
    public TextView mTvConfirm; //确定

    public RecyclerView mRvAg;
    public RecyclerView mRvHq;
    public RecyclerView mRvSz;

    //adapter
    public CityPickerListAdapter mAgAdapter;
    public CityPickerListAdapter mHqAdapter;
    public CityPickerListAdapter mSzAdapter;

    public List<CityInfoBean> mAgDataList = new ArrayList<>();
    public List<CityInfoBean> mHqDataList = new ArrayList<>();
    public List<CityInfoBean> mSzDataList = new ArrayList<>();

    public CityInfoPassBean mCityInfoPassBean;

    /**
     * Current selection; setResult falls back to it when called with null.
     */
    public CityInfoBean mCheckCityInfoBean;

    public String mRef; //选择城市来源

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_pick);
        initIntent();
        // Runs after initIntent so the event carries the ref read from the Intent.
        new ExposureStatistic.Builder()
                .setEventName(StatsConstant.Exposure.REQUEST_CHOOSE_PROVINCE_EXPOSURE)
                .setRef(mRef)
                .build()
                .send();
        // initView must come before setListener, which dereferences the adapters built in initRv,
        // and initData comes last because its onItemSelect call also uses them.
        initView();
        setListener();
        initData();
    }

    private void initIntent() {

        Intent intent = getIntent();
        if (intent != null) {
            mRef = intent.getStringExtra("ref");
            mCityInfoPassBean = intent.getParcelableExtra("data");
        }
    }

    /**
     * Does not call super, so Back goes through setResult, which returns the selection originally
     * passed in rather than the one picked on screen, and then finishes.
     */
    @Override
    public void onBackPressed() {
        setResult(getCityInfoBean(mCityInfoPassBean));
    }

    private void setListener() {
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null makes setResult send the current mCheckCityInfoBean.
                setResult(null);
            }
        });

        mTvItemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same id and name that getCityInfoBean uses when no city was passed in,
                // so it matches the nationwide item by name.
                CityInfoBean cityInfoBean = new CityInfoBean();
                cityInfoBean.setId("-1");
                cityInfoBean.setName("全国");
                onItemSelect(cityInfoBean, true);
            }
        });

        mAgAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes the activity's list, which is the same object the adapter
                // displays.
                CityInfoBean cityInfoBean = mAgDataList.get(position);
                if (cityInfoBean != null)
                    onItemSelect(cityInfoBean, true);
            }
        });

        mHqAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CityInfoBean cityInfoBean = mHqDataList.get(position);
                if (cityInfoBean != null)
                    onItemSelect(cityInfoBean, true);
            }
        });

        mSzAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CityInfoBean cityInfoBean = mSzDataList.get(position);
                if (cityInfoBean != null)
                    onItemSelect(cityInfoBean, true);
            }
        });
    }

    /**
     * Named like Activity.setResult but takes a bean; after setting RESULT_OK it always finishes
     * the activity.
     */
    private void setResult(CityInfoBean mCheckCityInfoBean) {
        Intent intent = new Intent();
        intent.putExtra("provinceData", mCheckCityInfoBean == null ? this.mCheckCityInfoBean : mCheckCityInfoBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initData() {

        mAgDataList.clear();
        mHqDataList.clear();
        mSzDataList.clear();

        CityListLoader.getInstance().loadProData(this);
        List<CityInfoBean> proListData = CityListLoader.getInstance().getProListData();
        // Skips the last three entries of the loader's list: with 34 entries only indices 0 to 30
        // are grouped, and with fewer than three entries the loop does not run.
        for (int i = 0; i < proListData.size() - 3; i++) {
            CityInfoBean cityInfoBeanName = proListData.get(i);
            // Shortens each name to its first two characters in place on the loader's own beans,
            // and the range checks below read the shortened name; a name shorter than two
            // characters throws StringIndexOutOfBoundsException.
            proListData.get(i).setName(cityInfoBeanName.getName().substring(0, 2));
            // An entry that matches none of the three ranges is added to no grid.
            if (ChineseCharacterUtil.isFirstLetterBetween(cityInfoBeanName.getName(), 'a', 'g')) {
                mAgDataList.add(proListData.get(i));
            } else if (ChineseCharacterUtil.isFirstLetterBetween(cityInfoBeanName.getName(), 'h', 'q')) {
                mHqDataList.add(proListData.get(i));
            } else if (ChineseCharacterUtil.isFirstLetterBetween(cityInfoBeanName.getName(), 's', 'z')) {
                mSzDataList.add(proListData.get(i));
            }
        }

        // A passed-in name highlights a grid item only if it equals that item's two-character
        // name, ignoring case, because selection is matched by name.
        mCheckCityInfoBean = getCityInfoBean(mCityInfoPassBean);
        onItemSelect(mCheckCityInfoBean, true);
    }

    /**
     * Builds a bean from the passed city's code and name, or the nationwide entry with id -1 when
     * nothing was passed.
     */
    private CityInfoBean getCityInfoBean(CityInfoPassBean cityInfoPassBean) {

        CityInfoBean cityInfoBean = new CityInfoBean();
        if (cityInfoPassBean != null) {
            cityInfoBean.setId(cityInfoPassBean.getCityCode());
            cityInfoBean.setName(cityInfoPassBean.getCityName());
        } else {
            cityInfoBean.setId("-1");
            cityInfoBean.setName("全国");
        }
        return cityInfoBean;
    }

    private void initRv() {
        // Each adapter is built on its list before initData fills it; the later
        // notifyDataSetChanged in onItemSelect makes the entries show.
        GridLayoutManager agLayoutManager = new GridLayoutManager(this, 3);
        mAgAdapter = new CityPickerListAdapter(mAgDataList);
        mRvAg.setLayoutManager(agLayoutManager);
        mRvAg.setAdapter(mAgAdapter);
        mRvAg.setNestedScrollingEnabled(false);
        // One gap size shared by the decorations of all three grids.
        final int space = DisplayUtils.dip2px(this, 10.0F);
        mRvAg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 设置宽度,第一列左间距0，右间距为space,中间列两边各space/2, 最后列左间距space,右间距0
                if (parent.getChildLayoutPosition(view) % 3 == 0) {
                    // Each column gives up a total of space horizontally, so the cells keep equal
                    // width. If dip2px yields 30 px, the columns get 0/30, 15/15 and 30/0
                    // left/right, and the 15 px top and bottom set rows 30 px apart.
                    outRect.left = 0;
                    outRect.right = space;
                } else if (parent.getChildLayoutPosition(view) % 3 == 1) {
                    outRect.left = space / 2;
                    outRect.right = space / 2;
                } else if (parent.getChildLayoutPosition(view) % 3 == 2) {
                    outRect.left = space;
                    outRect.right = 0;
                }
                // 设置高度
                outRect.top = space / 2;
                outRect.bottom = space / 2;
            }
        });

        // Same setup and spacing as the a–g grid.
        GridLayoutManager hqLayoutManager = new GridLayoutManager(this, 3);
        mHqAdapter = new CityPickerListAdapter(mHqDataList);
        mRvHq.setLayoutManager(hqLayoutManager);
        mRvHq.setAdapter(mHqAdapter);
        mRvHq.setNestedScrollingEnabled(false);
        mRvHq.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 设置宽度,第一列左间距0，右间距为space,中间列两边各space/2, 最后列左间距space,右间距0
                if (parent.getChildLayoutPosition(view) % 3 == 0) {
                    outRect.left = 0;
                    outRect.right = space;
                } else if (parent.getChildLayoutPosition(view) % 3 == 1) {
                    outRect.left = space / 2;
                    outRect.right = space / 2;
                } else if (parent.getChildLayoutPosition(view) % 3 == 2) {
                    outRect.left = space;
                    outRect.right = 0;
                }
                // 设置高度
                outRect.top = space / 2;
                outRect.bottom = space / 2;
            }
        });

        GridLayoutManager szLayoutManager = new GridLayoutManager(this, 3);
        mSzAdapter = new CityPickerListAdapter(mSzDataList);
        mRvSz.setLayoutManager(szLayoutManager);
        mRvSz.setAdapter(mSzAdapter);
        mRvSz.setNestedScrollingEnabled(false);
        mRvSz.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 设置宽度,第一列左间距0，右间距为space,中间列两边各space/2, 最后列左间距space,右间距0
                if (parent.getChildLayoutPosition(view) % 3 == 0) {
                    outRect.left = 0;
                    outRect.right = space;
                } else if (parent.getChildLayoutPosition(view) % 3 == 1) {
                    outRect.left = space / 2;
                    outRect.right = space / 2;
                } else if (parent.getChildLayoutPosition(view) % 3 == 2) {
                    outRect.left = space;
                    outRect.right = 0;
                }
                // 设置高度
                outRect.top = space / 2;
                outRect.bottom = space / 2;
            }
        });
    }

    private void initView() {
        mTvItemAll = (TextView) findViewById(R.id.tv_item_all);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mRvAg = (RecyclerView) findViewById(R.id.rv_ag);
        mRvHq = (RecyclerView) findViewById(R.id.rv_hq);
        mRvSz = (RecyclerView) findViewById(R.id.rv_sz);
        initRv();
    }

    /**
     * Returns early on a null bean; passing null for isNotifyChange would throw when the Boolean
     * is unboxed.
     */
    public void onItemSelect(CityInfoBean cityInfoBean, Boolean isNotifyChange) {

        if (cityInfoBean == null) {
            return;
        }
        mCheckCityInfoBean = cityInfoBean;
        if (mTvItemAll != null) {
            // The nationwide item is highlighted by comparing its visible text with the bean name,
            // so it lights up only if the layout text equals that name.
            if (mTvItemAll.getText().toString().equalsIgnoreCase(cityInfoBean.getName())) {
                mTvItemAll.setTextColor(getResources().getColor(R.color.color_007eff));
                mTvItemAll.setBackgroundResource(R.drawable.shape_round_bg_f3f9ff_r20_border_blue);
            } else {
                mTvItemAll.setTextColor(getResources().getColor(R.color.color_494c4d));
                mTvItemAll.setBackgroundResource(R.drawable.shape_round_bg_f6f6f6_r20);
            }
        }

        mAgAdapter.setmCheckBean(cityInfoBean);
        mHqAdapter.setmCheckBean(cityInfoBean);
        mSzAdapter.setmCheckBean(cityInfoBean);

        // Without a notify, the adapters hold the new selection but rows keep their old styling
        // until they are next bound.
        if (isNotifyChange) {
            mAgAdapter.notifyDataSetChanged();
            mHqAdapter.notifyDataSetChanged();
            mSzAdapter.notifyDataSetChanged();
        }
    }
}
