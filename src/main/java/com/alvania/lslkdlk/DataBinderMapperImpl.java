/*
 * Turns layout resource ids into binding objects for this module's seven binding layouts, and
 * turns tag strings and variable ids back into names. sLayoutMap maps each R.layout id to a small
 * local constant, and getDataBinder switches on that constant. It builds the matching Impl only
 * when the root view's tag equals that layout's "layout/<name>_0" string. InnerLayoutIdLookup
 * holds the same tag-to-layout pairs in reverse for getLayoutId. collectDependencies names three
 * more mappers whose layouts are resolved outside this class.
 */
package com.alvania.lslkdlk;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.alvania.lslkdlk.databinding.ActivityCompensateDetailBindingImpl;
import com.alvania.lslkdlk.databinding.ActivityCompensateListBindingImpl;
import com.alvania.lslkdlk.databinding.ActivityRequestApplicationBindingImpl;
import com.alvania.lslkdlk.databinding.FragmentCompensateDetailBindingImpl;
import com.alvania.lslkdlk.databinding.FragmentCompensateListBindingImpl;
import com.alvania.lslkdlk.databinding.FragmentRequestApplicationBindingImpl;
import com.alvania.lslkdlk.databinding.ItemCompensateListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can mean "not one of these layouts".
   */
  public static final int LAYOUT_ACTIVITYCOMPENSATEDETAIL = 1;

  public static final int LAYOUT_ACTIVITYCOMPENSATELIST = 2;

  public static final int LAYOUT_ACTIVITYREQUESTAPPLICATION = 3;

  public static final int LAYOUT_FRAGMENTCOMPENSATEDETAIL = 4;

  public static final int LAYOUT_FRAGMENTCOMPENSATELIST = 5;

  public static final int LAYOUT_FRAGMENTREQUESTAPPLICATION = 6;

  public static final int LAYOUT_ITEMCOMPENSATELIST = 7;

  /**
   * Filled once in the static block and only read after that. Its keys are R.layout ids and its
   * values are the constants above.
   */
  public static final SparseIntArray sLayoutMap = new SparseIntArray(7);

  static {
    sLayoutMap.put(R.layout.activity_compensate_detail, LAYOUT_ACTIVITYCOMPENSATEDETAIL);
    sLayoutMap.put(R.layout.activity_compensate_list, LAYOUT_ACTIVITYCOMPENSATELIST);
    sLayoutMap.put(R.layout.activity_request_application, LAYOUT_ACTIVITYREQUESTAPPLICATION);
    sLayoutMap.put(R.layout.fragment_compensate_detail, LAYOUT_FRAGMENTCOMPENSATEDETAIL);
    sLayoutMap.put(R.layout.fragment_compensate_list, LAYOUT_FRAGMENTCOMPENSATELIST);
    sLayoutMap.put(R.layout.fragment_request_application, LAYOUT_FRAGMENTREQUESTAPPLICATION);
    sLayoutMap.put(R.layout.item_compensate_list, LAYOUT_ITEMCOMPENSATELIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id from another module gives 0, which skips the whole block and returns null.
    int localizedLayoutId = sLayoutMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every root of these layouts carries a tag. A known layout id whose view has no tag is
      // treated as an error instead of a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMPENSATEDETAIL: {
          // The tag has to match exactly. For example, if a view inflated from
          // item_compensate_list is passed with the activity_compensate_detail id, it reaches the
          // throw below.
          if ("layout/activity_compensate_detail_0".equals(tag)) {
            return new ActivityCompensateDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_compensate_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPENSATELIST: {
          if ("layout/activity_compensate_list_0".equals(tag)) {
            return new ActivityCompensateListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_compensate_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREQUESTAPPLICATION: {
          if ("layout/activity_request_application_0".equals(tag)) {
            return new ActivityRequestApplicationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_request_application is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPENSATEDETAIL: {
          if ("layout/fragment_compensate_detail_0".equals(tag)) {
            return new FragmentCompensateDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compensate_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPENSATELIST: {
          if ("layout/fragment_compensate_list_0".equals(tag)) {
            return new FragmentCompensateListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compensate_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUESTAPPLICATION: {
          if ("layout/fragment_request_application_0".equals(tag)) {
            return new FragmentRequestApplicationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_application is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPENSATELIST: {
          if ("layout/item_compensate_list_0".equals(tag)) {
            return new ItemCompensateListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_compensate_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = sLayoutMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For every layout id, known or not, this overload
      // ends by returning null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map stores Integer, so a missing key comes back as null and becomes 0 here.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Uses SparseArray.get, so an id with no entry returns null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a new list on each call, holding fresh instances of the three dependency mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.architect.binding.DataBinderMapperImpl());
    result.add(new com.alvania.book.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps the BR variable ids to their names. Id 0 maps to "_all", while the BR field itself is
   * called all.
   */
  private static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
      sKeys.put(2, "click");
      sKeys.put(3, "bean");
    }

    public InnerBrLookup() {}
  }

  /**
   * The reverse of the tag checks in getDataBinder: each "layout/<name>_0" string maps to its
   * R.layout id.
   */
  private static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_compensate_detail_0", R.layout.activity_compensate_detail);
      sKeys.put("layout/activity_compensate_list_0", R.layout.activity_compensate_list);
      sKeys.put("layout/activity_request_application_0", R.layout.activity_request_application);
      sKeys.put("layout/fragment_compensate_detail_0", R.layout.fragment_compensate_detail);
      sKeys.put("layout/fragment_compensate_list_0", R.layout.fragment_compensate_list);
      sKeys.put("layout/fragment_request_application_0", R.layout.fragment_request_application);
      sKeys.put("layout/item_compensate_list_0", R.layout.item_compensate_list);
    }

    public InnerLayoutIdLookup() {}
  }
}
