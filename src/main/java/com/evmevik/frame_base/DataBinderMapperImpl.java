/*
 * Data binding mapper for a module with no binding layouts. Its layout id table and its layout tag
 * table start empty, so lookups give null or 0. collectDependencies passes the data binding
 * library's base adapters mapper on as the only other mapper to consult.
 */
package com.evmevik.frame_base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  public static final SparseIntArray intIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] viewArray, int layoutId) {
    // With intIds empty, get returns 0 for any id, so this returns null. The exception is reached
    // only for an id mapped to a positive value whose first view has no tag.
    if(viewArray == null || viewArray.length == 0 || intIds.get(layoutId) <= 0 || viewArray[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // The || stops at the first true test, so view is read only when layoutId maps to a positive
    // value.
    if(intIds.get(layoutId) <= 0 || view.getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // A tag missing from the map gives 0, the same result as a null tag.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id that has no name.
    return BrIdMap.brNames.get(localId);
  }

  public static class LayoutIdMap {

    public static final HashMap<String,Integer> layoutIds = new HashMap<String,Integer>(0);

  }

  public static class BrIdMap {

    public static final SparseArray<String> brNames = new SparseArray<>(1);

    static {
      // Only id 0 has a name.
      brNames.put(0, "_all");
    }

  }
}
