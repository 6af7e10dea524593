/*
 * Gives typed access to the update email screen from the activity_update_email layout: a root
 * LinearLayout with two TextViews and an AMNavigationBar. Callers inflate through either overload
 * or bind an existing tree. bind checks the three child ids in order and throws on the first
 * missing one, so every public field is non-null once the binding is constructed.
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

public final class ActivityUpdateEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView updateEmail;

    @NonNull
    public final AMNavigationBar updateEmailNavi;

    @NonNull
    public final TextView updateEmailSendBtn;

    private ActivityUpdateEmailBinding(@NonNull LinearLayout rootView,
            @NonNull TextView updateEmail,
            @NonNull AMNavigationBar updateEmailNavi,
            @NonNull TextView updateEmailSendBtn) {
        this.rootView = rootView;
        this.updateEmail = updateEmail;
        this.updateEmailNavi = updateEmailNavi;
        this.updateEmailSendBtn = updateEmailSendBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with a null parent and no attachment.
     */
    @NonNull
    public static ActivityUpdateEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdateEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because with attach set to true it returns the
        // parent instead of the new root, and bind would then search the wrong tree. Attachment is
        // done with addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_update_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateEmailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.update_email;
            TextView updateEmail = ViewBindings.findChildViewById(rootView, id);
            if (updateEmail == null) {
                break missingId;
            }

            id = R.id.update_email_navi;
            AMNavigationBar updateEmailNavi = ViewBindings.findChildViewById(rootView, id);
            if (updateEmailNavi == null) {
                break missingId;
            }

            id = R.id.update_email_send_btn;
            TextView updateEmailSendBtn = ViewBindings.findChildViewById(rootView, id);
            if (updateEmailSendBtn == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The cast requires a LinearLayout root.
            return new ActivityUpdateEmailBinding((LinearLayout) rootView, updateEmail,
                    updateEmailNavi, updateEmailSendBtn);
        }
        // getResourceName gives a readable name for the failed id, for example
        // update_email_send_btn when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
