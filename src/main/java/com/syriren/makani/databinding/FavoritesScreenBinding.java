package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syriren.makani.favorites.FavoritesScreen;

public final class FavoritesScreenBinding implements ViewBinding {
    @NonNull
    public final FavoritesScreen rootView;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextInputEditText searchInput;

    @NonNull
    public final TextView emptyText;

    public FavoritesScreenBinding(@NonNull FavoritesScreen rootView,
            @NonNull ImageView emptyImage, @NonNull LinearLayout container,
            @NonNull RecyclerView recyclerView, @NonNull TextView divider,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextInputEditText searchInput,
            @NonNull TextInputLayout searchLayout, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.emptyImage = emptyImage;
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchInput = searchInput;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
