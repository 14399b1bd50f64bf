/*
 * Declares a header row binding with one label variable, and inflates the listitem_header_label
 * layout into it. inflate supplies the default component and delegates to inflateWithComponent,
 * which casts whatever inflateInternal returns. A subclass implements setLabel to store the text
 * and schedule a rebind.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * The label field is read by the subclass when it binds and is written only through setLabel.
 */
public abstract class HeaderLabelItemBinding extends ViewDataBinding {
	// variables
	protected String label;

	protected HeaderLabelItemBinding(Object bindingComponent, View root, int localFieldCount
	) {
		super(bindingComponent, root, localFieldCount);
	}
	public abstract void setLabel(@Nullable String Label);

	@Deprecated
	public static HeaderLabelItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object component) {
		return (HeaderLabelItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listitem_header_label, root, attachToRoot, component);
	}
	public static HeaderLabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

}
