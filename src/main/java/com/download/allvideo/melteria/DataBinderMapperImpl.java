/*
 * Resolves Android data binding requests for this package's layouts. A layout resource id is first
 * reduced to a local index from 1 to 27 through layoutIds. getDataBinder then checks the root
 * view's tag and builds the binding class paired with that index. getLayoutId goes the other way,
 * turning a tag string back into a resource id through InnerLayoutIdLookup, and
 * convertBrIdToString names binding variable ids through InnerBrLookup. layoutIds, the switch and
 * InnerLayoutIdLookup describe one set of layouts, so adding a layout means adding it to all
 * three.
 */
package com.download.allvideo.melteria;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.EmptyListBindingImpl;
import app.databinding.ConnectStatusBindingImpl;
import app.databinding.DownloadItemBinding;
import app.databinding.DownloadItemBinding2;
import app.databinding.GroupListBindingImpl;
import app.databinding.HelperActivityBindingImpl;
import app.databinding.HomeBindingImpl;
import app.databinding.HomeDrawerBinding;
import app.databinding.HostSearchBindingImpl;
import app.databinding.HotItemBinding;
import app.databinding.ItemBottomBindingImpl;
import app.databinding.ItemSelectBindingImpl;
import app.databinding.ItemTopBindingImpl;
import app.databinding.MainPagerBinding;
import app.databinding.NoticeItemBindingImpl;
import app.databinding.PhotoPreviewBindingImpl;
import app.databinding.ProgressBindingImpl;
import app.databinding.ProgressItemBindingImpl;
import app.databinding.SimpleLayoutBindingImpl;
import app.databinding.TaskDetailBinding;
import app.databinding.TrafficHomeBindingImpl;
import app.databinding.VersionIconBindingImpl;
import app.databinding.ToggleIconBindingImpl;
import app.databinding.WebPageBinding;
import app.databinding.AdapterListBindingImpl;
import app.databinding.ActivityWebBinding;
import app.databinding.ViewPagerBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id to a dense local index from 1 to 27, which is the switch key in
   * getDataBinder; capacity 27 equals the number of entries put below. Index 0 stays unused
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a layout
   * this mapper does not handle.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(27);

  static {
    // Indices follow the alphabetical order of layout names, and each one must match the case with
    // the same number in getDataBinder.
    layoutIds.put(R.layout.activity_connect, 1);
    layoutIds.put(R.layout.activity_discover, 2);
    layoutIds.put(R.layout.activity_download, 3);
    layoutIds.put(R.layout.activity_face_book, 4);
    layoutIds.put(R.layout.activity_help, 5);
    layoutIds.put(R.layout.activity_home, 6);
    layoutIds.put(R.layout.activity_instagram, 7);
    layoutIds.put(R.layout.activity_preview, 8);
    layoutIds.put(R.layout.activity_privacy, 9);
    layoutIds.put(R.layout.activity_result, 10);
    layoutIds.put(R.layout.activity_server, 11);
    layoutIds.put(R.layout.activity_splash, 12);
    layoutIds.put(R.layout.activity_web, 13);
    layoutIds.put(R.layout.connect_guide, 14);
    layoutIds.put(R.layout.fragment_downloaded, 15);
    layoutIds.put(R.layout.fragment_downloading, 16);
    layoutIds.put(R.layout.fragment_ins_help, 17);
    layoutIds.put(R.layout.fragment_video_help, 18);
    layoutIds.put(R.layout.item_download_select, 19);
    layoutIds.put(R.layout.item_downloaded, 20);
    layoutIds.put(R.layout.item_downloading, 21);
    layoutIds.put(R.layout.item_hot, 22);
    layoutIds.put(R.layout.item_indicator, 23);
    layoutIds.put(R.layout.item_ins, 24);
    layoutIds.put(R.layout.item_preview, 25);
    layoutIds.put(R.layout.item_server, 26);
    layoutIds.put(R.layout.pop_loading, 27);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns the androidx base adapters mapper as the single dependency; the capacity of 2 only
    // presizes the list and does not limit it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id absent from layoutIds yields 0, which skips the switch and falls through to the
    // null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a view from an unrelated layout with no tag
      // gets null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, "layout/<layout name>_0", and builds the binding class
      // paired with it. Any other tag on a known layout throws IllegalArgumentException with the
      // received tag in the message. For example, R.layout.item_hot maps to index 22, and a root
      // view tagged "layout/item_hot_0" yields a HotItemBinding.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // comparison and reaches the throw below, with no ClassCastException.
          if("layout/activity_connect_0".equals(tag)) {
            return new HomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_discover_0".equals(tag)) {
            return new HostSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_discover is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_download_0".equals(tag)) {
            return new ViewPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_download is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_face_book_0".equals(tag)) {
            return new SimpleLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_face_book is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_help_0".equals(tag)) {
            return new HelperActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/activity_home_0".equals(tag)) {
            return new HomeDrawerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/activity_instagram_0".equals(tag)) {
            // The type returned is fixed by this pairing, not by the layout name, so code casting
            // the binding for activity_instagram must expect TaskDetailBinding.
            return new TaskDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_instagram is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/activity_preview_0".equals(tag)) {
            return new MainPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/activity_privacy_0".equals(tag)) {
            return new WebPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/activity_result_0".equals(tag)) {
            return new TrafficHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/activity_server_0".equals(tag)) {
            return new AdapterListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_server is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/connect_guide_0".equals(tag)) {
            return new NoticeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for connect_guide is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/fragment_downloaded_0".equals(tag)) {
            return new GroupListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_downloaded is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/fragment_downloading_0".equals(tag)) {
            return new EmptyListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_downloading is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/fragment_ins_help_0".equals(tag)) {
            return new ItemTopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ins_help is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/fragment_video_help_0".equals(tag)) {
            return new ItemBottomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_help is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/item_download_select_0".equals(tag)) {
            return new ItemSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_download_select is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/item_downloaded_0".equals(tag)) {
            return new DownloadItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_downloaded is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/item_downloading_0".equals(tag)) {
            return new DownloadItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_downloading is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/item_hot_0".equals(tag)) {
            return new HotItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_hot is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/item_indicator_0".equals(tag)) {
            return new ToggleIconBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_indicator is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/item_ins_0".equals(tag)) {
            return new VersionIconBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ins is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/item_preview_0".equals(tag)) {
            return new PhotoPreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_preview is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/item_server_0".equals(tag)) {
            return new ConnectStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_server is invalid. Received: " + tag);
        }
        // This is the highest index; a new layout would need 28 here, in layoutIds and in
        // InnerLayoutIdLookup.
        case  27: {
          if("layout/pop_loading_0".equals(tag)) {
            return new ProgressItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pop_loading is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from layoutIds, because every case either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, which guarantees views[0] exists below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout this variant only enforces that the first view carries a tag. No case
    // builds a binding from several root views, so the method returns null whether or not the
    // layout is known.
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
    // A null tag returns 0 without touching the map; unknown tags also give 0, so callers treat 0
    // as no layout.
    if(tag == null) {
      return 0;
    }
    // The null check prevents unboxing a missing entry. Example: "layout/activity_web_0" gives
    // R.layout.activity_web, which getDataBinder turns into index 13 and an ActivityWebBinding.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so an unknown variable id gives null
    // instead of an exception.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Keeping this table in a nested class delays building it until convertBrIdToString first
   * touches sKeys, not when DataBinderMapperImpl is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 19 matches the 19 entries below, each mapping a BR variable id to its field name as
     * written.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(19);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.adapter, "adapter");
      sKeys.put(BR.bean, "bean");
      sKeys.put(BR.checked, "checked");
      sKeys.put(BR.clickListener, "clickListener");
      sKeys.put(BR.empty, "empty");
      sKeys.put(BR.handler, "handler");
      sKeys.put(BR.helper, "helper");
      sKeys.put(BR.hotBean, "hotBean");
      sKeys.put(BR.info, "info");
      sKeys.put(BR.isSelected, "isSelected");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.items, "items");
      sKeys.put(BR.selected, "selected");
      sKeys.put(BR.state, "state");
      sKeys.put(BR.text, "text");
      sKeys.put(BR.value, "value");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.webModel, "webModel");
    }
  }

  /**
   * Reverses the tag checks in getDataBinder: each key is the exact tag a switch case accepts,
   * mapped to that layout's resource id. Like InnerBrLookup, it is built only on the first
   * getLayoutId call that reaches sKeys.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(27);

    static {
      // Keys must stay identical to the tag literals in the switch. Otherwise getLayoutId could
      // return an id for a tag that getDataBinder then rejects with IllegalArgumentException.
      sKeys.put("layout/activity_connect_0", R.layout.activity_connect);
      sKeys.put("layout/activity_discover_0", R.layout.activity_discover);
      sKeys.put("layout/activity_download_0", R.layout.activity_download);
      sKeys.put("layout/activity_face_book_0", R.layout.activity_face_book);
      sKeys.put("layout/activity_help_0", R.layout.activity_help);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_instagram_0", R.layout.activity_instagram);
      sKeys.put("layout/activity_preview_0", R.layout.activity_preview);
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/activity_result_0", R.layout.activity_result);
      sKeys.put("layout/activity_server_0", R.layout.activity_server);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/connect_guide_0", R.layout.connect_guide);
      sKeys.put("layout/fragment_downloaded_0", R.layout.fragment_downloaded);
      sKeys.put("layout/fragment_downloading_0", R.layout.fragment_downloading);
      sKeys.put("layout/fragment_ins_help_0", R.layout.fragment_ins_help);
      sKeys.put("layout/fragment_video_help_0", R.layout.fragment_video_help);
      sKeys.put("layout/item_download_select_0", R.layout.item_download_select);
      sKeys.put("layout/item_downloaded_0", R.layout.item_downloaded);
      sKeys.put("layout/item_downloading_0", R.layout.item_downloading);
      sKeys.put("layout/item_hot_0", R.layout.item_hot);
      sKeys.put("layout/item_indicator_0", R.layout.item_indicator);
      sKeys.put("layout/item_ins_0", R.layout.item_ins);
      sKeys.put("layout/item_preview_0", R.layout.item_preview);
      sKeys.put("layout/item_server_0", R.layout.item_server);
      sKeys.put("layout/pop_loading_0", R.layout.pop_loading);
    }
  }
}
