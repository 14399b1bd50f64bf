/*
 * Realm model for one stored notification, keyed by id, plus a conversion from the SDK
 * Notification type. Every public getter and setter goes through a realmGet$/realmSet$ accessor,
 * so a managed proxy can replace field access with database access; on an unmanaged instance the
 * accessors only touch the fields. fromNotification builds a new, unmanaged entity: it copies the
 * notification's fields, serializes its payload to JSON text, and takes the synced flag from the
 * caller. isArchived is not set there, so it stays false until setArchived is called.
 */
package com.solnotor.mywellness.v2.data.notifications.local.model;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.NotificationEntityRealmProxyInterface;

import java.util.Date;

public class NotificationEntity extends RealmObject implements NotificationEntityRealmProxyInterface {

    /**
     * Primary key: within one Realm, no two stored entities can share an id.
     */
    @PrimaryKey
    private String id;
    private String title;
    private String subtitle;
    private String body;
    private String link;
    /**
     * Holds the payload as Gson JSON text, and getPayload returns this text as is, without parsing
     * it back into an object.
     */
    private String payloadJson;
    private String category;
    /**
     * The three flags start as false on a new instance.
     */
    private boolean isRead;
    private boolean isSynced;
    private boolean isArchived;
    /**
     * Read and written through getDate2 and setDate2.
     */
    private Date date;

    public NotificationEntity() {
        // Lets a managed proxy attach its Realm context before any accessor is used.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setPayloadJson(String payloadJson) {
        realmSet$payloadJson(payloadJson);
    }

    public Date getDate2() {
        return realmGet$date();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getBody() {
        return realmGet$body();
    }

    public String getCategory() {
        return realmGet$category();
    }

    public boolean isArchived() {
        return realmGet$isArchived();
    }

    public boolean isRead() {
        return realmGet$isRead();
    }

    public boolean isSynced() {
        return realmGet$isSynced();
    }

    public void setDate2(Date date) {
        realmSet$date(date);
    }

    public void setArchived(boolean archived) {
        realmSet$isArchived(archived);
    }

    public void setLink(String link) {
        realmSet$link(link);
    }

    public String getPayload() {
        return realmGet$payloadJson();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setBody(String body) {
        realmSet$body(body);
    }

    public void setSubtitle(String subtitle) {
        realmSet$subtitle(subtitle);
    }

    public void setRead(boolean read) {
        realmSet$isRead(read);
    }

    public void setSynced(boolean synced) {
        realmSet$isSynced(synced);
    }

    public void setCategory(String category) {
        realmSet$category(category);
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public String realmGet$subtitle() {
        return subtitle;
    }

    @Override
    public boolean realmGet$isArchived() {
        return isArchived;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public java.util.Date realmGet$date() {
        return date;
    }

    @Override
    public boolean realmGet$isRead() {
        return isRead;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$isSynced(boolean synced) {
        isSynced = synced;
    }

    @Override
    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void realmSet$body(String body) {
        this.body = body;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$isArchived(boolean archived) {
        isArchived = archived;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public String realmGet$payloadJson() {
        return payloadJson;
    }

    @Override
    public void realmSet$payloadJson(String payloadJson) {
        this.payloadJson = payloadJson;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$isRead(boolean read) {
        isRead = read;
    }

    @Override
    public void realmSet$link(String link) {
        this.link = link;
    }

    @Override
    public String realmGet$link() {
        return link;
    }

    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public boolean realmGet$isSynced() {
        return isSynced;
    }

    /**
     * The caller decides isSynced, while the read flag is copied from the notification itself. The
     * result is not yet stored in any Realm, so it must be copied into one to be persisted.
     */
    public static NotificationEntity fromNotification(Notification notification, boolean isSynced) {
        NotificationEntity entity = new NotificationEntity();
        entity.setId(notification.getId());
        entity.setCategory(notification.getCategory());
        entity.setLink(notification.getLink());
        entity.setDate2(notification.getDate());
        entity.setSubtitle(notification.getSubtitle());
        entity.setTitle(notification.getTitle());
        entity.setBody(notification.getBody());
        entity.setRead(notification.isRead());
        entity.setSynced(isSynced);
        Gson gson = new Gson();
        // Gson.toJson(null) yields the text "null", so a notification without a payload stores
        // those four characters rather than a null field.
        entity.setPayloadJson(gson.toJson(notification.getPayload()));
        return entity;
    }
}
