/*
 * Defines the typed binding for the fragment_lyrics layout: one view field, two string variables
 * with getters and abstract setters, and static factories. Every factory ends in inflateInternal
 * or the protected bind with R.layout.fragment_lyrics, so the mapper picks the implementation and
 * checks the root tag. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins.
 */
package com.zallalor.timberx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallalor.timberx.R;

/**
 * Holds the lyrics text view of fragment_lyrics, plus the bound lyrics and song title.
 */
public abstract class FragmentLyricsBinding extends ViewDataBinding {
  @NonNull
  public final TextView songLyrics;

  @Bindable
  protected String mLyrics;

  @Bindable
  protected String mSongTitle;

  /**
   * The subclass finds the views and passes them in; _localFieldCount is the number of observable
   * fields it tracks.
   */
  protected FragmentLyricsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView songLyrics) {
    super(_bindingComponent, _root, _localFieldCount);
    this.songLyrics = songLyrics;
  }

  /**
   * getLyrics only returns mLyrics, which is null until a value is stored.
   */
  public abstract void setLyrics(@Nullable String lyrics);

  @Nullable
  public String getLyrics() {
    return mLyrics;
  }

  public abstract void setSongTitle(@Nullable String songTitle);

  @Nullable
  public String getSongTitle() {
    return mSongTitle;
  }

  @NonNull
  public static FragmentLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns whatever binding the mapper builds for this layout id; it throws if the inflated
    // root lacks the layout/fragment_lyrics_0 tag.
    return ViewDataBinding.<FragmentLyricsBinding>inflateInternal(inflater, R.layout.fragment_lyrics, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLyricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must add the returned root to a
    // parent itself.
    return ViewDataBinding.<FragmentLyricsBinding>inflateInternal(inflater, R.layout.fragment_lyrics, null, false, component);
  }

  public static FragmentLyricsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLyricsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout, because the mapper checks its tag before it builds the
    // binding.
    return (FragmentLyricsBinding)bind(component, view, R.layout.fragment_lyrics);
  }
}
