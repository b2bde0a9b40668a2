/*
 * Maps this module's seven layout resources to their generated binding classes. getDataBinder
 * first converts the resource id into a local constant (1 to 7) through INTERNAL_LAYOUT_ID_LOOKUP.
 * It then requires the root view's tag to equal "layout/<name>_0" exactly before constructing the
 * matching binding. getLayoutId and convertBrIdToString do the reverse lookups, from tag to
 * resource id and from variable id to name. collectDependencies returns the mappers of two library
 * modules so their layouts can be resolved as well.
 */
package com.alvania.book;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.alvania.book.databinding.ActivityCompensateDetailBindingImpl;
import com.alvania.book.databinding.ActivityCompensateListBindingImpl;
import com.alvania.book.databinding.ActivityRequestApplicationBindingImpl;
import com.alvania.book.databinding.FragmentCompensateDetailBindingImpl;
import com.alvania.book.databinding.FragmentCompensateListBindingImpl;
import com.alvania.book.databinding.FragmentRequestApplicationBindingImpl;
import com.alvania.book.databinding.ItemCompensateListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_ACTIVITYCOMPENSATEDETAIL = 1;

  public static final int LAYOUT_ACTIVITYCOMPENSATELIST = 2;

  public static final int LAYOUT_ACTIVITYREQUESTAPPLICATION = 3;

  public static final int LAYOUT_FRAGMENTCOMPENSATEDETAIL = 4;

  public static final int LAYOUT_FRAGMENTCOMPENSATELIST = 5;

  public static final int LAYOUT_FRAGMENTREQUESTAPPLICATION = 6;

  public static final int LAYOUT_ITEMCOMPENSATELIST = 7;

  /**
   * SparseIntArray.get returns 0 for a missing key, which is why the local constants start at 1. A
   * result of 0 therefore means the layout does not belong to this module.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compensate_detail, LAYOUT_ACTIVITYCOMPENSATEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compensate_list, LAYOUT_ACTIVITYCOMPENSATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_request_application, LAYOUT_ACTIVITYREQUESTAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_compensate_detail, LAYOUT_FRAGMENTCOMPENSATEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_compensate_list, LAYOUT_FRAGMENTCOMPENSATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_application, LAYOUT_FRAGMENTREQUESTAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_compensate_list, LAYOUT_ITEMCOMPENSATELIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_compensate_list maps to 7. A foreign layout id maps to 0, skips
    // the switch and reaches return null, so another mapper can handle it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required because it picks which layout variant is being bound. A layout known
      // to this module with an untagged root always fails here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMPENSATEDETAIL: {
          // Only the exact "_0" tag is accepted. A known layout with any other tag throws
          // IllegalArgumentException instead of returning null.
          if ("layout/activity_compensate_detail_0".equals(tag)) {
            return new ActivityCompensateDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compensate_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPENSATELIST: {
          if ("layout/activity_compensate_list_0".equals(tag)) {
            return new ActivityCompensateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compensate_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREQUESTAPPLICATION: {
          if ("layout/activity_request_application_0".equals(tag)) {
            return new ActivityRequestApplicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_request_application is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPENSATEDETAIL: {
          if ("layout/fragment_compensate_detail_0".equals(tag)) {
            return new FragmentCompensateDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compensate_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPENSATELIST: {
          if ("layout/fragment_compensate_list_0".equals(tag)) {
            return new FragmentCompensateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compensate_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUESTAPPLICATION: {
          if ("layout/fragment_request_application_0".equals(tag)) {
            return new FragmentRequestApplicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_application is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPENSATELIST: {
          if ("layout/item_compensate_list_0".equals(tag)) {
            return new ItemCompensateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_compensate_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    // The tag check runs only for this module's layouts. After it, every path returns null,
    // because none of these layouts is built from several root views.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // For example, "layout/fragment_compensate_list_0" returns R.layout.fragment_compensate_list,
    // while an unrecognized tag returns 0 instead of throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 3 give the BR names, and any other id gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The two dependency mappers are returned in a fixed order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.architect.binding.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The keys match the BR constants, so each variable id names its own field.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
      sKeys.put(2, "click");
      sKeys.put(3, "bean");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings checked in getDataBinder, which keeps getLayoutId and
     * getDataBinder consistent with each other.
     */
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
  }
}
