package com.qualcomm.atfwd;

/**
 * A handler's answer: result 0 is error and 1 OK (the codes of V1_0.AtCmdResult); the response
 * text may be null.
 */
public class AtCmdResponse {
    private final int mResult;
    private final String mResponse;

    public AtCmdResponse(int result, String response) {
        mResult = result;
        mResponse = response;
    }

    public int getResult() {
        return mResult;
    }

    public String getResponse() {
        return mResponse;
    }
}
