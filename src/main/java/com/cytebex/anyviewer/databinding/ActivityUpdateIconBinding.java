/*
 * Gives typed access to the update icon screen from the activity_update_icon layout: an avatar
 * ImageView, an AMNavigationBar, a RecyclerView and a save TextView, under a root LinearLayout.
 * Both inflate overloads pass the inflated root to bind, which also accepts an existing view. bind
 * resolves the four ids in order and throws a NullPointerException naming the first absent one.
 * All fields are final and set once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class ActivityUpdateIconBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which meets the ViewBinding contract with the
     * narrower LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView updateIconAvatar;

    @NonNull
    public final AMNavigationBar updateIconNavi;

    @NonNull
    public final RecyclerView updateIconRecyclerView;

    @NonNull
    public final TextView updateIconSaveBtn;

    private ActivityUpdateIconBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView updateIconAvatar,
            @NonNull AMNavigationBar updateIconNavi,
            @NonNull RecyclerView updateIconRecyclerView,
            @NonNull TextView updateIconSaveBtn) {
        this.rootView = rootView;
        this.updateIconAvatar = updateIconAvatar;
        this.updateIconNavi = updateIconNavi;
        this.updateIconRecyclerView = updateIconRecyclerView;
        this.updateIconSaveBtn = updateIconSaveBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, so the returned root is detached.
     */
    @NonNull
    public static ActivityUpdateIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdateIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and attached by hand, because the inflater returns the
        // parent when asked to attach, and bind could not use that. A null parent with
        // attachToParent set to true throws at addView.
        View root = inflater.inflate(R.layout.activity_update_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateIconBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // If update_icon_recycler_view is missing, the avatar and navigation lookups have already
        // succeeded, and id holds the recycler view's id when the break leaves the block.
        missingId: {
            id = R.id.update_icon_avatar;
            ImageView updateIconAvatar = ViewBindings.findChildViewById(rootView, id);
            if (updateIconAvatar == null) {
                break missingId;
            }

            id = R.id.update_icon_navi;
            AMNavigationBar updateIconNavi = ViewBindings.findChildViewById(rootView, id);
            if (updateIconNavi == null) {
                break missingId;
            }

            id = R.id.update_icon_recycler_view;
            RecyclerView updateIconRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (updateIconRecyclerView == null) {
                break missingId;
            }

            id = R.id.update_icon_save_btn;
            TextView updateIconSaveBtn = ViewBindings.findChildViewById(rootView, id);
            if (updateIconSaveBtn == null) {
                break missingId;
            }

            return new ActivityUpdateIconBinding((LinearLayout) rootView, updateIconAvatar,
                    updateIconNavi, updateIconRecyclerView, updateIconSaveBtn);
        }
        // Turns the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
