/*
 * Binds the bottom-sheet playback controls to a NowPlayingViewModel. The constructor collects the
 * inflated views into a 19-slot array, hands them to the superclass, clears their tags and marks
 * everything dirty. Setting the view model, or a change in its currentData LiveData, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, reads the
 * current MediaData and pushes artist, title, artwork, play state, repeat and shuffle mode,
 * duration and position into the views. mDirtyFlags is the only shared state and is always read or
 * written while synchronized on this.
 */
package com.zallalor.timberx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutBottomsheetControlsBindingImpl extends LayoutBottomsheetControlsBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression get the fixed slots 10 to 18 here; slots 0
     * to 9 are filled from the binding tags on the views that do carry expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zallalor.timberx.R.id.adView, 10);
        sViewsWithIds.put(com.zallalor.timberx.R.id.content, 11);
        sViewsWithIds.put(com.zallalor.timberx.R.id.playPauseView, 12);
        sViewsWithIds.put(com.bestlaysoft.boatmusic.R.id.btnCollapse, 13);
        sViewsWithIds.put(com.bestlaysoft.boatmusic.R.id.progressBar2, 14);
        sViewsWithIds.put(com.bestlaysoft.boatmusic.R.id.seekBar, 15);
        sViewsWithIds.put(com.bestlaysoft.boatmusic.R.id.btnPrevious, 16);
        sViewsWithIds.put(com.bestlaysoft.boatmusic.R.id.btnNext, 17);
        sViewsWithIds.put(com.bestlaysoft.boatmusic.R.id.btnLyrics, 18);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView6;

    public LayoutBottomsheetControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count: ten tagged views (0 to 9) plus the nine id-mapped views (10 to
        // 18).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutBottomsheetControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the currentData LiveData registered as
        // local id 0. The casts must follow the superclass parameter order, with bindings[0] as
        // the root LinearLayout.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[10]
            , (com.zallalor.timberx.ui.widgets.SquareImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (com.zallalor.timberx.ui.widgets.MediaProgressBar) bindings[14]
            , (com.zallalor.timberx.ui.widgets.MediaProgressTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.zallalor.timberx.ui.widgets.MediaSeekBar) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Each tagged view has its tag cleared once it has been located, so the binding tags do
        // not stay on the views.
        this.bottomContolsAlbumart.setTag(null);
        this.btnPlayPause.setTag(null);
        this.btnRepeat.setTag(null);
        this.btnShuffle.setTag(null);
        this.btnTogglePlayPause.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.progressText.setTag(null);
        this.rootView.setTag(null);
        this.songArtist.setTag(null);
        this.songTitle.setTag(null);
        // Registers this binding on the root view so a later lookup from that view finds this
        // instance.
        setRootTag(root);
        // Schedules the first full bind; without it the views keep their layout defaults until a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; it replaces any pending bits, which loses
                // nothing because executeBindings treats any bit in 0x7 the same way.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 13 is the viewModel variable; any other id is not handled and returns false.
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((com.zallalor.timberx.ui.viewmodels.NowPlayingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is accepted: the next bind then writes null text and zero values to every
     * view.
     */
    public void setViewModel(@Nullable com.zallalor.timberx.ui.viewmodels.NowPlayingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the view model itself as changed; notifyPropertyChanged(13) then tells
            // listeners on this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
            // executeBindings; no other ids are registered, so other cases return false.
            case 0 :
                return onChangeViewModelCurrentData((androidx.lifecycle.LiveData<com.zallalor.timberx.models.MediaData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentData(androidx.lifecycle.LiveData<com.zallalor.timberx.models.MediaData> ViewModelCurrentData
, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; returning true tells the caller a
        // rebind is needed.
        if (fieldId == com.zallalor.timberx.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // runs sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentDataArtist = null;
        java.lang.Integer viewModelCurrentDataState = null;
        java.lang.String viewModelCurrentDataAlbum = null;
        java.lang.Integer viewModelCurrentDataRepeatMode = null;
        java.lang.Integer viewModelCurrentDataPosition = null;
        com.zallalor.timberx.ui.viewmodels.NowPlayingViewModel viewModel = mViewModel;
        java.lang.Integer viewModelCurrentDataShuffleMode = null;
        long androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentDataArtworkId = 0L;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentDataDuration = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentDataPosition = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentDataRepeatMode = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentDataState = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentDataShuffleMode = 0;
        java.lang.String viewModelCurrentDataTitle = null;
        java.lang.Integer viewModelCurrentDataDuration = null;
        androidx.lifecycle.LiveData<com.zallalor.timberx.models.MediaData> viewModelCurrentData = null;
        com.zallalor.timberx.models.MediaData viewModelCurrentDataValue = null;
        java.lang.Long viewModelCurrentDataArtworkId = null;

        // The mask 0x7 covers all three bits, so any one of them causes every value to be read
        // again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentData
                    viewModelCurrentData = viewModel.getCurrentData();
                }
                // Called even when viewModelCurrentData is null, so observation moves to the new
                // LiveData or is dropped when the view model is cleared.
                updateLiveDataRegistration(0, viewModelCurrentData);


                if (viewModelCurrentData != null) {
                    // read viewModel.currentData.value
                    viewModelCurrentDataValue = viewModelCurrentData.getValue();
                }


                // If no MediaData has been posted yet, every field stays null.
                if (viewModelCurrentDataValue != null) {
                    // read viewModel.currentData.value.artist
                    viewModelCurrentDataArtist = viewModelCurrentDataValue.getArtist();
                    // read viewModel.currentData.value.album
                    viewModelCurrentDataAlbum = viewModelCurrentDataValue.getAlbum();
                    // read viewModel.currentData.value.duration
                    viewModelCurrentDataDuration = viewModelCurrentDataValue.getDuration();
                    // read viewModel.currentData.value.position
                    viewModelCurrentDataPosition = viewModelCurrentDataValue.getPosition();
                    // read viewModel.currentData.value.artworkId
                    viewModelCurrentDataArtworkId = viewModelCurrentDataValue.getArtworkId();
                    // read viewModel.currentData.value.repeatMode
                    viewModelCurrentDataRepeatMode = viewModelCurrentDataValue.getRepeatMode();
                    // read viewModel.currentData.value.state
                    viewModelCurrentDataState = viewModelCurrentDataValue.getState();
                    // read viewModel.currentData.value.shuffleMode
                    viewModelCurrentDataShuffleMode = viewModelCurrentDataValue.getShuffleMode();
                    // read viewModel.currentData.value.title
                    viewModelCurrentDataTitle = viewModelCurrentDataValue.getTitle();
                }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentData.value.duration)
            androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentDataDuration = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentDataDuration);
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentData.value.position)
            androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentDataPosition = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentDataPosition);
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentData.value.artworkId)
            androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentDataArtworkId = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentDataArtworkId);
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentData.value.repeatMode)
            androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentDataRepeatMode = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentDataRepeatMode);
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentData.value.state)
            androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentDataState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentDataState);
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentData.value.shuffleMode)
            androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentDataShuffleMode = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentDataShuffleMode);
        }
        // Uses the same mask as the read step, so any dirty bit pushes all nine view updates.
        if ((dirtyFlags & 0x7L) != 0) {

            // The album image is loaded at ArtworkSize.MEGA from the artist, album and artwork id
            // read above.
            com.zallalor.timberx.ui.bindings.LastFmImageBindingsKt.setLastFmAlbumImage(this.bottomContolsAlbumart, viewModelCurrentDataArtist, viewModelCurrentDataAlbum, com.zallalor.timberx.network.models.ArtworkSize.MEGA, androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentDataArtworkId);
            // The same play state drives both play/pause buttons here and below.
            com.zallalor.timberx.ui.bindings.BindingsKt.setPlayState(this.btnPlayPause, androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentDataState);
            com.zallalor.timberx.ui.bindings.BindingsKt.setRepeatMode(this.btnRepeat, androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentDataRepeatMode);
            com.zallalor.timberx.ui.bindings.BindingsKt.setShuffleMode(this.btnShuffle, androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentDataShuffleMode);
            com.zallalor.timberx.ui.bindings.BindingsKt.setPlayState(this.btnTogglePlayPause, androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentDataState);
            // The duration goes to the slot-6 text view and the position to progressText, both
            // formatted through setDuration.
            com.zallalor.timberx.ui.bindings.BindingsKt.setDuration(this.mboundView6, androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentDataDuration);
            com.zallalor.timberx.ui.bindings.BindingsKt.setDuration(this.progressText, androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentDataPosition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songArtist, viewModelCurrentDataArtist);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songTitle, viewModelCurrentDataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentData
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
