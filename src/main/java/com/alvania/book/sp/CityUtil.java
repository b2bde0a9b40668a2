/*
 * Persists one ChooseBean as a Gson JSON string under CITY_CAR_INFO_KEY in the shared preferences
 * and rebuilds it on read.
 */
package com.alvania.book.sp;

import com.alvania.book.choose.bean.ChooseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallario.pack.ShelfApp;

import java.lang.reflect.Type;


public class CityUtil extends SharedPreferenceUtil {

    public static ChooseBean getCarInfo() {
        // With nothing stored, the empty default reaches Gson, which returns null for empty input,
        // so callers must handle a null result.
        String carInfoStr = getString2(ShelfApp.getInstance(), Constant.CITY_CAR_INFO_KEY, "");
        Type type = new TypeToken<ChooseBean>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(carInfoStr, type);
    }


    public static void setCarInfo(ChooseBean chooseBean) {
        Gson gson = new Gson();
        String carInfoStr = gson.toJson(chooseBean);
        putString2(ShelfApp.getInstance(), Constant.CITY_CAR_INFO_KEY, carInfoStr);
    }


}
