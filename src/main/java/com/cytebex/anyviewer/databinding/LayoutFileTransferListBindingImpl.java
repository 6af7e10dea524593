/*
 * Implements the file-transfer row binding by tracking which parts of the AMFile item changed and
 * rewriting only the affected views. setItem and the item's own change notifications set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits. It then
 * pushes the file name into two text views, and the progress and state into the progress indicator
 * and speed text through custom adapters. The constructor marks everything dirty, so the first
 * pass sets every view.
 */
package com.cytebex.anyviewer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytebex.anyviewer.R;
import com.cytebex.anyviewer.root.sub.filetransfer.AMFile;

public class LayoutFileTransferListBindingImpl extends LayoutFileTransferListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array built by mapBindings. Slots 0 to 4 are not listed
     * because those views, the root and the four views with expressions, are located through their
     * layout tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_del_btn, 5);
        sViewsWithIds.put(R.id.content_view, 6);
        sViewsWithIds.put(R.id.icon_img, 7);
        sViewsWithIds.put(R.id.function_view, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.btns_view, 10);
        sViewsWithIds.put(R.id.pause_btn, 11);
        sViewsWithIds.put(R.id.start_btn, 12);
        sViewsWithIds.put(R.id.retry_btn, 13);
        sViewsWithIds.put(R.id.del_btn, 14);
        sViewsWithIds.put(R.id.complete_view, 15);
        sViewsWithIds.put(R.id.complete_sub_text, 16);
    }

    /**
     * mapBindings walks the inflated tree into 17 slots, one more than the highest index 16, and
     * the private constructor casts each slot into its field.
     */
    public LayoutFileTransferListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutFileTransferListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.chauthai.swipereveallayout.SwipeRevealLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags on the five views found by tag; setRootTag then ties the root to
        // this binding object.
        this.completeText.setTag(null);
        this.progressIndicator.setTag(null);
        this.subText.setTag(null);
        this.swipeLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets only bit 3, which every mask in executeBindings includes, so the first pass
        // rewrites all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, between a change and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: item
        if (1 == variableId) {
            setItem((AMFile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the item in observable slot 0 so its later notifications reach onFieldChange. It
     * then marks bit 0, reports property 1 as changed to observers of this binding, and schedules
     * a rebind.
     */
    public void setItem(@Nullable AMFile Item) {
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((AMFile) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class another pass is needed. A change to any field other than
     * the three listed leaves the flags untouched.
     */
    private boolean onChangeItem(AMFile Item, int fieldId) {
        // field id 0: whole item
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // field id 2: item.transferProgress
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // field id 3: item.transferState
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are copied and zeroed under the lock, so a change arriving during the pass sets fresh
     * bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when item is null: both texts receive null, and the progress and
        // state adapters receive 0.
        java.lang.String itemFileName = null;
        int itemTransferState = 0;
        com.cytebex.anyviewer.root.sub.filetransfer.AMFile item = mItem;
        int itemTransferProgress = 0;

        // Suppose only transferProgress changed, so the flags are 0x2. Then 0x2 & 0x9 is zero and
        // the texts are skipped, 0x2 & 0xb is 2 so the progress views update, and 0x2 & 0xd is
        // zero so the state background is skipped. A new item (bit 0) or invalidateAll (bit 3)
        // matches all three masks.
        if ((dirtyFlags & 0xfL) != 0) {



                if ((dirtyFlags & 0x9L) != 0) {

                        if (item != null) {
                            // read item.fileName
                            itemFileName = item.getFileName();
                        }
                }
                if ((dirtyFlags & 0xbL) != 0) {

                        if (item != null) {
                            // read item.transferProgress
                            itemTransferProgress = item.getTransferProgress();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {

                        if (item != null) {
                            // read item.transferState
                            itemTransferState = item.getTransferState();
                        }
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.completeText, itemFileName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemFileName);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.cytebex.anyviewer.until.AMRecyleViewDataBindAdapter.setLayoutWidthPercent(this.progressIndicator, itemTransferProgress);
            // Unlike the other adapters, this one also receives the item itself, which may be
            // null.
            com.cytebex.anyviewer.until.AMRecyleViewDataBindAdapter.changeFileTransferSpeed(this.subText, itemTransferProgress, item);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.cytebex.anyviewer.until.AMRecyleViewDataBindAdapter.changeProgressBarBackground(this.progressIndicator, itemTransferState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.transferProgress
        flag 2 (0x4L): item.transferState
        flag 3 (0x8L): null
    flag mapping end*/
}
