/*
 * Fills an info header from a goal category: its name becomes the title, its summary is converted
 * from HTML into the subtitle, and its picture is resolved against the program category into the
 * image, with a workout placeholder. executeBindings takes and clears the dirty bits under the
 * lock and uses two masks: 0x6 for work that depends only on the item and 0x7 for the image, which
 * depends on both the item and the summary. invalidateAll sets 0x4, which both masks include, so a
 * full invalidation redoes everything. setVariable accepts no ids, so mItem and mSummary are only
 * read from the base class fields.
 */
package com.solnotor.mywellness.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.analytics.ModelUtils;
import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.workout.model2.GoalCategory;
import com.solnotor.mywellness.workout.model2.ProgramCategory;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class InfoHeaderImageBinding extends InfoHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the header container and the right-hand image are looked up by id, in slots 4 and 5;
     * slots 0 to 3 are filled from the other bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.info_header, 4);
        sViewsWithIds.put(R.id.imageRight, 5);
    }

    private final FrameLayout mboundView0;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;

    public InfoHeaderImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 is the size of the bindings array, covering slots 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // summary
        ProgramCategory summary = mSummary;
        // item
        GoalCategory item = mItem;
        // ContentUtils.toSpanned(item != null ? item.getDescription() : null)
        Spanned itemJavaLangObjectNullContentUtilsStrViewGetContextItemGetDescriptionNull = null;
        // item != null ? item.getTitle() : null
        java.lang.String itemTitle = null;
        // item != null ? item.getPictureUrl() : null
        java.lang.String itemPictureUrl = null;
        // ContentUtils.imageUrl(item.getPictureUrl(), summary)
        java.lang.String contentUtilsImageViewGetContextItemGetPictureUrlSummary = null;

        // Enters when any of the three bits is set, because the image URL depends on the summary
        // as well as the item.
        if ((dirtyFlags & 0x7L) != 0) {

                // The text values depend only on the item, so they are rebuilt only for bit 0x2 or
                // invalidate-all, not for a summary-only change.
                if ((dirtyFlags & 0x6L) != 0) {
                    // item != null ? item.getDescription() : null
                    java.lang.String itemDescription = null;
                    // With a null item, the title and the description both stay null before the
                    // description goes to htmlToSpanned.
                    if (item != null) {
                        // read item.getTitle()
                        itemTitle = item.getName();
                        // read item.getDescription()
                        itemDescription = item.getSummary();
                    }
                    // read ContentUtils.toSpanned(item.getDescription())
                    itemJavaLangObjectNullContentUtilsStrViewGetContextItemGetDescriptionNull = ModelUtils.ContentUtils.htmlToSpanned(itemDescription);
                }
                // Read outside the 0x6 block because the image must be recomputed even when only
                // the summary changed.
                if (item != null) {
                    // read item.getPictureUrl()
                    itemPictureUrl = item.getPicture();
                }
                // read ContentUtils.imageUrl(item != null ? item.getPictureUrl() : null, summary)
                contentUtilsImageViewGetContextItemGetPictureUrlSummary = ModelUtils.ContentUtils.imageUrlForBrand(itemPictureUrl, summary);
        }
        // Besides the text, the root view's tag is set to the item, so code holding the view can
        // read the item back with getTag.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemJavaLangObjectNullContentUtilsStrViewGetContextItemGetDescriptionNull);
            this.mboundView0.setTag(item);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The placeholder drawable is resolved from resources through AppCompatResources on
            // every image bind, and ViewBindings.loadImageOrPlaceholder receives it together with
            // the resolved URL.
            ViewBindings.loadImageOrPlaceholder(this.image, contentUtilsImageViewGetContextItemGetPictureUrlSummary, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.image.getContext(), R.drawable.place_holder_workout));
        }
    }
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 falls inside both masks, so it alone forces a
                // full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    private InfoHeaderImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot layout: 5 is the right-hand image, 4 the header container, 3 the title, 1 the
        // image, 2 the subtitle and 0 the root frame.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (MyWellnessTextView) bindings[3]
            , (ImageView) bindings[1]
            , (MyWellnessTextView) bindings[2]
            );
        // Tags are cleared on each captured view once it is held in a field.
        this.title.setTag(null);
        this.image.setTag(null);
        this.subtitle.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the first bind fills the title, subtitle, tag and image even before any change.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every variable id is rejected, so binding this layout by id through setVariable has no
        // effect.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change ever requests a rebind.
        return false;
    }
}
