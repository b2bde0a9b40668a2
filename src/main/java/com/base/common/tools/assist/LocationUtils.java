/*
 * Runs one-shot location requests through a LocationService, saves each accepted fix to default
 * SharedPreferences, and passes it to registered LocationChangeListener callbacks. startLocation
 * registers a fresh inner LocationListener and starts the service. That listener stops the service
 * on its first callback that has a fix and a context. It then saves the fix unless the fallback
 * rule applies, builds a LocationWrapper and notifies each change listener. getCachedLocation
 * rebuilds a LocationWrapper from the same preference keys without starting a request.
 */
package com.base.common.tools.assist;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.base.common.tools.assist.loc.ILocation;
import com.base.common.tools.assist.loc.LocationService;

import java.util.ArrayList;
import java.util.List;

public class LocationUtils implements ILocation {

  public static LocationUtils instance;

  public LocationService locationService;

  public Application context;
  /**
   * Plain ArrayList: duplicates are kept and remove drops only the first match. A listener must
   * not add or remove listeners inside onLocationChanged, or the for-each loop throws
   * ConcurrentModificationException.
   */
  public List<LocationChangeListener> listeners = new ArrayList<>();
  public LocationUtils(Application context) {
    // 获取上下文
    if (context != null) {
      this.context = context;
      initLocationService(context);
    }
  }

  // 定位输出点
  public class LocationListener extends BDAbstractLocationListener {
    public int count = 0;

    public LocationWrapper location = null;

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
      // Counts every callback, null ones included. For example, callbacks one to three test 0, 1
      // and 2 and go on, while the fourth tests 3, stops the service, resets to 0 and returns
      // without processing.
      if (count++ >= 3) {
        // 关闭定位
        stopLocation();

        // 赋为0, 下次就又可以获取定位了.
        count = 0;
        return;
      }

      if (null == bdLocation) {
        return;
      }

      Log.d("LocationUtils", "onReceiveLocation location = " + bdLocation);
      Log.d("LocationUtils", "onReceiveLocation latitude = " + bdLocation.getLatitude());
      Log.d("LocationUtils", "onReceiveLocation longitude = " + bdLocation.getLongitude());

      // A LocationUtils built with a null Application has no context, so the fix is dropped before
      // any preference access.
      if (getContext(LocationUtils.this) == null) {
        return;
      }

      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext(LocationUtils.this));
      String lastLongitude = preferences.getString("yike_longitude", "");
      String lastLatitude = preferences.getString("yike_latitude", "");

      // 关闭定位
      stopLocation();

      // 经纬度均为4.9E-324且已有上次的位置时，沿用上次的位置
      if ((TextUtils.isEmpty(lastLongitude) || TextUtils.isEmpty(lastLatitude)) ||
              (!"4.9E-324".equalsIgnoreCase(String.valueOf(bdLocation.getLatitude())) ||
              !"4.9E-324".equalsIgnoreCase(String.valueOf(bdLocation.getLongitude())))) {
        // Reached when no earlier coordinates are stored, or when either new coordinate's text
        // differs from "4.9E-324". For example, a stored latitude "30.5" plus a fix whose latitude
        // and longitude both print as 4.9E-324 takes the else branch, which neither saves nor
        // notifies.
        saveLocationToPreferences(bdLocation);

        // 创建新的LocationWrapper对象
        location = new LocationWrapper();
        location.setLatitude(bdLocation.getLatitude());
        location.setLongitude(bdLocation.getLongitude());
        location.setProvince(bdLocation.getProvince());
        location.setCity(bdLocation.getCity());
        location.setStreet(bdLocation.getAddress().street);
        location.setAddress(bdLocation.getAddress().address);
        location.setDistrict(bdLocation.getAddress().district);
        location.setCountry(bdLocation.getAddress().country);
        location.setObtainTime(System.currentTimeMillis());

        // Callbacks run on the same thread that delivered onReceiveLocation, iterating the live
        // list returned by getListeners.
        for (LocationChangeListener listener : (List<LocationChangeListener>) getListeners(LocationUtils.this)) {
          listener.onLocationChanged(location);
        }
      } else {
        Log.d("LocationUtils", "onReceiveLocation: 采用上次的位置信息  latitude=" +lastLatitude +"====longitude="+lastLongitude);
      }
    }

    // 保存经纬度信息到SharedPreferences
    private void saveLocationToPreferences(BDLocation location) {
      // 检查上下文是否为空
      if (getContext(LocationUtils.this) == null) {
        return;
      }

      // 获取SharedPreferences对象
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext(LocationUtils.this));
      SharedPreferences.Editor editor = preferences.edit();

      // 保存地址信息
      editor.putString("yike_province", location.getProvince());
      editor.putString("yike_city", location.getCity());
      // Coordinates are stored as String.valueOf text, which getCachedLocation parses back with
      // Double.valueOf.
      editor.putString("yike_longitude", String.valueOf(location.getLongitude()));
      editor.putString("yike_latitude", String.valueOf(location.getLatitude()));

      editor.putString("street", location.getAddress().street);
      editor.putString("address", location.getAddress().address);
      editor.putString("country", location.getAddress().country);
      // District is stored under "area", and getCachedLocation reads that key back into
      // setDistrict.
      editor.putString("area", location.getAddress().district);

      // 保存最后一次获取位置信息的时间
      long currentTimeMillis = System.currentTimeMillis();
      editor.putLong("yike_obtain_location_time", currentTimeMillis);

      editor.apply();
    }
  }

  /**
   * Static accessors used by the inner listener; getListeners returns the outer instance's own
   * list as a raw List.
   */
  public static Application getContext(LocationUtils locationUtils) {
    return locationUtils.context;
  }

  public static List getListeners(LocationUtils locationUtils) {
    return locationUtils.listeners;
  }

  /**
   * Synchronized so concurrent first calls create one instance. The Application from the first
   * call is kept and later arguments are ignored.
   */
  public synchronized static LocationUtils getInstance(Application context) {
    if (instance == null) {
      instance = new LocationUtils(context);
    }
    return instance;
  }

  @Override
  public LocationWrapper getCachedLocation() {
    if (context == null) {
      return null;
    }

    // 获取经纬度信息
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    // 获取信息
    String province = preferences.getString("yike_province", "");
    String city = preferences.getString("yike_city", "");
    // The "0" defaults mean a never-saved location parses to latitude and longitude 0, with an
    // obtain time of 0.
    String longitude = preferences.getString("yike_longitude", "0");
    String latitude = preferences.getString("yike_latitude", "0");

    String name = preferences.getString("address", "");
    String street = preferences.getString("street", "");
    String district = preferences.getString("area", "");
    String country = preferences.getString("country", "");

    // 获取最后一次获取位置信息的时间
    long lastObtainLocationTime = preferences.getLong("yike_obtain_location_time", 0);


    // 创建LocationWrapper对象
    LocationWrapper locationWrapper = new LocationWrapper();
    locationWrapper.setProvince(province);
    locationWrapper.setCity(city);
    locationWrapper.setStreet(street);
    locationWrapper.setAddress(name);
    locationWrapper.setDistrict(district);
    locationWrapper.setCountry(country);
    locationWrapper.setObtainTime(lastObtainLocationTime);

    try {
      locationWrapper.setLongitude(Double.valueOf(longitude));
      locationWrapper.setLatitude(Double.valueOf(latitude));
    } catch (NumberFormatException e) {
      locationWrapper.setLongitude(0);
      locationWrapper.setLatitude(0);
    }

    return locationWrapper;
  }

  private void initLocationService(Context context) {
    // If the SDK calls throw, the service is already assigned, while a constructor failure leaves
    // it null.
    try {
      locationService = new LocationService(context);
      // 初始化地图
      SDKInitializer.initialize(context);

      // 设置坐标类型
      SDKInitializer.setCoordType(CoordType.BD09LL);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public LocationListener startLocation() {
    // Each call creates a listener with its own counter and returns it so the caller can pass it
    // to unregisterListener.
    LocationListener listener = new LocationListener();
    registerListener(listener);
    // 启动定位
    if (locationService != null) {
      locationService.start();
    }
    return listener;
  }

  @Override
  public void stopLocation() {
    if (locationService != null) {
      locationService.stop();
    }
  }

  @Override
  public void registerListener(BDAbstractLocationListener locationListener) {
    if (locationService != null && locationListener != null) {
      locationService.registerListener(locationListener);
    }
  }

  @Override
  public void unregisterListener(BDAbstractLocationListener locationListener) {
    if (locationService != null && locationListener != null) {
      locationService.unregisterListener(locationListener);
    }
  }

  public interface LocationChangeListener {
    void onLocationChanged(LocationWrapper location);
  }

  public void addLocationChangeListener(LocationChangeListener listener) {
    listeners.add(listener);
  }

  public void removeLocationChangeListener(LocationChangeListener listener) {
    listeners.remove(listener);
  }

}
