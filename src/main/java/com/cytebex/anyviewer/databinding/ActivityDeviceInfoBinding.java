/*
 * Binds the activity_device_info layout to typed fields, so callers reach its views without
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up each required child by id in a fixed order and passes them to the private constructor
 * only when every one is found. The first absent id stops the lookup and is reported in a
 * NullPointerException, so a returned binding has every field set.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class ActivityDeviceInfoBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root it is given to RelativeLayout, so a layout with any
     * other root type fails there with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout detailBottomView;

    /**
     * Nested binding for an included layout. bind finds the include's root by detail_code_view and
     * wraps it with LayoutSafeCodeAlertBinding.bind, so the included layout's own children are
     * reached through this object rather than as fields here.
     */
    @NonNull
    public final LayoutSafeCodeAlertBinding detailCodeView;

    @NonNull
    public final LinearLayout detailCodeViewBackground;

    /**
     * Holds the same object as rootView, because bind fills it by casting the root rather than by
     * looking up a child.
     */
    @NonNull
    public final RelativeLayout detailContentView;

    @NonNull
    public final ImageView detailIcon;

    @NonNull
    public final View detailLine;

    @NonNull
    public final TextView detailLocal;

    @NonNull
    public final ImageView detailMenu;

    @NonNull
    public final AMNavigationBar detailNavi;

    @NonNull
    public final TextView detailNickName;

    @NonNull
    public final TextView detailOnline;

    @NonNull
    public final RecyclerView detailRecyclerView;

    @NonNull
    public final LinearLayout detailStatus;

    @NonNull
    public final TextView devinfoTipsAlert;

    @NonNull
    public final RelativeLayout devinfoTipsAlertContainer;

    /**
     * Private, so instances come only from bind after every view has been found; it only stores
     * the references.
     */
    private ActivityDeviceInfoBinding(@NonNull RelativeLayout rootView,
                                      @NonNull RelativeLayout detailBottomView,
                                      @NonNull LayoutSafeCodeAlertBinding detailCodeView,
                                      @NonNull LinearLayout detailCodeViewBackground,
                                      @NonNull RelativeLayout detailContentView,
                                      @NonNull ImageView detailIcon, @NonNull View detailLine,
                                      @NonNull TextView detailLocal, @NonNull ImageView detailMenu,
                                      @NonNull AMNavigationBar detailNavi,
                                      @NonNull TextView detailNickName,
                                      @NonNull TextView detailOnline,
                                      @NonNull RecyclerView detailRecyclerView,
                                      @NonNull LinearLayout detailStatus,
                                      @NonNull TextView devinfoTipsAlert,
                                      @NonNull RelativeLayout devinfoTipsAlertContainer) {
        this.rootView = rootView;
        this.detailBottomView = detailBottomView;
        this.detailCodeView = detailCodeView;
        this.detailCodeViewBackground = detailCodeViewBackground;
        this.detailContentView = detailContentView;
        this.detailIcon = detailIcon;
        this.detailLine = detailLine;
        this.detailLocal = detailLocal;
        this.detailMenu = detailMenu;
        this.detailNavi = detailNavi;
        this.detailNickName = detailNickName;
        this.detailOnline = detailOnline;
        this.detailRecyclerView = detailRecyclerView;
        this.detailStatus = detailStatus;
        this.devinfoTipsAlert = devinfoTipsAlert;
        this.devinfoTipsAlertContainer = devinfoTipsAlertContainer;
    }

    /**
     * Narrows the ViewBinding return type from View to RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root gets no layout params from a container and stays detached; the
     * caller must attach getRoot() itself.
     */
    @NonNull
    public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while still returning the layout's own root, which bind needs; attaching is then done by
        // hand below.
        View root = inflater.inflate(R.layout.activity_device_info, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still names the first view that was not
        // found.
        int id;
        // Each null lookup breaks out of this labeled block to the error path below; a successful
        // pass never reaches that path, because the block ends in a return.
        missingId: {
            id = R.id.detail_bottom_view;
            // findChildViewById searches rootView's descendants, not rootView itself. Its generic
            // result is cast to the local's type, so a view that has the right id but another
            // class throws ClassCastException rather than the missing-id error.
            RelativeLayout detailBottomView = ViewBindings.findChildViewById(rootView, id);
            if (detailBottomView == null) {
                break missingId;
            }

            id = R.id.detail_code_view;
            View detailCodeView = ViewBindings.findChildViewById(rootView, id);
            if (detailCodeView == null) {
                break missingId;
            }
            // Runs only once the include root is known to be non-null; the constructor stores the
            // wrapped binding, not the raw view.
            LayoutSafeCodeAlertBinding binding_detailCodeView = LayoutSafeCodeAlertBinding.bind(detailCodeView);

            id = R.id.detail_code_view_background;
            LinearLayout detailCodeViewBackground = ViewBindings.findChildViewById(rootView, id);
            if (detailCodeViewBackground == null) {
                break missingId;
            }

            // No id check applies here: the field is the root itself, so it can never be reported
            // missing.
            RelativeLayout detailContentView = (RelativeLayout) rootView;

            id = R.id.detail_icon;
            ImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
            if (detailIcon == null) {
                break missingId;
            }

            id = R.id.detail_line;
            View detailLine = ViewBindings.findChildViewById(rootView, id);
            if (detailLine == null) {
                break missingId;
            }

            id = R.id.detail_local;
            TextView detailLocal = ViewBindings.findChildViewById(rootView, id);
            if (detailLocal == null) {
                break missingId;
            }

            id = R.id.detail_menu;
            ImageView detailMenu = ViewBindings.findChildViewById(rootView, id);
            if (detailMenu == null) {
                break missingId;
            }

            id = R.id.detail_navi;
            AMNavigationBar detailNavi = ViewBindings.findChildViewById(rootView, id);
            if (detailNavi == null) {
                break missingId;
            }

            id = R.id.detail_nick_name;
            TextView detailNickName = ViewBindings.findChildViewById(rootView, id);
            if (detailNickName == null) {
                break missingId;
            }

            id = R.id.detail_online;
            TextView detailOnline = ViewBindings.findChildViewById(rootView, id);
            if (detailOnline == null) {
                break missingId;
            }

            id = R.id.detail_recycler_view;
            RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (detailRecyclerView == null) {
                break missingId;
            }

            id = R.id.detail_status;
            LinearLayout detailStatus = ViewBindings.findChildViewById(rootView, id);
            if (detailStatus == null) {
                break missingId;
            }

            id = R.id.devinfo_tips_alert;
            TextView devinfoTipsAlert = ViewBindings.findChildViewById(rootView, id);
            if (devinfoTipsAlert == null) {
                break missingId;
            }

            id = R.id.devinfo_tips_alert_container;
            RelativeLayout devinfoTipsAlertContainer = ViewBindings.findChildViewById(rootView, id);
            if (devinfoTipsAlertContainer == null) {
                break missingId;
            }

            return new ActivityDeviceInfoBinding((RelativeLayout) rootView, detailBottomView,
                    binding_detailCodeView, detailCodeViewBackground, detailContentView, detailIcon,
                    detailLine, detailLocal, detailMenu, detailNavi, detailNickName, detailOnline,
                    detailRecyclerView, detailStatus, devinfoTipsAlert, devinfoTipsAlertContainer);
        }
        // Example: if detail_icon is absent, id still holds R.id.detail_icon. getResourceName then
        // gives a name of the form package:id/detail_icon, which ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Views found before the failure are discarded. The exception is unchecked, so callers are
        // not forced by the compiler to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
