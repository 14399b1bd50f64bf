/*
 * Collects the A2DP, HEADSET and HEALTH proxies that BluetoothAdapter.getProfileProxy hands back
 * and disconnects a device from one of them. onServiceConnected stores each typed proxy together
 * with its Class. disconnectProfile then finds a public method named "disconnect" on that class by
 * reflection and invokes it on the stored proxy. A disconnect for a profile works only after its
 * proxy has connected.
 */
package com.solnotor.mywellness.remoteaudiostore;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothHealth;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ProfileProxyManager implements BluetoothProfile.ServiceListener {

	public BluetoothHeadset headset = null;
	public BluetoothHealth health = null;
	public BluetoothA2dp a2dp = null;
	private Object healthProxyObject;
	private Object headsetProxyObject;
	private Object a2dpProxyObject;
	/**
	 * Filled in by onServiceConnected and never cleared, unlike the proxy fields.
	 */
	private Class a2dpClass = null;
	private Class headsetClass = null;
	private Class healthClass = null;

	/**
	 * Returns the Boolean from the profile's disconnect method, or false for an unknown profile, a
	 * class with no such method, or a caught reflection error. The first method named "disconnect"
	 * in getMethods() order is the one invoked.
	 */
	public boolean disconnectProfile(BluetoothDevice device, int profile) {

		try {
			Class manager = null;
			Log.e("BTAudioStoreProfList", "Disconnect");

			if (profile == BluetoothProfile.A2DP) {
				manager = a2dpClass;
				// When the proxy for this profile hasn't connected, the class field is still null
				// and getMethods throws NullPointerException, which isn't caught here; the
				// controller's disconnect() catches it.
				Method[] methods = manager.getMethods();
				for (Method method : methods) {
					if (method.getName().compareTo("disconnect") == 0) {
						// The result is unboxed, so a proxy cleared by onServiceDisconnected makes
						// the invoke fail instead of returning false.
						if ((Boolean) method.invoke(a2dp, device)) {
							Log.i("BTAudioStoreProfList",
									"try disconnect A2DP successful...wait for result for device "
											+ device.getName());
							return true;
						} else {
							Log.i(
									"BTAudioStoreProfList",
									"disconnect failed");
							return false;
						}
					}
				}
			} else if (profile == BluetoothProfile.HEALTH) {
				manager = healthClass;
				Method[] methods = manager.getMethods();
				for (Method method : methods) {
					if (method.getName().compareTo("disconnect") == 0) {
						if ((Boolean) method.invoke(health, device)) {
							Log.i("BTAudioStoreProfList",
									"try disconnect HEALTH successful...wait for result for device "
											+ device.getName());
							return true;
						} else {
							Log.i(
									"BTAudioStoreProfList",
									"disconnect failed");
							return false;
						}
					}
				}
			} else if (profile == BluetoothProfile.HEADSET) {
				manager = headsetClass;
				Method[] methods = manager.getMethods();
				for (Method method : methods) {
					if (method.getName().compareTo("disconnect") == 0) {
						if ((Boolean) method.invoke(headset, device)) {
							Log.i("BTAudioStoreProfList",
									"try disconnect HEADSET successful...wait for result for device "
											+ device.getName());
							return true;
						} else {
							Log.i(
									"BTAudioStoreProfList",
									"disconnect failed");
							return false;
						}
					}
				}
			}
		} catch (IllegalArgumentException e) {
			Log.e("BTAudioStoreProfList",
					"DISASTER - IllegalArgumentException");
		} catch (IllegalAccessException e) {
			Log.e("BTAudioStoreProfList", "DISASTER - IllegalAccessException");
		} catch (InvocationTargetException e) {
			Log.e("BTAudioStoreProfList",
					"DISASTER - InvocationTargetException");
		}

		return false;
	}

	@Override
	public void onServiceConnected(int profile, BluetoothProfile proxy) {

		if (profile == BluetoothProfile.A2DP) {
			Log.i("BTAudioStoreProfList", "bluetoothA2dp proxy is connected");
			a2dp = (BluetoothA2dp) proxy;
			try {
				a2dpClass = Class.forName("android.bluetooth.BluetoothA2dp");
				a2dpProxyObject = a2dpClass.cast(a2dp);

			} catch (ClassNotFoundException e) {
				Log.e("BTAudioStoreProfList", "error : " + e.getMessage());
			}
		} else if (profile == BluetoothProfile.HEADSET) {
			Log.i("BTAudioStoreProfList", "bluetoothHeadset proxy is connected");
			headset = (BluetoothHeadset) proxy;
			try {
				headsetClass = Class.forName("android.bluetooth.BluetoothHeadset");
				headsetProxyObject = headsetClass.cast(headset);
			} catch (ClassNotFoundException e) {
				Log.e("BTAudioStoreProfList", "error : " + e.getMessage());
			}
		} else if (profile == BluetoothProfile.HEALTH) {
			Log.i("BTAudioStoreProfList", "bluetoothHealth proxy is connected");
			health = (BluetoothHealth) proxy;
			try {
				healthClass = Class.forName("android.bluetooth.BluetoothHealth");
				healthProxyObject = healthClass.cast(health);
			} catch (ClassNotFoundException e) {
				Log.e("BTAudioStoreProfList", "error : " + e.getMessage());
			}
		}
	}

	@Override
	public void onServiceDisconnected(int profile) {

		if (profile == BluetoothProfile.A2DP) {
			Log.d("BTAudioStoreProfList", "bluetoothA2dp proxy is disconnected");
			a2dp = null;
		} else if (profile == BluetoothProfile.HEADSET) {
			Log.d("BTAudioStoreProfList", "headset proxy is disconnected");
			headset = null;
		} else if (profile == BluetoothProfile.HEALTH) {
			Log.d("BTAudioStoreProfList", "health proxy is disconnected");
			health = null;
		}
	}

}
