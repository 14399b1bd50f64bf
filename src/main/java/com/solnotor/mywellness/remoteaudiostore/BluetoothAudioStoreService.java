/*
 * Runs a started, not bound, Android service that keeps a BluetoothAudioStoreController connection
 * going while external storage read permission is granted. Static helpers start or stop the
 * service from any Context; both need a boolean resource, and starting also needs a stored
 * preference. Each start command posts a foreground notification whose Quit action sends a STOP
 * intent back here. onStartCommand routes that intent to stopPlayback and stopSelf, and any other
 * intent to startPlayback. The started flag keeps the controller from being started or stopped
 * twice, and the controller's disconnect callback restarts it.
 */
package com.solnotor.mywellness.remoteaudiostore;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.storage.DataStorage;

import java.util.ArrayList;
import java.util.List;

public class BluetoothAudioStoreService extends Service implements BluetoothAudioStoreController.DisconnectListener {
	private static final String LOG_TAG = "BTAudioStoreService";

	private BluetoothAudioStoreController connection;
	private boolean started = false;

	/**
	 * Only runs on Android O and later, where a service launched with startForegroundService must
	 * call startForeground soon after starting. Exceptions are only printed, so a failure leaves
	 * the service running without a foreground notification.
	 */
	private void startForegroundNotification() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			try {
				NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

				String channelId = "BackgroundServices";
				// IMPORTANCE_NONE, together with lights, vibration and badge turned off, keeps
				// this channel silent.
				NotificationChannel channel = new NotificationChannel(channelId,
						"BackgroundServices", NotificationManager.IMPORTANCE_NONE);

				channel.enableLights(false);
				channel.enableVibration(false);
				channel.setShowBadge(false);

				mNotificationManager.createNotificationChannel(channel);


				int notificationId = -17671336;

				// The Quit button sends this intent back to onStartCommand with the action STOP.
				Intent stopIntent = new Intent(this, BluetoothAudioStoreService.class).setAction("STOP");
				PendingIntent pendingIntent = PendingIntent.getService(this, 1, stopIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				Notification notification =
						new Notification.Builder(this, channelId)
								.setSmallIcon(Icon.createWithResource(this, R.drawable.music))
								.setContentTitle(getString(R.string.unity_music_text))
								.setContentText(getString(R.string.unity_music_message))
								.addAction(new Notification.Action.Builder(
										Icon.createWithResource(this, R.drawable.close),
										getString(R.string.common_quit),
										pendingIntent).build())
								.setAutoCancel(true).build();

				// Called from onCreate and again on every start command; reusing the same id
				// updates the existing notification instead of adding a second one.
				startForeground(notificationId, notification);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; clients go through the static start and stop helpers.
		return null;
	}


	public static String[] requiredPermissions() {
		return new String[]{
				Manifest.permission.READ_EXTERNAL_STORAGE
		};
	}

	/**
	 * Returns null, not an empty array, when every permission is granted; hasPermissions treats
	 * both results the same way.
	 */
	public static String[] missingPermissions(Context context) {
		List<String> missingPermissions = new ArrayList<>();
		for (String permission : requiredPermissions()) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				missingPermissions.add(permission);
			}
		}

		String[] missing = null;

		if (missingPermissions.size() > 0) {
			missing = missingPermissions.toArray(new String[missingPermissions.size()]);
		}

		return missing;
	}

	public static boolean isBluetoothMusicEnabled(Context context) {
		return context.getResources().getBoolean(R.bool.bluetooth_music_unity_enabled);
	}

	/**
	 * Starts the connection only once; started stays true until stopPlayback, and a false result
	 * from start allows a later retry.
	 */
	private void startPlayback() {
		Log.d(LOG_TAG, "[BluetoothAudioStoreService] start()");

		if(!hasPermissions()) {
			Log.d(LOG_TAG, "[BluetoothAudioStoreService] Permissions NOT Granted");
			this.started = false;

		} else {
			if(!this.started) {
				started = connection.start();
				Log.d(LOG_TAG, "[BluetoothAudioStoreService] started = " + started);
			} else {
				Log.d(LOG_TAG, "[BluetoothAudioStoreService] was already started");
			}
		}
	}

	/**
	 * Both the resource flag and the stored preference must be true; otherwise nothing is started.
	 */
	public static void startBluetoothMusic(Context context) {
		if (Log.isLoggable(LOG_TAG, Log.VERBOSE)) {
			Log.v(LOG_TAG, "[BLUETOOTH MUSIC UNITY] startBluetoothMusic");
		}
		if (isBluetoothMusicEnabled(context)) {
			boolean unity_music_enabled =
					DataStorage.getInstance(context).getBoolean("unity_music_connect_enable");

			if (unity_music_enabled) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					context.startForegroundService(new Intent(context, BluetoothAudioStoreService.class));
				} else {
					context.startService(new Intent(context, BluetoothAudioStoreService.class));
				}
			}
		}
	}

	/**
	 * connection.stop is called only while started is true, so a second stop, such as onDestroy
	 * after a STOP command, does nothing more.
	 */
	private void stopPlayback() {
		Log.d(LOG_TAG, "[BluetoothAudioStoreService] stop()");
		if(this.started) {
			connection.stop();
			this.started = false;
		} else{
			Log.d(LOG_TAG, "[BluetoothAudioStoreService] was already stooped");
		}
	}

	public static void stopBluetoothMusic(Context context) {
		if (Log.isLoggable(LOG_TAG, Log.VERBOSE)) {
			Log.v(LOG_TAG, "[BLUETOOTH MUSIC UNITY] stopBluetoothMusic");
		}
		// Only the resource flag is checked, so the service is stopped even if the stored
		// preference was turned off after it started.
		if (isBluetoothMusicEnabled(context)) {
			context.stopService(new Intent(context, BluetoothAudioStoreService.class));
		}
	}

	@Override
	public void onDisconnected() {
		// stopPlayback resets started to false, so the startPlayback that follows calls
		// connection.start again.
		Log.d(LOG_TAG, "[BluetoothAudioStoreService] onRemoteConnectionCancelled() RESTART SERVICE....");
		this.stopPlayback();
		this.startPlayback();
	}

	public boolean hasPermissions() {
		String [] missingPermissions = missingPermissions(this);
		boolean hasPermissions;
		if (missingPermissions == null || missingPermissions.length == 0) {
			hasPermissions = true;
		} else {
			hasPermissions = false;
		}
		return hasPermissions;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		Log.i(LOG_TAG, "BluetoothAudioStoreService -> onCreate()");

		startForegroundNotification();

		// Created here, before any onStartCommand, because startPlayback uses it; the service
		// registers itself as the disconnect listener.
		this.connection = new BluetoothAudioStoreController(this, this);
		this.started = false;
	}

	@Override
	public void onDestroy() {
		Log.i(LOG_TAG, "BluetoothAudioStoreService -> onDestroy()");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Passing true also removes the foreground notification.
			stopForeground(true);
		}
		this.stopPlayback();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		startForegroundNotification();
		if(intent != null && "STOP".equals(intent.getAction())) {
			this.stopPlayback();
			this.stopSelf();
		} else {
			this.startPlayback();
		}

		// If the system kills the process, the service is not recreated; a new start call is
		// needed.
		return START_NOT_STICKY;
	}
}
