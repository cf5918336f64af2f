/*
 * Builds the concrete binding for item_reel from the three views that mapBindings finds, with the
 * root FrameLayout serving as mainContent. setVariable sends only BR.reel to setReel, and a
 * synchronized dirty flag word records whether a rebind is pending.
 */
package com.zallalor.timberx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The layout has no binding expressions, so setReel only stores the reel and executeBindings only
 * clears the flags; ReelsAdapter sets the views itself.
 */
public class ItemReelBindingImpl extends ItemReelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // albumArt and gifView take slots 1 and 2, and the root takes slot 0, which is why
        // mapBindings is asked for 3 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zallalor.timberx.R.id.albumArt, 1);
        sViewsWithIds.put(com.zallalor.timberx.R.id.gifView, 2);
    }

    public ItemReelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemReelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order: albumArt, gifView, then mainContent
        // taken from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.giphy.sdk.ui.views.GPHMediaView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            );
        // mainContent is the root, so this clears the layout tag that the mapper checked, and
        // setRootTag then records this binding on the root.
        this.mainContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings zeroes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Example: setVariable(BR.viewModel, x) returns false and leaves mReel unchanged.
        if (com.zallalor.timberx.BR.reel == variableId) {
            setReel((com.zallalor.timberx.ui.visualizer.Reel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReel(@Nullable com.zallalor.timberx.ui.visualizer.Reel Reel) {
        this.mReel = Reel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
