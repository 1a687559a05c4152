/*
 * Plain data holder for a contact's name and phone number, read and written through getters and
 * setters and printed by toString.
 */
package com.syvetor.business.bean;

public class PhoneDto {
    private String name;
    private String telPhone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    @Override
    public String toString() {
        // Joins two decoded label strings with the field values, each value followed by a single
        // quote, and ends with a closing brace; a null field prints as the text null.
        return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + name + '\'' +
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + telPhone + '\'' +
                '}';
    }
}
