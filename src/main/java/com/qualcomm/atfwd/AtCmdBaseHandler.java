/*
 * Refuses construction without a Context by throwing a checked instantiation exception, which
 * every subclass constructor passes on.
 */
package com.qualcomm.atfwd;

import android.content.Context;

/**
 * Base of the command handlers.
 */
public abstract class AtCmdBaseHandler {

    public AtCmdBaseHandler(Context context) throws AtCmdHandlerInstantiationException {
        if (context == null) {
            throw new AtCmdHandlerInstantiationException("No context for " + getClass().getSimpleName());
        }
    }
}
