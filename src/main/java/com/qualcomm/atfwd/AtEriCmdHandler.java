/*
 * Answers the "$ERI" AT command, supporting only its read form, which reports a roaming indicator
 * fetched from a remote service. handleCommand routes opcode 5 to handleReadCommand, which calls
 * getCdmaRoamingIndicator. That method binds a connection using the context stored at
 * construction, makes one remote call, and closes the connection in a finally block. A result of
 * -1 signals failure and becomes an error response.
 */
package com.qualcomm.atfwd;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

public class AtEriCmdHandler extends AtCmdBaseHandler implements AtCmdHandler {

    private static final String TAG = "AtEriCmdHandler";
    private Context appcontext;

    /**
     * Default Constructor.
     *
     * @param context - context instance of the application.
     * @throws AtCmdHandlerInstantiationException if the instantiation fails
     */
    public AtEriCmdHandler(final Context context) throws AtCmdHandlerInstantiationException {
        super(context);
        appcontext = context;
    }

    public String getCommandName() {
        return "$ERI";
    }

    public AtCmdResponse handleCommand(final AtCmd cmd) {
        String[] tokens = cmd.getTokens();
        int opCode = cmd.getOpcode();
        Log.d(TAG, "$ERI handleCommand:" + opCode + " length:" + tokens.length);

        // opcode 5: read command ($ERI?)
        if (opCode == 5) {
            Log.d(TAG, "$ERI read command");
            return handleReadCommand();
        }
        // Every opcode other than read fails with no text.
        return new AtCmdResponse(0, null);
    }

    public AtCmdResponse handleReadCommand() {
        int roamInd = getCdmaRoamingIndicator();
        // -1 is returned when binding or the remote call fails, and a service reply of -1 is
        // treated the same way; a reply of 3 instead yields "$ERI: 3".
        if (roamInd == -1) {
          return new AtCmdResponse(0, null);
        }
        return new AtCmdResponse(1, "$ERI: " +roamInd);
    }

    public int getCdmaRoamingIndicator() {
       int roamInd = -1;
       Log.d(TAG,"enter getCdmaRoamingIndicator");
       AtCmdHandler.SprintConnection connection;
       try {
         // If binding is interrupted or hits an illegal state, -1 is returned before any
         // connection exists, so there is nothing to close.
         connection = AtCmdHandler.SprintConnection.bind(appcontext);
       } catch (InterruptedException e) {
         e.printStackTrace();
         return roamInd;
       } catch (IllegalStateException e) {
         e.printStackTrace();
         return roamInd;
       }
       try{
         IAtCmdSprintService service = connection.getService();

         Log.d(TAG,"calling service.getCdmaRoamingIndicator");
         roamInd = service.getCdmaRoamingIndicator();
         Log.d(TAG,"called service.getCdmaRoamingIndicator");
       } catch (RemoteException e) {
         Log.e(TAG, "RemoteException to call getCdmaRoamingIndicator()");
         e.printStackTrace();
         return roamInd;
       } finally {
         // Releases the binding whether the remote call returned or threw, so each read binds and
         // unbinds exactly once.
         connection.close();
       }
       return roamInd;
    }
}
