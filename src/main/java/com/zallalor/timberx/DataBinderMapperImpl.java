/*
 * Turns an inflated layout root into the binding object for one of six app layouts, and answers
 * the reverse lookups that the data binding runtime asks for. getDataBinder first maps the
 * R.layout id to a local code through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root's tag
 * to match that layout before it constructs the matching binding implementation. getLayoutId goes
 * the other way, from a root tag string to its R.layout id, and convertBrIdToString turns a BR id
 * into its variable name. The forward table is filled when this class loads, but the two nested
 * holder classes build their reverse tables only on first use.
 */
package com.zallalor.timberx;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallalor.timberx.databinding.FragmentLyricsBindingImpl;
import com.zallalor.timberx.databinding.FragmentNowPlayingBindingImpl;
import com.zallalor.timberx.databinding.FragmentSearchBindingImpl;
import com.zallalor.timberx.databinding.ItemReelBindingImpl;
import com.zallalor.timberx.databinding.LayoutBottomsheetControlsBindingImpl;
import com.zallalor.timberx.databinding.MainActivityBindingImpl;

import java.util.HashMap;

/**
 * Maps each layout with a binding class to its implementation. A view qualifies only when its
 * root carries the tag "layout/&lt;name&gt;_0" that the processed layouts have.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
     * mean that the layout is not one of these six.
     */
    private static final int LAYOUT_FRAGMENTLYRICS = 1;
    private static final int LAYOUT_FRAGMENTNOWPLAYING = 2;
    private static final int LAYOUT_FRAGMENTSEARCH = 3;
    private static final int LAYOUT_ITEMREEL = 4;
    private static final int LAYOUT_LAYOUTBOTTOMSHEETCONTROLS = 5;
    private static final int LAYOUT_MAINACTIVITY = 6;

    /**
     * Keyed by R.layout id; the capacity of 6 matches the six entries put in the static block.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lyrics, LAYOUT_FRAGMENTLYRICS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_playing, LAYOUT_FRAGMENTNOWPLAYING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reel, LAYOUT_ITEMREEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottomsheet_controls, LAYOUT_LAYOUTBOTTOMSHEETCONTROLS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: a layout id that is not in the table gives 0, the if is skipped, and the method
        // returns null rather than throwing.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The null check runs before the switch, so a root without a tag fails with one
            // message whatever the layout.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the _0 tag of its own layout; for instance, a root tagged
            // layout/item_reel_0 passed with R.layout.main_activity reaches LAYOUT_MAINACTIVITY
            // and throws instead of binding the wrong views.
            switch (localizedLayoutId) {
                case LAYOUT_FRAGMENTLYRICS:
                    if ("layout/fragment_lyrics_0".equals(tag)) {
                        return new FragmentLyricsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_lyrics is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTNOWPLAYING:
                    if ("layout/fragment_now_playing_0".equals(tag)) {
                        return new FragmentNowPlayingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_now_playing is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTSEARCH:
                    if ("layout/fragment_search_0".equals(tag)) {
                        return new FragmentSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                case LAYOUT_ITEMREEL:
                    if ("layout/item_reel_0".equals(tag)) {
                        return new ItemReelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_reel is invalid. Received: " + tag);
                case LAYOUT_LAYOUTBOTTOMSHEETCONTROLS:
                    if ("layout/layout_bottomsheet_controls_0".equals(tag)) {
                        return new LayoutBottomsheetControlsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_bottomsheet_controls is invalid. Received: " + tag);
                case LAYOUT_MAINACTIVITY:
                    if ("layout/main_activity_0".equals(tag)) {
                        return new MainActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
            }
        }
        // Reached only for ids missing from the lookup: the switch has a case for every value the
        // lookup holds, and each case either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of the layouts has a merge root, so there is never more than one root view.
        return null;
    }

    /**
     * Reverse of the tag check in getDataBinder: it gives the R.layout id for a root tag, or 0 for
     * a null or unknown tag.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup here loads that holder class, so its map is
        // built on the first lookup and not when this mapper loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Example: BR.reel gives "reel", while an id with no entry, such as 1, gives null, as
     * SparseArray.get does for missing keys.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * The capacity of 5 matches the five BR ids registered below.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(5);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.lyrics, "lyrics");
            sKeys.put(BR.reel, "reel");
            sKeys.put(BR.songTitle, "songTitle");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    /**
     * The keys must stay identical to the tag strings tested in getDataBinder, or getLayoutId and
     * getDataBinder will disagree about a layout.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

        static {
            sKeys.put("layout/fragment_lyrics_0", R.layout.fragment_lyrics);
            sKeys.put("layout/fragment_now_playing_0", R.layout.fragment_now_playing);
            sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
            sKeys.put("layout/item_reel_0", R.layout.item_reel);
            sKeys.put("layout/layout_bottomsheet_controls_0", R.layout.layout_bottomsheet_controls);
            sKeys.put("layout/main_activity_0", R.layout.main_activity);
        }
    }
}
