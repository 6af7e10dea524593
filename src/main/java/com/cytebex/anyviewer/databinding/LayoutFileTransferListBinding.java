/*
 * Declares the data-binding base for a file-transfer list row. Public fields expose the row's
 * seventeen views plus a bindable AMFile item, while the implementing subclass supplies setItem
 * and the rebinding logic. The static inflate and bind methods hand the layout resource to the
 * data binding library, which builds the binding object. The overloads without a component
 * argument pass DataBindingUtil's default component. Callers set an item after inflating and read
 * it back with getItem.
 */
package com.cytebex.anyviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.root.sub.filetransfer.AMFile;
import com.chauthai.swipereveallayout.SwipeRevealLayout;

public abstract class LayoutFileTransferListBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout btnsView;

    @NonNull
    public final TextView completeSubText;

    @NonNull
    public final TextView completeText;

    @NonNull
    public final LinearLayout completeView;

    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final ImageView delBtn;

    @NonNull
    public final RelativeLayout functionView;

    @NonNull
    public final ImageView iconImg;

    @NonNull
    public final ImageView pauseBtn;

    @NonNull
    public final FrameLayout progressBar;

    @NonNull
    public final View progressIndicator;

    @NonNull
    public final ImageView retryBtn;

    @NonNull
    public final ImageView startBtn;

    @NonNull
    public final TextView subText;

    @NonNull
    public final ImageView swipeDelBtn;

    @NonNull
    public final SwipeRevealLayout swipeLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Holds the last item given to setItem. It is null until one is set, and the subclass rebinds
     * the views from it.
     */
    @Bindable
    protected AMFile mItem;

    /**
     * _localFieldCount sizes the slots the base class keeps for observed objects; the implementing
     * subclass passes one, used for the item.
     */
    protected LayoutFileTransferListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout btnsView, TextView completeSubText, TextView completeText,
            LinearLayout completeView, LinearLayout contentView, ImageView delBtn,
            RelativeLayout functionView, ImageView iconImg, ImageView pauseBtn,
            FrameLayout progressBar, View progressIndicator, ImageView retryBtn, ImageView startBtn,
            TextView subText, ImageView swipeDelBtn, SwipeRevealLayout swipeLayout,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnsView = btnsView;
        this.completeSubText = completeSubText;
        this.completeText = completeText;
        this.completeView = completeView;
        this.contentView = contentView;
        this.delBtn = delBtn;
        this.functionView = functionView;
        this.iconImg = iconImg;
        this.pauseBtn = pauseBtn;
        this.progressBar = progressBar;
        this.progressIndicator = progressIndicator;
        this.retryBtn = retryBtn;
        this.startBtn = startBtn;
        this.subText = subText;
        this.swipeDelBtn = swipeDelBtn;
        this.swipeLayout = swipeLayout;
        this.titleText = titleText;
    }

    /**
     * Implemented by the subclass, which stores the item, starts observing it and schedules a
     * rebind.
     */
    public abstract void setItem(@Nullable AMFile item);

    @Nullable
    public AMFile getItem() {
        return mItem;
    }

    /**
     * With attachToRoot true the row is added to root at once; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static LayoutFileTransferListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFileTransferListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutFileTransferListBinding>inflateInternal(inflater, R.layout.layout_file_transfer_list, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned row is detached and gets no parent layout
     * parameters.
     */
    @NonNull
    public static LayoutFileTransferListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFileTransferListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutFileTransferListBinding>inflateInternal(inflater, R.layout.layout_file_transfer_list, null, false, component);
    }

    /**
     * Uses the default component, like the non-deprecated inflate overloads.
     */
    @NonNull
    public static LayoutFileTransferListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view. The cast relies on the library returning the binding class
     * it holds for layout_file_transfer_list.
     */
    @NonNull
    @Deprecated
    public static LayoutFileTransferListBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (LayoutFileTransferListBinding)bind(component, view, R.layout.layout_file_transfer_list);
    }
}
