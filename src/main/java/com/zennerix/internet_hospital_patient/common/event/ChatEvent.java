/*
 * Event object carrying a chat group id to whoever receives it.
 */
package com.zennerix.internet_hospital_patient.common.event;

public class ChatEvent {
    public String groupId;
    public ChatEvent(String gId){
        groupId = gId;
    }

}
