/*
 * Connects layout ids and view tags to generated data-binding classes, and turns bindable property
 * numbers back into names. getLayoutId turns a root view's tag string into a layout id, and
 * getDataBinder uses that id and the tagged view to build a binding. convertBrIdToString answers
 * reverse BR lookups from a fixed table. Every table is static, filled once in a class initialiser
 * and only read afterwards.
 */
package com.cytebex.anyviewer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytebex.anyviewer.databinding.LayoutFileTransferListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTFILETRANSFERLIST = 1;

  /**
   * Turns resource layout ids into the small local numbers the switch below uses; an id missing
   * from it reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static  {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_file_transfer_list, LAYOUT_LAYOUTFILETRANSFERLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means this mapper does not bind the layout, so the method returns null instead of
    // throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTFILETRANSFERLIST: {
          // The tag must equal the exact string in the layout; a known layout with any other tag
          // is rejected, not bound.
          if ("layout/layout_file_transfer_list_0".equals(tag)) {
            return new LayoutFileTransferListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_file_transfer_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and no case builds a binding from several views, so
    // every path past the null-tag check returns null.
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
    // Example: the tag "layout/layout_file_transfer_list_0" gives
    // R.layout.layout_file_transfer_list; any other tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Numbers outside 0 to 3 return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base-adapters mapper is the only dependency this mapper reports.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "transferProgress");
      sKeys.put(3, "transferState");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/layout_file_transfer_list_0", R.layout.layout_file_transfer_list);
    }
  }
}
