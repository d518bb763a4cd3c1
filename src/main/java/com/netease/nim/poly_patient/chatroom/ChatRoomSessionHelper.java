package com.netease.nim.poly_patient.chatroom;

/**
 * Chat room customisation. The app has no chat rooms (consultations are team and P2P chats), so
 * nothing is customised beyond UIKit's defaults.
 */
public class ChatRoomSessionHelper {
    public static void init() {
    }
}
