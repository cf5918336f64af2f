/*
 * Keeps a lyrics screen's views in step with two string variables, lyrics and a song title, using
 * a bit mask of pending changes. Each setter stores its value, ORs in its own bit and requests a
 * rebind. executeBindings later takes and clears the whole mask under the lock, then updates only
 * the views whose bits were set. A progress bar is visible while lyrics is null and gone once it
 * is not. invalidateAll sets a separate bit that passes both update masks, so the first pass after
 * construction writes every view.
 */
package com.zallalor.timberx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLyricsBindingImpl extends FragmentLyricsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentLyricsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root's views into a 4-slot array. Slots 0 to 2 fill this
        // class's private fields, and slot 3 is handed to the superclass as songLyrics.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLyricsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, so onFieldChange has
        // nothing to mark dirty.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.songLyrics.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass writes all views even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any pending bits are replaced by 0x4.
                // That bit alone satisfies both the 0x5 and 0x6 checks in executeBindings.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 7 and 12 match the ids passed to notifyPropertyChanged in the setters. Any other id
        // returns false and changes nothing.
        if (7 == variableId) {
            // A non-String value throws ClassCastException at this cast.
            setLyrics((String) variable);
        }
        else if (12 == variableId) {
            setSongTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLyrics(@Nullable String Lyrics) {
        this.mLyrics = Lyrics;
        synchronized(this) {
            // Bit 0x1 selects the lyrics text and the progress bar update in the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setSongTitle(@Nullable String SongTitle) {
        this.mSongTitle = SongTitle;
        synchronized(this) {
            // Bit 0x2 selects only the title text update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock means a setter running during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String lyrics = mLyrics;
        java.lang.String songTitle = mSongTitle;

        int lyricsProgressVisibility = 0;

        // Mask 0x5 is lyrics (0x1) or full invalidation (0x4). Example: after setLyrics with a
        // non-null string, the flags are 0x1, so lyricsNotNull is true and the bar becomes GONE.
        // The title branch is skipped because 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x5L) != 0) {

                boolean lyricsNotNull = (lyrics) != (null);
                if ((dirtyFlags & 0x5L) != 0) {
                    if (lyricsNotNull) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }

                // the progress bar is hidden once lyrics are available
                lyricsProgressVisibility = ((lyricsNotNull) ? (View.GONE) : (View.VISIBLE));
        }

            if ((dirtyFlags & 0x5L) != 0) {
                this.mboundView1.setVisibility(lyricsProgressVisibility);
                // songLyrics receives the same null-or-text value that decided the bar's
                // visibility, so the two change together.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songLyrics, lyrics);
            }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, songTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so there is never a change to report.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyrics
        flag 1 (0x2L): songTitle
        flag 2 (0x4L): null
        flag 3 (0x8L): lyrics != null ? View.GONE : View.VISIBLE
        flag 4 (0x10L): lyrics != null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
