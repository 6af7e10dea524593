/*
 * Binds the activity_file_transfer layout to typed references for thirteen child views. Among them
 * are a navigation bar, a CommonTabLayout, a ViewPager2, a RecyclerView inside a menu container,
 * and several text buttons. Both inflate overloads end in bind, which resolves the ids in a fixed
 * order. It either throws a NullPointerException naming the first missing id or returns a binding
 * with every field set, and all fields are final references that never change after construction.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;
import com.flyco.tablayout.CommonTabLayout;

public final class ActivityFileTransferBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root it is given to LinearLayout, so another root type
     * throws ClassCastException after all lookups succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up by content_view among the root's descendants, so it is a different view from
     * rootView.
     */
    @NonNull
    public final RelativeLayout contentView;

    @NonNull
    public final LinearLayout fileTransBtnView;

    @NonNull
    public final TextView fileTransDownloadBtn;

    @NonNull
    public final TextView fileTransFileBtn;

    @NonNull
    public final LinearLayout fileTransMainMenu;

    /**
     * bind only finds this view and sets neither an adapter nor a layout manager on it.
     */
    @NonNull
    public final RecyclerView fileTransMainMenuRecyclerView;

    @NonNull
    public final TextView fileTransManageBtn;

    @NonNull
    public final LinearLayout fileTransMenuView;

    @NonNull
    public final AMNavigationBar fileTransNavi;

    @NonNull
    public final TextView fileTransPhotoBtn;

    /**
     * Tab strip from the com.flyco.tablayout library; bind only locates it and adds no tabs.
     */
    @NonNull
    public final CommonTabLayout fileTransSegment;

    @NonNull
    public final TextView fileTransSpeed;

    /**
     * bind neither sets an adapter on this pager nor links it to fileTransSegment.
     */
    @NonNull
    public final ViewPager2 fileTransViewPager;

    /**
     * Private, so instances come only from bind, and only once every lookup has returned a view.
     */
    private ActivityFileTransferBinding(@NonNull LinearLayout rootView,
                                        @NonNull RelativeLayout contentView,
                                        @NonNull LinearLayout fileTransBtnView,
                                        @NonNull TextView fileTransDownloadBtn,
                                        @NonNull TextView fileTransFileBtn,
                                        @NonNull LinearLayout fileTransMainMenu,
                                        @NonNull RecyclerView fileTransMainMenuRecyclerView,
                                        @NonNull TextView fileTransManageBtn,
                                        @NonNull LinearLayout fileTransMenuView,
                                        @NonNull AMNavigationBar fileTransNavi,
                                        @NonNull TextView fileTransPhotoBtn,
                                        @NonNull CommonTabLayout fileTransSegment,
                                        @NonNull TextView fileTransSpeed,
                                        @NonNull ViewPager2 fileTransViewPager) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.fileTransBtnView = fileTransBtnView;
        this.fileTransDownloadBtn = fileTransDownloadBtn;
        this.fileTransFileBtn = fileTransFileBtn;
        this.fileTransMainMenu = fileTransMainMenu;
        this.fileTransMainMenuRecyclerView = fileTransMainMenuRecyclerView;
        this.fileTransManageBtn = fileTransManageBtn;
        this.fileTransMenuView = fileTransMenuView;
        this.fileTransNavi = fileTransNavi;
        this.fileTransPhotoBtn = fileTransPhotoBtn;
        this.fileTransSegment = fileTransSegment;
        this.fileTransSpeed = fileTransSpeed;
        this.fileTransViewPager = fileTransViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFileTransferBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent; the returned root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileTransferBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the layout's own root rather than parent,
        // which the cast in bind relies on.
        View root = inflater.inflate(R.layout.activity_file_transfer, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFileTransferBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it identifies the failed view; lookups that
        // come later are never tried.
        int id;
        missingId: {
            id = R.id.content_view;
            RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.file_trans_btn_view;
            LinearLayout fileTransBtnView = ViewBindings.findChildViewById(rootView, id);
            if (fileTransBtnView == null) {
                break missingId;
            }

            id = R.id.file_trans_download_btn;
            TextView fileTransDownloadBtn = ViewBindings.findChildViewById(rootView, id);
            if (fileTransDownloadBtn == null) {
                break missingId;
            }

            id = R.id.file_trans_file_btn;
            TextView fileTransFileBtn = ViewBindings.findChildViewById(rootView, id);
            if (fileTransFileBtn == null) {
                break missingId;
            }

            id = R.id.file_trans_main_menu;
            LinearLayout fileTransMainMenu = ViewBindings.findChildViewById(rootView, id);
            if (fileTransMainMenu == null) {
                break missingId;
            }

            id = R.id.file_trans_main_menu_recycler_view;
            // Like the other lookups, the result is cast to the local's declared type. An id that
            // names a view of another class throws ClassCastException rather than the missing-id
            // error.
            RecyclerView fileTransMainMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (fileTransMainMenuRecyclerView == null) {
                break missingId;
            }

            id = R.id.file_trans_manage_btn;
            TextView fileTransManageBtn = ViewBindings.findChildViewById(rootView, id);
            if (fileTransManageBtn == null) {
                break missingId;
            }

            id = R.id.file_trans_menu_view;
            LinearLayout fileTransMenuView = ViewBindings.findChildViewById(rootView, id);
            if (fileTransMenuView == null) {
                break missingId;
            }

            id = R.id.file_trans_navi;
            AMNavigationBar fileTransNavi = ViewBindings.findChildViewById(rootView, id);
            if (fileTransNavi == null) {
                break missingId;
            }

            id = R.id.file_trans_photo_btn;
            TextView fileTransPhotoBtn = ViewBindings.findChildViewById(rootView, id);
            if (fileTransPhotoBtn == null) {
                break missingId;
            }

            id = R.id.file_trans_segment;
            CommonTabLayout fileTransSegment = ViewBindings.findChildViewById(rootView, id);
            if (fileTransSegment == null) {
                break missingId;
            }

            id = R.id.file_trans_speed;
            TextView fileTransSpeed = ViewBindings.findChildViewById(rootView, id);
            if (fileTransSpeed == null) {
                break missingId;
            }

            id = R.id.file_trans_view_pager;
            ViewPager2 fileTransViewPager = ViewBindings.findChildViewById(rootView, id);
            if (fileTransViewPager == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null views, in the same order as
            // the constructor parameters.
            return new ActivityFileTransferBinding((LinearLayout) rootView, contentView,
                    fileTransBtnView, fileTransDownloadBtn, fileTransFileBtn, fileTransMainMenu,
                    fileTransMainMenuRecyclerView, fileTransManageBtn, fileTransMenuView, fileTransNavi,
                    fileTransPhotoBtn, fileTransSegment, fileTransSpeed, fileTransViewPager);
        }
        // Example: if file_trans_segment is absent, the first ten lookups succeed and the eleventh
        // breaks with id set to R.id.file_trans_segment. The message then ends with a name of the
        // form package:id/file_trans_segment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
