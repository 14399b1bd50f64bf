package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.utils.JsonConverter;
import com.solnotor.mywellness.workout.model2.WorkoutSession2;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import java.util.Date;
import io.realm.internal.RealmObjectProxy;
import io.realm.j1;

/**
 * Persisted exercise record. All access goes through the overridable accessors, which a managed
 * proxy replaces.
 */
public class ExerciseEntity extends RealmObject implements j1 {

    public ExerciseEntity() {
        // Inject the context first so that accessor calls on a managed instance reach stored data.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Parses the bytes returned by c() as JSON into a WorkoutSession2. Any parse failure
     * propagates to the caller, unlike SerializedEntry.decodeValue.
     */
    public WorkoutSession2 resolveDefinition() {
        return JsonConverter.fromJson(c(), WorkoutSession2.class);
    }

    public String fetchLabel() {
        return t();
    }

    public String fetchNotes() {
        return g();
    }

    public String fetchUnit() {
        return j();
    }

    public int fetchSortOrder() {
        return B0();
    }


    public String fetchColour() {
        return U4();
    }

    public String fetchCode() {
        return S0();
    }

    public String fetchCategory() {
        return d1();
    }

    private String category;
    private String code;
    private String colour;
    private int sortOrder;
    private String unit;
    private String notes;
    /**
     * Stored as raw bytes; c() and e() read and write this field.
     */
    private byte[] imageData;
    private String label;
    private int version;

    public void storeLabel(String label) {
        m3(label);
    }

    public void storeNotes(String notes) {
        f(notes);
    }

    public void storeUnit(String unit) {
        i(unit);
    }

    public void storeImageData(byte[] imageData) {
        e(imageData);
    }

    public void storeVersion(int version) {
        Z5(version);
    }

    public void storeSortOrder(int sortOrder) {
        L4(sortOrder);
    }


    public void storeColour(String colour) {
        h2(colour);
    }

    public void storeCode(String code) {
        x4(code);
    }

    public void storeCategory(String category) {
        F2(category);
    }

    @Override
    public int B0() {
        return sortOrder;
    }

    @Override
    public void F2(String category) {
        this.category = category;
    }

    @Override
    public void L4(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public String S0() {
        return code;
    }

    @Override
    public int T() {
        return version;
    }

    @Override
    public String U4() {
        return colour;
    }

    @Override
    public void Z5(int version) {
        this.version = version;
    }

    @Override
    public byte[] c() {
        return imageData;
    }

    @Override
    public String d1() {
        return category;
    }

    @Override
    public void e(byte[] imageData) {
        this.imageData = imageData;
    }

    @Override
    public void f(String notes) {
        this.notes = notes;
    }

    @Override
    public String g() {
        return notes;
    }

    @Override
    public void h2(String colour) {
        this.colour = colour;
    }

    @Override
    public void i(String unit) {
        this.unit = unit;
    }

    @Override
    public String j() {
        return unit;
    }

    @Override
    public void m3(String label) {
        this.label = label;
    }

    @Override
    public String t() {
        return label;
    }

    @Override
    public void x4(String code) {
        this.code = code;
    }

    @PrimaryKey
    private String idcr;
    private Date estimatedDate;
    private Date startDate;
    private Date endDate;
    private String workoutType;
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
