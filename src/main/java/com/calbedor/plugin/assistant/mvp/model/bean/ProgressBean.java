/*
 * Value object of six strings that Android passes between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel stores values by position, not by name. CREATOR is the static factory the Android runtime
 * looks up to rebuild instances.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProgressBean implements Parcelable {

    private String center;
    private String leftValue;
    private String rightValue;
    private String leftTrue;
    private String rightTrue;
    private String colorType;

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public String getLeftValue() {
        return leftValue;
    }

    public void setLeftValue(String leftValue) {
        this.leftValue = leftValue;
    }

    public String getColorType() {
        return colorType;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public String getRightValue() {
        return rightValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }

    public String getLeftTrue() {
        return leftTrue;
    }

    public void setLeftTrue(String leftTrue) {
        this.leftTrue = leftTrue;
    }

    public String getRightTrue() {
        return rightTrue;
    }

    public void setRightTrue(String rightTrue) {
        this.rightTrue = rightTrue;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order center, leftValue, rightValue, leftTrue, rightTrue,
        // colorType. A new field must be appended here and at the same point in the Parcel
        // constructor.
        dest.writeString(this.center);
        dest.writeString(this.leftValue);
        dest.writeString(this.rightValue);
        dest.writeString(this.leftTrue);
        dest.writeString(this.rightTrue);
        dest.writeString(this.colorType);
    }

    public ProgressBean() {
    }

    /**
     * Reads must follow writeToParcel's order exactly; swapping two reads would silently assign
     * one field's string to another.
     */
    protected ProgressBean(Parcel in) {
        this.center = in.readString();
        this.leftValue = in.readString();
        this.rightValue = in.readString();
        this.leftTrue = in.readString();
        this.rightTrue = in.readString();
        this.colorType = in.readString();
    }

    /**
     * Must be public, static and named CREATOR so that Parcel can find it.
     */
    public static final Parcelable.Creator<ProgressBean> CREATOR = new Parcelable.Creator<ProgressBean>() {
        @Override
        public ProgressBean createFromParcel(Parcel source) {
            return new ProgressBean(source);
        }

        @Override
        public ProgressBean[] newArray(int size) {
            // Returns an array of nulls with the requested size, for Parcel to fill.
            return new ProgressBean[size];
        }
    };
}
