/*
 * Maps layout resource ids and root view tags to the data-binding classes of five layouts.
 * getDataBinder turns an R.layout id into a local id from 1 to 5 through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag is the exact expected string, and
 * constructs the matching binding. getLayoutId does the reverse lookup from tag to layout id
 * through InnerLayoutIdLookup, and convertBrIdToString names property ids through InnerBrLookup.
 * collectDependencies adds the mapper of the androidx base adapters library.
 */
package io.buildrelease;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.buildrelease.databinding.ActivitySplashBindingImpl;
import io.buildrelease.databinding.FragmentPaymentHistoryBindingImpl;
import io.buildrelease.databinding.LayoutClientDetailsCustomRowItemBindingImpl;
import io.buildrelease.databinding.LayoutClientDetailsRowItemBindingImpl;
import io.buildrelease.databinding.RowItemPaymentHistoryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because 0 is what the lookup returns for a layout that is not listed.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 1;

  private static final int LAYOUT_FRAGMENTPAYMENTHISTORY = 2;

  private static final int LAYOUT_LAYOUTCLIENTDETAILSCUSTOMROWITEM = 3;

  private static final int LAYOUT_LAYOUTCLIENTDETAILSROWITEM = 4;

  private static final int LAYOUT_ROWITEMPAYMENTHISTORY = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_history, LAYOUT_FRAGMENTPAYMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_client_details_custom_row_item, LAYOUT_LAYOUTCLIENTDETAILSCUSTOMROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_client_details_row_item, LAYOUT_LAYOUTCLIENTDETAILSROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_payment_history, LAYOUT_ROWITEMPAYMENTHISTORY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an unlisted layout fails the check below
    // and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every listed layout is matched by its root tag, so a listed layout whose view has no tag
      // throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSPLASH: {
          // The tag must equal this exact string; any other tag, for example
          // "layout/activity_splash_1", throws an IllegalArgumentException that quotes the
          // received tag.
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTHISTORY: {
          if ("layout/fragment_payment_history_0".equals(tag)) {
            return new FragmentPaymentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLIENTDETAILSCUSTOMROWITEM: {
          if ("layout/layout_client_details_custom_row_item_0".equals(tag)) {
            return new LayoutClientDetailsCustomRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_client_details_custom_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLIENTDETAILSROWITEM: {
          if ("layout/layout_client_details_row_item_0".equals(tag)) {
            return new LayoutClientDetailsRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_client_details_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMPAYMENTHISTORY: {
          if ("layout/row_item_payment_history_0".equals(tag)) {
            return new RowItemPaymentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_payment_history is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a listed layout this variant still requires a tag on the first view, but no case builds
    // a binding from a view array, so it returns null either way.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returns one dependency, the library's own mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "payment");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      // Keys are the same tag strings that getDataBinder checks, each mapped back to its layout
      // resource.
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/fragment_payment_history_0", R.layout.fragment_payment_history);
      sKeys.put("layout/layout_client_details_custom_row_item_0", R.layout.layout_client_details_custom_row_item);
      sKeys.put("layout/layout_client_details_row_item_0", R.layout.layout_client_details_row_item);
      sKeys.put("layout/row_item_payment_history_0", R.layout.row_item_payment_history);
    }
  }
}
