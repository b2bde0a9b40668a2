/*
 * Builds a plain list screen in code. It loads every city through CityListLoader, shows their
 * names in a stock single-line row, and returns the tapped city to the caller before closing. The
 * names are built from cityList in the same order, so a row's position indexes the matching city.
 */
package com.lljjcoder.style.citylist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lljjcoder.style.citylist.utils.CityListLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * City list of the first-run choice: every city of the data file in one list; a tap returns that
 * city under "cityinfo" with RESULT_OK.
 */
@Route(path = "/city/page/CityListSelectActivity")
public class CityListSelectActivity extends Activity {
    public ListView cityListView;
    public List<CityInfoBean> cityList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityListView = new ListView(this);
        setContentView(cityListView);

        // Loading must come before getCityListData, which otherwise returns the last list loaded,
        // an empty one at first.
        CityListLoader.getInstance().loadCityData(this);
        cityList = CityListLoader.getInstance().getCityListData();
        List<String> names = new ArrayList<>();
        for (CityInfoBean city : cityList) {
            names.add(city.getName());
        }
        cityListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        cityListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            // Only id and name survive the extra, because CityInfoBean's parcel leaves out its
            // cityList.
            data.putExtra("cityinfo", cityList.get(position));
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
