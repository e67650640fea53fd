/*
 * Binds the feedback layout, rooted in a FeedbackScreen, to typed references for its five required
 * children, including a RecyclerView, a loading ProgressBar and a send button. The inflate
 * overloads inflate R.layout.rv_feedback and pass the root to bind. bind resolves the children by
 * id in order, casts the root and creates the holder through the private constructor, so all
 * fields are final and set once. A missing id ends bind with a NullPointerException naming that
 * resource.
 */
package com.syriren.makani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syriren.makani.R;
import com.syriren.makani.feedback.FeedbackScreen;

public final class FeedbackScreenBinding implements ViewBinding {
    @NonNull
    private final FeedbackScreen rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView feedbackNotEnabled;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialButton send;

    private FeedbackScreenBinding(@NonNull FeedbackScreen rootView, @NonNull ImageView backButton,
            @NonNull TextView feedbackNotEnabled, @NonNull ProgressBar loading,
            @NonNull RecyclerView recyclerView, @NonNull MaterialButton send) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.feedbackNotEnabled = feedbackNotEnabled;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.send = send;
    }

    @Override
    @NonNull
    public FeedbackScreen getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: there is no parent and no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This class binds R.layout.rv_feedback, not a layout named after the class. attachToRoot
        // is false so the parent only lends layout params, and attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.rv_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackScreenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Leaving by break keeps the failed id. With backButton and feedbackNotEnabled found but
        // loading missing, the message names loading, and recyclerView and send go unsearched.
        missingId: {
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.feedbackNotEnabled;
            TextView feedbackNotEnabled = ViewBindings.findChildViewById(rootView, id);
            if (feedbackNotEnabled == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.send;
            MaterialButton send = ViewBindings.findChildViewById(rootView, id);
            if (send == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast throws ClassCastException if
            // the root is not a FeedbackScreen.
            return new FeedbackScreenBinding((FeedbackScreen) rootView, backButton, feedbackNotEnabled,
                    loading, recyclerView, send);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
