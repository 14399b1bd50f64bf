/*
 * Reads notification-related data from three places: calendar class events from the local
 * DataStorage or the selected facility's API, challenge rankings from DataStorage, and prize
 * status from Realm GoalRecord rows. getCalendarEventItem checks local storage first and falls
 * back to fetchCalendarEventItem on a miss. fetchCalendarEventItem queries the facility and, when
 * it finds the event, stores the whole returned list so that later local lookups can use it. The
 * facility profile is read synchronously, and the API call returns its response directly, so
 * callers wait on the calling thread until the request ends.
 */
package com.solnotor.mywellness.v2.data.notifications.local;

import android.accounts.Account;
import android.content.Context;
import android.util.Log;

import com.solnotor.mywellness.Application;
import com.solnotor.mywellness.api.application.FacilityApi;
import com.solnotor.mywellness.api.model.CalendarEventItem;
import com.solnotor.mywellness.api.model.EventItemList;
import com.solnotor.mywellness.api.model.EventType;
import com.solnotor.mywellness.api.model.PeriodType;
import com.solnotor.mywellness.api.request.events.EventsRequest;
import com.solnotor.mywellness.challenge.model.UserChallengeRanking;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.service.ServiceFactory;
import com.solnotor.mywellness.storage.DataStorage;
import com.solnotor.mywellness.storage.realm.model.GoalRecord;
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage;
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

public class NotificationRepository {
    private Context context;
    /**
     * Obtained once in the constructor and used by the local lookups. The fetch path calls
     * DataStorage.getInstance again instead of using this field.
     */
    private DataStorage dataStorage;

    public NotificationRepository(Context context) {
        this.context = context;
        this.dataStorage = DataStorage.getInstance(getContext());
    }

    private Context getContext() {
        return context;
    }


    /**
     * Returns the remote event whose id equals eventId, or null if the response has no data, the
     * event is absent, or anything in the try block throws. Caching happens only on a match, so a
     * response without the wanted id leaves DataStorage unchanged.
     */
    public CalendarEventItem fetchCalendarEventItem(final String eventId, final int dateStart) {
        Log.d("NotifExRepository", "fetchCalendarEventItem");
        Account mAccount = AccountUtils.getStoredAccount(getContext());

        // The selected facility's public profile supplies the base URL and facility id for the API
        // client. The account supplies the credentials.
        FacilityProfile facilityProfile = new FacilityStorage(context).getSelectedFacilityPublicProfileSync();

        FacilityApi facilityApi = ServiceFactory.getInstance(getContext()).createFacilityClient(facilityProfile.getUrl(), facilityProfile.getId(), mAccount);
        final EventsRequest eventsRequest = new EventsRequest();
        // setDate and setDateStart receive the same value, and the request asks only for Class
        // events in a Custom period.
        eventsRequest.setDate(dateStart);
        eventsRequest.setTimeScope(PeriodType.Custom);
        eventsRequest.setEventType(EventType.Class);
        eventsRequest.setDateStart(dateStart);
        eventsRequest.setDateLimit(1);
        CalendarEventItem remoteCalendarEvent = null;

        try {
            ApiResponse<EventItemList> res = facilityApi.searchCalendarEvents(eventsRequest);
            // Missing data or a missing event list ends the call without caching anything.
            if (res.getData() == null || res.getData().getEventItems() == null) {
                return null;
            }

            for (CalendarEventItem event : res.getData().getEventItems()) {
                if (event.getId().equals(eventId)) {
                    // The start date is stored before the list, and the whole list is stored, not
                    // only the matching event, so the other events returned for that date are
                    // cached as well.
                    DataStorage.getInstance(getContext()).storeCalendarEventsDate(dateStart);
                    final List<CalendarEventItem> list = res.getData().getEventItems();
                    DataStorage.getInstance(getContext()).storeCalendarEvents(list);
                    remoteCalendarEvent = event;
                    // Stops at the first event with the wanted id, so any later duplicate is
                    // ignored.
                    break;
                }

            }
        } catch (Exception e) {
            // Any exception, including one from an event whose id is null, is logged and reported
            // as null. Callers therefore cannot tell a failed request from an absent event.
            Log.e("NotifExRepository", "fetchCalendarEventItem", e);
            return null;
        }
        return remoteCalendarEvent;
    }

    /**
     * Returns the locally stored event for this id and start value when DataStorage has one.
     * Otherwise it performs the network fetch, which may itself return null.
     */
    public CalendarEventItem getCalendarEventItem(String eventId, int dataStart) {
        CalendarEventItem calendarEvent = dataStorage.getCalendarEvent(eventId, dataStart);
        if (calendarEvent == null) {
            return fetchCalendarEventItem(eventId, dataStart);
        }
        return calendarEvent;
    }

    /**
     * Reads only from DataStorage, keyed by notificationId, with no network fallback.
     */
    public UserChallengeRanking getNotificationPreference(String notificationId){
        return dataStorage.getChallengeRanking(notificationId);
    }

    /**
     * True only when a GoalRecord with this id also has isPrizeReceived set to true. Both a
     * missing record and a record without the prize give false.
     */
    public boolean hasReceivedPrize(String challengeId){
        Realm realm = Realm.getInstance(Application.realmConfiguration);
        // The query runs between beginTransaction and commitTransaction(), and close() follows, so each call opens
        // and releases its own instance.
        realm.beginTransaction();
        RealmQuery<GoalRecord> query = realm.where(GoalRecord.class);
        query.equalTo("id", challengeId);
        query.equalTo("isPrizeReceived", Boolean.TRUE);
        GoalRecord record = query.findFirst();
        realm.commitTransaction();
        realm.close();
        // Only the reference is tested after close(); no field of the record is read once the
        // Realm instance is closed.
        return (record!=null);
    }
}
