/*
 * Answers the "+CSO" AT command by branching on the opcode of the incoming command. The test form
 * returns a fixed value range, and the read form reports the current screen orientation from the
 * application's resources. The set form succeeds whenever it carries exactly one argument. The
 * resources are captured once in the constructor, and their configuration is queried again on
 * every read, so the reported value follows orientation changes.
 */
package com.qualcomm.atfwd;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

public class AtCsoCmdHandler extends AtCmdBaseHandler implements AtCmdHandler {

    private static final String TAG = "AtCsoCmdHandler";
    private final Resources mResources;

    /**
     * Default Constructor.
     *
     * @param context - context instance of the application.
     * @throws AtCmdHandlerInstantiationException if the instantiation fails
     */
    public AtCsoCmdHandler(final Context context) throws AtCmdHandlerInstantiationException {
        super(context);
        mResources = context.getResources();
    }

    public String getCommandName() {
        return "+CSO";
    }

    public AtCmdResponse handleCommand(final AtCmd cmd) {
        String[] tokens = cmd.getTokens();
        int opCode = cmd.getOpcode();
        Log.d(TAG, "+CSO handleCommand:" + opCode + " length:" + tokens.length);

        // opcode 7: test command (+CSO=?)
        if (opCode == 7) {
            Log.d(TAG, "+CSO=? test command, RESULT OK ");
            // Advertises 0 and 1 as the allowed values; throughout this handler, response code 1
            // marks success and 0 marks failure.
            return new AtCmdResponse(1, "(0,1)");
        }

        // opcode 5: read command (+CSO?)
        if (opCode == 5) {
            Log.d(TAG, "+CSO read");
            if (null != mResources) {
               int  orientation= mResources.getConfiguration().orientation;
               Log.d(TAG, "The orientation is "+ orientation);
               // Landscape reports 1 and portrait reports 0; any other orientation value falls
               // through to the same error response used when resources are absent.
               if (orientation == Configuration.ORIENTATION_LANDSCAPE ) {
                   return new AtCmdResponse(1, "+CSO: 1");
               } else if( orientation == Configuration.ORIENTATION_PORTRAIT) {
                   return new AtCmdResponse(1, "+CSO: 0");
               }
            }
            Log.e(TAG, "mResource is null");
            return new AtCmdResponse(0,
                       cmd.getAtCmdErrStr(0));
          } //end of READ command
          // opcode 11: set command (+CSO=<value>)
          else if (opCode == 11) {
              Log.d(TAG, "+CSO set,tokens.length:" + tokens.length);

              // Exactly one argument is required, but its value is never inspected, so "+CSO=5"
              // still succeeds while zero or two arguments yield error 50.
              if (tokens == null || tokens.length != 1) {
                return new AtCmdResponse(0, cmd.getAtCmdErrStr(50));
              }

              //always return success on set command
              return new AtCmdResponse(1, null);

          } else {
             // Any other opcode fails with no response text.
             return new AtCmdResponse(0, null);
          }
    }
}
