/*
 * Stores one exercise-related row in Realm: text and integer display attributes, a version number,
 * and a JSON byte payload that resolveDefinition turns into a CurrentWorkoutSession. A second
 * group of fields holds dates, type, status and rating, keyed by the idcr primary key. The fetch
 * and store methods route every read and write through the realmGet$/realmSet$ accessors from
 * ExerciseEntityRealmProxyInterface, which a Realm proxy subclass overrides to reach managed
 * storage. The get/set bean methods in the lower half read and write the Java fields directly
 * instead. A caller writes the payload with storeImageData and later reads it back through
 * resolveDefinition.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.utils.JsonConverter;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import java.util.Date;
import io.realm.internal.RealmObjectProxy;
import io.realm.ExerciseEntityRealmProxyInterface;

public class ExerciseEntity extends RealmObject implements ExerciseEntityRealmProxyInterface {

    /**
     * When Realm builds its generated proxy subclass, this check is true and the object context is
     * injected before any accessor runs; for an instance created with new, it is false and the
     * object stays a plain unmanaged Java object.
     */
    public ExerciseEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Parses the bytes returned by realmGet$imageData() as JSON into a CurrentWorkoutSession. Any parse failure
     * propagates to the caller, unlike SerializedEntry.decodeValue.
     */
    public CurrentWorkoutSession resolveDefinition() {
        return JsonConverter.fromJson(realmGet$imageData(), CurrentWorkoutSession.class);
    }

    public String fetchLabel() {
        return realmGet$label();
    }

    public String fetchNotes() {
        return realmGet$notes();
    }

    public String fetchUnit() {
        return realmGet$unit();
    }

    public int fetchSortOrder() {
        return realmGet$sortOrder();
    }


    public String fetchColour() {
        return realmGet$colour();
    }

    public String fetchCode() {
        return realmGet$code();
    }

    public String fetchCategory() {
        return realmGet$category();
    }

    private String category;
    private String code;
    private String colour;
    private int sortOrder;
    private String unit;
    private String notes;
    /**
     * Stored as raw bytes; realmGet$imageData() and realmSet$imageData() read and write this field.
     */
    private byte[] imageData;
    private String label;
    private int version;

    public void storeLabel(String label) {
        realmSet$label(label);
    }

    public void storeNotes(String notes) {
        realmSet$notes(notes);
    }

    public void storeUnit(String unit) {
        realmSet$unit(unit);
    }

    /**
     * The bytes stored here are what resolveDefinition later hands to JsonConverter.fromJson, so
     * they need to be the JSON form of a CurrentWorkoutSession; on an unmanaged instance the
     * realmSet$ shown here keeps the array reference exactly as passed.
     */
    public void storeImageData(byte[] imageData) {
        realmSet$imageData(imageData);
    }

    /**
     * The version value has a store wrapper here but is read back only through realmGet$version.
     */
    public void storeVersion(int version) {
        realmSet$version(version);
    }

    /**
     * sortOrder is a primitive int, so an entry that never had it stored reads 0 from
     * fetchSortOrder.
     */
    public void storeSortOrder(int sortOrder) {
        realmSet$sortOrder(sortOrder);
    }


    public void storeColour(String colour) {
        realmSet$colour(colour);
    }

    public void storeCode(String code) {
        realmSet$code(code);
    }

    public void storeCategory(String category) {
        realmSet$category(category);
    }

    @Override
    public int realmGet$sortOrder() {
        return sortOrder;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$sortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public int realmGet$version() {
        return version;
    }

    @Override
    public String realmGet$colour() {
        return colour;
    }

    @Override
    public void realmSet$version(int version) {
        this.version = version;
    }

    @Override
    public byte[] realmGet$imageData() {
        return imageData;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public void realmSet$imageData(byte[] imageData) {
        this.imageData = imageData;
    }

    @Override
    public void realmSet$notes(String notes) {
        this.notes = notes;
    }

    @Override
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public void realmSet$colour(String colour) {
        this.colour = colour;
    }

    @Override
    public void realmSet$unit(String unit) {
        this.unit = unit;
    }

    @Override
    public String realmGet$unit() {
        return unit;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    /**
     * Realm's primary key for this class: each stored ExerciseEntity needs a distinct idcr, and a
     * write that reuses an existing idcr targets that same row rather than creating a second one.
     */
    @PrimaryKey
    private String idcr;
    /**
     * The three dates are java.util.Date values that stay null until their setters assign them.
     */
    private Date estimatedDate;
    private Date startDate;
    private Date endDate;
    private String workoutType;
    /**
     * status and ratingValue are primitive ints, so they start at 0 and can never be null, unlike
     * the Date and String fields around them.
     */
    private int status;
    private int ratingValue;
    private String fitnessRating;

    public String getIdcr() {
        return idcr;
    }

    public void setIdcr(String idcr) {
        this.idcr = idcr;
    }

    public Date getEstimatedDate() {
        return estimatedDate;
    }

    public void setEstimatedDate(Date estimatedDate) {
        this.estimatedDate = estimatedDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getWorkoutType() {
        return workoutType;
    }

    public void setWorkoutType(String workoutType) {
        this.workoutType = workoutType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRatingValue() {
        return ratingValue;
    }

    public void setRatingValue(int ratingValue) {
        this.ratingValue = ratingValue;
    }

    public String getFitnessRating() {
        return fitnessRating;
    }

    public void setFitnessRating(String fitnessRating) {
        this.fitnessRating = fitnessRating;
    }
}
