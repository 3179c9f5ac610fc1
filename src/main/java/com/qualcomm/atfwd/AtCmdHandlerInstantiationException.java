package com.qualcomm.atfwd;

/**
 * Thrown when a command handler cannot be created.
 */
public class AtCmdHandlerInstantiationException extends Exception {
    public AtCmdHandlerInstantiationException(String message) {
        super(message);
    }
}
