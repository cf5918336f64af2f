/*
 * Binds a now-playing screen to a NowPlayingViewModel by observing its two LiveData sources,
 * current media data and queue data, and writing their fields into the views. setViewModel and the
 * LiveData change callbacks each OR a bit into mDirtyFlags, and those paths request a rebind.
 * executeBindings then snapshots and clears the mask, re-reads only the sources whose bits are
 * set, and re-registers the observer for each source it re-reads. Finally it writes the affected
 * views. A null anywhere along viewModel, LiveData and value leaves the read fields null, and
 * safeUnbox turns the numeric ones into 0. Views with no bound expression are only collected into
 * the base class fields through the id map.
 */
package com.zallalor.timberx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bestlaysoft.boatmusic.R;
import com.zallalor.timberx.ui.viewmodels.NowPlayingViewModel;

public class FragmentNowPlayingBindingImpl extends FragmentNowPlayingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Puts views with no bound expression into fixed slots 10 to 25 of the bindings array.
        // Slots 0 to 9 hold the root and the nine views that executeBindings writes, none of which
        // appear in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.btnBack, 11);
        sViewsWithIds.put(com.zallalor.timberx.R.id.headerimageContainer, 12);
        sViewsWithIds.put(com.zallalor.timberx.R.id.blast, 13);
        sViewsWithIds.put(com.zallalor.timberx.R.id.lottie, 14);
        sViewsWithIds.put(com.zallalor.timberx.R.id.controls, 15);
        sViewsWithIds.put(R.id.seekBar, 16);
        sViewsWithIds.put(R.id.btnPrevious, 17);
        sViewsWithIds.put(R.id.btnNext, 18);
        sViewsWithIds.put(R.id.btnLyrics, 19);
        sViewsWithIds.put(R.id.btnVisual, 20);
        sViewsWithIds.put(com.zallalor.timberx.R.id.upNext, 21);
        sViewsWithIds.put(R.id.upNextAlbumArt, 22);
        sViewsWithIds.put(R.id.upNextTitle, 23);
        sViewsWithIds.put(R.id.upNextArtist, 24);
        sViewsWithIds.put(R.id.btnQueue, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentNowPlayingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array size, covering slots 0 through 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentNowPlayingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slot 0 for currentData and slot 1 for
        // queueData, matching onFieldChange's cases.
        super(bindingComponent, root, 2
            , (com.zallalor.timberx.ui.visualizer.CircleLineVisualizer) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (com.zallalor.timberx.ui.widgets.CircularCoverView) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (com.zallalor.timberx.ui.widgets.MediaProgressTextView) bindings[5]
            , (com.zallalor.timberx.ui.widgets.MediaSeekBar) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[21]
            , (com.zallalor.timberx.ui.widgets.CircularCoverView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
        );
        this.btnRepeat.setTag(null);
        this.btnShuffle.setTag(null);
        this.btnTogglePlayPause.setTag(null);
        this.circularImageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.progressText.setTag(null);
        this.songArtist.setTag(null);
        this.songTitle.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes the 0xf, 0xd and 0xe tests. Every branch therefore runs and
                // both LiveData observers get registered on the first pass.
                mDirtyFlags = 0x8L;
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
        // 13 is the same id passed to notifyPropertyChanged in setViewModel. Any other id returns
        // false without effect.
        if (13 == variableId) {
            setViewModel((NowPlayingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable NowPlayingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside both 0xd and 0xe, so a new view model causes both LiveData sources to
            // be re-read and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for currentData, 1 for
        // queueData. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentData((androidx.lifecycle.LiveData<com.zallalor.timberx.models.MediaData>) object, fieldId);
            case 1 :
                return onChangeViewModelQueueData((androidx.lifecycle.LiveData<com.zallalor.timberx.models.QueueData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentData(androidx.lifecycle.LiveData<com.zallalor.timberx.models.MediaData> ViewModelCurrentData, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other id is ignored and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelQueueData(androidx.lifecycle.LiveData<com.zallalor.timberx.models.QueueData> ViewModelQueueData, int fieldId) {
        // Same rule as the currentData handler, but it sets bit 0x2 for the queue branch.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a change that arrives mid-pass set a fresh
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        // Locals start null or 0, which is what the views receive when the view model, a LiveData
        // or its value is null.
        java.lang.String ViewModelCurrentDataArtist = null;
        java.lang.Integer ViewModelCurrentDataPosition = null;
        java.lang.Long ViewModelCurrentDataArtworkId = null;
        java.lang.Integer ViewModelCurrentDataRepeatMode = null;
        java.lang.String ViewModelCurrentDataTitle = null;
        com.zallalor.timberx.ui.viewmodels.NowPlayingViewModel viewModel = mViewModel;
        int ViewModelCurrentDataDurationSafeUnbox = 0;
        java.lang.Integer ViewModelCurrentDataShuffleMode = null;
        androidx.lifecycle.LiveData<com.zallalor.timberx.models.MediaData> viewModelCurrentData = null;
        java.lang.Integer ViewModelCurrentDataState = null;
        java.lang.String ViewModelQueueDataQueueTitle = null;
        int ViewModelCurrentDataStateSafeUnbox = 0;
        int ViewModelCurrentDataPositionUnbox = 0;
        androidx.lifecycle.LiveData<com.zallalor.timberx.models.QueueData> viewModelQueueData = null;
        java.lang.String ViewModelCurrentDataAlbum = null;
        long ViewModelCurrentDataArtworkIdUnbox = 0;
        int ViewModelCurrentDataShuffleModeSafeUnbox = 0;
        java.lang.Integer ViewModelCurrentDataDuration = null;
        com.zallalor.timberx.models.MediaData viewModelCurrentDataValue = null;
        com.zallalor.timberx.models.QueueData viewModelQueueDataValue = null;
        int ViewModelCurrentDataRepeatModeSafeUnbox = 0;

        // 0xf covers every flag. The two inner masks split the work by source.
        if ((dirtyFlags & 0xfL) != 0) {



                // 0xd is currentData (0x1), viewModel (0x4) and full (0x8). Example: a queueData
                // change sets only 0x2, so 0x2 & 0xd is 0 and this block is skipped while the 0xe
                // block runs.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.currentData
                            viewModelCurrentData = viewModel.getCurrentData();
                        }
                        // Called even when viewModelCurrentData is null, so the observer in slot 0
                        // is dropped or moved when the view model or its LiveData changes.
                        updateLiveDataRegistration(0, viewModelCurrentData);


                        if (viewModelCurrentData != null) {
                            // read viewModel.currentData.getValue()
                            viewModelCurrentDataValue = viewModelCurrentData.getValue();
                        }


                        // Every field of the value is read together because all of them feed views
                        // guarded by the same 0xd mask.
                        if (viewModelCurrentDataValue != null) {
                            // read viewModel.currentData.getValue().artist
                            ViewModelCurrentDataArtist = viewModelCurrentDataValue.getArtist();
                            // read viewModel.currentData.getValue().album
                            ViewModelCurrentDataAlbum = viewModelCurrentDataValue.getAlbum();
                            // read viewModel.currentData.getValue().artworkId
                            ViewModelCurrentDataArtworkId = viewModelCurrentDataValue.getArtworkId();
                            // read viewModel.currentData.getValue().title
                            ViewModelCurrentDataTitle = viewModelCurrentDataValue.getTitle();
                            // read viewModel.currentData.getValue().duration
                            ViewModelCurrentDataDuration = viewModelCurrentDataValue.getDuration();
                            // read viewModel.currentData.getValue().position
                            ViewModelCurrentDataPosition = viewModelCurrentDataValue.getPosition();
                            // read viewModel.currentData.getValue().repeatMode
                            ViewModelCurrentDataRepeatMode = viewModelCurrentDataValue.getRepeatMode();
                            // read viewModel.currentData.getValue().state
                            ViewModelCurrentDataState = viewModelCurrentDataValue.getState();
                            // read viewModel.currentData.getValue().shuffleMode
                            ViewModelCurrentDataShuffleMode = viewModelCurrentDataValue.getShuffleMode();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentData.getValue().artworkId)
                        ViewModelCurrentDataArtworkIdUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelCurrentDataArtworkId);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentData.getValue().duration)
                        ViewModelCurrentDataDurationSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelCurrentDataDuration);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentData.getValue().position)
                        ViewModelCurrentDataPositionUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelCurrentDataPosition);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentData.getValue().repeatMode)
                        ViewModelCurrentDataRepeatModeSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelCurrentDataRepeatMode);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentData.getValue().state)
                        ViewModelCurrentDataStateSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelCurrentDataState);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentData.getValue().shuffleMode)
                        ViewModelCurrentDataShuffleModeSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelCurrentDataShuffleMode);
                }
                // 0xe is queueData (0x2), viewModel (0x4) and full (0x8).
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.queueData
                            viewModelQueueData = viewModel.getQueueData();
                        }
                        // Same registration rule as slot 0, applied to the queue LiveData in slot
                        // 1.
                        updateLiveDataRegistration(1, viewModelQueueData);


                        if (viewModelQueueData != null) {
                            // read viewModel.queueData.getValue()
                            viewModelQueueDataValue = viewModelQueueData.getValue();
                        }


                        // The queue title is the only QueueData field used.
                        if (viewModelQueueDataValue != null) {
                            // read viewModel.queueData.getValue().queueTitle
                            ViewModelQueueDataQueueTitle = viewModelQueueDataValue.getQueueTitle();
                        }
                }
        }
        // Uses the same mask as the read block, so these views are written only right after their
        // values are re-read. With no current value, the repeat, shuffle, play-state and duration
        // adapters get 0 and the two text views get null.
        if ((dirtyFlags & 0xdL) != 0) {
            com.zallalor.timberx.ui.bindings.BindingsKt.setRepeatMode(this.btnRepeat, ViewModelCurrentDataRepeatModeSafeUnbox);
            com.zallalor.timberx.ui.bindings.BindingsKt.setShuffleMode(this.btnShuffle, ViewModelCurrentDataShuffleModeSafeUnbox);
            com.zallalor.timberx.ui.bindings.BindingsKt.setPlayState(this.btnTogglePlayPause, ViewModelCurrentDataStateSafeUnbox);
            // Requests MEGA-sized album art using artist and album, which may be null, and the
            // unboxed artworkId, which is 0 when absent.
            com.zallalor.timberx.ui.bindings.LastFmImageBindingsKt.setLastFmAlbumImage(this.circularImageView, ViewModelCurrentDataArtist, ViewModelCurrentDataAlbum, com.zallalor.timberx.network.models.ArtworkSize.MEGA, ViewModelCurrentDataArtworkIdUnbox);
            // The same setDuration adapter feeds the total duration to mboundView6 and the current
            // position to progressText.
            com.zallalor.timberx.ui.bindings.BindingsKt.setDuration(this.mboundView6, ViewModelCurrentDataDurationSafeUnbox);
            com.zallalor.timberx.ui.bindings.BindingsKt.setDuration(this.progressText, ViewModelCurrentDataPositionUnbox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songArtist, ViewModelCurrentDataArtist);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songTitle, ViewModelCurrentDataTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null view model, queue LiveData or queue value sets the toolbar title to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, ViewModelQueueDataQueueTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentData
        flag 1 (0x2L): viewModel.queueData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
