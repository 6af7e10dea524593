/*
 * Binds a swipeable folder row whose root is a SwipeRevealLayout. inflate builds the row, and bind
 * resolves eight descendant views by id and uses the root itself for the swipeLayout field.
 * getRoot and swipeLayout therefore return the same object. A missing descendant stops binding
 * with an exception naming its resource id, and nothing else is held after construction.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.chauthai.swipereveallayout.SwipeRevealLayout;

public final class LayoutFileTransferFolderListBinding implements ViewBinding {
    @NonNull
    private final SwipeRevealLayout rootView;

    @NonNull
    public final ImageView arrowImageView;

    @NonNull
    public final FrameLayout checkContentView;

    @NonNull
    public final ImageView checkImageView;

    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final ImageView deleteBtn;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final TextView subText;

    /**
     * Same instance as the private root, not a separate child view.
     */
    @NonNull
    public final SwipeRevealLayout swipeLayout;

    @NonNull
    public final TextView titleText;

    private LayoutFileTransferFolderListBinding(@NonNull SwipeRevealLayout rootView,
            @NonNull ImageView arrowImageView, @NonNull FrameLayout checkContentView,
            @NonNull ImageView checkImageView, @NonNull LinearLayout contentView,
            @NonNull ImageView deleteBtn, @NonNull ImageView iconImageView,
            @NonNull TextView subText, @NonNull SwipeRevealLayout swipeLayout,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.arrowImageView = arrowImageView;
        this.checkContentView = checkContentView;
        this.checkImageView = checkImageView;
        this.contentView = contentView;
        this.deleteBtn = deleteBtn;
        this.iconImageView = iconImageView;
        this.subText = subText;
        this.swipeLayout = swipeLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public SwipeRevealLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFileTransferFolderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The row is inflated detached, so parent only supplies layout parameters. It is added to
     * parent afterwards when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static LayoutFileTransferFolderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_file_transfer_folder_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is assigned right before its lookup, so on the first null result id names that view
     * when the labelled block is left. The lookups follow the field names alphabetically, so with
     * both sub_text and title_text absent the message names sub_text.
     */
    @NonNull
    public static LayoutFileTransferFolderListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.arrow_image_view;
            ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
            if (arrowImageView == null) {
                break missingId;
            }

            id = R.id.check_content_view;
            FrameLayout checkContentView = ViewBindings.findChildViewById(rootView, id);
            if (checkContentView == null) {
                break missingId;
            }

            id = R.id.check_image_view;
            ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
            if (checkImageView == null) {
                break missingId;
            }

            id = R.id.content_view;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.delete_btn;
            ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteBtn == null) {
                break missingId;
            }

            id = R.id.icon_image_view;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.sub_text;
            TextView subText = ViewBindings.findChildViewById(rootView, id);
            if (subText == null) {
                break missingId;
            }

            // The swipe layout is the root. The descendant search only looks below the root view
            // and never matches it, so the field comes from a cast instead of an id lookup. A root
            // of any other class throws ClassCastException here.
            SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new LayoutFileTransferFolderListBinding((SwipeRevealLayout) rootView,
                    arrowImageView, checkContentView, checkImageView, contentView, deleteBtn,
                    iconImageView, subText, swipeLayout, titleText);
        }
        // Reached only through a break. It converts the stored numeric id into its resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
