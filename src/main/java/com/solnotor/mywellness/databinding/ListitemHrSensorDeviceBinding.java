/*
 * Binds a list row for a BluetoothDevice. The name text gets the device name, or its address when
 * the name is null or empty, and the status text gets the address only when a name was used.
 * Setters store into fields of the parent binding, set a dirty bit and request a rebind.
 * executeBindings takes the bits under the lock and refreshes both texts when the device bit or
 * the full-pass bit is set.
 */
package com.solnotor.mywellness.databinding;

import android.bluetooth.BluetoothDevice;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * Binding of listitem_hr_sensor_device: the name of a found heart-rate sensor, with its address
 * below when it has a name.
 */
public class ListitemHrSensorDeviceBinding extends BluetoothDeviceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, found by its binding tag, and views found by id fill slots 1 to 5,
        // which is why mapBindings is asked for 6 slots.
        sViewsWithIds.put(R.id.btgIcon, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.nameText, 4);
        sViewsWithIds.put(R.id.statusText, 5);
    }

    // bit 0x1 device, 0x2 state, 0x4 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListitemHrSensorDeviceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListitemHrSensorDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (FrameLayout) bindings[2]
                , (ProgressBar) bindings[3]
                , (MyWellnessTextView) bindings[4]
                , (MyWellnessTextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-pass bit 0x4 is set, and the 0x5 mask in executeBindings includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setDevice(@Nullable BluetoothDevice bluetoothDevice) {
        this.device = bluetoothDevice;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setState(int i) {
        this.state = i;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BluetoothDevice device = this.device;
            // Examples: a name of "HRM" gives nameText "HRM" and statusText the address; an empty
            // name gives nameText the address and statusText null; a null device gives null to
            // both.
            String name = device != null ? device.getName() : null;
            String address = device != null ? device.getAddress() : null;
            boolean named = name != null && !name.isEmpty();
            TextViewBindingAdapter.setText(this.nameText, named ? name : address);
            TextViewBindingAdapter.setText(this.statusText, named ? address : null);
        }
    }
}
