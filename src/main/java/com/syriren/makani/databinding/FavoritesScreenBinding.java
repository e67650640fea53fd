/*
 * Binds the favorites screen, rooted in a FavoritesScreen, to its list, its pull-to-refresh
 * container, a search field, a synchronize button and the views of an empty state. bind searches
 * seven children by id in a fixed order, casts the root and passes them all to the public
 * constructor. That constructor also lets callers build a holder from views they already have.
 * There is no inflate, and bind throws a NullPointerException on the first id that
 * findChildViewById cannot find.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.syriren.makani.R;
import com.syriren.makani.favorites.FavoritesScreen;

public final class FavoritesScreenBinding implements ViewBinding {
    @NonNull
    public final FavoritesScreen rootView;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final LinearLayout emptyState;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * A TextInputEditText, unlike DetailsScreenBinding's searchBar, which is a nested
     * SearchBarBinding.
     */
    @NonNull
    public final TextInputEditText searchBar;

    @NonNull
    public final MaterialButton synchronizeFavorites;

    @NonNull
    public final TextView emptyText;

    public FavoritesScreenBinding(@NonNull FavoritesScreen rootView,
            @NonNull ImageView emptyImage, @NonNull LinearLayout emptyState,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextInputEditText searchBar, @NonNull MaterialButton synchronizeFavorites,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.emptyImage = emptyImage;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchBar = searchBar;
        this.synchronizeFavorites = synchronizeFavorites;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FavoritesScreenBinding bind(@NonNull View rootView) {
        int id;
        // The block is left by break with id set to the failing lookup. With empty_image,
        // empty_state and recycler_view present but refresh_layout missing, the message names
        // refresh_layout and the last three ids are not searched.
        missingId: {
            id = R.id.empty_image;
            ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyImage == null) {
                break missingId;
            }

            id = R.id.empty_state;
            LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // findChildViewById searches below rootView, so these views may sit at any depth under
            // the root, not only as its direct children.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.search_bar;
            TextInputEditText searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.synchronize_favorites;
            MaterialButton synchronizeFavorites = ViewBindings.findChildViewById(rootView, id);
            if (synchronizeFavorites == null) {
                break missingId;
            }

            // Checked last, so it is reported only when the six earlier children were all found.
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a FavoritesScreen.
            return new FavoritesScreenBinding((FavoritesScreen) rootView, emptyImage, emptyState,
                    recyclerView, refreshLayout, searchBar, synchronizeFavorites, emptyText);
        }
        // Converts the id of the first missing child into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
