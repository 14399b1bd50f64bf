package com.solnotor.mywellness.v2.data.notifications.local.model;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.x3;

import java.util.Date;

/**
 * Realm model for one stored notification. The read, synced and archived flags are kept next to
 * the content.
 */
public class NotificationEntity extends RealmObject implements x3 {

    @PrimaryKey
    private String id;
    private String title;
    private String subtitle;
    private String body;
    private String link;
    private String payloadJson;
    private String category;
    private boolean isRead;
    private boolean isSynced;
    private boolean isArchived;
    private Date date;

    public NotificationEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Holds the payload serialized as a JSON string, because the model keeps it as text and not as
     * a nested object.
     */
    public void setPayloadJson(String payloadJson) {
        d(payloadJson);
    }

    public Date getDate2() {
        return N();
    }

    public String getId() {
        return a();
    }

    public String getTitle() {
        return f4();
    }

    public String getBody() {
        return w0();
    }

    public String getCategory() {
        return L();
    }

    public boolean isArchived() {
        return H4();
    }

    public boolean isRead() {
        return N3();
    }

    public boolean isSynced() {
        return w2();
    }

    public void setDate2(Date date) {
        b0(date);
    }

    public void setArchived(boolean archived) {
        a1(archived);
    }

    public void setLink(String link) {
        u(link);
    }

    public String getPayload() {
        return c();
    }

    public void setId(String id) {
        b(id);
    }

    public void setTitle(String title) {
        P5(title);
    }

    public void setBody(String body) {
        X0(body);
    }

    public void setSubtitle(String subtitle) {
        R2(subtitle);
    }

    public void setRead(boolean read) {
        f5(read);
    }

    public void setSynced(boolean synced) {
        Q4(synced);
    }

    public void setCategory(String category) {
        F(category);
    }

    @Override
    public void F(String category) {
        this.category = category;
    }

    @Override
    public String G1() {
        return subtitle;
    }

    @Override
    public boolean H4() {
        return isArchived;
    }

    @Override
    public String L() {
        return category;
    }

    @Override
    public java.util.Date N() {
        return date;
    }

    @Override
    public boolean N3() {
        return isRead;
    }

    @Override
    public void P5(String title) {
        this.title = title;
    }

    @Override
    public void Q4(boolean synced) {
        isSynced = synced;
    }

    @Override
    public void R2(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void X0(String body) {
        this.body = body;
    }

    @Override
    public String a() {
        return id;
    }

    @Override
    public void a1(boolean archived) {
        isArchived = archived;
    }

    @Override
    public void b(String id) {
        this.id = id;
    }

    @Override
    public void b0(Date date) {
        this.date = date;
    }

    @Override
    public String c() {
        return payloadJson;
    }

    @Override
    public void d(String payloadJson) {
        this.payloadJson = payloadJson;
    }

    @Override
    public String f4() {
        return title;
    }

    @Override
    public void f5(boolean read) {
        isRead = read;
    }

    @Override
    public void u(String link) {
        this.link = link;
    }

    @Override
    public String w() {
        return link;
    }

    @Override
    public String w0() {
        return body;
    }

    @Override
    public boolean w2() {
        return isSynced;
    }

    /**
     * Copies every field of a Notification except the archived flag, which keeps its default of
     * false. isSynced comes from the caller, not from the notification.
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
        // A payload serialized by Gson can be parsed back with getPayload(). A null payload gives
        // the string "null".
        Gson gson = new Gson();
        entity.setPayloadJson(gson.toJson(notification.getPayload()));
        return entity;
    }
}
