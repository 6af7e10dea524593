/*
 * Gives typed access to the third-party sign-in success screen from the
 * activity_third_sign_success layout. Its root is a LinearLayout holding two TextViews bindBtn and
 * loginBtn, an AMNavigationBar, a sign icon, a sign type label and a subtitle. Inflation through
 * either inflate overload passes the new tree to bind, which resolves the six child ids in a fixed
 * order and stops at the first missing one. Every field is final and assigned once in the private
 * constructor, which only bind calls.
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
import com.cytebex.anyviewer.until.AMNavigationBar;

/**
 * 描 述：第三方账号登陆成功之后的界面（绑定、登陆 二选一）
 */
public final class ActivityThirdSignSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bindBtn;

    @NonNull
    public final TextView loginBtn;

    @NonNull
    public final AMNavigationBar navi;

    @NonNull
    public final ImageView signIcon;

    @NonNull
    public final TextView signType;

    @NonNull
    public final TextView subTitle;

    private ActivityThirdSignSuccessBinding(@NonNull LinearLayout rootView,
            @NonNull TextView bindBtn,
            @NonNull TextView loginBtn,
            @NonNull AMNavigationBar navi,
            @NonNull ImageView signIcon,
            @NonNull TextView signType,
            @NonNull TextView subTitle) {
        this.rootView = rootView;
        this.bindBtn = bindBtn;
        this.loginBtn = loginBtn;
        this.navi = navi;
        this.signIcon = signIcon;
        this.signType = signType;
        this.subTitle = subTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation: with no parent, the root gets no container layout params and stays
     * unattached until the caller adds it.
     */
    @NonNull
    public static ActivityThirdSignSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityThirdSignSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView keeps one path into bind
        // however the view ends up. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_third_sign_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityThirdSignSuccessBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // The six lookups run in declaration order, so if both sign_icon and sign_type are absent,
        // only sign_icon is reported.
        missingId: {
            id = R.id.bind_btn;
            TextView bindBtn = ViewBindings.findChildViewById(rootView, id);
            if (bindBtn == null) {
                break missingId;
            }

            id = R.id.login_btn;
            TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginBtn == null) {
                break missingId;
            }

            id = R.id.navi;
            AMNavigationBar navi = ViewBindings.findChildViewById(rootView, id);
            if (navi == null) {
                break missingId;
            }

            id = R.id.sign_icon;
            ImageView signIcon = ViewBindings.findChildViewById(rootView, id);
            if (signIcon == null) {
                break missingId;
            }

            id = R.id.sign_type;
            TextView signType = ViewBindings.findChildViewById(rootView, id);
            if (signType == null) {
                break missingId;
            }

            id = R.id.subTitle;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout. Any other root type throws
            // ClassCastException before a binding is returned.
            return new ActivityThirdSignSuccessBinding((LinearLayout) rootView, bindBtn, loginBtn,
                    navi, signIcon, signType, subTitle);
        }
        // Converts the failed id into its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
