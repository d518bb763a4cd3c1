/*
 * Event pairing an Android View with a list position; both can be changed later through setters.
 */
package com.zennerix.internet_hospital_patient.common.event;

import android.view.View;

public class TestEvent {
    private View view;
    private int position;


    public int getPosition() {
        return position;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public TestEvent(View v , int p){
        this.view = v;
        this.position = p;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Leaves the view null, so receivers must check getView before using it.
     */
    public TestEvent(int p){
        this.position = p;
    }




}
