/*
 * Holds one contact's name and phone number, with equality over both fields.
 */
package com.cyritec.model;

import android.text.TextUtils;

public class ContactsAnswer {
    String name;
    String phone;

    public ContactsAnswer() {
    }

    public ContactsAnswer(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    @Override
    public String toString() {
        return "{\"Name\":" + getName() + ", \"Phone\":"+getPhone()+"}";
    }


    /**
     * TextUtils.equals treats two nulls as equal, so two contacts with both fields null compare
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ContactsAnswer) {
            ContactsAnswer tmp = (ContactsAnswer) obj;
            if (TextUtils.equals(this.name, tmp.name) && TextUtils.equals(this.phone, tmp.phone)){
                return true;
            }
        }
        return false;
    }

    /**
     * Sums the two string hashes so that equal contacts hash alike; both name and phone must be
     * non-null when this runs.
     */
    @Override
    public int hashCode() {
        return this.name.hashCode() + this.phone.hashCode();
    }
}
