package com.solnotor.mywellness.sdk.android.tg_user_profile.model;

import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import com.solnotor.mywellness.workout.model2.ActivityMode;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A generic profile record, with chainable setters. Not Parcelable.
 */
public class ProfileRecord {

    /**
     * Whether the record is created by the user (user)
     */
    protected ActivityMode owner;

    /**
     * Record entity format
     */
    protected String type;

    /**
     * The id of the record
     */
    protected String id;

    /**
     * The number of items in the list
     */
    protected Integer count;

    /**
     * The code of the record
     */
    protected String code;

    /**
     * The creation date of the record
     */
    protected Date createdAt;

    /**
     * The name of the record
     */
    protected String name;

    /**
     * List of values, ids or values
     */
    protected List<PropertyMeasurement> items;

    /**
     * Key-value pairs containing record data
     */
    protected Map<String, String> attributes;

    /**
     * The name of the record
     *
     * @return The name of the record
     */
    public String getName() {
        return name;
    }

    /**
     * Key-value pairs containing record data
     *
     * @return Key-value pairs containing record data
     */
    public Map<String, String> getAttributes() {
        return attributes;
    }

    /**
     * The id of the record
     *
     * @return The id of the record
     */
    public String getId() {
        return id;
    }

    /**
     * The number of items in the list
     *
     * @return The number of items in the list
     */
    public Integer getCount() {
        return count;
    }

    /**
     * Record entity format
     *
     * @return Record entity format
     */
    public String getType() {
        return type;
    }

    /**
     * List of values, ids or values
     *
     * @return List of values, ids or values
     */
    public List<PropertyMeasurement> getItems() {
        return items;
    }

    /**
     * The code of the record
     *
     * @return The code of the record
     */
    public String getCode() {
        return code;
    }

    /**
     * The creation date of the record
     *
     * @return The creation date of the record
     */
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * The name of the record
     *
     * @param name The name of the record
     * @return itself
     */
    public ProfileRecord setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Name of the record
     *
     * @param label Name of the record
     * @return itself
     */
    public ProfileRecord setLabel(String label) {
        return this;
    }

    /**
     * Key-value pairs containing record data
     *
     * @param attributes Key-value pairs containing record data
     * @return itself
     */
    public ProfileRecord setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
        return this;
    }

    /**
     * The id of the record
     *
     * @param id The id of the record
     * @return itself
     */
    public ProfileRecord setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Whether the record is created by the user (user)
     *
     * @return Whether the record is created by the user (user)
     */
    public ActivityMode getOwner() {
        return owner;
    }

    /**
     * The number of items in the list
     *
     * @param count The number of items in the list
     * @return itself
     */
    public ProfileRecord setCount(Integer count) {
        this.count = count;
        return this;
    }

    /**
     * Record entity format
     *
     * @param type Record entity format
     * @return itself
     */
    public ProfileRecord setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * List of values, ids or values
     *
     * @param items List of values, ids or values
     * @return itself
     */
    public ProfileRecord setItems(List<PropertyMeasurement> items) {
        this.items = items;
        return this;
    }

    /**
     * The code of the record
     *
     * @param code The code of the record
     * @return itself
     */
    public ProfileRecord setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * Title of the record
     *
     * @param title Title of the record
     * @return itself
     */
    public ProfileRecord setTitle(String title) {
        return this;
    }

    /**
     * Record subtitle
     *
     * @param subtitle Record subtitle
     * @return itself
     */
    public ProfileRecord setSubtitle(String subtitle) {
        return this;
    }

    /**
     * The creation date of the record
     *
     * @param createdAt The creation date of the record
     * @return itself
     */
    public ProfileRecord setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    /**
     * Whether the record is created by the user (user)
     *
     * @param owner Whether the record is created by the user (user)
     * @return itself
     */
    public ProfileRecord setOwner(ActivityMode owner) {
        this.owner = owner;
        return this;
    }

    /** The picture of the performed activity; null when it has none. */
    protected String pictureUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public ProfileRecord setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
        return this;
    }


}
