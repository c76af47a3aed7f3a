package com.torlavio.remobell;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
public class DataBinderMapperImpl extends DataBinderMapper {
  public ViewDataBinding getDataBinder(View view, int layoutId) { return layoutId == android.R.layout.simple_list_item_1 ? new scratch.DbProbeTest.B(view) : null; }
  public ViewDataBinding getDataBinder(View[] views, int layoutId) { return null; }
}
