/*
 * Request body for an evaluation: an int mark and free-text content. Nothing here limits the range
 * of the mark.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

public class ReqSubmitEvaluateBean {

    private int mark;
    private String content;

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
