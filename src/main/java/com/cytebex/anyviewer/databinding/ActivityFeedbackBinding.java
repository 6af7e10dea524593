/*
 * Binds the activity_feedback layout to typed references. These are a commit text, a navigation
 * bar, a switch, an editable text, a type label, and an upload frame with three image views.
 * inflate creates the views, and bind resolves nine ids in order, throwing a NullPointerException
 * for the first one it cannot find. The resulting object only holds these references and keeps no
 * other state; the root is exposed through getRoot as a LinearLayout.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root it receives to LinearLayout, so the layout's root
     * must be of that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView feedbackCommit;

    @NonNull
    public final AMNavigationBar feedbackNavi;

    /**
     * Typed as android.widget.Switch, so the view under feedback_switch must be that class or a
     * subclass, or the cast in bind fails.
     */
    @NonNull
    public final Switch feedbackSwitch;

    @NonNull
    public final EditText feedbackTextView;

    @NonNull
    public final TextView feedbackType;

    /**
     * The upload frame and the three images below are separate fields with separate checks.
     * findViewById also finds hidden views, so visibility does not matter, but each id must exist
     * in the tree.
     */
    @NonNull
    public final FrameLayout feedbackUpload;

    @NonNull
    public final ImageView feedbackUploadAdd;

    @NonNull
    public final ImageView feedbackUploadDel;

    @NonNull
    public final ImageView feedbackUploadImg;

    /**
     * Private, so the only way to get an instance is through bind, after all nine lookups succeed.
     */
    private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
                                    @NonNull TextView feedbackCommit, @NonNull AMNavigationBar feedbackNavi,
                                    @NonNull Switch feedbackSwitch, @NonNull EditText feedbackTextView,
                                    @NonNull TextView feedbackType, @NonNull FrameLayout feedbackUpload,
                                    @NonNull ImageView feedbackUploadAdd,
                                    @NonNull ImageView feedbackUploadDel,
                                    @NonNull ImageView feedbackUploadImg) {
        this.rootView = rootView;
        this.feedbackCommit = feedbackCommit;
        this.feedbackNavi = feedbackNavi;
        this.feedbackSwitch = feedbackSwitch;
        this.feedbackTextView = feedbackTextView;
        this.feedbackType = feedbackType;
        this.feedbackUpload = feedbackUpload;
        this.feedbackUploadAdd = feedbackUploadAdd;
        this.feedbackUploadDel = feedbackUploadDel;
        this.feedbackUploadImg = feedbackUploadImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout's own root, which is what bind
        // expects; attaching happens below when asked.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        // attachToParent true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the error path can name whichever lookup returned null.
        int id;
        missingId: {
            id = R.id.feedback_commit;
            TextView feedbackCommit = ViewBindings.findChildViewById(rootView, id);
            if (feedbackCommit == null) {
                break missingId;
            }

            id = R.id.feedback_navi;
            AMNavigationBar feedbackNavi = ViewBindings.findChildViewById(rootView, id);
            if (feedbackNavi == null) {
                break missingId;
            }

            id = R.id.feedback_switch;
            Switch feedbackSwitch = ViewBindings.findChildViewById(rootView, id);
            if (feedbackSwitch == null) {
                break missingId;
            }

            id = R.id.feedback_text_view;
            EditText feedbackTextView = ViewBindings.findChildViewById(rootView, id);
            if (feedbackTextView == null) {
                break missingId;
            }

            id = R.id.feedback_type;
            TextView feedbackType = ViewBindings.findChildViewById(rootView, id);
            if (feedbackType == null) {
                break missingId;
            }

            // feedback_upload is checked before its children's ids, but each lookup starts again
            // from rootView. The order only decides which missing id is reported first.
            id = R.id.feedback_upload;
            FrameLayout feedbackUpload = ViewBindings.findChildViewById(rootView, id);
            if (feedbackUpload == null) {
                break missingId;
            }

            id = R.id.feedback_upload_add;
            ImageView feedbackUploadAdd = ViewBindings.findChildViewById(rootView, id);
            if (feedbackUploadAdd == null) {
                break missingId;
            }

            id = R.id.feedback_upload_del;
            ImageView feedbackUploadDel = ViewBindings.findChildViewById(rootView, id);
            if (feedbackUploadDel == null) {
                break missingId;
            }

            id = R.id.feedback_upload_img;
            ImageView feedbackUploadImg = ViewBindings.findChildViewById(rootView, id);
            if (feedbackUploadImg == null) {
                break missingId;
            }

            // All nine children are non-null here; the root cast is the last step that can fail.
            return new ActivityFeedbackBinding((LinearLayout) rootView, feedbackCommit, feedbackNavi,
                    feedbackSwitch, feedbackTextView, feedbackType, feedbackUpload, feedbackUploadAdd,
                    feedbackUploadDel, feedbackUploadImg);
        }
        // Example: with feedback_upload_del absent, the first seven lookups succeed and the eighth
        // breaks. The message then ends with a name of the form package:id/feedback_upload_del.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
