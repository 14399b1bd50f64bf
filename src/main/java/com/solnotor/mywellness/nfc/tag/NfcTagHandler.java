/*
 * Handles one NFC tag tap on a piece of equipment. readMessage connects the Ndef tag, reads the
 * first record as a URL, maps it to an equipment code and parses its query parameters into
 * payloadJson, which every later helper reads. The connection state and message id taken from
 * those parameters choose the reply: a short session packet, a session packet describing the
 * matched exercise, or an extended session packet with activity data. Each reply goes through
 * writeWithRetry to writeMessage, and outcomes are reported as local broadcasts. The exercise
 * list, allowed codes and code mappings passed in decide which exercise a tag matches and which
 * exercise is named as next.
 */
package com.solnotor.mywellness.nfc.tag;

import android.content.Context;
import android.content.Intent;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.tech.Ndef;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.sdk.android.unity.nfc.service.exceptions.NfcEmptyTagException;
import com.solnotor.mywellness.nfc.util.NfcRecordUtils;
import com.solnotor.mywellness.sync.model.Exercise;
import com.solnotor.mywellness.sync.model.ExerciseList;
import com.solnotor.mywellness.sync.model.TrainingSession;
import com.solnotor.mywellness.sync.model.packet.ExtendedSessionPacket;
import com.solnotor.mywellness.sync.model.packet.Packet;
import com.solnotor.mywellness.sync.model.packet.SessionPacket;
import com.solnotor.mywellness.sync.model.packet.ShortSessionPacket;
import com.solnotor.mywellness.sync.state.ConnectionState;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.security.InvalidKeyException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NfcTagHandler {

    private static final String logTag = "b";

    /**
     * Shared by reads and writes; readMessage opens its connection and writeMessage requires it to
     * still be open.
     */
    private Ndef ndef;
    private Context context;
    private TrainingSession session;
    private ExerciseList activityList;
    private String equipmentCode;
    /**
     * Query parameters of the last URL read, set in readMessage before any handler runs; the
     * packet builders and the firmware and device-type checks all read it, so they depend on a
     * read having happened first.
     */
    private JSONObject payloadJson;

    /**
     * Equipment codes that let an exercise that is not completed still match in
     * findActivityPosition.
     */
    private ArrayList<String> allowedCodes = null;
    /**
     * Maps the base URL plus an equipment code to a JSON array of alternative tag codes; it is
     * also handed to NfcRecordUtils.extractId when a tag is read.
     */
    private JSONObject codeMappings = null;

    /**
     * Only stores the collaborators; the tag is connected later, by readMessage.
     */
    public NfcTagHandler(Context context, Ndef ndef, TrainingSession session, ExerciseList activityList, String equipmentCode, ArrayList<String> allowedCodes, JSONObject codeMappings) {
        this.ndef = ndef;
        this.context = context;
        this.session = session;
        this.equipmentCode = equipmentCode;
        this.activityList = activityList;
        this.allowedCodes = allowedCodes;
        this.codeMappings = codeMappings;
    }

    private boolean sendActivityMessage(String code) throws IOException, FormatException, InvalidKeyException{
        // Parsed before anything is written, so a missing or non-hex exe parameter throws
        // NumberFormatException and no packet is sent; readMessage's Throwable catch then
        // broadcasts an error.
        int exeCode = getExeCode();
        String in = payloadJson.optString("in");
        String out = payloadJson.optString("out");
        String uuid = getEquipmentCode();
        boolean success;

        if (this.activityList != null) {
            int position = findActivityPosition(activityList.getExercises(), code);
            String deviceType = getDeviceType();

            Exercise activity = null;
            if (position != -1) {
                activity = activityList.getExercises().get(position);
            }

            String physicalActivity = "";
            if (activity != null) {
                physicalActivity = activity.getName();
            }

            int duration = 0;
            if (activity != null) {
                duration = activity.getDuration();
            }

            // Names the exercise after the matched one, not the matched one itself.
            String activityCode = resolveActivityCode(position, activityList);
            boolean isWatein = isSupportedFirmware();

            ExtendedSessionPacket packet = new ExtendedSessionPacket(session, 0, uuid, physicalActivity, activityCode, duration, in, out, isWatein);
            success = writeWithRetry(packet);

            // Sent whether or not the write succeeded.
            broadcastEquipmentData(deviceType, exeCode);
        }
        else
        {
            // Without an exercise list the packet carries empty activity fields and no equipment
            // data is broadcast.
            boolean isWatein = isSupportedFirmware();
            ExtendedSessionPacket packet = new ExtendedSessionPacket(session, 0, uuid, "", "", 0, in, out, isWatein);
            success = writeWithRetry(packet);
        }

        return success;
    }

    /**
     * Builds the reply for a NOT_CONNECTED tap with msgId 1; code here is the next activity code
     * from resolveActivityCode, not the tag's equipment code.
     */
    private SessionPacket createActivityReplyRequest(String code, boolean isWatein, String notesUrl, String thumbnailUrl, String physicalActivity, int activityTime) {
        String uuid = getEquipmentCode();
        return new SessionPacket(session, 0, uuid, physicalActivity, code, activityTime, notesUrl, thumbnailUrl, isWatein);
    }

    private ShortSessionPacket createEmptyRequest() throws InvalidObjectException {
        return new ShortSessionPacket(session);
    }

    /**
     * True only for device type 4 whose hkv major version exceeds 82: hkv 83.1 splits to 83 and
     * returns true, while 82.9 gives 82 and returns false. An hkv without a leading integer throws
     * NumberFormatException.
     */
    private boolean isSupportedFirmware() {
        int fwVersion = payloadJson.optInt("hk");
        if (fwVersion == 4) {
            String hkv = payloadJson.optString("hkv");
            String[] token = hkv.split("\\.");
            int majorFwVersion = Integer.parseInt(token[0]);
            return (majorFwVersion > 82);
        }
        else {
            return false;
        }
    }

    /**
     * Requires both that the equipment code is in allowedCodes and that the exercise has more
     * calories than distance.
     */
    private boolean isAllowedCode(String equipmentId, Exercise activity) {
        return this.allowedCodes.contains(equipmentId) && activity.getCalories() > activity.getDistance();
    }

    /**
     * Maps hk to the CellEventListener constant at position hk - 1, so hk 1 is Visio and hk 4 is
     * Nic; hk 0, or hk above the 13 constants, throws ArrayIndexOutOfBoundsException.
     */
    private String getDeviceType() {
        int deviceCode = payloadJson.optInt("hk");
        return CellEventListener.values()[deviceCode - 1].name();
    }

    private static String getActivityCode(ArrayList<Exercise> list, int position) {
        String result = "";

        if (position != -1) {
            result = list.get(position).getName();
        }

        return result;
    }

    /**
     * Only a complete list names a next activity; otherwise the code is empty. An unmatched
     * position becomes 9999 so that the search starts at the beginning of the list.
     */
    private static String resolveActivityCode(int position, ExerciseList activityList) {
        if (activityList.isComplete()) {
            int index = findNextActiveIndex(position == -1 ? 9999 : position, activityList.getExercises());
            return getActivityCode(activityList.getExercises(), index);
        }
        return "";
    }

    // Finds the first completed exercise after pos, wrapping around; 9999 starts from the list's beginning
    private static int findNextActiveIndex(int pos, ArrayList<Exercise> exerciseList) {
        int listSize = exerciseList.size();
        int startPosition;

        if (pos == 9999) {
            startPosition = listSize;
        } else {
            startPosition = pos + 1;
        }

        // With 5 items and pos 2 the scan covers 3 and 4, then 0, 1 and 2, so pos itself is
        // returned if it is the only completed item. Pos 4 and pos 9999 both give startPosition 5,
        // which wraps to 0 and scans the whole list once. An empty list fails this range check and
        // yields -1.
        if (startPosition > 0 && startPosition <= listSize) {
            if (startPosition == listSize) {
                startPosition = 0;
            }

            for (int i = startPosition; i < exerciseList.size(); i++) {
                if (exerciseList.get(i).isCompleted()) {
                    return i;
                }
            }

            if (startPosition != 0) {
                for (int i = 0; i < startPosition; i++) {
                    if (exerciseList.get(i).isCompleted()) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Returns the index of the first eligible exercise whose tags include one of the candidate
     * codes, or -1. Candidates come from codeMappings under the base URL plus equipmentId, falling
     * back to equipmentId alone when that mapping is absent or empty; for example, a mapping of A1
     * and A2 matches an exercise tagged A2.
     */
    private int findActivityPosition(ArrayList<Exercise> exerciseList, String equipmentId) {
        String[] strArray = null;
        String url = "http://s.solnotor.com/nfc/" + equipmentId;
        JSONArray jsonCodes = codeMappings.optJSONArray(url);
        if (jsonCodes != null) {
            int len = jsonCodes.length();
            strArray = new String[len];
            for (int i = 0; i < len; i++) {
                strArray[i] = jsonCodes.optString(i);
            }
        } else {
            strArray = null;
        }
        if (strArray == null || strArray.length == 0) {
            strArray = new String[]{equipmentId};
        }

        if (exerciseList != null) {
            for (int i = 0; i < exerciseList.size(); i++) {
                try {
                    Exercise activity = exerciseList.get(i);
                    // Eligible means completed, or the equipment code is allowed and the exercise
                    // has more calories than distance.
                    if (activity.isCompleted() || (this.allowedCodes.contains(equipmentId) && isAllowedCode(equipmentId, activity))) {
                        String[] tags = activity.getTags();
                        for (String tag : tags) {
                            logDebug("getNextPhysicalActivityPosition() Position :" + i + " -- Check Code : " + tag);
                            for (String s : strArray) {
                                if (s.equals(tag)) {
                                    return i;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    // A failure on one exercise is logged and the scan continues with the next.
                    logError("getNextPhysicalActivityPosition Error", ex);
                }
            }
        }

        return -1;
    }

    /**
     * Reads exe as hexadecimal, so 1A gives 26.
     */
    private int getExeCode() {
        return Integer.parseInt(payloadJson.optString("exe"), 16);
    }

    private String getEquipmentCode() {
        return equipmentCode;
    }

    /**
     * Logging is gated by a boolean resource that is read on every call.
     */
    private void logDebug(String msg) {
        if (context.getResources().getBoolean(NfcResources.loggingEnabledResId)) {
            Log.d(logTag, "[NFC] -> " + msg);
        }
    }

    private void logError(String msg, Exception e) {
        if (context.getResources().getBoolean(NfcResources.loggingEnabledResId)) {
            Log.e(logTag, "[NFC] ERROR -> " + msg);
        }
        // The stack trace is printed even when logging is disabled.
        e.printStackTrace();
    }

    /**
     * Tells listeners which device type was tapped and its exe code; the intent goes through
     * LocalBroadcastManager and so stays inside the app.
     */
    private void broadcastEquipmentData(String deviceType, int activityCode){
        Intent broadcastState = new Intent("com.solnotor.mywellness.sdk.android.unity.nfc.service.DATA_FROM_EQUIPMENT");
        broadcastState.putExtra("device_type", deviceType);
        broadcastState.putExtra("physical_activity_code", activityCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastState);
    }

    private void broadcastError(){
        Intent broadcastState = new Intent("com.solnotor.mywellness.sdk.android.unity.nfc.service.ERROR");
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastState);
    }

    private void broadcastMessageRead(){
        Intent broadcastState = new Intent("com.solnotor.mywellness.sdk.android.unity.nfc.service.MESSAGE_READ");
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastState);
    }

    private void broadcastMessageWritten(){
        Intent broadcastState = new Intent("com.solnotor.mywellness.sdk.android.unity.nfc.service.MESSAGE_WRITTEN");
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastState);
    }

    /**
     * equipment_type carries the connection state's name, not the device type.
     */
    private void broadcastSuccess(ConnectionState state, String equipCode){
        Intent broadcastState = new Intent("com.solnotor.mywellness.sdk.android.unity.nfc.service.SUCCESS");
        broadcastState.putExtra("equipment_type", state.name());
        broadcastState.putExtra("equipment_code", equipCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastState);
    }

    /**
     * Only msgId 1 gets a reply, a short session packet; any other message id is ignored without a
     * broadcast.
     */
    private void handleConnected(String equipmentId, ConnectionState state, int msgId) throws FormatException, InvalidObjectException
    {
        if (msgId == 1) {
            boolean result = writeWithRetry(createEmptyRequest());
            if(result){
                broadcastSuccess(state, equipmentId);
            }
        }
    }

    /**
     * msgId 1 answers with the matched exercise via sendReply and reports success; msgId 3 sends
     * activity data and reports an error only if the write failed. Other ids do nothing.
     */
    private void handleNotConnected(String equipmentId, ConnectionState state, int msgId) throws FormatException, IOException, InvalidKeyException
    {
        logDebug("replyToNOTConnectedEquipment() msgId: " + msgId);
        if (msgId == 1) {
            boolean result = sendReply(equipmentId);
            if(result){
                broadcastSuccess(state, equipmentId);
            }
        } else if (msgId == 3) {
            String in = payloadJson.optString("in");
            String out = payloadJson.optString("out");
            if (!TextUtils.isEmpty(in)) {
                boolean startSession;
                startSession = in.startsWith(out.substring(0, 2));
            }
            boolean result = sendActivityMessage(equipmentId);
            if(!result){
                broadcastError();
            }
        }
    }

    /**
     * Tries the write up to four times and returns on the first success. IOException and
     * FormatException are both swallowed on each attempt, so a disconnected tag fails four times
     * and returns false.
     */
    private boolean writeWithRetry(Packet packet) throws FormatException {
        for (int i=0; i<4; i++) {
            try {
                writeMessage(packet);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns false without writing when there is no exercise list, or when the matched exercise
     * has neither notes nor an image URL. An unmatched code still writes a packet with an empty
     * name, empty URLs and zero duration.
     */
    private boolean sendReply(String code) throws FormatException, InvalidObjectException {
        boolean success = false;
        if (this.activityList != null) {
            ArrayList<Exercise> list = this.activityList.getExercises();
            int position = findActivityPosition(list, code);
            String activityCode = resolveActivityCode(position, activityList);
            String notesUrl = "";
            String thumbnailUrl = "";
            String mName = "";
            int mDurationInMinutes = 0;

            if (position == -1) {
                success = writeWithRetry(createActivityReplyRequest(activityCode, isSupportedFirmware(), notesUrl, thumbnailUrl, mName, mDurationInMinutes));
            }
            else {
                Exercise activity = list.get(position);
                if (activity != null) {
                    notesUrl = activity.getNotes();
                    thumbnailUrl = activity.getImageUrl();
                    if (!TextUtils.isEmpty(notesUrl) || !TextUtils.isEmpty(thumbnailUrl)) {
                        mName = activity.getName();
                        mDurationInMinutes = activity.getDuration();
                        success = writeWithRetry(createActivityReplyRequest(activityCode, isSupportedFirmware(), notesUrl, thumbnailUrl, mName, mDurationInMinutes));
                    }
                }
            }

        }
        return success;
    }

    protected boolean isTagConnected() {
        return this.ndef != null && this.ndef.isConnected();
    }

    /**
     * Drops the first payload byte and decodes the rest with the platform default charset. A
     * zero-length payload makes the String constructor throw, and readMessage's Throwable catch
     * turns that into an error broadcast.
     */
    protected String readPayloadText(NdefRecord record) throws NfcEmptyTagException {

        String result = "";

        if (record == null || record.getPayload() == null) {
            throw new NfcEmptyTagException();
        } else {
            byte[] payload = record.getPayload();
            result = new String(payload, 1, payload.length - 1);
        }

        return result;

    }

    /**
     * Entry point for one tap. A failed connect broadcasts an error and then ends in the
     * not-connected branch. MESSAGE_READ is broadcast before any parsing, so it may be followed by
     * ERROR.
     */
    public void readMessage(NdefMessage ndefMsg) throws IOException, FormatException, NfcEmptyTagException {

        logDebug("readMessage() START");

        String equipCode;
        String url;
        ConnectionState state;
        int msgId = 0;

        if (!isTagConnected()) {
            //Connect to NFC Tag
            try {
                this.ndef.connect();
            } catch (IOException ioe) {
                logDebug("ioexception while connecting");
                broadcastError();
            }
        }

        if (isTagConnected()) {

            logDebug("readMessage() NFC is Connected");
            broadcastMessageRead();

            try {
                if (ndefMsg != null) {
                    NdefRecord[] recs = ndefMsg.getRecords();
                    // An empty record array returns without any error broadcast.
                    if (recs.length == 0) {
                        logDebug("recordnumber is 0");
                        return;
                    }
                    url = readPayloadText(recs[0]);

                    //check if we have a proper URL
                    logDebug("readMessage() url: " + url);
                    if (TextUtils.isEmpty(url)) {
                        broadcastError();
                        return;
                    }

                    //extract equipment code
                    equipCode = NfcRecordUtils.extractId(this.codeMappings, url);
                    logDebug("readMessage() equipmentCode: " + equipCode);

                    //check if the equipment code was recognized
                    if (equipCode == null) {
                        logDebug("ndef has an unsupported tag");
                        broadcastError();
                        return;
                    }

                    //save url params in local json
                    payloadJson = NfcRecordUtils.parseQueryParams(url);

                    //check connection status
                    state = NfcRecordUtils.getConnectionStatus(payloadJson);
                    msgId = payloadJson.optInt("m");

                    //handle configuration based on connection status
                    if (state == ConnectionState.CONNECTED) {
                        logDebug("readMessage() Equipment CONNECTED msgId: " + msgId);
                        handleConnected(equipCode, state, msgId);
                    } else if (state == ConnectionState.NOT_CONNECTED) {
                        logDebug("readMessage() Equipment NOT_CONNECTED msgId: " + msgId);
                        handleNotConnected(equipCode, state, msgId) ;
                    } else if (state == ConnectionState.DUMB){
                        logDebug("readMessage() Equipment DUMB");
                        broadcastSuccess(state, equipCode);
                    }

                } else {
                    logDebug("readmessage is null");
                    broadcastError();
                }

            } catch (NfcEmptyTagException ndeftag) {
                logDebug("ndef has an empty tag");
                broadcastError();
            } catch (Throwable t) {
                broadcastError();
            }
        } else {
            logDebug("ndef is not connected");
        }
    }

    /**
     * Requires an open connection and throws IOException otherwise, which writeWithRetry counts as
     * a failed attempt. Any serialization failure is rethrown as FormatException. The packet is
     * sent as a one-record NDEF message, and MESSAGE_WRITTEN is broadcast only after the write
     * returns.
     */
    protected void writeMessage(Packet packet) throws IOException, FormatException {

        if (!isTagConnected()) {
            throw new IOException();
        }

        byte[] packetArray;

        try {
            packetArray = packet.toBytes();
        } catch (Exception e) {
            throw new FormatException("Fail to serialize the NFC message");
        }

        NdefMessage m = new NdefMessage(new NdefRecord[]
                {NfcRecordUtils.createRecord(packetArray)});

        this.ndef.writeNdefMessage(m);
        broadcastMessageWritten();
    }
}
