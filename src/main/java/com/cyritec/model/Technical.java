/*
 * Holds one record of string fields that Gson fills from JSON and that Android components pass to
 * each other as a Parcelable. Gson fills the annotated fields by their JSON keys. writeToParcel
 * and the Parcel constructor move the same ten fields in one fixed order, and CREATOR connects
 * them for the platform. equals, hashCode and toString cover that same set of fields, so records
 * that match field by field compare and hash alike.
 */
package com.cyritec.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Technical implements Parcelable {

    private int id;
    @Expose
    @SerializedName("filter1")
    private String filter1;
    @Expose
    @SerializedName("filter2")
    private String filter2;
    @Expose
    @SerializedName("suggestions")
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
    @Expose
    @SerializedName("key_suggest")
    private String word_suggest;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("tts_txt")
    private String txtTTS;


    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, filter1, filter2,
     * word_suggest, suggestion, resId, action, type, image, txtTTS. Changing the order on one side
     * only shifts every later string into the wrong field.
     */
    public Technical(Parcel in) {
        id = in.readInt();
        filter1 = in.readString();
        filter2 = in.readString();
        word_suggest = in.readString();
        suggestion = in.readString();
        resId = in.readString();
        action = in.readString();
        type = in.readString();
        image = in.readString();
        txtTTS = in.readString();
    }

    /**
     * For callers that fill fields through setters; every string starts as null and id as 0.
     */
    public Technical() {
    }

    /**
     * Lets the platform rebuild a Technical from a Parcel through the Parcel constructor; newArray
     * only allocates an empty array of the given size.
     */
    public static final Creator<Technical> CREATOR = new Creator<Technical>() {
        @Override
        public Technical createFromParcel(Parcel in) {
            return new Technical(in);
        }

        @Override
        public Technical[] newArray(int size) {
            return new Technical[size];
        }
    };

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

    public void setWord_suggest(String word_suggest) {
        this.word_suggest = word_suggest;
    }

    public String getWord_suggest() {
        return word_suggest;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTxtTTS() {
        return txtTTS;
    }

    public void setTxtTTS(String txtTTS) {
        this.txtTTS = txtTTS;
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances are equal when every field matches.
        if (obj instanceof Technical) {
            Technical temp = (Technical) obj;
            // TextUtils.equals counts two nulls as equal and null against non-null as unequal, so
            // fields left unset on both sides still match.
            if (id == temp.id && TextUtils.equals(filter1, temp.filter1)
                    && TextUtils.equals(filter2, temp.filter2) && TextUtils.equals(word_suggest, temp.word_suggest)
                    && TextUtils.equals(suggestion, temp.suggestion) && TextUtils.equals(resId, temp.resId)
                    && TextUtils.equals(action, temp.action) && TextUtils.equals(type, temp.type)
                    && TextUtils.equals(image, temp.image) && TextUtils.equals(txtTTS, temp.txtTTS)) {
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

    @Override
    public String toString() {
        // Null fields appear as the text null and string values are not quoted. hashCode depends
        // on this output, so adding a field here but not to equals, or the reverse, breaks the
        // equals/hashCode contract.
        return "{\"ID\":" + getId() + ", \"FILTER1\":" + getFilter1() + ", \"FILTER2\":" + getFilter2() + ", \"WORD_SUGGEST\":" + getWord_suggest() + ", \"SUGGESTION\":" + getSuggestion() + ", \"RES ID\":" + getResId() + ", \"ACTION\":" + getAction() + ", \"TYPE\":" + getType() + ", \"IMAGE\":" + getImage() + ", \"TTS\":" + getTxtTTS() + "}";
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(filter1);
        dest.writeString(filter2);
        dest.writeString(word_suggest);
        dest.writeString(suggestion);
        dest.writeString(resId);
        dest.writeString(action);
        dest.writeString(type);
        dest.writeString(image);
        dest.writeString(txtTTS);
    }
}
