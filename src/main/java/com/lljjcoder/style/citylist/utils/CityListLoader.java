package com.lljjcoder.style.citylist.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.style.citylist.bean.CityInfoBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the province and city list from assets/china_city_data.json (provinces, each with its
 * cities). Each load parses the file anew, so changes a screen makes to the list it got stay
 * with that screen.
 */
public class CityListLoader {
    public static final String CITY_DATA = "china_city_data.json";
    private static final CityListLoader INSTANCE = new CityListLoader();

    private List<CityInfoBean> proListData = new ArrayList<>();
    private List<CityInfoBean> cityListData = new ArrayList<>();

    public static CityListLoader getInstance() {
        return INSTANCE;
    }

    /** Loads the provinces. */
    public void loadProData(Context context) {
        proListData = read(context);
    }

    /** Loads every city of every province, in file order. */
    public void loadCityData(Context context) {
        List<CityInfoBean> cities = new ArrayList<>();
        for (CityInfoBean province : read(context)) {
            if (province.cityList != null) {
                cities.addAll(province.cityList);
            }
        }
        cityListData = cities;
    }

    public List<CityInfoBean> getProListData() {
        return proListData;
    }

    public List<CityInfoBean> getCityListData() {
        return cityListData;
    }

    private static List<CityInfoBean> read(Context context) {
        try (InputStream in = context.getAssets().open(CITY_DATA)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            List<CityInfoBean> list = new Gson().fromJson(new String(out.toByteArray(), StandardCharsets.UTF_8),
                    new TypeToken<List<CityInfoBean>>() {
                    }.getType());
            return list == null ? new ArrayList<CityInfoBean>() : list;
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}
