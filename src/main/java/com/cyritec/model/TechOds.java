/*
 * Value object for one technical suggestion row holding two filters, a suggested word, a
 * suggestion text, a res id, an action and a type. Gson fills the annotated fields from JSON keys,
 * and the Parcelable methods carry all eight fields, id included, between Android components.
 * Equality, hashing and toString each cover every field, and hashCode is computed from toString.
 */
package com.cyritec.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TechOds implements Parcelable {
    private int id;
    @Expose
    @SerializedName("filter1")
    private String filter1;
    @Expose
    @SerializedName("filter2")
    private String filter2;
    /**
     * Here the JSON key names differ from the field names: word_suggest maps to wordSuggest and
     * res_id maps to resId.
     */
    @Expose
    @SerializedName("word_suggest")
    private String wordSuggest;
    @Expose
    @SerializedName("suggestion")
    private String suggestion;
    @Expose
    @SerializedName("res_id")
    private String resId;
    @Expose
    @SerializedName("action")
    private String action;
    @Expose
    @SerializedName("type")
    private String type;

    public TechOds() {
    }


    /**
     * Reads in the order writeToParcel writes: int id, then filter1, filter2, wordSuggest,
     * suggestion, resId, action, type. Both sides must change together.
     */
    protected TechOds(Parcel in) {
        id = in.readInt();
        filter1 = in.readString();
        filter2 = in.readString();
        wordSuggest = in.readString();
        suggestion = in.readString();
        resId = in.readString();
        action = in.readString();
        type = in.readString();
    }

    /**
     * Android reaches this static CREATOR by name to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<TechOds> CREATOR = new Creator<TechOds>() {
        @Override
        public TechOds createFromParcel(Parcel in) {
            return new TechOds(in);
        }

        @Override
        public TechOds[] newArray(int size) {
            return new TechOds[size];
        }
    };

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

    public String getWordSuggest() {
        return wordSuggest;
    }

    public void setWordSuggest(String wordSuggest) {
        this.wordSuggest = wordSuggest;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    @Override
    public boolean equals(Object obj) {
        // Two instances are equal when every field matches.
        if (obj instanceof TechOds) {
            TechOds tmp = (TechOds) obj;
            if (id == tmp.id && TextUtils.equals(filter1, tmp.filter1) && TextUtils.equals(filter2, tmp.filter2)
                    && TextUtils.equals(wordSuggest, tmp.wordSuggest) && TextUtils.equals(suggestion, tmp.suggestion)
                    && TextUtils.equals(resId, tmp.resId) && TextUtils.equals(action, tmp.action) && TextUtils.equals(type, tmp.type)){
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


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    /**
     * hashCode hashes this text, so any field added to equals must also appear here; changing this
     * format changes every hash.
     */
    @Override
    public String toString() {
        return "{\"ID\":" + getId() + ", \"FILTER1\":" + getFilter1() + ", \"FILTER2\":" + getFilter2() +
                ", \"WORD_SUGGESTION\":" + getWordSuggest() + ", \"SUGGESTION\":" + getSuggestion() + ", \"RES ID\":" + getResId() +
                ", \"ACTION\":" + getAction() + ", \"TYPE\":" + getType() +  "}";
    }


    /**
     * Returns 0 because no file descriptors are written.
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
        dest.writeString(wordSuggest);
        dest.writeString(suggestion);
        dest.writeString(resId);
        dest.writeString(action);
        dest.writeString(type);
    }
}
