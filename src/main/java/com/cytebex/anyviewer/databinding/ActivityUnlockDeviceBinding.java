/*
 * Gives typed access to the device unlock screen from the activity_unlock_device layout. Under a
 * root LinearLayout it holds a Banner, an EditText with an eye ImageView, a plain View named
 * unlockLine, an AMNavigationBar and three TextViews. Both inflate overloads funnel into bind,
 * which looks up the eight child ids in a fixed order and throws on the first missing one, so a
 * returned binding never holds a null view. Fields are final and set only by the private
 * constructor.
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
import com.youth.banner.Banner;

/**
 * 描 述：密码授权
 */
public final class ActivityUnlockDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Banner unlockBanner;

    @NonNull
    public final EditText unlockEdit;

    @NonNull
    public final ImageView unlockEye;

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View unlockLine;

    @NonNull
    public final AMNavigationBar unlockNavi;

    @NonNull
    public final TextView unlockSave;

    @NonNull
    public final TextView unlockTips;

    @NonNull
    public final TextView unlockTopText;

    private ActivityUnlockDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull Banner unlockBanner,
            @NonNull EditText unlockEdit,
            @NonNull ImageView unlockEye,
            @NonNull View unlockLine,
            @NonNull AMNavigationBar unlockNavi,
            @NonNull TextView unlockSave,
            @NonNull TextView unlockTips,
            @NonNull TextView unlockTopText) {
        this.rootView = rootView;
        this.unlockBanner = unlockBanner;
        this.unlockEdit = unlockEdit;
        this.unlockEye = unlockEye;
        this.unlockLine = unlockLine;
        this.unlockNavi = unlockNavi;
        this.unlockSave = unlockSave;
        this.unlockTips = unlockTips;
        this.unlockTopText = unlockTopText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is returned unattached and without layout params from a
     * container.
     */
    @NonNull
    public static ActivityUnlockDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUnlockDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation rather than through the inflater, so
        // bind receives the inflated root itself. parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_unlock_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUnlockDeviceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Order matters only for the error. With unlock_eye and unlock_tips both absent, the
        // exception names unlock_eye, because it is checked third and unlock_tips seventh.
        missingId: {
            id = R.id.unlock_banner;
            Banner unlockBanner = ViewBindings.findChildViewById(rootView, id);
            if (unlockBanner == null) {
                break missingId;
            }

            id = R.id.unlock_edit;
            EditText unlockEdit = ViewBindings.findChildViewById(rootView, id);
            if (unlockEdit == null) {
                break missingId;
            }

            id = R.id.unlock_eye;
            ImageView unlockEye = ViewBindings.findChildViewById(rootView, id);
            if (unlockEye == null) {
                break missingId;
            }

            id = R.id.unlock_line;
            View unlockLine = ViewBindings.findChildViewById(rootView, id);
            if (unlockLine == null) {
                break missingId;
            }

            id = R.id.unlock_navi;
            AMNavigationBar unlockNavi = ViewBindings.findChildViewById(rootView, id);
            if (unlockNavi == null) {
                break missingId;
            }

            id = R.id.unlock_save;
            TextView unlockSave = ViewBindings.findChildViewById(rootView, id);
            if (unlockSave == null) {
                break missingId;
            }

            id = R.id.unlock_tips;
            TextView unlockTips = ViewBindings.findChildViewById(rootView, id);
            if (unlockTips == null) {
                break missingId;
            }

            id = R.id.unlock_top_text;
            TextView unlockTopText = ViewBindings.findChildViewById(rootView, id);
            if (unlockTopText == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout. Otherwise
            // ClassCastException is thrown instead of the NullPointerException below.
            return new ActivityUnlockDeviceBinding((LinearLayout) rootView, unlockBanner,
                    unlockEdit, unlockEye, unlockLine, unlockNavi, unlockSave, unlockTips,
                    unlockTopText);
        }
        // Reached only through a break, with id left at the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
