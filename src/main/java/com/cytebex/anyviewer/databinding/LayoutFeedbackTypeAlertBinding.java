/*
 * Binds the feedback-type alert layout, a LinearLayout root holding a RecyclerView and a TextView.
 * inflate creates the tree from the layout resource, and bind resolves both children by id,
 * failing with the name of the first one that is absent.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutFeedbackTypeAlertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView feedbackAlertList;

    @NonNull
    public final TextView feedbackAlertType;

    private LayoutFeedbackTypeAlertBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView feedbackAlertList, @NonNull TextView feedbackAlertType) {
        this.rootView = rootView;
        this.feedbackAlertList = feedbackAlertList;
        this.feedbackAlertType = feedbackAlertType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFeedbackTypeAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the parent only shapes layout parameters. The root is added
     * to parent afterwards when attachToParent is true, and that case needs a non-null parent.
     */
    @NonNull
    public static LayoutFeedbackTypeAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_feedback_type_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The list is checked before the type label. If both are absent, the exception names
     * feedback_alert_list, because the first null lookup leaves the block with id still set to it.
     */
    @NonNull
    public static LayoutFeedbackTypeAlertBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.feedback_alert_list;
            RecyclerView feedbackAlertList = ViewBindings.findChildViewById(rootView, id);
            if (feedbackAlertList == null) {
                break missingId;
            }

            id = R.id.feedback_alert_type;
            TextView feedbackAlertType = ViewBindings.findChildViewById(rootView, id);
            if (feedbackAlertType == null) {
                break missingId;
            }

            return new LayoutFeedbackTypeAlertBinding((LinearLayout) rootView, feedbackAlertList,
                    feedbackAlertType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
