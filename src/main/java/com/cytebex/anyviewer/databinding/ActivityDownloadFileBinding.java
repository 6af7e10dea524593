/*
 * Binds the activity_download_file layout, which has a LinearLayout root, to six typed child views
 * plus the root. Either inflate overload creates the tree and calls bind. bind looks up
 * bottom_menu, delete_btn, empty_view, navi, recycler_view and share_btn in that order. An absent
 * id ends the lookup with a NullPointerException naming that id; otherwise all references go to
 * the private constructor and, being final, never change.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.until.AMNavigationBar;

public final class ActivityDownloadFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomMenu;

    @NonNull
    public final TextView deleteBtn;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final AMNavigationBar navi;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView shareBtn;

    /**
     * Called only from bind, and only with views already checked for null. The NonNull annotations
     * record that rule but do not enforce it at run time.
     */
    private ActivityDownloadFileBinding(@NonNull LinearLayout rootView,
                                        @NonNull LinearLayout bottomMenu, @NonNull TextView deleteBtn,
                                        @NonNull TextView emptyView, @NonNull AMNavigationBar navi,
                                        @NonNull RecyclerView recyclerView, @NonNull TextView shareBtn) {
        this.rootView = rootView;
        this.bottomMenu = bottomMenu;
        this.deleteBtn = deleteBtn;
        this.emptyView = emptyView;
        this.navi = navi;
        this.recyclerView = recyclerView;
        this.shareBtn = shareBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root detached and without parent layout params; the caller attaches getRoot()
     * itself.
     */
    @NonNull
    public static ActivityDownloadFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDownloadFileBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's root, not parent, even
        // when parent is given for layout params.
        View root = inflater.inflate(R.layout.activity_download_file, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDownloadFileBinding bind(@NonNull View rootView) {
        int id;
        // Every null lookup jumps past the return to the error path below, with id still set to
        // the id that failed.
        missingId: {
            id = R.id.bottom_menu;
            LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (bottomMenu == null) {
                break missingId;
            }

            id = R.id.delete_btn;
            TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteBtn == null) {
                break missingId;
            }

            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.navi;
            AMNavigationBar navi = ViewBindings.findChildViewById(rootView, id);
            if (navi == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // As with each lookup here, the result is cast to the local's type, so an id naming a
            // view of another class raises ClassCastException instead of the missing-id error.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.share_btn;
            TextView shareBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareBtn == null) {
                break missingId;
            }

            return new ActivityDownloadFileBinding((LinearLayout) rootView, bottomMenu, deleteBtn,
                    emptyView, navi, recyclerView, shareBtn);
        }
        // getResourceName turns the int id into a readable name such as package:id/share_btn, so
        // the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
