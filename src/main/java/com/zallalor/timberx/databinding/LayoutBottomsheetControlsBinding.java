/*
 * Declares the typed binding for layout_bottomsheet_controls: eighteen final view fields, the
 * NowPlayingViewModel variable with its getter and abstract setter, and static factories. Every
 * inflate overload ends in inflateInternal with R.layout.layout_bottomsheet_controls. bind goes
 * through the protected ViewDataBinding.bind with the same id, so the mapper both chooses the
 * implementation and checks the root tag. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to their deprecated twins.
 */
package com.zallalor.timberx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.zallalor.timberx.R;
import com.zallalor.timberx.ui.viewmodels.NowPlayingViewModel;
import com.zallalor.timberx.ui.widgets.MediaProgressBar;
import com.zallalor.timberx.ui.widgets.MediaProgressTextView;
import com.zallalor.timberx.ui.widgets.MediaSeekBar;
import com.zallalor.timberx.ui.widgets.SquareImageView;

/**
 * Holds the views of layout_bottomsheet_controls that have ids, plus the bound view model. A
 * subclass supplies the views and does the binding.
 */
public abstract class LayoutBottomsheetControlsBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never replaced, so code holding this
   * binding can keep references to its views.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final SquareImageView bottomContolsAlbumart;

  @NonNull
  public final ImageView btnCollapse;

  /**
   * Unlike the other btn fields, which are ImageViews, btnLyrics is a TextView.
   */
  @NonNull
  public final TextView btnLyrics;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final ImageView btnRepeat;

  @NonNull
  public final ImageView btnShuffle;

  @NonNull
  public final ImageView btnTogglePlayPause;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final FrameLayout playPauseView;

  @NonNull
  public final MediaProgressBar progressBar2;

  @NonNull
  public final MediaProgressTextView progressText;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MediaSeekBar seekBar;

  @NonNull
  public final TextView songArtist;

  @NonNull
  public final TextView songTitle;

  /**
   * Stays null until a view model is stored; getViewModel returns it as it is.
   */
  @Bindable
  protected NowPlayingViewModel mViewModel;

  /**
   * After the component, root and observable-field count, the views come in alphabetical field
   * order. A subclass must pass them in exactly this order: many share a type, such as the seven
   * ImageViews, so a swap would still compile.
   */
  protected LayoutBottomsheetControlsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdView adView, SquareImageView bottomContolsAlbumart,
      ImageView btnCollapse, TextView btnLyrics, ImageView btnNext, ImageView btnPlayPause,
      ImageView btnPrevious, ImageView btnRepeat, ImageView btnShuffle,
      ImageView btnTogglePlayPause, RelativeLayout content, FrameLayout playPauseView,
      MediaProgressBar progressBar2, MediaProgressTextView progressText, LinearLayout rootView,
      MediaSeekBar seekBar, TextView songArtist, TextView songTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.bottomContolsAlbumart = bottomContolsAlbumart;
    this.btnCollapse = btnCollapse;
    this.btnLyrics = btnLyrics;
    this.btnNext = btnNext;
    this.btnPlayPause = btnPlayPause;
    this.btnPrevious = btnPrevious;
    this.btnRepeat = btnRepeat;
    this.btnShuffle = btnShuffle;
    this.btnTogglePlayPause = btnTogglePlayPause;
    this.content = content;
    this.playPauseView = playPauseView;
    this.progressBar2 = progressBar2;
    this.progressText = progressText;
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.songArtist = songArtist;
    this.songTitle = songTitle;
  }

  /**
   * Declared here so that code holding this abstract type can set the model without knowing the
   * subclass.
   */
  public abstract void setViewModel(@Nullable NowPlayingViewModel viewModel);

  @Nullable
  public NowPlayingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutBottomsheetControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomsheetControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result comes from the mapper for this layout id, so the inflated root must carry
    // layout/layout_bottomsheet_controls_0 or getDataBinder throws.
    return ViewDataBinding.<LayoutBottomsheetControlsBinding>inflateInternal(inflater, R.layout.layout_bottomsheet_controls, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBottomsheetControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomsheetControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the view is created detached, and the caller must add
    // it to a parent.
    return ViewDataBinding.<LayoutBottomsheetControlsBinding>inflateInternal(inflater, R.layout.layout_bottomsheet_controls, null, false, component);
  }

  public static LayoutBottomsheetControlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomsheetControlsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind wraps an existing view instead of inflating; that view must be this layout's root,
    // because the mapper checks its tag.
    return (LayoutBottomsheetControlsBinding)bind(component, view, R.layout.layout_bottomsheet_controls);
  }
}
