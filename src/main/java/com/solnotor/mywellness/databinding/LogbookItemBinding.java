/*
 * Holds direct references to the views of the logbook list-item layout, so callers can fill an
 * item without looking up views by id. A caller inflates the layout through either static inflate
 * method and gets the result cast to this type. The constructor receives views that were already
 * found and stores them in final fields that callers then read directly.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public abstract class LogbookItemBinding extends ViewDataBinding {
    public final CardView card;
    public final ImageView hrTrainingIcon;
    public final ImageView icon;
    public final ImageView image;
    public final View overlay;
    public final SolnotorTextView propertyUnit;
    public final SolnotorTextView propertyValue;
    public final ImageView thirdPartyIcon;
    public final SolnotorTextView timestamp;
    public final SolnotorTextView title;

    /**
     * The info LinearLayout is accepted but not kept in a field, so only the other ten views are
     * reachable from this binding, and each is assigned exactly once.
     */
    protected LogbookItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView hrTrainingIcon
            , ImageView icon
            , ImageView image
            , LinearLayout info
            , CardView card
            , ImageView thirdPartyIcon
            , SolnotorTextView propertyUnit
            , SolnotorTextView propertyValue
            , SolnotorTextView timestamp
            , SolnotorTextView title
            , View overlay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hrTrainingIcon = hrTrainingIcon;
        this.icon = icon;
        this.image = image;
        this.card = card;
        this.thirdPartyIcon = thirdPartyIcon;
        this.propertyUnit = propertyUnit;
        this.propertyValue = propertyValue;
        this.timestamp = timestamp;
        this.title = title;
        this.overlay = overlay;
    }

    /**
     * Passes the default binding component from DataBindingUtil to the four-argument overload.
     */
    public static LogbookItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LogbookItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (LogbookItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listitem_my_activities_logbookitem, root, attachToRoot, bindingComponent);
    }
}
