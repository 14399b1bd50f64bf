/*
 * Holds one training program's descriptive fields, dates, active flag and heart-rate connection
 * data, and moves them between Android components as a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order, because the Parcel carries no field names. CREATOR
 * is the entry point Android uses to rebuild an instance from that Parcel. The nested factory
 * builds instances either from an AssignedTrainingProgram or from just an active flag. Each setter
 * returns this, so calls can be chained.
 */
package com.solnotor.mywellness.workout.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.solnotor.mywellness.hr.model.HrConnectionData;
import com.solnotor.mywellness.workout.model2.AssignedTrainingProgram;

import java.util.Date;

/**
 * Modello di un programma di allenamento, trasferibile tramite {@link Parcel}
 */
public class TrainingProgram implements Parcelable {
    private String category;
    private String subtitle;
    private String programName;
    private boolean active;
    private int sequence;
    private int duration;
    private Date startDate;
    private Date endDate;
    private String code;
    private String notes;
    private String category2;
    private String imageUrl;
    private HrConnectionData hrConnectionData;

    /**
     * Used by the factory methods; every field starts at its Java default, so strings and dates
     * are null, numbers are zero and active is false.
     */
    protected TrainingProgram() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: seven strings, two ints, two
     * longs, one byte, then the nested parcelable. Adding or moving a field on only one side
     * shifts every later read.
     */
    protected TrainingProgram(Parcel in) {
        category = in.readString();
        programName = in.readString();
        subtitle = in.readString();
        notes = in.readString();
        imageUrl = in.readString();
        code = in.readString();
        category2 = in.readString();
        sequence = in.readInt();
        duration = in.readInt();
        // A stored -1 stands for a null date, matching the sentinel written by writeToParcel.
        long tmpStartOn = in.readLong();
        startDate = tmpStartOn == -1 ? null : new Date(tmpStartOn);
        long tmpEndOn = in.readLong();
        endDate = tmpEndOn == -1 ? null : new Date(tmpEndOn);
        // The flag travels as a byte, and any non-zero value reads back as true.
        active = in.readByte() != 0;
        // The class loader lets the Parcel instantiate HrConnectionData while unmarshalling; a
        // null written on the other side comes back as null.
        hrConnectionData = in.readParcelable(HrConnectionData.class.getClassLoader());

    }

    public static final Creator<TrainingProgram> CREATOR = new Creator<TrainingProgram>() {
        // call the constructor that accepts a Parcel, created earlier
        @Override
        public TrainingProgram createFromParcel(Parcel in) {
            return new TrainingProgram(in);
        }

        // creates an array of the given size
        @Override
        public TrainingProgram[] newArray(int size) {
            return new TrainingProgram[size];
        }
    };

    public String getCategory() {
        return category;
    }


    /**
     * Both builders start from the protected constructor, so any field they do not set keeps its
     * default.
     */
    public static class TrainingProgramFactory {

        /**
         * Copies fields from a AssignedTrainingProgram into this model through the setters as written;
         * category2 and subtitle are left null.
         */
        public static TrainingProgram createFromLesson(AssignedTrainingProgram program, boolean isActive, HrConnectionData data) {
            TrainingProgram newProgram = new TrainingProgram();
            newProgram.setProgramId(program.getName());
            newProgram.setProgramName(program.getPictureUrl());
            newProgram.setStartDate(program.getAssignedOn());
            newProgram.setEndDate(program.getExpiresOn());
            newProgram.setCode(program.getGoal());
            newProgram.setNotes(program.getLifestyleTips());
            newProgram.setImageUrl(program.getNutritionalTips());
            newProgram.setSequence(program.getWorkoutsCounter());

            // The active flag and heart-rate data come from the caller, not from the assigned
            // program.
            newProgram.setActive(isActive);
            newProgram.setHrConnectionData(data);

            newProgram.setDuration(program.getWorkoutsPerBlock());
            return newProgram;
        }

        /**
         * Only active is set, so writeToParcel later writes null for every string and -1 for both
         * dates.
         */
        public static TrainingProgram createWithActive(boolean isActive) {
            TrainingProgram newProgram = new TrainingProgram();
            newProgram.setActive(isActive);
            return newProgram;
        }
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getCode() {
        return code;
    }

    public HrConnectionData getHrConnectionData() {
        return hrConnectionData;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isActive() {
        return active;
    }

    public TrainingProgram setStartDate(Date startDate) {
        this.startDate = startDate;
        return this;
    }

    public TrainingProgram setSubtitle(String title) {
        this.subtitle = title;
        return this;
    }

    public TrainingProgram setEndDate(Date endDate) {
        this.endDate = endDate;
        return this;
    }

    public TrainingProgram setCode(String code) {
        this.code = code;
        return this;
    }

    public TrainingProgram setActive(boolean active) {
        this.active = active;
        return this;
    }

    public TrainingProgram setHrConnectionData(HrConnectionData hrConnectionData) {
        this.hrConnectionData = hrConnectionData;
        return this;
    }

    public TrainingProgram setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    /**
     * The value is stored in category, which getCategory returns and which is written first to the
     * Parcel.
     */
    public TrainingProgram setProgramId(String programId) {
        this.category = programId;
        return this;
    }

    public TrainingProgram setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public TrainingProgram setProgramName(String programName) {
        this.programName = programName;
        return this;
    }

    public TrainingProgram setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public TrainingProgram setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(programName);
        dest.writeString(subtitle);
        dest.writeString(notes);
        dest.writeString(imageUrl);
        dest.writeString(code);
        dest.writeString(category2);
        dest.writeInt(sequence);
        dest.writeInt(duration);
        // Dates are written as epoch milliseconds, with -1 standing for null so the reader can
        // restore null.
        dest.writeLong(startDate != null ? startDate.getTime() : -1);
        dest.writeLong(endDate != null ? endDate.getTime() : -1);
        dest.writeByte((byte) (active ? 1 : 0));
        // The flags are forwarded to the nested object's own writeToParcel.
        dest.writeParcelable(hrConnectionData, flags);
    }
}
