/*
 * Binds the activity_device_mirror_control layout, a RelativeLayout root holding a close button
 * and a PhotoView, to typed fields. inflate builds the tree and passes its root to bind. bind
 * checks the two ids in order and throws a NullPointerException naming the first one it cannot
 * find; otherwise it returns a binding with both fields set.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.third.photoview.PhotoView;

public final class ActivityDeviceMirrorControlBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView controlCloseBtn;

    @NonNull
    public final PhotoView controlImageView;

    private ActivityDeviceMirrorControlBinding(@NonNull RelativeLayout rootView,
                                               @NonNull ImageView controlCloseBtn,
                                               @NonNull PhotoView controlImageView) {
        this.rootView = rootView;
        this.controlCloseBtn = controlCloseBtn;
        this.controlImageView = controlImageView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceMirrorControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceMirrorControlBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the layout's own root is returned. When
        // attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_device_mirror_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceMirrorControlBinding bind(@NonNull View rootView) {
        // Tracks the current lookup so the error path can name it. If control_close_btn is
        // missing, the message names it and control_image_view is never looked up.
        int id;
        missingId: {
            id = R.id.control_close_btn;
            ImageView controlCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (controlCloseBtn == null) {
                break missingId;
            }

            id = R.id.control_image_view;
            PhotoView controlImageView = ViewBindings.findChildViewById(rootView, id);
            if (controlImageView == null) {
                break missingId;
            }

            // The cast assumes the root is a RelativeLayout. Passing bind any other root type
            // throws ClassCastException here, after both children were already found.
            return new ActivityDeviceMirrorControlBinding((RelativeLayout) rootView, controlCloseBtn,
                    controlImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
