/*
 * Maps this app's data-binding layouts to their binding classes for the androidx data-binding
 * framework. A static table turns each R.layout resource id into a local number from 1 to 16.
 * getDataBinder looks the id up, checks the root view's tag against the exact string expected for
 * that layout, and builds the matching binding. getLayoutId goes the other way, from tag string to
 * resource id, through a separate map built on first use. All tables are static, filled in class
 * initializers and only read afterwards.
 */
package com.app.glow;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.glow.databinding.FragmentShowAdBindingImpl;
import com.app.glow.databinding.NativeLayoutAdUnifiedBindingImpl;
import com.app.glow.databinding.NativeLayoutLargeCatABindingImpl;
import com.app.glow.databinding.NativeLayoutLargeCatBBindingImpl;
import com.app.glow.databinding.NativeLayoutLargeCatCBindingImpl;
import com.app.glow.databinding.NativeLayoutLargeCatDBindingImpl;
import com.app.glow.databinding.NativeLayoutLargeCatDsBindingImpl;
import com.app.glow.databinding.NativeLayoutLargeCatEBindingImpl;
import com.app.glow.databinding.NativeLayoutLargeCatFBindingImpl;
import com.app.glow.databinding.NativeLayoutSmallCatABindingImpl;
import com.app.glow.databinding.NativeLayoutSmallCatBBindingImpl;
import com.app.glow.databinding.NativeLayoutSmallCatCBindingImpl;
import com.app.glow.databinding.NativeLayoutSmallCatDBindingImpl;
import com.app.glow.databinding.NativeLayoutSmallCatEBindingImpl;
import com.app.glow.databinding.NativeLayoutSmallCatFBindingImpl;
import com.app.glow.databinding.NativeLayoutSmallCatGBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0. getDataBinder treats 0, which SparseIntArray.get returns for
   * an absent key, as "layout not handled here", so each constant must stay positive and distinct.
   */
  private static final int LAYOUT_FRAGMENTSHOWAD = 1;

  private static final int LAYOUT_NATIVELAYOUTADUNIFIED = 2;

  private static final int LAYOUT_NATIVELAYOUTLARGECATA = 3;

  private static final int LAYOUT_NATIVELAYOUTLARGECATB = 4;

  private static final int LAYOUT_NATIVELAYOUTLARGECATC = 5;

  private static final int LAYOUT_NATIVELAYOUTLARGECATD = 6;

  private static final int LAYOUT_NATIVELAYOUTLARGECATDS = 7;

  private static final int LAYOUT_NATIVELAYOUTLARGECATE = 8;

  private static final int LAYOUT_NATIVELAYOUTLARGECATF = 9;

  private static final int LAYOUT_NATIVELAYOUTSMALLCATA = 10;

  private static final int LAYOUT_NATIVELAYOUTSMALLCATB = 11;

  private static final int LAYOUT_NATIVELAYOUTSMALLCATC = 12;

  private static final int LAYOUT_NATIVELAYOUTSMALLCATD = 13;

  private static final int LAYOUT_NATIVELAYOUTSMALLCATE = 14;

  private static final int LAYOUT_NATIVELAYOUTSMALLCATF = 15;

  private static final int LAYOUT_NATIVELAYOUTSMALLCATG = 16;

  /**
   * Keyed by R.layout resource id, with the local number as value, and sized for its 16 entries.
   * The static block below fills it once, before any method can read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // A new layout needs three entries to work: one here, a case in getDataBinder and a tag entry
    // in InnerLayoutIdLookup. Without the entry here, getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_ad, LAYOUT_FRAGMENTSHOWAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_layout_ad_unified, LAYOUT_NATIVELAYOUTADUNIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_layout_large_cat_a, LAYOUT_NATIVELAYOUTLARGECATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_layout_large_cat_b, LAYOUT_NATIVELAYOUTLARGECATB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_layout_large_cat_c, LAYOUT_NATIVELAYOUTLARGECATC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_layout_large_cat_d, LAYOUT_NATIVELAYOUTLARGECATD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_layout_large_cat_ds, LAYOUT_NATIVELAYOUTLARGECATDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_layout_large_cat_e, LAYOUT_NATIVELAYOUTLARGECATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_layout_large_cat_f, LAYOUT_NATIVELAYOUTLARGECATF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_layout_small_cat_a, LAYOUT_NATIVELAYOUTSMALLCATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_layout_small_cat_b, LAYOUT_NATIVELAYOUTSMALLCATB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_layout_small_cat_c, LAYOUT_NATIVELAYOUTSMALLCATC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_layout_small_cat_d, LAYOUT_NATIVELAYOUTSMALLCATD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_layout_small_cat_e, LAYOUT_NATIVELAYOUTSMALLCATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_layout_small_cat_f, LAYOUT_NATIVELAYOUTSMALLCATF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_layout_small_cat_g, LAYOUT_NATIVELAYOUTSMALLCATG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch. A known layout whose root view has no tag therefore
      // fails with RuntimeException, not IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSHOWAD: {
          // equals is called on the literal, so a tag of any type can be passed. A tag that is not
          // this exact String fails the match and throws below, with its toString in the message.
          if ("layout/fragment_show_ad_0".equals(tag)) {
            return new FragmentShowAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVELAYOUTADUNIFIED: {
          if ("layout/native_layout_ad_unified_0".equals(tag)) {
            return new NativeLayoutAdUnifiedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_layout_ad_unified is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVELAYOUTLARGECATA: {
          if ("layout/native_layout_large_cat_a_0".equals(tag)) {
            return new NativeLayoutLargeCatABindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_layout_large_cat_a is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVELAYOUTLARGECATB: {
          if ("layout/native_layout_large_cat_b_0".equals(tag)) {
            return new NativeLayoutLargeCatBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_layout_large_cat_b is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVELAYOUTLARGECATC: {
          if ("layout/native_layout_large_cat_c_0".equals(tag)) {
            return new NativeLayoutLargeCatCBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_layout_large_cat_c is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVELAYOUTLARGECATD: {
          if ("layout/native_layout_large_cat_d_0".equals(tag)) {
            return new NativeLayoutLargeCatDBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_layout_large_cat_d is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVELAYOUTLARGECATDS: {
          if ("layout/native_layout_large_cat_ds_0".equals(tag)) {
            return new NativeLayoutLargeCatDsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_layout_large_cat_ds is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVELAYOUTLARGECATE: {
          if ("layout/native_layout_large_cat_e_0".equals(tag)) {
            return new NativeLayoutLargeCatEBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_layout_large_cat_e is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVELAYOUTLARGECATF: {
          if ("layout/native_layout_large_cat_f_0".equals(tag)) {
            return new NativeLayoutLargeCatFBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_layout_large_cat_f is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVELAYOUTSMALLCATA: {
          if ("layout/native_layout_small_cat_a_0".equals(tag)) {
            return new NativeLayoutSmallCatABindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_layout_small_cat_a is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVELAYOUTSMALLCATB: {
          if ("layout/native_layout_small_cat_b_0".equals(tag)) {
            return new NativeLayoutSmallCatBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_layout_small_cat_b is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVELAYOUTSMALLCATC: {
          if ("layout/native_layout_small_cat_c_0".equals(tag)) {
            return new NativeLayoutSmallCatCBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_layout_small_cat_c is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVELAYOUTSMALLCATD: {
          if ("layout/native_layout_small_cat_d_0".equals(tag)) {
            return new NativeLayoutSmallCatDBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_layout_small_cat_d is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVELAYOUTSMALLCATE: {
          if ("layout/native_layout_small_cat_e_0".equals(tag)) {
            return new NativeLayoutSmallCatEBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_layout_small_cat_e is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVELAYOUTSMALLCATF: {
          if ("layout/native_layout_small_cat_f_0".equals(tag)) {
            return new NativeLayoutSmallCatFBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_layout_small_cat_f is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVELAYOUTSMALLCATG: {
          if ("layout/native_layout_small_cat_g_0".equals(tag)) {
            return new NativeLayoutSmallCatGBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_layout_small_cat_g is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from the table. Every number the table can yield
    // has a case that either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the single id-to-name entry read by convertBrIdToString. As a nested class, it is
   * initialized on first use, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps each tag string to its R.layout id. Its 16 keys are the same strings getDataBinder
     * compares tags against, so the two lists must change together. The map is built on the first
     * getLayoutId call, when this nested class is first used.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/fragment_show_ad_0", com.app.glow.R.layout.fragment_show_ad);
      sKeys.put("layout/native_layout_ad_unified_0", com.app.glow.R.layout.native_layout_ad_unified);
      sKeys.put("layout/native_layout_large_cat_a_0", com.app.glow.R.layout.native_layout_large_cat_a);
      sKeys.put("layout/native_layout_large_cat_b_0", com.app.glow.R.layout.native_layout_large_cat_b);
      sKeys.put("layout/native_layout_large_cat_c_0", com.app.glow.R.layout.native_layout_large_cat_c);
      sKeys.put("layout/native_layout_large_cat_d_0", com.app.glow.R.layout.native_layout_large_cat_d);
      sKeys.put("layout/native_layout_large_cat_ds_0", com.app.glow.R.layout.native_layout_large_cat_ds);
      sKeys.put("layout/native_layout_large_cat_e_0", com.app.glow.R.layout.native_layout_large_cat_e);
      sKeys.put("layout/native_layout_large_cat_f_0", com.app.glow.R.layout.native_layout_large_cat_f);
      sKeys.put("layout/native_layout_small_cat_a_0", com.app.glow.R.layout.native_layout_small_cat_a);
      sKeys.put("layout/native_layout_small_cat_b_0", com.app.glow.R.layout.native_layout_small_cat_b);
      sKeys.put("layout/native_layout_small_cat_c_0", com.app.glow.R.layout.native_layout_small_cat_c);
      sKeys.put("layout/native_layout_small_cat_d_0", com.app.glow.R.layout.native_layout_small_cat_d);
      sKeys.put("layout/native_layout_small_cat_e_0", com.app.glow.R.layout.native_layout_small_cat_e);
      sKeys.put("layout/native_layout_small_cat_f_0", com.app.glow.R.layout.native_layout_small_cat_f);
      sKeys.put("layout/native_layout_small_cat_g_0", com.app.glow.R.layout.native_layout_small_cat_g);
    }
  }
}
