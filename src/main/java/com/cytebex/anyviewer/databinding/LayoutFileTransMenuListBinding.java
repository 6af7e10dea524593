/*
 * Binds a menu-row layout: an icon, a text label and a line view under a LinearLayout root.
 * inflate creates the row, and bind fills the three public fields or throws with the name of the
 * missing id.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;

public final class LayoutFileTransMenuListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconImageView;

    /**
     * Typed as plain View, so bind accepts any view class found under line_view.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final TextView textView;

    private LayoutFileTransMenuListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView iconImageView, @NonNull View lineView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.iconImageView = iconImageView;
        this.lineView = lineView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFileTransMenuListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so parent only provides layout parameters, then adds the
     * row by hand if attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static LayoutFileTransMenuListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_file_trans_menu_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the root's descendants for icon_image_view, line_view and text_view, in that order.
     * The first null result breaks out of the labelled block with id left on that entry, and the
     * code after the block reports it by resource name.
     */
    @NonNull
    public static LayoutFileTransMenuListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon_image_view;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.line_view;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new LayoutFileTransMenuListBinding((LinearLayout) rootView, iconImageView,
                    lineView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
