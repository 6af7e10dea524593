/*
 * Gives typed access to the password change screen from the activity_update_password layout. Under
 * a root LinearLayout it holds old and new EditTexts, each paired with a plain View, an eye
 * ImageView, a plain View named updatePasswordProgress, a tips TextView and an AMNavigationBar.
 * Both inflate overloads pass the new root to bind, which also works on an existing tree. bind
 * resolves the eight ids in a fixed order and throws a NullPointerException naming the first
 * missing one, so a returned binding holds every view, each in a final field set once by the
 * private constructor.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView updatePasswordEye;

    @NonNull
    public final AMNavigationBar updatePasswordNavi;

    @NonNull
    public final EditText updatePasswordNewEdit;

    @NonNull
    public final View updatePasswordNewLine;

    @NonNull
    public final EditText updatePasswordOldEdit;

    @NonNull
    public final View updatePasswordOldLine;

    /**
     * Declared as a plain View, so only View methods are reachable on it without a cast.
     */
    @NonNull
    public final View updatePasswordProgress;

    @NonNull
    public final TextView updatePasswordTips;

    private ActivityUpdatePasswordBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView updatePasswordEye,
            @NonNull AMNavigationBar updatePasswordNavi,
            @NonNull EditText updatePasswordNewEdit,
            @NonNull View updatePasswordNewLine,
            @NonNull EditText updatePasswordOldEdit,
            @NonNull View updatePasswordOldLine,
            @NonNull View updatePasswordProgress,
            @NonNull TextView updatePasswordTips) {
        this.rootView = rootView;
        this.updatePasswordEye = updatePasswordEye;
        this.updatePasswordNavi = updatePasswordNavi;
        this.updatePasswordNewEdit = updatePasswordNewEdit;
        this.updatePasswordNewLine = updatePasswordNewLine;
        this.updatePasswordOldEdit = updatePasswordOldEdit;
        this.updatePasswordOldLine = updatePasswordOldLine;
        this.updatePasswordProgress = updatePasswordProgress;
        this.updatePasswordTips = updatePasswordTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the root comes back detached.
     */
    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, because it would then return the parent, and bind
        // would look for the ids from the wrong view. Attachment is done with addView instead,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_update_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Lookups follow declaration order, so the eye and the navigation bar are checked before
        // the new and old edits. If both update_password_eye and update_password_tips are absent,
        // only update_password_eye is reported.
        missingId: {
            id = R.id.update_password_eye;
            ImageView updatePasswordEye = ViewBindings.findChildViewById(rootView, id);
            if (updatePasswordEye == null) {
                break missingId;
            }

            id = R.id.update_password_navi;
            AMNavigationBar updatePasswordNavi = ViewBindings.findChildViewById(rootView, id);
            if (updatePasswordNavi == null) {
                break missingId;
            }

            id = R.id.update_password_new_edit;
            EditText updatePasswordNewEdit = ViewBindings.findChildViewById(rootView, id);
            if (updatePasswordNewEdit == null) {
                break missingId;
            }

            id = R.id.update_password_new_line;
            View updatePasswordNewLine = ViewBindings.findChildViewById(rootView, id);
            if (updatePasswordNewLine == null) {
                break missingId;
            }

            id = R.id.update_password_old_edit;
            EditText updatePasswordOldEdit = ViewBindings.findChildViewById(rootView, id);
            if (updatePasswordOldEdit == null) {
                break missingId;
            }

            id = R.id.update_password_old_line;
            View updatePasswordOldLine = ViewBindings.findChildViewById(rootView, id);
            if (updatePasswordOldLine == null) {
                break missingId;
            }

            id = R.id.update_password_progress;
            View updatePasswordProgress = ViewBindings.findChildViewById(rootView, id);
            if (updatePasswordProgress == null) {
                break missingId;
            }

            id = R.id.update_password_tips;
            TextView updatePasswordTips = ViewBindings.findChildViewById(rootView, id);
            if (updatePasswordTips == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. The cast requires the layout root to be
            // a LinearLayout, or ClassCastException is thrown.
            return new ActivityUpdatePasswordBinding((LinearLayout) rootView, updatePasswordEye,
                    updatePasswordNavi, updatePasswordNewEdit, updatePasswordNewLine,
                    updatePasswordOldEdit, updatePasswordOldLine, updatePasswordProgress,
                    updatePasswordTips);
        }
        // id holds the lookup that broke out of the block, and getResourceName turns it into a
        // readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
