/*
 * Request body with the inputs for a department prediction: a free-text description and diagnosis,
 * plus age and gender as ints.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

public class ReqDepartmentPredictBean {

    private String description;
    private String diagnose;
    /**
     * Age and gender are primitive ints, so unset values stay 0. This class gives no meaning to
     * the gender codes.
     */
    private int age;
    private int gender;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiagnose() {
        return diagnose;
    }

    public void setDiagnose(String diagnose) {
        this.diagnose = diagnose;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
