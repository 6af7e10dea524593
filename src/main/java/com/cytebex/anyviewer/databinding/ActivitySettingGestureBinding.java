/*
 * Gives typed access to the gesture settings screen built from the activity_setting_gesture
 * layout: a root LinearLayout, a RecyclerView list and an AMNavigationBar. Both inflate overloads
 * end in bind, which can also be called on a tree that is already inflated. bind looks up the two
 * child ids in order and throws on the first one that is absent, so a returned object holds every
 * view.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

/**
 * 描 述：手势设置
 */
public final class ActivitySettingGestureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView gestureList;

    @NonNull
    public final AMNavigationBar gestureNavi;

    private ActivitySettingGestureBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView gestureList,
            @NonNull AMNavigationBar gestureNavi) {
        this.rootView = rootView;
        this.gestureList = gestureList;
        this.gestureNavi = gestureNavi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingGestureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingGestureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for it while leaving the view
        // detached. When attachToParent is true, parent must be non-null, because addView is then
        // called on it.
        View root = inflater.inflate(R.layout.activity_setting_gesture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingGestureBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.gesture_list;
            RecyclerView gestureList = ViewBindings.findChildViewById(rootView, id);
            if (gestureList == null) {
                break missingId;
            }

            id = R.id.gesture_navi;
            AMNavigationBar gestureNavi = ViewBindings.findChildViewById(rootView, id);
            if (gestureNavi == null) {
                break missingId;
            }

            return new ActivitySettingGestureBinding((LinearLayout) rootView, gestureList,
                    gestureNavi);
        }
        // id still holds the first lookup that failed, for example gesture_navi when gesture_list
        // was found. getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
