/*
 * Gives typed access to the nickname editing screen from the activity_update_nick_name layout: an
 * EditText, a plain View, an AMNavigationBar and a TextView, under a root LinearLayout. The
 * inflate overloads produce the view tree and pass it to bind, which can also be used on its own.
 * bind resolves the four ids in order and throws on the first one absent, so each public field is
 * non-null.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class ActivityUpdateNickNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText updateNickNameEdit;

    /**
     * Typed as a plain View, so callers get only View methods on it without a cast.
     */
    @NonNull
    public final View updateNickNameLine;

    @NonNull
    public final AMNavigationBar updateNickNameNavi;

    @NonNull
    public final TextView updateNickNameTips;

    private ActivityUpdateNickNameBinding(@NonNull LinearLayout rootView,
            @NonNull EditText updateNickNameEdit,
            @NonNull View updateNickNameLine,
            @NonNull AMNavigationBar updateNickNameNavi,
            @NonNull TextView updateNickNameTips) {
        this.rootView = rootView;
        this.updateNickNameEdit = updateNickNameEdit;
        this.updateNickNameLine = updateNickNameLine;
        this.updateNickNameNavi = updateNickNameNavi;
        this.updateNickNameTips = updateNickNameTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and returns the detached root.
     */
    @NonNull
    public static ActivityUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is deferred so that bind gets the new root, not the parent the inflater would
        // return. Passing attachToParent as true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_update_nick_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateNickNameBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // The four lookups run in declaration order, and only the first absent view is reported
        // even if several are missing.
        missingId: {
            id = R.id.update_nick_name_edit;
            EditText updateNickNameEdit = ViewBindings.findChildViewById(rootView, id);
            if (updateNickNameEdit == null) {
                break missingId;
            }

            id = R.id.update_nick_name_line;
            View updateNickNameLine = ViewBindings.findChildViewById(rootView, id);
            if (updateNickNameLine == null) {
                break missingId;
            }

            id = R.id.update_nick_name_navi;
            AMNavigationBar updateNickNameNavi = ViewBindings.findChildViewById(rootView, id);
            if (updateNickNameNavi == null) {
                break missingId;
            }

            id = R.id.update_nick_name_tips;
            TextView updateNickNameTips = ViewBindings.findChildViewById(rootView, id);
            if (updateNickNameTips == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root element in the layout.
            return new ActivityUpdateNickNameBinding((LinearLayout) rootView, updateNickNameEdit,
                    updateNickNameLine, updateNickNameNavi, updateNickNameTips);
        }
        // Maps the failed id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
