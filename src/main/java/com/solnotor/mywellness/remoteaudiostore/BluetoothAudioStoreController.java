/*
 * Runs a Bluetooth RFCOMM server that exposes the device's music library to one remote client and
 * plays songs on its request. start() gets profile proxies, creates the media player, loads the
 * catalog on a background thread, makes the adapter discoverable and launches AcceptThread. The
 * accepted socket goes to startCommunication, whose reader thread handles "GET MEDIA", "PLAY",
 * "PLAY <path>" and "PAUSE". stop() tears everything down under the instance lock, disconnects the
 * peer's profiles through ProfileProxyManager and returns the adapter to connectable mode.
 * DisconnectListener hears of an ended stream, a failed read outside a stop, or an A2DP
 * disconnection.
 */
package com.solnotor.mywellness.remoteaudiostore;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BluetoothAudioStoreController {

	/**
	 * UUID under which the RFCOMM service record is published in AcceptThread; a client must
	 * connect to this same UUID to reach the server.
	 */
	public static final UUID SERVICE_UUID = UUID
			.fromString("04c6093b-0000-1000-8000-00805f9b34fa");

	/**
	 * Set by disconnect() and cleared by start(). While it is true, a failing read loop does not
	 * report a disconnection to the listener.
	 */
	private boolean stopping = false;

	private BluetoothAdapter bluetoothAdapter = null;
	private BluetoothSocket socket = null;
	private ProfileProxyManager profileProxy = null;
	private A2dpStateReceiver a2dpReceiver = null;
	private Context context;
	private DisconnectListener listener;
	private BufferedReader in = null;
	private BufferedWriter out = null;
	/**
	 * Index of the first song in the next catalog page; reset to 0 by start() and advanced by each
	 * "GET MEDIA" request.
	 */
	private int songOffset;
	/**
	 * Catalog entries built by loadSongList in the form artist-|-album-|-title-|-path-|-display
	 * name-|-genre-|-duration; additions and page reads both lock on the controller.
	 */
	private ArrayList<String> songList;
	private MediaPlayer mediaPlayer;
	private AudioManager audioManager;
	/**
	 * Set by start() and cleared only by disconnect(), so start() launches a new accept thread
	 * only after a stop().
	 */
	private AcceptThread acceptThread;

	public BluetoothAudioStoreController(Context context,
			DisconnectListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Drops the adapter to connectable-only mode after a stop. setScanMode is looked up and called
	 * by reflection, and any failure is only printed.
	 */
	private void setConnectable() {
		int mode = bluetoothAdapter.getScanMode();
		if (mode != BluetoothAdapter.SCAN_MODE_CONNECTABLE) {
			try {
				Method method = bluetoothAdapter.getClass().getMethod(
						"setScanMode", int.class, int.class);

				method.invoke(bluetoothAdapter,
						BluetoothAdapter.SCAN_MODE_CONNECTABLE, 0);
				Log.i("BTAudioStoreController",
						"invoke method setScanMode CONNECTABLE successfully");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds ".../genres/<id>/members", the content URI listing the tracks that belong to one
	 * genre.
	 */
	private static Uri getGenreMembersUri(String id) {
		return Uri.parse(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI
				.toString() + "/" + id + "/members");
	}

	/**
	 * Called only from the reader thread; the stopping check keeps a socket closed by disconnect()
	 * from being reported as a remote disconnection.
	 */
	private void notifyStopped() {
		if (!stopping)
			if (listener != null)
				listener.onDisconnected();
	}

	/**
	 * Wraps the socket streams in a line reader and a writer, then starts the reader thread; if
	 * either stream can't be opened, no thread starts and the connection is left unused.
	 */
	private void startCommunication(BluetoothSocket socket) {
		Log.d("BTAudioStoreController",
				"onConnectionRemoteMusicStoreEstablished() start communication with Unity");
		this.socket = socket;
		try {
			in = new BufferedReader(new InputStreamReader(
					socket.getInputStream()));
			out = new BufferedWriter(new OutputStreamWriter(
					socket.getOutputStream()));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		new Thread(new Runnable() {

			// Sends the next page of at most 40 songs, separated by "-||-"
			// and terminated by "-|||-"
			private void sendCatalog() {
				try {
					String toSend = "";
					int songsToSend = 40;

					// The lock keeps songList and songOffset consistent while loadSongList may
					// still be appending. Example: with 95 songs and offset 80, 80 > 55, so 15
					// songs are sent and the offset becomes 95; a later request sends 0 songs.
					synchronized (BluetoothAudioStoreController.this) {
					if (songOffset > songList.size() - 40)
						songsToSend = songList.size() - songOffset;

					Log.d("BTAudioStoreController", "sendAudioCatalog songs_to_send: " + songsToSend);

					for (int i = 0; i < songsToSend; ++i) {
						toSend += songList.get(i + songOffset);
						if (i < songsToSend - 1)
							toSend += "-||-";
					}

					// The offset only grows, so each "GET MEDIA" returns the next page. It is
					// reset only in start().
					songOffset += songsToSend;
					}

					// The terminator is always appended, so a page with no songs is just "-|||-".
					toSend += "-|||-";

					Log.d("BTAudioStoreController", "sendAudioCatalog " + toSend);

					// out is set to null by disconnect(), so a late request after a stop writes
					// nothing.
					if (out == null)
						Log.d("BTAudioStoreController", "AudioStoreApp out == null ");
					else {
						out.write(toSend);
						out.flush();
						Log.d("BTAudioStoreController", "sendAudioCatalog + s " + toSend);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The task wrappers only catch exceptions; playSong, pausePlayback and resumePlayback
			// each do their work on a new thread, so the reader loop goes on without waiting for
			// the player.
			private void playTask(final String uri) {
				try {
					playSong(uri);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			private void pauseTask() {
				try {
					pausePlayback();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			private void resumeTask() {
				try {
					resumePlayback();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void run() {
				// Exits when the socket is cleared, a read throws, or a null line signals end of
				// stream.
				while (true) {
					try {

						// disconnect() clears the socket, which ends the loop on its next pass.
						if (BluetoothAudioStoreController.this.socket == null) break;

						// The one-second pause before each read means at most one command is
						// handled per second.
						Thread.sleep(1000);
						// readLine blocks until a full line arrives; it returns null at end of
						// stream and throws once disconnect() closes the socket.
						String socketin = in.readLine();
						if (socketin != null) {
							Log.d("BTAudioStoreController",
									"onConnectionRemoteMusicStoreEstablished() receive: " + socketin);
							if (socketin.startsWith("GET MEDIA")) {
								Log.d("BTAudioStoreController",
										"sendAudioCatalog");
								sendCatalog();
							}
							else if (socketin.startsWith(("PLAY"))) {
								Log.d("BTAudioStoreController",
										"playSong " + socketin);
								// A bare "PLAY" resumes the current song; "PLAY <path>" drops the
								// five-character "PLAY " prefix, so "PLAY /x.mp3" plays "/x.mp3".
								if (socketin.compareTo("PLAY") == 0)
									resumeTask();
								else
									playTask(socketin.substring(5));
							}
							else if (socketin.startsWith("PAUSE")) {
								Log.d("BTAudioStoreController",
										"pauseSong");
								pauseTask();
							} else {
								Log.w("BTAudioStoreController", "DO NOTHING");
							}
						} else {
							notifyStopped();
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
						notifyStopped();
						break;
					}
				}
			}
		}).start();
	}

	private void pausePlayback() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// isPlaying guards pause so a stopped or idle player is left alone; any state
					// error is only printed.
					if (mediaPlayer.isPlaying())
						mediaPlayer.pause();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Exact match on the DATA (file path) column; true when at least one library row has this
	 * path.
	 */
	private boolean isInMediaLibrary(String path) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Audio.Media._ID },
					MediaStore.Audio.Media.DATA + " = ?",
					new String[] { path }, null);
			return cursor != null && cursor.getCount() > 0;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	private void playSong(final String path) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Only paths already known to the media library are opened; others are logged
					// and ignored.
					if (path == null || !isInMediaLibrary(path)) {
						Log.w("BTAudioStoreController", "song not found in media library: " + path);
						return;
					}
					// reset returns the player to its idle state so a new data source can be set
					// even while a song is playing.
					mediaPlayer.reset();
					FileInputStream songInputStream = new FileInputStream(path);
					mediaPlayer.setDataSource(songInputStream.getFD());
					// prepare is synchronous, which is why the whole sequence runs on its own
					// thread.
					mediaPlayer.prepare();
					mediaPlayer.start();
					// Music stream volume is set to its maximum each time a new song starts.
					int volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, volume);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void resumePlayback() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (!mediaPlayer.isPlaying())
						mediaPlayer.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Reads every genre id and name first, then queries each genre's member list for a row whose
	 * DATA matches the path with LIKE. The first genre found wins; the result is "" when none
	 * matches or a query fails.
	 */
	private String getGenreOfSong(final String path) {
		String genre = "";
		Cursor cursor = null;

		try {

			Map<String, String> cur_genres = new HashMap<String, String>();
			ContentResolver cr = context.getContentResolver();
			cursor = cr.query(
					MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Audio.Genres._ID,
							MediaStore.Audio.Genres.NAME }, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					cur_genres.put(cursor.getString(0), cursor.getString(1));
					cursor.moveToNext();
				}
				cursor.close();
				cursor = null;
				Set<String> keys = cur_genres.keySet();
				Iterator<String> it = keys.iterator();
				while (it.hasNext()) {
					String n = it.next();
					cursor = cr.query(getGenreMembersUri(n),
							new String[] { MediaStore.Audio.Genres.Members.DATA },
							MediaStore.Audio.Genres.Members.DATA
									+ " LIKE ?", new String[] { path }, null);
					// On a match the cursor is left open and the finally block closes it.
					if (cursor != null && cursor.getCount() != 0) {
						genre = cur_genres.get(n);
						break;
					}
					if (cursor != null) {
						cursor.close();
						cursor = null;
					}
				}
			}
		} catch (Exception e) {
			Log.w("BTAudioStoreController", "ERROR TO GET GENRE SONG: " + path);
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return genre;
	}

	/**
	 * Disconnects first, then switches the adapter back to connectable mode.
	 */
	public void stop() {
		disconnect();
		setConnectable();
	}

	private void disconnect() {

		// Runs under the instance lock. Note that the playback threads do not take this lock, and
		// the reader thread takes it only while it builds a catalog page.
		synchronized (this) {
			// stop accept thread in case it were waiting for a connection
			stopping = true;
			if (this.acceptThread != null) {
				this.acceptThread.cancel();
				this.acceptThread = null;
			}

			BluetoothDevice remoteDevice = null;
			// Streams, player and socket are closed only when the socket is still connected;
			// otherwise remoteDevice stays null and the profile steps are skipped.
			if (this.socket != null && this.socket.isConnected()) {
				Log.d("BTAudioStoreController",
						"clearPendingTasks() - Socket is connected, close input, output stream");
				try {
					if (out != null) {
						out.close();
						out = null;
					}

					if (in != null) {
						// Closing the reader makes the blocked readLine in the reader thread
						// throw, and since stopping is already true the listener is not called.
						in.close();
						in = null;
					}

					if (mediaPlayer.isPlaying()) {
						mediaPlayer.stop();
						mediaPlayer.reset();
					}

					if (this.socket != null) {
						Log.d("BTAudioStoreController",
								"clearPendingTasks() - close bluetooth socket & getRemoteDevice(): "
										+ socket.getRemoteDevice());
						// The device is captured before close so its profiles can still be
						// disconnected afterwards.
						remoteDevice = this.socket.getRemoteDevice();
						this.socket.close();
						this.socket = null;
					}
				} catch (IOException ioException) {
					ioException.printStackTrace();
				}
			}

			// Each profile is disconnected only while the adapter reports it as not disconnected,
			// and a failure on one profile doesn't stop the others.
			if (remoteDevice != null)
				try {
					int state = this.bluetoothAdapter
							.getProfileConnectionState(BluetoothProfile.HEADSET);
					if (state != BluetoothAdapter.STATE_DISCONNECTED) {
						Log.d("BTAudioStoreController",
								"BluetoothProfile.HEADSET to be disconnect");
						profileProxy.disconnectProfile(remoteDevice,
								BluetoothProfile.HEADSET);
					}
				} catch (Exception e) {
					Log.e("BTAudioStoreController",
							"error Disconnect HEADSET: " + e.getMessage());
					e.printStackTrace();
				}

			if (remoteDevice != null)
				try {
					int state = this.bluetoothAdapter
							.getProfileConnectionState(BluetoothProfile.HEALTH);
					if (state != BluetoothAdapter.STATE_DISCONNECTED) {
						Log.d("BTAudioStoreController",
								"BluetoothProfile.HEALTH to be disconnect");
						profileProxy.disconnectProfile(remoteDevice,
								BluetoothProfile.HEALTH);
					}
				} catch (Exception e) {
					Log.e("BTAudioStoreController",
							"error Disconnect HEALTH: " + e.getMessage());
					e.printStackTrace();
				}

			if (remoteDevice != null)
				try {
					int state = this.bluetoothAdapter
							.getProfileConnectionState(BluetoothProfile.A2DP);
					if (state != BluetoothAdapter.STATE_DISCONNECTED) {
						Log.d("BTAudioStoreController",
								"BluetoothProfile.A2DP to be disconnect");
						profileProxy.disconnectProfile(remoteDevice,
								BluetoothProfile.A2DP);
					}
				} catch (Exception e) {
					Log.e("BTAudioStoreController",
							"error Disconnect A2DP: " + e.getMessage());
					e.printStackTrace();
				}

			if (this.a2dpReceiver != null) {
				this.a2dpReceiver.unregister();
				this.a2dpReceiver = null;
			}

			// Dropping the proxy manager lets the next start() pass the null check in
			// initBluetoothProfiles and request new proxies.
			profileProxy = null;
		}

	}

	/**
	 * MediaStore durations are in milliseconds, so only tracks longer than 20 seconds pass; null
	 * or non-numeric values give false.
	 */
	private boolean isValidDuration(String s) {
		try {
			int duration = Integer.parseInt(s);
			return duration > 20000;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * songList is replaced before the thread starts, so a catalog request that arrives early sees
	 * a partial list that keeps growing.
	 */
	private void loadSongList() {
		songList = new ArrayList<String>();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Cursor maCursor = context
							.getContentResolver()
							.query(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
									new String[]{
											android.provider.MediaStore.Audio.Media.ARTIST,
											android.provider.MediaStore.Audio.Media.ALBUM,
											android.provider.MediaStore.Audio.Media.TITLE,
											android.provider.MediaStore.Audio.Media.DATA,
											android.provider.MediaStore.Audio.Media.DISPLAY_NAME,
											android.provider.MediaStore.Audio.AudioColumns.DURATION
									}, "is_music!= 0",
									null, "title ASC");

					String s = null;
					if (maCursor != null && maCursor.getCount() > 0) {
						while (maCursor.moveToNext()) {
							String duration = maCursor.getString(5);
							// getGenreOfSong runs several queries for every accepted track, so
							// loading cost grows with the genre count times the track count.
							if (isValidDuration(duration)) {
								String track = maCursor.getString(2);
								String trackUri = maCursor.getString(3);
								s = maCursor.getString(0) + "-|-"
										+ maCursor.getString(1) + "-|-" + track
										+ "-|-" + trackUri + "-|-"
										+ maCursor.getString(4) + "-|-"
										+ getGenreOfSong(trackUri) + "-|-"
										+ maCursor.getString(5);
								synchronized (BluetoothAudioStoreController.this) {
									songList.add(s);
								}
							}
						}
					}

					maCursor.close();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Returns false when Bluetooth is off or a proxy manager already exists, so a second start()
	 * without a stop() fails. The three proxies arrive later through
	 * ProfileProxyManager.onServiceConnected.
	 */
	private boolean initBluetoothProfiles() {
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter.isEnabled() && profileProxy == null) {
			profileProxy = new ProfileProxyManager();
			bluetoothAdapter.getProfileProxy(context, profileProxy,
					BluetoothProfile.A2DP);
			bluetoothAdapter.getProfileProxy(context, profileProxy,
					BluetoothProfile.HEADSET);
			bluetoothAdapter.getProfileProxy(context, profileProxy,
					BluetoothProfile.HEALTH);
			return true;
		}
		return false;
	}

	private void initMediaPlayer() {
		mediaPlayer = new MediaPlayer();
		// On completion the client is sent "TERMINATED-|||-"; nothing is sent if the writer has
		// been cleared.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				try {
					if (out != null) {
						out.write("TERMINATED-|||-");
						out.flush();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * Same reflective setScanMode call as setConnectable, but asks for discoverable mode and
	 * passes 300 as the second argument.
	 */
	private void setDiscoverable() {
		int mode = bluetoothAdapter.getScanMode();
		if (mode != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
			try {
				Method method = bluetoothAdapter.getClass().getMethod(
						"setScanMode", int.class, int.class);

				method.invoke(bluetoothAdapter,
						BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE,
						300);
				Log.i("BTAudioStoreController", "invoke method setScanMode CONNECTABLE_DISCOVERABLE successfully");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns false without changing any state when initBluetoothProfiles fails.
	 */
	public boolean start() {

		if (!initBluetoothProfiles()) {
			return false;
		}

		initMediaPlayer();

		songOffset = 0;

		loadSongList();

		setDiscoverable();

		// stopping is cleared before the accept thread starts, so the new session reports
		// disconnections again.
		stopping = false;
		a2dpReceiver = new A2dpStateReceiver(context);
		a2dpReceiver.register();

		if (acceptThread == null) {
			acceptThread = new AcceptThread();
			acceptThread.start();
		}

		return true;
	}

	/**
	 * Accepts exactly one connection and then closes the server socket, so each later session
	 * needs another start().
	 */
	private class AcceptThread extends Thread {

		private BluetoothServerSocket serverSocket;

		@Override
		public void run() {

			try {

				// get BluetoothServerSocket
				serverSocket = bluetoothAdapter
						.listenUsingRfcommWithServiceRecord("AudioStoreService",
								SERVICE_UUID);

				BluetoothSocket tmpSocket = null;

				// get BluetoothSocket
				try {
					// accept blocks until a client connects; cancel() closes the server socket,
					// which makes accept throw and leaves tmpSocket null.
					tmpSocket = serverSocket.accept();
					Log.d("BTAudioStoreController",
							"[AcceptBluetoothConnectionThread] BluetoothSocket accepted");
				} catch (IOException e) {
					Log.e("BTAudioStoreController",
							"[AcceptBluetoothConnectionThread] BluetoothSocket error.");
					e.printStackTrace();
				}

				// start communication
				if (tmpSocket != null)
					startCommunication(tmpSocket);

			} catch (IOException e1) {
				Log.e("BTAudioStoreController",
						"[AcceptBluetoothConnectionThread] Socket listen() failed");
				e1.printStackTrace();
			} finally {
				// close server socket
				closeServerSocket();
			}

		}

		public void cancel() {
			closeServerSocket();
		}

		private void closeServerSocket() {
			if (serverSocket != null) {
				try {
					serverSocket.close();
					serverSocket = null;
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}

	}

	public class A2dpStateReceiver extends BroadcastReceiver {

		private Context context = null;
		private boolean registered = false;

		public A2dpStateReceiver(final Context context) {
			this.context = context;
		}

		public void register() {
			if (!registered) {
				Log.i("BTAudioStoreA2dpSent",
						"registerReceiver !!!");
				registered = true;
				this.context.registerReceiver(this, new IntentFilter(
						BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED));
			}
		}

		public void unregister() {
			if (registered) {
				context.unregisterReceiver(this);
				registered = false;
				Log.i("BTAudioStoreA2dpSent",
						"unregisterReceiver !!");
			}
		}

		@Override
		public void onReceive(final Context context, final Intent intent) {

			final int newState = intent.getIntExtra(
					BluetoothA2dp.EXTRA_STATE, 0);
			final int prevState = intent.getIntExtra(
					BluetoothA2dp.EXTRA_PREVIOUS_STATE, 0);

			Log.i("BTAudioStoreA2dpSent",
					"a2dp new state is : " + newState + " and the previous "
							+ prevState);

			// Only the final case notifies the listener: a disconnection that didn't come straight
			// from a connecting attempt. This path ignores the stopping flag.
			if (newState == BluetoothA2dp.STATE_CONNECTED) {
				if (prevState == BluetoothA2dp.STATE_CONNECTING)
					Log.i("BTAudioStoreA2dpSent", "connessione riuscita");
			} else if (newState == BluetoothA2dp.STATE_CONNECTING) {
				if (prevState == BluetoothA2dp.STATE_DISCONNECTED)
					Log.i("BTAudioStoreA2dpSent",
							"tentativo di connessione in corso !!!");

			} else if (newState == BluetoothA2dp.STATE_DISCONNECTING) {
				if (prevState == BluetoothA2dp.STATE_CONNECTED)
					Log.i("BTAudioStoreA2dpSent",
							"inizio di disconnessione in corso !!!");
			} else if (newState == BluetoothA2dp.STATE_DISCONNECTED) {
				if (prevState == BluetoothA2dp.STATE_CONNECTING)
					Log.i("BTAudioStoreA2dpSent",
							"tentativo di connessione fallito !!!");
				else {
					Log.i("BTAudioStoreA2dpSent",
							"disconnessione audio riuscita!!!");
					if (listener != null)
						listener.onDisconnected();
				}
			}
		}
	}

	/**
	 * Implemented by the owner and called on the reader thread or on the broadcast receiver's
	 * thread.
	 */
	public interface DisconnectListener {
		void onDisconnected();
	}

}
