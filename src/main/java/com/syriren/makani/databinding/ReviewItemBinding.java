/*
 * Binds a review row rooted at a ConstraintLayout: avatar, author and date texts, a RatingBar,
 * body text and a more image. inflate builds the row from R.layout.review_item and calls bind.
 * bind looks up six IDs in order and throws a NullPointerException naming the first missing one.
 * Two field names differ from their IDs: avatar is found under R.id.avatar_image and description
 * under R.id.body_text.
 */
package com.syriren.makani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syriren.makani.R;
import com.syriren.makani.common.view.RatingBar;

public final class ReviewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView dateText;

  /**
   * The app's own RatingBar from common.view, not the android.widget one.
   */
  @NonNull
  public final RatingBar ratingBar;

  /**
   * Holds the view with ID body_text, so searching layouts for "description" will not find it.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView more;

  public ReviewItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView authorText, @NonNull TextView dateText, @NonNull RatingBar ratingBar,
      @NonNull TextView description, @NonNull ImageView more) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.authorText = authorText;
    this.dateText = dateText;
    this.ratingBar = ratingBar;
    this.description = description;
    this.more = more;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns rootView typed as View; the ConstraintLayout type is available through the public
    // field.
    return rootView;
  }

  @NonNull
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach forced off so the row root is bound; passing parent still lets the inflater create
    // layout parameters for it.
    View root = inflater.inflate(R.layout.review_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The avatar field comes from R.id.avatar_image, not the R.id.avatar that
      // ProfileLayoutBinding uses.
      id = R.id.avatar_image;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.author_text;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      return new ReviewItemBinding((ConstraintLayout) rootView, avatar, authorText, dateText,
          ratingBar, description, more);
    }
    // id names whichever of the six lookups returned null first; for example, date_text is named
    // when avatar_image and author_text were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
