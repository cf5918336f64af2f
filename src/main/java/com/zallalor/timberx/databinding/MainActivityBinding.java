/*
 * Declares the main_activity binding: the six container views are public final fields, and a
 * bindable MainViewModel is stored for subclasses. The static inflate and bind factories pass the
 * main_activity layout id to ViewDataBinding and cast the result. A subclass supplies
 * setViewModel.
 */
package com.zallalor.timberx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallalor.timberx.ui.viewmodels.MainViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout bottomControlsContainer;
    @NonNull
    public final androidx.cardview.widget.CardView bottomSheetParent;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final View dimOverlay;
    @NonNull
    public final CoordinatorLayout slidingLayout;
    /**
     * Protected so the subclass's setViewModel can write it; getViewModel returns it unchanged.
     */
    @Bindable
    protected MainViewModel mViewModel;

    /**
     * _localFieldCount is passed through to the superclass, which sizes its table of observed
     * fields from it.
     */
    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout bottomControlsContainer, androidx.cardview.widget.CardView bottomSheetParent
        , FrameLayout container, FrameLayout contentFrame, View dimOverlay
        , CoordinatorLayout slidingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomControlsContainer = bottomControlsContainer;
        this.bottomSheetParent = bottomSheetParent;
        this.container = container;
        this.contentFrame = contentFrame;
        this.dimOverlay = dimOverlay;
        this.slidingLayout = slidingLayout;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MainActivityBinding)inflateInternal(inflater, com.zallalor.timberx.R.layout.main_activity, root, attachToRoot, component);
    }
    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MainActivityBinding)inflateInternal(inflater, com.zallalor.timberx.R.layout.main_activity, null, false, component);
    }
    /**
     * Binds to an existing view tree already inflated from main_activity instead of inflating a
     * new one.
     */
    public static MainActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainActivityBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (MainActivityBinding)bind(component, view, com.zallalor.timberx.R.layout.main_activity);
    }
}
