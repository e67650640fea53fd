/*
 * Binds a CuratedReviewsView root to its RecyclerView. inflate builds the tree from
 * R.layout.reviews_view and calls bind. bind finds R.id.recycler_view and throws a
 * NullPointerException with that ID's resource name if it is absent.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syriren.makani.R;
import com.syriren.makani.curatedreviews.CuratedReviewsView;

public final class ReviewsViewBinding implements ViewBinding {
  @NonNull
  public final CuratedReviewsView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public ReviewsViewBinding(@NonNull CuratedReviewsView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here, and the addView below attaches at most once when asked.
    View root = inflater.inflate(R.layout.reviews_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a CuratedReviewsView, or the cast throws ClassCastException.
      return new ReviewsViewBinding((CuratedReviewsView) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
