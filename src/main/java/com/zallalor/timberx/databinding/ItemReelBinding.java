/*
 * Defines the typed binding for item_reel: three view fields set once in the constructor, a Reel
 * variable with a getter and an abstract setter, and static inflate and bind factories. The
 * factories pass R.layout.item_reel to inflateInternal or to the protected bind, so the mapper
 * decides which implementation is returned.
 */
package com.zallalor.timberx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.giphy.sdk.ui.views.GPHMediaView;
import com.zallalor.timberx.R;
import com.zallalor.timberx.ui.visualizer.Reel;

/**
 * Holds the background, the raw GIF and the picked GIF of one reel, plus the bound Reel.
 */
public abstract class ItemReelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView albumArt;

  @NonNull
  public final GPHMediaView gifView;

  @NonNull
  public final FrameLayout mainContent;

  @Bindable
  protected Reel mReel;

  /**
   * The views arrive already found; in the implementation, mainContent is the root view from slot
   * 0.
   */
  protected ItemReelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView albumArt, GPHMediaView gifView, FrameLayout mainContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumArt = albumArt;
    this.gifView = gifView;
    this.mainContent = mainContent;
  }

  public abstract void setReel(@Nullable Reel reel);

  @Nullable
  public Reel getReel() {
    // Null until a reel has been stored in this binding.
    return mReel;
  }

  @NonNull
  public static ItemReelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_reel under root, then returns the mapper's binding; it throws
    // if the inflated root lacks the layout/item_reel_0 tag.
    return ViewDataBinding.<ItemReelBinding>inflateInternal(inflater, R.layout.item_reel, root, attachToRoot, component);
  }

  public static ItemReelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReelBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_reel layout, because the mapper rejects any other tag.
    return (ItemReelBinding)bind(component, view, R.layout.item_reel);
  }
}
