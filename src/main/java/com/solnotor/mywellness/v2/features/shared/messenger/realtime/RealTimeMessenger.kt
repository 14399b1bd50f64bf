/*
 * Keeps one shared SignalR hub connection for the messenger and turns hub traffic and local send
 * results into events on a main-thread LiveData. A bound lifecycle owner drives it: onStart builds
 * or restarts the connection, onStop schedules a stop 60 s later that a new onStart cancels, and
 * onDestroy detaches the observer. While running, a main-looper task polls the hub state and
 * publishes connection changes. Sends run on background threads, and a message that can't go out
 * is republished as Failed. The companion holds the single instance, which a stop clears and the
 * next start claims.
 */
package com.solnotor.mywellness.v2.features.shared.messenger.realtime

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.v2.utils.ProgressRequestBody
import com.solnotor.mywellness.v2.utils.exercisetype.MessageTextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URI
import java.util.UUID

/**
 * Constructed only through getOrCreate, which registers the new messenger as the shared instance.
 */
class RealTimeMessenger private constructor(private val config: RealTimeConfig) {

    /**
     * Built on the disk executor by startConnection and cleared there by stopConnectionNow; null
     * means no hub, which isConnected reports as false.
     */
    private var connection: HubConnection? = null

    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Set only on the main thread: directly from handler tasks, or through publish from other
     * threads.
     */
    private val messageEvents = MutableLiveData<MessengerEvent>()

    /**
     * Runs the delayed stop and the state poll on the main looper, so both may write
     * messageEvents.value directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val stopConnectionTask = Runnable { stopConnectionNow() }

    private var connected = false
    private val checkStateTask = Runnable { checkConnectionState() }

    /**
     * Runs on the main thread when the delayed stop fires: it stops polling and publishes a
     * disconnected event at once, then stops the hub on the disk executor and drops the connection
     * and the shared instance.
     */
    private fun stopConnectionNow() {
        logDebug("stopConnectionNow")
        handler.removeCallbacks(checkStateTask)
        connected = false
        messageEvents.value = MessengerEvent.Connected(connected)

        AppExecutors.diskIO().execute {
            try {
                if (isConnected()) {
                    connection?.stop()
                }
            } catch (ex: Exception) {
                logError("Error stopping the RealTimeMessenger", ex)
            }
            connection = null
            // With the slot empty, the next startConnection, on this or another messenger, can
            // claim it and build a fresh hub.
            setInstance(null)
        }
    }

    // Polls the hub state every 500 ms and publishes a Connected event when it changes
    private fun checkConnectionState() {
        val nowConnected = HubConnectionState.CONNECTED == connection?.connectionState
        if (connected != nowConnected) {
            logDebug("checkConnectionsState: CONNECTED ${nowConnected}")
            connected = nowConnected
            messageEvents.value = MessengerEvent.Connected(connected)
        }
        // Reschedules itself, so polling goes on until stopConnectionNow removes it. Example:
        // connected is false and the hub turns CONNECTED, giving one Connected(true) event; later
        // polls in the same state publish nothing.
        handler.postDelayed(checkStateTask, 500)
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            startConnection()
        }

        // Stops after a 60 s delay rather than at once; an onStart inside that window cancels the
        // stop and keeps the hub.
        override fun onStop(owner: LifecycleOwner) {
            stopConnection()
        }

        // Only detaches the observer; a stop already scheduled by the preceding onStop still runs.
        override fun onDestroy(owner: LifecycleOwner) {
            removeLifecycleObserver()
        }
    }

    /** Hands an event to the observers on the main thread, whatever thread it comes from. */
    private fun publish(event: MessengerEvent) {
        handler.post { messageEvents.value = event }
    }

    private fun logDebug(s: String) {
        Log.d("RealTimeMessenger", s)
    }

    private fun logError(s: String, ex: Exception) {
        Log.e("RealTimeMessenger", s, ex)
    }

    companion object Factory {
        @Volatile
        private var instance: RealTimeMessenger? = null

        fun getInstance(): RealTimeMessenger? {
            return instance
        }

        /**
         * Returns the existing instance, ignoring config, or creates and registers one built from
         * config.
         */
        fun getOrCreate(config: RealTimeConfig): RealTimeMessenger? {
            var ret = getInstance()
            if (ret == null) {
                synchronized(RealTimeMessenger) {
                    ret = RealTimeMessenger(config)
                    setInstance(ret)
                }
            }
            return ret
        }

        fun setInstance(i: RealTimeMessenger?) {
            instance = i
        }
    }

    fun getMessages(): LiveData<MessengerEvent> {
        return messageEvents
    }

    /**
     * Splits the text through MessageTextUtils into a list, then sends each trimmed piece as its
     * own message in list order.
     */
    fun sendMessage(text: String, conversationId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val splitted = mutableListOf<String>()
            MessageTextUtils.splitText(text, text, splitted)
            val currentUserId = config.service.getCurrentUserId() ?: ""
            splitted.forEach {
                sendNewMessage(MessengerEvent.Factory.create(it.trim(), conversationId, currentUserId))
            }
        }
    }


    /**
     * Shows the image message at once, gets an upload URL for the file name, uploads with progress
     * updates and, only if that works, sends through the hub; otherwise the message ends up
     * Failed.
     */
    fun sendImage(text: String, imagePath: String, conversationId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val currentUserId = config.service.getCurrentUserId() ?: ""
            // imagePath must be an absolute file URI string; File(URI) throws for any other form.
            val file = File(URI.create(imagePath))
            logDebug("FASE 1: creo il messaggio locale da visualizzare sulla ui")
            // Size is the file length in bytes; width and height are set only when imageSize
            // returns a pair.
            val attachment = Message.Attachment("image", imagePath, null, file.length().toInt());
            MessageTextUtils.imageSize(file)?.run {
                attachment.width = first
                attachment.height = second
            }
            // The same event object is mutated through every phase and republished, so observers
            // see one message whose URL, progress and status change.
            var newEvent =
                MessengerEvent.Factory.createWithAttachment(text, attachment, conversationId, currentUserId)

            publish(newEvent)
            logDebug("FASE 2: richiamo il servizio per ottenere l'url tmp per il caricamento dell'immagine")
            val fileName = file.name
            val getResourceResult = config.service.getResourceList(conversationId, fileName)
            // Only a success with at least one entry continues; the first entry is the upload URL.
            if (getResourceResult is ApiSuccess && getResourceResult.data?.isNotEmpty() == true) {
                logDebug("FASE 3: eseguo l'upload dell'immagine sull'url fornito dal servizio")

                val uploadUrl = getResourceResult.data.first()
                // The attachment switches from the local path to the upload URL before uploading,
                // so the message later sent through the hub carries the remote URL.
                newEvent.message.attachments?.lastOrNull()?.url = uploadUrl
                var requestFile = file.asRequestBody("image/jpg".toMediaType())
                val fileBody =
                    ProgressRequestBody(requestFile, object : ProgressRequestBody.ProgressListener {
                        override fun onProgress(bytesWritten: Long, contentLength: Long) {
                            // Multiplying before dividing keeps integer math from rounding to 0:
                            // 250000 of 1000000 bytes gives 25000000 / 1000000 = 25.
                            var progress = (100 * bytesWritten / contentLength).toInt()
                            logDebug("contentLength $contentLength, bytesWritten $bytesWritten, progress $progress")
                            newEvent.message.attachments?.lastOrNull()?.progress = progress
                            newEvent.let { publish(it) }
                        }
                    }, false)
                val uploadFileResult = config.service.uploadFile(uploadUrl, MultipartBody.Part.createFormData("file", fileName, fileBody))
                if (uploadFileResult !is ApiErrorResponse) {
                    logDebug("FASE 4: invio il messaggio tramite signalR")
                    sendNewMessage(newEvent)
                } else {
                    markMessageFailed(newEvent)
                }
            } else {
                // in caso di errore creo comunque il messaggio e lo marco come failed in modo da non perderlo
                markMessageFailed(newEvent)
            }
        }
    }

    /**
     * Sets the status to Failed in place and republishes the same event.
     */
    private fun markMessageFailed(failedMessageEvent: MessengerEvent.NewMessage) {
        failedMessageEvent.message.status = Message.Status.Failed
        publish(failedMessageEvent)
    }

    /**
     * Publishes the event first, then marks it Sent and invokes the hub method when connected.
     * When not connected, or when sending throws, the message is republished as Failed.
     */
    private fun sendNewMessage(event: MessengerEvent.NewMessage) {
        logDebug("Send: newMessage $event")
        publish(event)
        try {
            if (isConnected()) {
                val message = event.message
                message.status = Message.Status.Sent
                // UUID.fromString throws for a conversation id that is not a UUID, and the catch
                // below turns that into a Failed message.
                connection?.send(
                    "SendMessageWithAttachments",
                    message.text,
                    UUID.fromString(message.conversationId),
                    message.senderId,
                    message.attachments
                )
            } else {
                markMessageFailed(event)
            }
        } catch (ex: Exception) {
            logError("Error sending message with RealTimeMessenger", ex)
            markMessageFailed(event)
        }

    }

    /**
     * Runs on the disk executor: skipped silently when not connected, and an id that is not a UUID
     * is only logged; the typing senders below follow the same pattern.
     */
    fun sendMarkAsRead(conversationId: String) {
        AppExecutors.diskIO().execute {
            logDebug("Send: markMessageAsRead $conversationId")
            try {
                if (isConnected()) {
                    connection?.send(
                        "MarkAsRead",
                        UUID.fromString(conversationId)
                    )
                }
            } catch (ex: Exception) {
                logError("Error sending markMessageAsRead with RealTimeMessenger", ex)
            }
        }
    }

    fun sendStartTyping(conversationId: String) {
        AppExecutors.diskIO().execute {
            logDebug("Send: userStartTyping $conversationId")
            try {
                if (isConnected()) {
                    connection?.send(
                        "StartTyping",
                        UUID.fromString(conversationId)
                    )
                }
            } catch (ex: Exception) {
                logError("Error sending userStartTyping with RealTimeMessenger", ex)
            }
        }
    }

    fun sendStopTyping(conversationId: String) {
        AppExecutors.diskIO().execute {
            logDebug("Send: userStopTyping $conversationId")
            try {
                if (isConnected()) {
                    connection?.send(
                        "StopTyping",
                        UUID.fromString(conversationId)
                    )
                }
            } catch (ex: Exception) {
                logError("Error sending userStopTyping with RealTimeMessenger", ex)
            }
        }
    }

    private fun removeLifecycleObserver() {
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
    }

    /**
     * Moves the observer from the previous owner to newOwner. Adding it to an owner that is
     * already started replays onStart at once, which calls startConnection.
     */
    fun bindLifecycleOwner(newOwner: LifecycleOwner) {
        removeLifecycleObserver()
        newOwner.lifecycle.addObserver(lifecycleObserver)
        lifecycleOwner = newOwner
    }

    fun isConnected(): Boolean {
        return HubConnectionState.CONNECTED == connection?.connectionState
    }

    fun stopConnection() {
        logDebug("stopConnection")
        handler.postDelayed(stopConnectionTask, 60000)
    }

    fun startConnection() {
        logDebug("startConnection")
        // A non-null connection cancels a pending stop and is started again only when it is
        // disconnected.
        if (connection != null) {
            logDebug("startConnection => connections is still up, remove stopConnectionRunnable")
            handler.removeCallbacks(stopConnectionTask)
            // Only a DISCONNECTED hub is restarted; one that is connecting or connected is left
            // alone.
            if (connection?.connectionState == HubConnectionState.DISCONNECTED) {
                AppExecutors.diskIO().execute {
                    try {
                        connection?.start()?.subscribe({}, { logError("Error start RealTimeMessenger", Exception(it)) })
                    } catch (ex: Exception) {
                        logError("Error start RealTimeMessenger", ex)
                    }
                }
            }
        } else {
            // Claims the shared slot only when it is empty, under the same lock getOrCreate uses.
            synchronized(RealTimeMessenger) {
                if (getInstance() == null) setInstance(this)
            }
            if (getInstance() !== this) {
                // Another messenger holds the shared instance, so this one stays stopped.
                removeLifecycleObserver()
                return
            }
            logDebug("startConnection => connections is null, create a new hubConnection")

            // Polling starts before the hub exists; until then the null connection reads as not
            // connected.
            handler.postDelayed(checkStateTask, 500)

            AppExecutors.diskIO().execute {
                val url = config.buildUrl()
                logDebug("URL: $url")
                // Skips the negotiate request and connects directly to the built URL.
                connection = HubConnectionBuilder.create(url).shouldSkipNegotiate(true).build()

                // Handlers are registered before start so events arriving right after the
                // connection opens are dispatched. Incoming messages are marked Received before
                // publishing.
                connection?.on("NewMessage", {
                    it.status = Message.Status.Received
                    logDebug("Received: newMessage $it")
                    publish(MessengerEvent.NewMessage(it))
                }, Message::class.java)

                connection?.on("StartTyping", {
                    logDebug("Received: startTyping $it")
                    // Typing events from the current user are dropped, so only other users' typing
                    // reaches observers.
                    if (it.userId != config.service.getCurrentUserId())
                        publish(it)
                }, MessengerEvent.StartTyping::class.java)

                connection?.on("StopTyping", {
                    logDebug("Received: stopTyping $it")
                    if (it.userId != config.service.getCurrentUserId())
                        publish(it)
                }, MessengerEvent.StopTyping::class.java)

                // Read receipts are only logged; the payload is taken as a plain Object.
                connection?.on("MarkAsRead", {
                    logDebug("Received: markAsRead $it")
                }, Object::class.java)

                try {
                    // Start errors reported by the Completable are logged by the error callback.
                    // This catch covers only synchronous throws.
                    connection?.start()?.subscribe({}, { logError("Error start RealTimeMessenger", Exception(it)) })
                } catch (ex: Exception) {
                    logError("Error start RealTimeMessenger", ex)
                }
            }
        }
    }
}
