/*
 * Value object for one suggestion row holding two filters and a suggestion for each. It is read
 * from JSON through Gson annotations and passed between Android components as a Parcelable. The
 * private Parcel constructor is reached through CREATOR and reads fields in the same order that
 * writeToParcel writes them.
 */
package com.cyritec.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FCONSEQLSugg implements Parcelable {
    private int id;
    @Expose
    @SerializedName("filter1")
    private String filter1;
    @Expose
    @SerializedName("filter2")
    private String filter2;
    @Expose
    @SerializedName("filter1_sugg")
    private String filter1_sugg;
    @Expose
    @SerializedName("filter2_sugg")
    private String filter2_sugg;


    /**
     * Read order must mirror writeToParcel: int id, then filter1, filter2, filter1_sugg,
     * filter2_sugg. Reordering either side shifts values into the wrong fields.
     */
    private FCONSEQLSugg(Parcel in) {
        id = in.readInt();
        filter1 = in.readString();
        filter2 = in.readString();
        filter1_sugg = in.readString();
        filter2_sugg = in.readString();
    }

    public FCONSEQLSugg() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFilter1() {
        return filter1;
    }
    public void setFilter1(String filter1) {
        this.filter1 = filter1;
    }

    public String getFilter2() {
        return filter2;
    }

    public void setFilter2(String filter2) {
        this.filter2 = filter2;
    }

    public String getFilter1_sugg() {
        return filter1_sugg;
    }

    public void setFilter1_sugg(String filter1_sugg) {
        this.filter1_sugg = filter1_sugg;
    }

    public String getFilter2_sugg() {
        return filter2_sugg;
    }

    public void setFilter2_sugg(String filter2_sugg) {
        this.filter2_sugg = filter2_sugg;
    }
    @Override
    public boolean equals(Object obj) {
        // Two instances are equal when every field matches.
        if (obj instanceof FCONSEQLSugg) {
            FCONSEQLSugg tmp = (FCONSEQLSugg) obj;
            if (id == tmp.id && TextUtils.equals(filter1, tmp.filter1) && TextUtils.equals(filter2, tmp.filter2)
                    && TextUtils.equals(filter1_sugg, tmp.filter1_sugg) && TextUtils.equals(filter2_sugg, tmp.filter2_sugg)){
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from every field, through toString, so equal instances hash alike.
        return toString().hashCode();
    }


    /**
     * hashCode hashes this text, so every field compared in equals must stay in it for equal
     * objects to hash alike.
     */
    @Override
    @NonNull
    public String toString() {
        return "{\"ID\":" + getId() + ", \"FILTER1\":" + getFilter1() + ", \"FILTER2\":" + getFilter2() +
                ", \"FITLER1_SUGG\":" + getFilter1_sugg() + ", \"FITLER2_SUGG\":" + getFilter2_sugg() +  "}";
    }


    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(filter1);
        dest.writeString(filter2);
        dest.writeString(filter1_sugg);
        dest.writeString(filter2_sugg);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<FCONSEQLSugg> CREATOR = new Creator<FCONSEQLSugg>() {
        @Override
        public FCONSEQLSugg createFromParcel(Parcel in) {
            return new FCONSEQLSugg(in);
        }

        @Override
        public FCONSEQLSugg[] newArray(int size) {
            return new FCONSEQLSugg[size];
        }
    };

}
