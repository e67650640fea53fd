/*
 * Binds the details screen, rooted in a DetailsScreen, to a ConstraintLayout, a PoiComposeView and
 * two nested bindings built from included layouts. bind resolves four children by id in order. For
 * the loading sheet and the search bar it finds the included root view and hands it to that
 * layout's own bind, keeping the resulting binding rather than the raw view. Instances come only
 * from bind and the public constructor; there is no inflate.
 */
package com.syriren.makani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syriren.makani.R;
import com.syriren.makani.details.DetailsScreen;
import com.syriren.makani.poi.PoiComposeView;

public final class DetailsScreenBinding implements ViewBinding {
    @NonNull
    public final DetailsScreen rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LoadingBottomSheetBinding loadingSheet;

    @NonNull
    public final PoiComposeView poiView;

    @NonNull
    public final SearchBarBinding searchBar;

    public DetailsScreenBinding(@NonNull DetailsScreen rootView, @NonNull ConstraintLayout constraintLayout,
            @NonNull LoadingBottomSheetBinding loadingSheet,
            @NonNull PoiComposeView poiView, @NonNull SearchBarBinding searchBar) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.loadingSheet = loadingSheet;
        this.poiView = poiView;
        this.searchBar = searchBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailsScreenBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block keeps the id of the first missing child view.
        missingId: {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.loadingSheet;
            // Looked up as a plain View because only the nested binding built from it is stored,
            // not the view itself.
            View loadingSheet = ViewBindings.findChildViewById(rootView, id);
            if (loadingSheet == null) {
                break missingId;
            }
            // This runs before poiView is checked. Any exception from the nested bind propagates
            // unchanged, so a missing view inside the loading sheet is reported ahead of a missing
            // poiView.
            LoadingBottomSheetBinding binding_loadingSheet = LoadingBottomSheetBinding.bind(loadingSheet);

            id = R.id.poiView;
            PoiComposeView poiView = ViewBindings.findChildViewById(rootView, id);
            if (poiView == null) {
                break missingId;
            }

            id = R.id.searchBar;
            View searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

            // The cast requires the layout's root to be a DetailsScreen.
            return new DetailsScreenBinding((DetailsScreen) rootView, constraintLayout, binding_loadingSheet,
                    poiView, binding_searchBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
