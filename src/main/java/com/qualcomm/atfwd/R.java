package com.qualcomm.atfwd;

public final class R {

}
