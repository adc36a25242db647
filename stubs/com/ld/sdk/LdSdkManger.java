/*
 * Stand-in for the platform SDK (a sign-in and billing service that no registry serves): called
 * members only, no views. It answers on the calling thread: init, login, exit and enterGame with
 * code 0, the charge view unpaid (status 1); a test's own call may set another code.
 */
package com.ld.sdk;

import android.app.Activity;

import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.api.PayCallback;

public class LdSdkManger {

    private static LdSdkManger instance;

    public int initCode = 0;
    /** Holds for one answer, so that a code 2 (log in again) does not repeat for ever. */
    public int loginCode = 0;
    public int payStatus = 1;
    public int exitCode = 0;
    public int entryCode = 0;

    public LdInfo initInfo;
    public LdPayInfo payInfo;
    public LdGameInfo gameInfo;
    public boolean floatViewShown;

    private int logins;
    private String uid;

    public static LdSdkManger getInstance() {
        if (instance == null) {
            instance = new LdSdkManger();
        }
        return instance;
    }

    public void init(Activity activity, LdInfo info, InitCallBack callBack) {
        initInfo = info;
        callBack.callback(initCode, initCode == 0 ? "" : "game " + info.gameId + " init failed");
    }

    public void showLoginView(Activity activity, LoginCallBack callBack) {
        int code = loginCode;
        loginCode = 0;
        uid = initInfo.gameId + "-" + (++logins);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = Integer.toHexString((uid + timestamp + initInfo.appSecret).hashCode());
        callBack.callback(code, uid, timestamp, sign, "login " + code);
    }

    public void showChargeView(Activity activity, LdPayInfo info, PayCallback callBack) {
        payInfo = info;
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        callBack.callback(payStatus, uid, "LD" + info.orderId, timestamp, "pay " + payStatus);
    }

    public void showExitView(Activity activity, ExitCallBack callBack) {
        callBack.onFinish(exitCode, "exit " + exitCode);
    }

    public void enterGame(Activity activity, LdGameInfo info, EntryCallback callBack) {
        gameInfo = info;
        callBack.callback(entryCode, info.roleName + " entered");
    }

    public void showFloatView(Activity activity) {
        floatViewShown = true;
    }

    public void hideFlowView(Activity activity) {
        floatViewShown = false;
    }

    public void DoRelease(Activity activity) {
        floatViewShown = false;
    }
}
