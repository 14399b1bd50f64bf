/*
 * Holds typed references to the band pairing screen's views, so callers can reach them without
 * looking each one up by id. A subclass collects the views from the inflated layout and passes
 * them into the protected constructor. The base ViewDataBinding receives the component, the root
 * view and the field count.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class BandPairingBinding extends ViewDataBinding {
	// views
	@NonNull
	public final PorterShapeImageView userImage;
	@NonNull
	public final MyWellnessTextView macAddressText;
	@NonNull
	public final LinearLayout noBandLayout;
	@NonNull
	public final Toolbar toolbar;
	@NonNull
	public final MyWellnessTextView nameText;


	/**
	 * Views arrive in the order a subclass passes them, and the subclass casts each one from a
	 * slot of its binding array. A change to this parameter order must be matched there, or the
	 * casts will fail.
	 */
	protected BandPairingBinding(Object bindingComponent, View root, int localFieldCount
		, MyWellnessButton borrowedBandButton
		, ImageView heart
		, ImageView icon
		, PorterShapeImageView userImage
		, RelativeLayout item
		, MyWellnessTextView macAddressText
		, LinearLayout noBandLayout
		, Toolbar toolbar
		, MyWellnessTextView nameText
	) {
		super(bindingComponent, root, localFieldCount);
		this.userImage = userImage;
		this.macAddressText = macAddressText;
		this.noBandLayout = noBandLayout;
		this.toolbar = toolbar;
		this.nameText = nameText;
	}
}
