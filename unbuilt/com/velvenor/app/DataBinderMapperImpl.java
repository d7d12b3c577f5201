/*
 * Maps layout resource ids to generated binding classes for data binding. A static table turns
 * three layout ids into internal ids 1 to 3; getDataBinder translates the given id, demands that
 * the view's tag equals the string expected for that layout, and constructs the matching binding.
 * Layout ids missing from the table give null. collectDependencies names the library's base
 * adapters mapper as its only dependency.
 */
package com.velvenor.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvilia.app.R;

import java.util.ArrayList;
import java.util.List;

import binding.ItemLastWatchListBinding;
import binding.LivePlayerLayoutPhoneBinding;
import binding.LivePlayerLayoutTvBinding;

import strings.StringDecoder;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys absent from a SparseIntArray read back as 0, which getDataBinder takes to mean the layout
   * is not handled here.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_last_watch_list, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_player_layout_phone, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_player_layout_tv, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means layoutId is not in the table, so control drops straight to the final null return.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to its layout, so this throws instead of returning
      // null.
      if (tag == null) {
        int seed = StringDecoder.seed();
        throw new RuntimeException(StringDecoder.decode(108, seed * 2 % seed != 0 ? StringDecoder.transform("", 110) : ""));
      }
      int layoutKey = 6;
      int checkValue = 1;
      switch(localizedLayoutId) {
        case  1: {
          int divisor;
          // Integer.parseInt("0") is 0, so the else branch runs: layoutKey stays 6 and the seed
          // becomes both checkValue and divisor.
          if (Integer.parseInt("0") != 0) {
            divisor = 1;
            layoutKey = 1;
          } else {
            checkValue = StringDecoder.seed();
            divisor = checkValue;
          }
          // The tag must equal the string produced for this layout; on a mismatch the actual tag
          // is appended to the exception message.
          if ((StringDecoder.decode(layoutKey, checkValue * 3 % divisor != 0 ? StringDecoder.decode(112, "") : "")).equals(tag)) {
            return new ItemLastWatchListBinding(bindingComponent, view);
          }
          int seed = StringDecoder.seed();
          throw new IllegalArgumentException(StringDecoder.decode(-47, seed * 5 % seed == 0 ? "" : StringDecoder.decode(75, "")) + tag);
        }
        case  2: {
          int divisor;
          int phoneKey;
          // As in case 1 the else branch runs, giving key -16 with the seed as both checkValue and
          // divisor.
          if (Integer.parseInt("0") != 0) {
            divisor = 1;
            phoneKey = 1;
          } else {
            divisor = StringDecoder.seed();
            checkValue = divisor;
            phoneKey = -16;
          }
          if ((StringDecoder.decode(phoneKey, checkValue * 2 % divisor == 0 ? "" : StringDecoder.decode(88, ""))).equals(tag)) {
            return new LivePlayerLayoutPhoneBinding(bindingComponent, view);
          }
          int seed = StringDecoder.seed();
          throw new IllegalArgumentException(StringDecoder.decode(5, seed * 5 % seed != 0 ? StringDecoder.decode(29, "") : "") + tag);
        }
        case  3: {
          int tvKey;
          // The else branch runs here too, giving key 825 with the seed as checkValue.
          if (Integer.parseInt("0") != 0) {
            tvKey = 1;
          } else {
            checkValue = StringDecoder.seed();
            tvKey = 825;
          }
          if ((StringDecoder.decode(tvKey, checkValue * 5 % checkValue != 0 ? StringDecoder.transform("", 112) : "")).equals(tag)) {
            return new LivePlayerLayoutTvBinding(bindingComponent, view);
          }
          int seed = StringDecoder.seed();
          throw new IllegalArgumentException(StringDecoder.decode(6, seed * 3 % seed == 0 ? "" : StringDecoder.decode(110, "")) + tag);
        }
      }
    }
    // Reached only for layout ids absent from the table, since its values are 1 to 3 and every
    // case returns or throws.
    return null;
  }
}
