package com.evnonor.framework.exception;

/**
 * An error whose message is meant for the user, e.g. a failure description sent by the server.
 */
public class CustomException extends Exception {

    public CustomException(String message) {
        super(message);
    }
}
