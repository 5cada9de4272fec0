/*
 * Holds the JSON reply that Gson decodes for every myapi call. Fields are matched to JSON keys by
 * their exact Java names, so a key absent from the reply leaves its field null. The point and spin
 * values stay strings, and callers parse them. The two argument constructors each fill a separate
 * group of fields and leave the rest null.
 */
package com.dalnetra.gsignapp;

public class model {
    /**
     * Integer rather than int, so a missing or null JSON value stays null instead of becoming 0.
     */
    Integer emailToken;
    String message;
    String name;
    String token;
    String earningPoints, referPoints, taskPoints, mainpoints;
    String remainspin, totalspin, nextspintime;
    String deviceModel;
    /**
     * With Gson's default naming, the capitalized name matches a JSON key spelled "Gaid" exactly.
     */
    String Gaid;
    String deviceId;
    String deviceRealid;

    public String getNextspintime() {
        return nextspintime;
    }

    public void setNextspintime(String nextspintime) {
        this.nextspintime = nextspintime;
    }

    public String getTotalspin() {
        return totalspin;
    }

    public void setTotalspin(String totalspin) {
        this.totalspin = totalspin;
    }

    public String getRemainspin() {
        return remainspin;
    }

    public void setRemainspin(String remainspin) {
        this.remainspin = remainspin;
    }

    public String getMainpoints() {
        return mainpoints;
    }

    public void setMainpoints(String mainpoints) {
        this.mainpoints = mainpoints;
    }

    /**
     * Gson can create instances through this no-argument constructor before setting the fields it
     * finds.
     */
    public model() {

    }

    /**
     * Sets only these four fields; message, name, token and the point and spin fields stay null.
     */
    public model(String Gaid, Integer emailToken, String deviceModel, String deviceId) {
        this.Gaid = Gaid;
        this.emailToken = emailToken;
        this.deviceModel = deviceModel;
        this.deviceId = deviceId;
    }

    /**
     * Sets only name, token and deviceRealid; every other field stays null.
     */
    public model(String name, String token, String deviceRealid) {
        this.name = name;
        this.token = token;
        this.deviceRealid = deviceRealid;

    }


    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceRealid() {
        return deviceRealid;
    }

    public void setDeviceRealid(String deviceRealid) {
        this.deviceRealid = deviceRealid;
    }

    public String getGaid() {
        return Gaid;
    }

    public void setGaid(String gaid) {
        Gaid = gaid;
    }

    public Integer getEmailToken() {
        return emailToken;
    }

    public void setEmailToken(Integer emailToken) {
        this.emailToken = emailToken;
    }

    /**
     * signuptask splits this text on commas and expects at least 12 fields.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEarningPoints() {
        return earningPoints;
    }

    public void setEarningPoints(String earningPoints) {
        this.earningPoints = earningPoints;
    }

    public String getReferPoints() {
        return referPoints;
    }

    public void setReferPoints(String referPoints) {
        this.referPoints = referPoints;
    }

    public String getTaskPoints() {
        return taskPoints;
    }

    public void setTaskPoints(String taskPoints) {
        this.taskPoints = taskPoints;
    }
}
