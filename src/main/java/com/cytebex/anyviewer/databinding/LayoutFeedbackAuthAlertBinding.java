/*
 * Binds the views of the feedback-auth alert layout. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up five required descendants by id and stores
 * them in final fields next to the root. Callers reach the root through getRoot and the five views
 * through the public fields, and the object holds no other state.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutFeedbackAuthAlertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView feedbackAuthDesc;

    @NonNull
    public final TextView feedbackAuthTitle;

    /**
     * A LinearLayout below the root, separate from it, since bind finds it among the root's
     * descendants.
     */
    @NonNull
    public final LinearLayout feedbackAuthView;

    @NonNull
    public final TextView feedbackStoreAuthDesc;

    @NonNull
    public final TextView feedbackStoreAuthTitle;

    private LayoutFeedbackAuthAlertBinding(@NonNull LinearLayout rootView,
            @NonNull TextView feedbackAuthDesc, @NonNull TextView feedbackAuthTitle,
            @NonNull LinearLayout feedbackAuthView, @NonNull TextView feedbackStoreAuthDesc,
            @NonNull TextView feedbackStoreAuthTitle) {
        this.rootView = rootView;
        this.feedbackAuthDesc = feedbackAuthDesc;
        this.feedbackAuthTitle = feedbackAuthTitle;
        this.feedbackAuthView = feedbackAuthView;
        this.feedbackStoreAuthDesc = feedbackStoreAuthDesc;
        this.feedbackStoreAuthTitle = feedbackStoreAuthTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFeedbackAuthAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated with attachToRoot false, so the parent only supplies layout parameters.
     * It is then added by hand when attachToParent is set, which requires a non-null parent. The
     * one-argument overload passes null and false, so its result stays detached.
     */
    @NonNull
    public static LayoutFeedbackAuthAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_feedback_auth_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the required ids up in a fixed order. Each id is assigned just before its search, so
     * when a lookup returns null and the labelled block is left, id still holds the missing view.
     */
    @NonNull
    public static LayoutFeedbackAuthAlertBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.feedback_auth_desc;
            TextView feedbackAuthDesc = ViewBindings.findChildViewById(rootView, id);
            if (feedbackAuthDesc == null) {
                break missingId;
            }

            id = R.id.feedback_auth_title;
            TextView feedbackAuthTitle = ViewBindings.findChildViewById(rootView, id);
            if (feedbackAuthTitle == null) {
                break missingId;
            }

            id = R.id.feedback_auth_view;
            LinearLayout feedbackAuthView = ViewBindings.findChildViewById(rootView, id);
            if (feedbackAuthView == null) {
                break missingId;
            }

            id = R.id.feedback_store_auth_desc;
            TextView feedbackStoreAuthDesc = ViewBindings.findChildViewById(rootView, id);
            if (feedbackStoreAuthDesc == null) {
                break missingId;
            }

            id = R.id.feedback_store_auth_title;
            TextView feedbackStoreAuthTitle = ViewBindings.findChildViewById(rootView, id);
            if (feedbackStoreAuthTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the layout's top view must be a LinearLayout
            // even when all five children are found.
            return new LayoutFeedbackAuthAlertBinding((LinearLayout) rootView, feedbackAuthDesc,
                    feedbackAuthTitle, feedbackAuthView, feedbackStoreAuthDesc,
                    feedbackStoreAuthTitle);
        }
        // Turns the failing numeric id into its resource name, so a missing
        // feedback_store_auth_title gives a message ending in id/feedback_store_auth_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
