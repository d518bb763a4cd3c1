/*
 * Holds the data of an online consult order event, built in one of two forms: with only an int
 * type, or with past history, diagnosis, allergy flag and allergy content, in which case type
 * stays at its default 0. Getters read every field back, and setters can change every field except
 * type.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.event;

public class OnlineConsultOrderEvent {
    private int type;

    private String past_history;

    private String diagnose;

    private int isAllergy;

    private String allergy_content;

    public int getType() {
        return type;
    }

    /**
     * Returns the allergy flag as an int rather than a boolean, exactly as given to the
     * constructor or setAllergy.
     */
    public int isAllergy() {
        return isAllergy;
    }

    public void setAllergy(int allergy) {
        isAllergy = allergy;
    }

    public String getAllergy_content() {
        return allergy_content;
    }

    public void setAllergy_content(String allergy_content) {
        this.allergy_content = allergy_content;
    }

    public String getDiagnose() {
        return diagnose;
    }

    public void setDiagnose(String diagnose) {
        this.diagnose = diagnose;
    }

    public String getPast_history() {
        return past_history;
    }

    public void setPast_history(String past_history) {
        this.past_history = past_history;
    }

    /**
     * Leaves the history, diagnosis and allergy text null and the allergy flag 0.
     */
    public OnlineConsultOrderEvent(int type) {
        this.type = type;
    }

    public OnlineConsultOrderEvent(String past_history, String diagnose, int isAllergy, String allergyContent) {
        this.past_history = past_history;
        this.diagnose = diagnose;
        this.isAllergy = isAllergy;
        this.allergy_content = allergyContent;
    }
}
