/*
 * An Android Service that scans for BLE heart-rate devices, connects to one over GATT, subscribes
 * to its measurement notifications and republishes the readings. onStartCommand dispatches on the
 * intent action to scanning, connecting, disconnecting, and starting, pausing or stopping a
 * tracking session whose timing is kept in BleHeartRateManager. Results leave as local broadcasts:
 * detected devices, connection-state changes, and a once-per-second heart-rate value from
 * heartRatePoller, which also refreshes the foreground notification and, while tracking, queues a
 * HeartRateSaveTask. GATT callbacks and the connect thread write heartRate, gatt and the static
 * connection fields, which the handler-driven poller and commands then read.
 */
package com.solnotor.sdk.btleheartrate;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.Notification.Action;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothAdapter.LeScanCallback;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BleHeartRateService extends Service {
	
	/**
	 * A single id is used for every startForeground call, so each new notification replaces the
	 * one before it.
	 */
	private static final int NOTIFICATION_ID = 945830122;
	
	/**
	 * This UUID is matched only by the API 21+ scan callback; the legacy scan callback and service
	 * discovery ignore it.
	 */
	final static UUID trackerServiceUuid = UUID
			.fromString("6a4e3e10-667b-11e3-949a-0800200c9a66");
	
	final static UUID wellnessServiceUuid = UUID
			.fromString("6a4e2500-667b-11e3-949a-0800200c9a66");
	
	final static UUID heartRateServiceUuid = UUID
			.fromString("0000180d-0000-1000-8000-00805f9b34fb");
	
	// Parsed but not kept
	static {
		UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
	}
	
	final static UUID wellnessMeasurementUuid = UUID.fromString("6a4e2501-667b-11e3-949a-0800200c9a66");
	
	final static UUID heartRateMeasurementUuid = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
	
	static final UUID clientConfigDescriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	
	// Parsed but not kept
	static {
		UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");
	}

	/**
	 * Static, so it outlives a service instance; it is set on a successful connect and cleared by
	 * disconnectGatt or on connection failure.
	 */
	static BluetoothDevice connectedDevice;
	
	/**
	 * Holds the last state passed to broadcastConnectionState; the GATT retry branch reads it to
	 * tell whether a connect attempt is still in progress.
	 */
	static int connectionState;
	
	/**
	 * True only between startTracking and a pause or stop, and gates whether readings are saved.
	 */
	boolean tracking = false;

	Context context;
	
	/**
	 * Holds the latest measurement, or -1 when none has arrived since the last connect or
	 * disconnect; the poller skips -1.
	 */
	private int heartRate = -1;
	
	BluetoothGatt gatt;
	
	List<BluetoothGattService> services;
	
	BluetoothAdapter bluetoothAdapter;
	
	ExecutorService executor;
		
	/**
	 * Created during field initialisation, so it is bound to the looper of the thread that
	 * constructs the service.
	 */
	Handler handler = new Handler();
	
	/**
	 * Re-posts itself every 1000 ms until removeCallbacks is called, and reports only the latest
	 * value: three notifications within one second produce a single report of the last one.
	 */
	Runnable heartRatePoller = new Runnable() {
		
		@Override
		public void run() {
			if(heartRate != -1) {
				onHeartRateReceived(heartRate);
			}
			handler.postDelayed(this, 1000);
		}
	};

	
	private ScanCallback scanCallback;
	
	/**
	 * Broadcasts state 3 whether or not the scan starts, then starts an unfiltered low-latency
	 * scan on API 21+ or startLeScan below that. Matching happens in the callbacks, and the scan
	 * starts only when BluetoothAvailabilityChecker allows it.
	 */
	@TargetApi(21)
	private void startScanning() {
		broadcastConnectionState(3, connectedDevice);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			scanCallback = new ScanCallback() {
				@Override
				public void onScanResult(int callbackType, ScanResult result) {		
					
					List<ParcelUuid> uuids = result.getScanRecord().getServiceUuids();
					if(uuids == null) return;
					
					for(ParcelUuid uuid : uuids) {						
						// UUIDs are compared as strings, and the loop does not break, so a device
						// advertising two matching UUIDs is broadcast twice.
						if (uuid.getUuid().toString()
								.equals(heartRateServiceUuid.toString())
								|| uuid.getUuid().toString()
										.equals(wellnessServiceUuid.toString())
								|| uuid.getUuid().toString()
										.equals(trackerServiceUuid.toString())) {
							final BluetoothDevice device = result.getDevice();
							
							broadcastDeviceDetected(device);
						}							
					}
				}
			};

			ScanSettings.Builder builder = new ScanSettings.Builder();
			builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
			ScanSettings settings = builder.build();

			if (BluetoothAvailabilityChecker.isAvailable(getApplicationContext()))
				bluetoothAdapter.getBluetoothLeScanner().startScan(null,
						settings, scanCallback);

		} else {
			if (BluetoothAvailabilityChecker.isAvailable(getApplicationContext()))
				bluetoothAdapter.startLeScan(leScanCallback);
		}

		Log.d("BleHeartRateService", "Start scanning");
	}
	
	/**
	 * Active duration is wall time since the start minus total paused time, with any still-open
	 * pause added first. Example: start 0, 10 000 already paused, paused again at 60 000, stopped
	 * at 90 000 gives paused 40 000 and duration 50 000.
	 */
	private void stopTracking() {
		Log.d("BleHeartRateService", "Stop tracking");
		
		tracking = false;
		
		BleHeartRateManager e = BleHeartRateManager.getInstance(getApplicationContext());
		long startTime = e.getStartTime();
		long timeOnPause = e.getPausedDuration();
		long lastResumeTimestamp = e.getPauseTimestamp();
		long duration = 0;
		long currentTime = System.currentTimeMillis();
		if(lastResumeTimestamp != 0) {
			duration = currentTime - lastResumeTimestamp;
			timeOnPause += duration;
			duration = currentTime -startTime - timeOnPause;
		} else {
			duration = currentTime -startTime - timeOnPause;
		}
		// Clearing the pause timestamp makes the next startTracking begin a new session instead of
		// resuming this one.
		e.setTrackingState(0);
		e.setPauseTimestamp(0);
		ActivityRepository.getInstance(context).setTrackingState(0);
		
		Log.d("BleHeartRateService", "Activity duration: " + String.valueOf(duration));
		
		String notes = e.getNotes();
		
		List<BleHeartRatePathPoint> pathPoints = e.getPathPoints();
		
		BleHeartRateActivity activity = new BleHeartRateActivity();
		activity.setNotes(notes);
		activity.setDuration(duration);
		activity.setPathPoints(pathPoints);
		activity.setId(UUID.randomUUID().toString());
		activity.setStartTime(new Date(startTime));
		
		// The activity is kept as the last activity only if at least one path point was recorded.
		if(pathPoints.size() > 0)
			ActivityRepository.getInstance(context).setLastActivity(activity);
		
		handler.removeCallbacks(heartRatePoller);
		
	}
	
	/**
	 * Returns early when no scan was ever started on this path; on API 21+ getBluetoothLeScanner
	 * returns null while Bluetooth is off, hence the check before it.
	 */
	private void stopScanning() {
		Log.d("BleHeartRateService", "Stop scanning");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (scanCallback == null)
				return;

			if (bluetoothAdapter.getBluetoothLeScanner() != null)
				bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);

		} else {
			if (leScanCallback == null)
				return;

			bluetoothAdapter.stopLeScan(leScanCallback);
		}
	}
	
	/**
	 * Passing true also removes the foreground notification.
	 */
	private void stopForegroundIfNeeded() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				stopForeground(true);
		}
	}

	private void showDefaultNotification() {
		showNotification(getString(NotificationStrings.default_title), getString(NotificationStrings.default_message), "");
	}
	
	private void showNotification(String title, String message, String action) {
		showForegroundNotification(title, message, action, false);
	}

	/**
	 * On API 26+, registers a minimum-importance channel and puts the service in the foreground
	 * with the given text; below that, nothing is shown. START and RESUME add pause and disconnect
	 * buttons, PAUSE adds resume and disconnect, and any other action adds no buttons.
	 */
	private void showForegroundNotification(String title, String message, String action,
			boolean isOngoing) {
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			
			NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			
			String channelId = "BackgroundServices";
			NotificationChannel channel = new NotificationChannel(channelId, "BackgroundServices", NotificationManager.IMPORTANCE_MIN);
			channel.enableLights(false);
			channel.enableVibration(false);
			channel.setShowBadge(false);
			
		    notificationManager.createNotificationChannel(channel);
			
			Notification.Builder notificationBuilder = new Notification.Builder(this, channelId)
					.setSmallIcon(Icon.createWithResource(this, NotificationIcons.ic_notification))
					.setContentTitle(title)
					.setContentText(message)
					.setOngoing(isOngoing)
					.setAutoCancel(true);
			
			if("com.solnotor.mywellness.sdk.android.heartrate.tracker.START".equals(action) || 
					"com.solnotor.mywellness.sdk.android.heartrate.tracker.RESUME".equals(action)) {
				notificationBuilder.addAction(createPauseAction());
				notificationBuilder.addAction(createDisconnectAction());
			} else if ("com.solnotor.mywellness.sdk.android.heartrate.tracker.PAUSE".equals(action)) {
				notificationBuilder.addAction(createResumeAction());
				notificationBuilder.addAction(createDisconnectAction());
			}
			startForeground(NOTIFICATION_ID, notificationBuilder.build());
		}
	}
	
	/**
	 * Runs on a new thread because it sleeps: it disconnects and closes any previous GATT, waits
	 * one second, and then connects to the device looked up again by address on the default
	 * adapter. The CONNECTING broadcast comes before connectGatt because the retry logic in
	 * onConnectionStateChange checks that state.
	 */
	private void connectToDevice(final BluetoothDevice device) {		
		
		new Thread(new Runnable() {
			
			public void run() {
				try {
					if (gatt != null) {
						gatt.disconnect();
						gatt.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				gatt = null;

	            try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
	            
	            BluetoothDevice newDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getAddress());
				broadcastConnectionState(BluetoothGatt.STATE_CONNECTING, newDevice);
				gatt = newDevice.connectGatt(getApplicationContext(), false, gattCallback);
									
			}
		}).start();			

	}
	
	/**
	 * Broadcasts DISCONNECTED with the old device before clearing it, then sets heartRate to -1 so
	 * the poller skips until the next notification restarts it.
	 */
	private void disconnectGatt() {
		if (gatt != null) {
			gatt.close();
		}

		broadcastConnectionState(BluetoothGatt.STATE_DISCONNECTED, connectedDevice);

		connectedDevice = null;
		heartRate = -1;
	}
	
	/**
	 * Legacy scan path that parses the raw advertising record itself and matches only the
	 * heart-rate and wellness services.
	 */
	private LeScanCallback leScanCallback = new LeScanCallback() {

		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			
			List<ParcelUuid> uuids = AdvertisingDataParser.parseServiceUuids(scanRecord);
			
			if(uuids == null) return;
			
			for(ParcelUuid uuid : uuids) {
				if (uuid.getUuid().toString()
						.equals(heartRateServiceUuid.toString())
						|| uuid.getUuid().toString()
								.equals(wellnessServiceUuid.toString())) {
					broadcastDeviceDetected(device);
				}
			}
		}
	};
	
	private Handler reconnectHandler = new Handler();
	private ReconnectRunnable reconnectTask = new ReconnectRunnable();
	/**
	 * Counts consecutive gatt.connect() retries after failing statuses; it is reset on any success
	 * and when the retries give up.
	 */
	private int retryCount = 0;
	
	private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

		// Looks up "refresh" by name through reflection, so any lookup or invoke failure is logged
		// and yields false.
		private boolean refreshGatt(BluetoothGatt gatt) {
			try {
				Method is = gatt.getClass().getMethod("refresh");
				if (is != null) {
					return (Boolean) is.invoke(gatt);
				}
			} catch (Exception ex) {
				Log.e("BleHeartRateService",
						"An exception occured while refreshing device");
			}
			return false;
		}

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
						
			Log.d("BleHeartRateService", "Status: " + status + " - NewState: " + newState);
			
			// Any non-success status takes the refresh-and-retry branch, whatever newState is.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				retryCount = 0;
				reconnectHandler.removeCallbacks(reconnectTask);
				if (newState == BluetoothGatt.STATE_CONNECTED) {

					heartRate = -1;

					connectedDevice = gatt.getDevice();

					broadcastConnectionState(BluetoothGatt.STATE_CONNECTED, connectedDevice);

					try {
						// Blocks this callback thread for 800 ms before service discovery starts.
						Thread.sleep(800);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					BleHeartRateService.this.gatt.discoverServices();

					Log.d("BleHeartRateService",
							"connected to device: " + gatt.getDevice().getName() + " " + gatt.getDevice().getAddress());
					
				} else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
					disconnectGatt();
				} else {
					heartRate = -1;

					connectedDevice = null;

					// Any state other than connected or disconnected clears the device and
					// broadcasts state 7.
					broadcastConnectionState(7, gatt.getDevice());

				}
			} else {
				Log.d("BleHeartRateService", "Try to refresh() - device: " + gatt.getDevice());
				boolean refreshed = refreshGatt(gatt);

				if (refreshed) {
					Log.d("BleHeartRateService", "Refreshed true");
				} else {
					Log.d("BleHeartRateService", "Refreshed false");
				}

				try {
					Thread.sleep(400);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// Retries only while the last broadcast state is still CONNECTING. Three failures
				// in a row give three connect() calls; the fourth failure broadcasts state 7 and
				// resets the count.
				if (connectionState == BluetoothGatt.STATE_CONNECTING && retryCount < 3) {
					retryCount++;					

					Log.d("BleHeartRateService", "Retry to connect!");
					gatt.connect();
				} else {
					retryCount = 0;
					heartRate = -1;
					connectedDevice = null;

					broadcastConnectionState(7, gatt.getDevice());				
				}

			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			// Subscribes to the first matching measurement characteristic of the first matching
			// service. It sets the local notification flag, then writes ENABLE_NOTIFICATION_VALUE
			// to the client configuration descriptor so the device starts sending; the two breaks
			// stop after one subscription.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				services = gatt.getServices();

				for(BluetoothGattService s : services) {
					if(s.getUuid().equals(heartRateServiceUuid) || s.getUuid().equals(wellnessServiceUuid)) {
						Log.d("BleHeartRateService", "Found heart Rate service!");
						
						for(BluetoothGattCharacteristic c : s.getCharacteristics()) {
							if(c.getUuid().equals(heartRateMeasurementUuid) || c.getUuid().equals(wellnessMeasurementUuid)) {
								Log.d("BleHeartRateService", "Found heart Rate measurement characteristic...register onchangevalue");
								
								BleHeartRateService.this.gatt.setCharacteristicNotification(c, true);
								
								BluetoothGattDescriptor descriptor = c.getDescriptor(clientConfigDescriptorUuid);
								descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
								
								BleHeartRateService.this.gatt.writeDescriptor(descriptor);
								break;
							}
						}
						break;
					}
				}
				
				
				
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
				int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				Log.d("BleHeartRateService",
						"New characteristic discovered from GATT server.");

			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
			Log.d("BleHeartRateService", "onCharacteristicChanged");
				
			if(c.getUuid().equals(heartRateMeasurementUuid) || c.getUuid().equals(wellnessMeasurementUuid)) {
				// Bit 0 of the flags byte chooses between 8-bit and 16-bit format. The value is read
				// at offset 1, after the flags byte.
				int format = (c.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) & 0x01) != 0 ? BluetoothGattCharacteristic.FORMAT_UINT16
						: BluetoothGattCharacteristic.FORMAT_UINT8;
				
				// The first reading after a connect or disconnect restarts the poller one second
				// out; later readings only overwrite the value.
				if(heartRate == -1) {
					handler.removeCallbacks(heartRatePoller);
					handler.postDelayed(heartRatePoller, 1000);
				}
				
				// Flags 0x00 with a second byte of 0x48 give 72; flags 0x01 with bytes 0x48 0x00
				// read the same 72 as little-endian UINT16.
				heartRate = c.getIntValue(format, 1);
				Log.d("BleHeartRateService", "onCharacteristicChanged => " + heartRate);
			}
		}

	};
	
	/**
	 * Called by the poller on the handler's thread. It refreshes the ongoing notification with
	 * START-style buttons, broadcasts the value, and queues a save only while tracking; the
	 * single-thread executor runs saves in order.
	 */
	protected void onHeartRateReceived(int heartRate) {
		Log.d("BleHeartRateService", "Received heart rate: " + String.valueOf(heartRate));
		
		showForegroundNotification(getString(NotificationStrings.tracking_title), 
                getString(NotificationStrings.heart_rate_message, heartRate), 
                "com.solnotor.mywellness.sdk.android.heartrate.tracker.START",
                true);
		
		Intent intent = new Intent("com.solnotor.mywellness.sdk.android.ble.DEVICE_HEART_RATE_MEASURE");
		
		intent.putExtra("com.solnotor.mywellness.sdk.android.ble.HR_VALUE", heartRate);
			
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		
		if(!tracking) return;
				
		HeartRateSaveTask task = new HeartRateSaveTask(context, heartRate);

		executor.execute(task);		
		
	}
	
	/**
	 * Synchronized because callers include handler code, the connect thread and GATT callbacks. It
	 * stores the state statically before broadcasting and adds the device extra only when the
	 * device is non-null.
	 */
	protected synchronized void broadcastConnectionState(int connectionState, BluetoothDevice device) {
		
		BleHeartRateService.connectionState = connectionState;
		
		if(connectionState == BluetoothGatt.STATE_DISCONNECTED) {
			Log.d("BleHeartRateService", "Disconnected");
		}
		
		final Intent intent = new Intent("com.solnotor.mywellness.sdk.android.ble.CONNECTION_STATUS_DETECTED");
		intent.putExtra("com.solnotor.mywellness.sdk.android.ble.DEVICE_CONNECTION_STATE", BleHeartRateService.connectionState);
		
		if(device != null) {
			intent.putExtra("com.solnotor.mywellness.sdk.android.ble.DEVICE", device);
		}

		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	protected void broadcastDeviceDetected(BluetoothDevice device) {
		Log.d("BleHeartRateService", "Device HR found mac: " + device.getAddress());

		final Intent intent = new Intent("com.solnotor.mywellness.sdk.android.ble.DEVICE_DETECTED");
		intent.putExtra("com.solnotor.mywellness.sdk.android.ble.DEVICE", device);

		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		Log.i("BleHeartRateService", "BleHeartRateService -> onCreate()");
						
		// Runs before context is assigned; the empty action adds no buttons, so this path does not
		// use context, while every broadcast helper does.
		showDefaultNotification();
						
		context = this;
		
		// One worker thread, so heart-rate saves run one at a time in submission order.
		executor = Executors.newFixedThreadPool(1);
        
        // Watches adapter on/off changes for the whole service lifetime; the receiver is
        // unregistered in onDestroy.
        context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
		
	}
	
	@Override
	public void onDestroy() {
		Log.i("BleHeartRateService", "BleHeartRateService -> onDestroy()");
		
		stopForegroundIfNeeded();
		
		handler.removeCallbacks(heartRatePoller);
		
		// bluetoothAdapter is set only by onStartCommand with a non-null intent, so scanning
		// cannot have started without it.
		if (bluetoothAdapter != null)
			stopScanning();
		
		if (gatt != null)
			disconnectGatt();
		
		// shutdown lets already queued saves finish but accepts no new ones.
		if(!executor.isShutdown())
			executor.shutdown();
		
		unregisterReceiver(stateReceiver);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A null intent only restores the default notification.
		if (intent == null) {
			showDefaultNotification();
			return START_NOT_STICKY;
		}
		
		String action = intent.getAction();
		
		BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		// The adapter is fetched again on every command, so a newly enabled adapter is picked up.
		bluetoothAdapter = bluetoothManager.getAdapter();
		
		if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
			if("com.solnotor.mywellness.sdk.android.heartrate.tracker.START".equals(action) || 
					"com.solnotor.mywellness.sdk.android.heartrate.tracker.RESUME".equals(action)) {
				showNotification(getString(NotificationStrings.tracking_title), 
						getString(NotificationStrings.tracking_message), 
						action);
				startTracking();
			}
			else if ("com.solnotor.mywellness.sdk.android.heartrate.tracker.PAUSE".equals(action)) {
				showNotification(getString(NotificationStrings.paused_title), 
						getString(NotificationStrings.paused_message), 
						action);
				pauseTracking();
			}
			else if ("com.solnotor.mywellness.sdk.android.heartrate.tracker.STOP".equals(action)) {
				showNotification(getString(NotificationStrings.stopped_title), 
						getString(NotificationStrings.stopped_message), 
						action);
				stopTracking();
			}
			else if ("com.solnotor.mywellness.sdk.android.heartrate.tracker.SCAN".equals(action)) {
				showNotification(getString(NotificationStrings.scanning_title), 
						getString(NotificationStrings.scanning_message), 
						action);
				
				// Stopping first matters because startScanning replaces scanCallback; without it,
				// the previous scan could no longer be stopped.
				stopScanning();			
				startScanning();					
			}
			else if ("com.solnotor.mywellness.sdk.android.heartrate.tracker.ACTION_STOP_SCAN_HR_DEVICE".equals(action)) {
				showNotification(getString(NotificationStrings.scanning_title), 
						getString(NotificationStrings.scanning_message), 
						action);
				
				stopScanning();			
					
			}
			else if ("com.solnotor.mywellness.sdk.android.heartrate.tracker.CONNECT_DEV".equals(action)) {
				BluetoothDevice device = intent.getParcelableExtra("device.connect");
				showNotification(getString(NotificationStrings.connecting_title), 
						getString(NotificationStrings.connecting_message, device.getName()), 
						action);
					
				// Closes the current GATT and broadcasts DISCONNECTED for the previous device
				// before the new connection starts.
				disconnectGatt();
				
				connectToDevice(device);

			} else if ("com.solnotor.mywellness.sdk.android.heartrate.tracker.DISCCONNECT".equals(action)) {
				showNotification(getString(NotificationStrings.disconnected_title), 
						getString(NotificationStrings.disconnected_message), 
						action);
				stopTracking();
				
				try {
					if(gatt != null) gatt.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// stopSelf leads to onDestroy, which stops the poller, the scan and the executor.
				this.stopSelf();
			} else {
				showDefaultNotification();
			}	
		} else {
			// When Bluetooth is off or missing, tracking commands are ignored silently, and any
			// other command broadcasts state 4 with no device.
			if ("com.solnotor.mywellness.sdk.android.heartrate.tracker.START".equals(action)
					|| "com.solnotor.mywellness.sdk.android.heartrate.tracker.RESUME".equals(action)
					|| "com.solnotor.mywellness.sdk.android.heartrate.tracker.PAUSE".equals(action)
					|| "com.solnotor.mywellness.sdk.android.heartrate.tracker.STOP".equals(action)
					) {

			} else {
				showDefaultNotification();
				broadcastConnectionState(4, null);
			}
		}
		
	    return START_NOT_STICKY;
		
	}
	
	public static int getConnectionState() {
		return BleHeartRateService.connectionState;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/**
	 * Records when the pause began; startTracking later adds the gap to the paused duration.
	 */
	private void pauseTracking() {
		Log.d("BleHeartRateService", "Pause tracking");
		
		tracking = false;
						
		BleHeartRateManager e = BleHeartRateManager.getInstance(getApplicationContext());
		e.setPauseTimestamp(System.currentTimeMillis());
		
		e.setTrackingState(2);
		ActivityRepository.getInstance(context).setTrackingState(2);
		
		handler.removeCallbacks(heartRatePoller);
	}
	
	private class ReconnectRunnable implements Runnable {

		@Override
		public void run() {
			// Reconnects to whatever device the current gatt belongs to.
			connectToDevice(gatt.getDevice());	
		}
		
	}
	
	@TargetApi(Build.VERSION_CODES.M)
	private Action createPauseAction() {
		// Tapping sends PAUSE back to onStartCommand through this service.
		PendingIntent pendingIntent = PendingIntent.getService(
				this, 
				1, 
				new Intent(context, BleHeartRateService.class).setAction("com.solnotor.mywellness.sdk.android.heartrate.tracker.PAUSE"), 
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		Action action = 
				new Action.Builder(
						Icon.createWithResource(this, NotificationIcons.ic_pause), 
						getString(NotificationStrings.action_pause),
						pendingIntent)
				.build();
		
		return action;
	}
	
	@TargetApi(Build.VERSION_CODES.M)
	private Action createResumeAction() {
		PendingIntent pendingIntent = PendingIntent.getService(
				this, 
				2, 
				new Intent(context, BleHeartRateService.class).setAction("com.solnotor.mywellness.sdk.android.heartrate.tracker.RESUME"), 
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		Action action = 
				new Action.Builder(
						Icon.createWithResource(this, NotificationIcons.ic_resume), 
						getString(NotificationStrings.action_resume),
						pendingIntent)
				.build();
		
		return action;
	}
	
	@TargetApi(Build.VERSION_CODES.M)
	private Action createDisconnectAction() {
		PendingIntent pendingIntent = PendingIntent.getService(
				this, 
				3, 
				new Intent(context, BleHeartRateService.class).setAction("com.solnotor.mywellness.sdk.android.heartrate.tracker.DISCCONNECT"), 
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		Action action = 
				new Action.Builder(
						Icon.createWithResource(this, NotificationIcons.ic_disconnect), 
						getString(NotificationStrings.action_disconnect),
						pendingIntent)
				.build();
		
		return action;
	}

	/**
	 * Resumes when a pause timestamp exists: with 5 000 already paused, a pause at 100 000 and a
	 * resume at 130 000, the paused total becomes 35 000. Otherwise it starts a new session from
	 * now.
	 */
	private void startTracking() {
		Log.d("BleHeartRateService", "Start tracking ");
		BleHeartRateManager e = BleHeartRateManager.getInstance(getApplicationContext());

		long now = System.currentTimeMillis();
		long lastResumeTimestamp = e.getPauseTimestamp();
		if(lastResumeTimestamp != 0) {
			long toAdd = e.getPausedDuration();
			toAdd += (now - lastResumeTimestamp);
			
			e.setPausedDuration(toAdd);			
		} else {
			// nuova activity ripartita, cancello il path
			ActivityRepository.getInstance(context).setLastActivity(null);
			e.reset();
			e.setStartTime(now);
		}		
		e.setPauseTimestamp(0);
		
		e.setTrackingState(1);
		ActivityRepository.getInstance(context).setTrackingState(1);
		tracking = true;
		
		// Removing first ensures only one poller chain runs even if it was already scheduled.
		handler.removeCallbacks(heartRatePoller);
		handler.postDelayed(heartRatePoller, 1000);
	}
	
	/**
	 * Only a full STATE_OFF tears down the GATT connection; the transitional and on states are
	 * only logged.
	 */
	BroadcastReceiver stateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		    final String action = intent.getAction();

		    if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
		        final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
		                BluetoothAdapter.ERROR);
		        
		        switch (state) {
		        case BluetoothAdapter.STATE_OFF:
		        	Log.d("BleHeartRateService", "Bluetooth off");
		            disconnectGatt();
		            break;
		        case BluetoothAdapter.STATE_TURNING_OFF:
		        	Log.d("BleHeartRateService", "Bluetooth off");
		            break;
		        case BluetoothAdapter.STATE_ON:
		        	Log.d("BleHeartRateService", "Bluetooth on");
		            break;
		        case BluetoothAdapter.STATE_TURNING_ON:
		        	Log.d("BleHeartRateService", "Turning Bluetooth on...");
		            break;
		        }
		    }
		}
	};
}
