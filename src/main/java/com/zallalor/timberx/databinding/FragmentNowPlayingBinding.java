/*
 * Declares the typed view holder for the now-playing screen: one public final reference per view
 * in the layout, plus a protected view-model slot that subclasses fill. The constructor only
 * stores the views handed to it, so which view lands in which field depends entirely on the order
 * a subclass passes them. The static inflate and bind methods all end in ViewDataBinding's
 * inflateInternal or bind for the fragment_now_playing layout. The overloads that take no
 * component use DataBindingUtil's default component.
 */
package com.zallalor.timberx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zallalor.timberx.R;
import com.zallalor.timberx.ui.viewmodels.NowPlayingViewModel;
import com.zallalor.timberx.ui.visualizer.CircleLineVisualizer;
import com.zallalor.timberx.ui.widgets.CircularCoverView;
import com.zallalor.timberx.ui.widgets.MediaProgressTextView;
import com.zallalor.timberx.ui.widgets.MediaSeekBar;

public abstract class FragmentNowPlayingBinding extends ViewDataBinding {
  @NonNull
  public final CircleLineVisualizer blast;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnLyrics;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final ImageView btnQueue;

  @NonNull
  public final ImageView btnRepeat;

  @NonNull
  public final ImageView btnShuffle;

  @NonNull
  public final ImageView btnTogglePlayPause;

  @NonNull
  public final TextView btnVisual;

  @NonNull
  public final CircularCoverView circularImageView;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final RelativeLayout headerimageContainer;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final MediaProgressTextView progressText;

  @NonNull
  public final MediaSeekBar seekBar;

  @NonNull
  public final TextView songArtist;

  @NonNull
  public final TextView songTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout upNext;

  @NonNull
  public final CircularCoverView upNextAlbumArt;

  @NonNull
  public final TextView upNextArtist;

  @NonNull
  public final TextView upNextTitle;

  @Bindable
  protected NowPlayingViewModel mViewModel;

  /**
   * The parameters are positional, and seven are ImageView and seven are TextView. A swapped
   * argument in a subclass therefore still compiles but points a field at the wrong view.
   */
  protected FragmentNowPlayingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleLineVisualizer blast, ImageView btnBack, TextView btnLyrics, ImageView btnNext,
      ImageView btnPrevious, ImageView btnQueue, ImageView btnRepeat, ImageView btnShuffle,
      ImageView btnTogglePlayPause, TextView btnVisual, CircularCoverView circularImageView,
      LinearLayout controls, RelativeLayout headerimageContainer, LottieAnimationView lottie,
      MediaProgressTextView progressText, MediaSeekBar seekBar, TextView songArtist,
      TextView songTitle, Toolbar toolbar, TextView toolbarTitle, LinearLayout upNext,
      CircularCoverView upNextAlbumArt, TextView upNextArtist, TextView upNextTitle) {
    // _localFieldCount tells the base class how many observable slots the subclass will register;
    // the now-playing subclass passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.blast = blast;
    this.btnBack = btnBack;
    this.btnLyrics = btnLyrics;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnQueue = btnQueue;
    this.btnRepeat = btnRepeat;
    this.btnShuffle = btnShuffle;
    this.btnTogglePlayPause = btnTogglePlayPause;
    this.btnVisual = btnVisual;
    this.circularImageView = circularImageView;
    this.controls = controls;
    this.headerimageContainer = headerimageContainer;
    this.lottie = lottie;
    this.progressText = progressText;
    this.seekBar = seekBar;
    this.songArtist = songArtist;
    this.songTitle = songTitle;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.upNext = upNext;
    this.upNextAlbumArt = upNextAlbumArt;
    this.upNextArtist = upNextArtist;
    this.upNextTitle = upNextTitle;
  }

  /**
   * Abstract so the concrete binding can also flag the change and request a rebind, not just
   * assign mViewModel.
   */
  public abstract void setViewModel(@Nullable NowPlayingViewModel viewModel);

  @Nullable
  public NowPlayingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters and, when attachToRoot is true, becomes the inflated
    // view's parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument types inflateInternal's result as this binding, so no cast is
    // needed here.
    return ViewDataBinding.<FragmentNowPlayingBinding>inflateInternal(inflater, R.layout.fragment_now_playing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false creates the view with no parent; the caller must attach it.
    return ViewDataBinding.<FragmentNowPlayingBinding>inflateInternal(inflater, R.layout.fragment_now_playing, null, false, component);
  }

  public static FragmentNowPlayingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNowPlayingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_now_playing layout, since that layout id is
    // what bind is given.
    return (FragmentNowPlayingBinding)bind(component, view, R.layout.fragment_now_playing);
  }
}
