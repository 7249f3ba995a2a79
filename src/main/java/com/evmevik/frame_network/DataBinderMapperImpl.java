/*
 * Data binding mapper for a module with no binding layouts of its own. Its layout id table and its
 * layout tag table start empty, so its own lookups give null or 0. collectDependencies lists two
 * other mappers to consult: the data binding library's base adapters mapper and the frame_base
 * module's mapper.
 */
package com.evmevik.frame_network;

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
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Adds the frame_base mapper, so that module's layouts and ids are resolved by its own tables.
    result.add(new com.evmevik.frame_base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // With intIds empty, this returns null for any id. The exception is thrown only for a positive
    // mapped id whose view has no tag.
    if(intIds.get(layoutId) <= 0 || view.getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] viewArray, int layoutId) {
    // A null or empty array returns null before viewArray[0] is read. With intIds empty, every
    // other call also returns null.
    if(viewArray == null || viewArray.length == 0 || intIds.get(layoutId) <= 0 || viewArray[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrIdMap.brNames.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // An unknown tag gives 0, matching the null-tag case above.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class LayoutIdMap {

    public static final HashMap<String,Integer> layoutIds = new HashMap<String,Integer>(0);

  }

  public static class BrIdMap {

    public static final SparseArray<String> brNames = new SparseArray<>(1);

    static {
      // Only id 0 has a name; get returns null for every other id.
      brNames.put(0, "_all");
    }

  }
}
