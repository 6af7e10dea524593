/*
 * Gives typed access to the update mobile screen from the activity_update_mobile layout: a root
 * LinearLayout holding an AMNavigationBar and two TextViews. Either inflate overload ends in bind,
 * which checks the three child ids in a fixed order and throws on the first missing one. A
 * constructed binding therefore never holds a null view, and every field is final.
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
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class ActivityUpdateMobileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView updateMobileEmail;

    @NonNull
    public final AMNavigationBar updateMobileNavi;

    @NonNull
    public final TextView updateMobileSendBtn;

    private ActivityUpdateMobileBinding(@NonNull LinearLayout rootView,
            @NonNull TextView updateMobileEmail,
            @NonNull AMNavigationBar updateMobileNavi,
            @NonNull TextView updateMobileSendBtn) {
        this.rootView = rootView;
        this.updateMobileEmail = updateMobileEmail;
        this.updateMobileNavi = updateMobileNavi;
        this.updateMobileSendBtn = updateMobileSendBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the root is inflated detached and without container layout params.
     */
    @NonNull
    public static ActivityUpdateMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdateMobileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. Attaching here would make the inflater
        // return the parent rather than the new root, so attachment happens below with addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_update_mobile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateMobileBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.update_mobile_email;
            TextView updateMobileEmail = ViewBindings.findChildViewById(rootView, id);
            if (updateMobileEmail == null) {
                break missingId;
            }

            id = R.id.update_mobile_navi;
            AMNavigationBar updateMobileNavi = ViewBindings.findChildViewById(rootView, id);
            if (updateMobileNavi == null) {
                break missingId;
            }

            id = R.id.update_mobile_send_btn;
            TextView updateMobileSendBtn = ViewBindings.findChildViewById(rootView, id);
            if (updateMobileSendBtn == null) {
                break missingId;
            }

            // The cast expects the layout's root element to be a LinearLayout.
            return new ActivityUpdateMobileBinding((LinearLayout) rootView, updateMobileEmail,
                    updateMobileNavi, updateMobileSendBtn);
        }
        // id still holds the failed lookup, for example update_mobile_navi if update_mobile_email
        // was found but the navigation bar was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
