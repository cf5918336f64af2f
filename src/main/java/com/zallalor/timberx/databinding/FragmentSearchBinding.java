/*
 * Declares the typed view holder for the search screen: a back button, the search text field,
 * three RecyclerViews and a protected SearchViewModel slot. The constructor only stores the views
 * it is given, in declared order. The static inflate and bind methods resolve to ViewDataBinding's
 * helpers for the fragment_search layout, using DataBindingUtil's default component when none is
 * passed.
 */
package com.zallalor.timberx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalor.timberx.R;
import com.zallalor.timberx.ui.viewmodels.SearchViewModel;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvAlbums;

  @NonNull
  public final RecyclerView rvArtist;

  @NonNull
  public final RecyclerView rvSongs;

  /**
   * Filled by the concrete subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * rvAlbums, rvArtist and rvSongs share a type, so the order of a subclass call alone decides
   * which list each field points to.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, EditText etSearch, RecyclerView rvAlbums, RecyclerView rvArtist,
      RecyclerView rvSongs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.etSearch = etSearch;
    this.rvAlbums = rvAlbums;
    this.rvArtist = rvArtist;
    this.rvSongs = rvSongs;
  }

  /**
   * Abstract so the concrete binding can flag the change and request a rebind alongside storing
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns a view with no parent.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a fragment_search layout.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
