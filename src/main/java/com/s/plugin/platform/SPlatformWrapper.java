/*
 * Connects the LdSdkManger SDK to the platform wrapper. It starts the SDK with values read from
 * config, opens the SDK's login, charge and exit screens, and maps each callback code onto a
 * base-wrapper call such as onInitSuccess, submitLogin, onSuccess or onPayFailed. Inherited state
 * sets the order of calls: doLogin always sets loginRequested, and while sdkInitialized is false
 * it only starts initialization, guarded by initStarted, instead of opening the login view. userId
 * keeps the uid from the last successful login and is later sent with the role data in
 * setRoleInfo. The SDK floating view follows the Activity: it is shown on resume, hidden on pause,
 * and the SDK is released on destroy.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.ld.sdk.LdGameInfo;
import com.ld.sdk.LdInfo;
import com.ld.sdk.LdPayInfo;
import com.ld.sdk.LdSdkManger;
import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.api.PayCallback;
import com.s.plugin.platform.base.BasePlatformWrapper;
import com.s.plugin.platform.data.PayOrder;
import com.s.plugin.platform.data.ResultMessages;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public final class SPlatformWrapper extends BasePlatformWrapper {

    /**
     * Set only by a login callback with code 0. setRoleInfo passes it as uid even while it is
     * still null.
     */
    private String userId = null;

    @Override
    public String getPlatformName() {
        return "leidian";
    }

    @Override
    public String getPlatformSDKVersion() {
        return "2.3.4";
    }

    @Override
    protected void initSdk() {
        // initStarted is set before the SDK call, so repeated doLogin calls made while
        // initialization is pending do not start it again. This method only ever sets the flag,
        // never clears it.
        if (!initStarted) {
            initStarted = true;
            // The four config reads share one try block. If reading CHANNEL_ID throws
            // JSONException, GAME_ID keeps the value from config, while CHANNEL_ID, SUN_CHANNEL_ID
            // and APP_SECRET_ID keep these initial values.
            String GAME_ID = "10000";
            String CHANNEL_ID = "10001";
            String SUN_CHANNEL_ID = "10002";
            String APP_SECRET_ID = "1111";
            try {
                GAME_ID = config.getString("GAME_ID");
                CHANNEL_ID = config.getString("CHANNEL_ID");
                SUN_CHANNEL_ID = config.getString("SUN_CHANNEL_ID");
                APP_SECRET_ID = config.getString("appSecret");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            LdInfo ldInfo = new LdInfo();
            ldInfo.gameId = GAME_ID;
            ldInfo.channel = CHANNEL_ID;//渠道参数
            ldInfo.sunChannel = SUN_CHANNEL_ID;
            ldInfo.appSecret = APP_SECRET_ID;
            LdSdkManger.getInstance().init(getActivity(), ldInfo, new InitCallBack() {
                @Override
                public void callback(int initCode, String msg) {
                    // Code 0 leads to onInitSuccess and code 1 shows the parsed message through
                    // showError. Any other code is ignored.
                    switch (initCode) {
                        case 0:
                            //sdk初始化成功
                            onInitSuccess();
                            break;
                        case 1:
                            //初始化失败
                            showError(ResultMessages.parseMessage(msg));
                            break;
                    }
                }
            });

        }
    }


    @Override
    public void doLogin() {
        super.doLogin();
        // Set on every call, including the call that only starts initialization.
        loginRequested = true;
        if (!sdkInitialized) {
            initSdk();
        } else {
            Log.d("1111", "开始登陆");
            // The login view is opened on the UI thread, so doLogin can be called from any thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LdSdkManger.getInstance().showLoginView(getActivity(), new LoginCallBack() {
                        @Override
                        public void callback(int loginCode, String UId,
                                             String timesTamp, String loginSign, String msg) {
                            Log.d("1111", "code:" + loginCode + msg);
                            // Code 0 stores the uid and submits it with the login sign as
                            // user_token and the timestamp. Code 1 only shows a failure message.
                            // Code 2 clears the login state and calls doLogin again, which opens a
                            // fresh login view. Any other code does nothing.
                            switch (loginCode) {
                                case 0:
                                    userId = UId;
                                    Map<String, String> loginParams = new HashMap<String, String>();
                                    loginParams.put("useruid", userId);
                                    loginParams.put("user_token", loginSign);
                                    loginParams.put("timestamp", timesTamp);
                                    submitLogin(loginParams);
                                    break;
                                case 1:
                                    showMessage(ResultMessages.loginFailedMessage());
                                    break;
                                case 2:
                                    clearLoginState();
                                    doLogin();
                                    break;
                            }
                        }

                    });
                }
            });

        }
    }

    @Override
    public void doAccountSwitch() {
        super.doAccountSwitch();
        // The login state is cleared before doLogin, so the new login does not start from the
        // previous account's state.
        clearLoginState();
        doLogin();
    }

    @Override
    protected void pay(PayOrder payOrder) {
        // Only orderId comes from payOrder. Every other field is copied from the inherited
        // payInfo.
        LdPayInfo ldPayInfo = new LdPayInfo();
        ldPayInfo.orderId = payOrder.orderId;
        // The whole amount is converted to hundredths, rounded, and sent as text; 6.99 becomes
        // "699".
        ldPayInfo.amount = Math.round(100 * payInfo.amount) + "";
        ldPayInfo.productId = payInfo.productId;
        ldPayInfo.productDesc = payInfo.productDesc;
        ldPayInfo.productName = payInfo.productName;
        ldPayInfo.roleId = payInfo.roleId;
        ldPayInfo.roleName = payInfo.roleName;
        ldPayInfo.serverId = payInfo.serverId;
        ldPayInfo.serverName = payInfo.serverName;
        Log.d("1111", "支付信息-amount:" + ldPayInfo.amount + "productId:" + ldPayInfo.productId + "productDesc" + ldPayInfo.productDesc + "productName:" + ldPayInfo.productName + "roleId: " + ldPayInfo.roleId + "roleName:" + ldPayInfo.roleName + "serverId" + ldPayInfo.serverId + "serverName" + ldPayInfo.serverName);
        LdSdkManger.getInstance().showChargeView(getActivity(), ldPayInfo, new PayCallback() {
            @Override
            public void callback(int status, String UId,
                                 String orderNo, String timesTamp, String msg) {
                // Code 0 reports success, and codes 1 and 2 report failure with different
                // messages. Any other status reports nothing.
                switch (status) {
                    case 0:
                        onSuccess();
                        break;
                    case 1:
                        onPayFailed(ResultMessages.payFailedMessage());
                        break;
                    case 2:
                        onPayFailed(ResultMessages.payCancelledMessage());
                        break;
                }
            }
        });

    }


    @Override
    public void doExit() {
        super.doExit();
        LdSdkManger.getInstance().showExitView(getActivity(), new ExitCallBack() {
            @Override
            public void onFinish(int infoCode, String Msg) {
                // Only code 0 finishes the Activity. With code 1, or any other code, the game
                // keeps running.
                switch (infoCode) {
                    case 0:
                        getActivity().finish();
                        break;
                    case 1:
                        break;
                }
            }
        });
    }

    @Override
    protected void reportInitError() {
        showErrorCode(2);
    }

    @Override
    public void setRoleInfo(Map<String, String> info) {
        super.setRoleInfo(info);
        // The role fields are read from the inherited gameInfo after super.setRoleInfo has run,
        // not from the info map. roleType is always empty. level and money become text by
        // concatenation, so level 35 is sent as "35".
        LdGameInfo ldGameInfo = new LdGameInfo();
        ldGameInfo.uid = userId;
        ldGameInfo.serverId = gameInfo.serverId;
        ldGameInfo.serverName = gameInfo.serverName;
        ldGameInfo.roleId = gameInfo.roleId;
        ldGameInfo.roleName = gameInfo.roleName;
        ldGameInfo.roleType = "";
        ldGameInfo.level = gameInfo.level + "";
        ldGameInfo.money = gameInfo.money + "";
        ldGameInfo.partyName = gameInfo.partyName;
        LdSdkManger.getInstance().enterGame(getActivity(), ldGameInfo, new EntryCallback() {
            @Override
            public void callback(int code, String msg) {
                // The enterGame result is only logged, never acted on.
                Log.d("1111", msg + "code:" + code);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy only logs, so the SDK release is the last step here.
        LdSdkManger.getInstance().DoRelease(getActivity());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so the floating view shows only while the Activity is in the
        // foreground.
        LdSdkManger.getInstance().showFloatView(getActivity());
    }

    @Override
    protected void onPause() {
        super.onPause();
        LdSdkManger.getInstance().hideFlowView(getActivity());
    }

    /**
     * Sets sdkInitialized before calling onInitSuccess, so that code already sees the SDK as
     * ready.
     */
    static class InitSuccessClickListener
            implements DialogInterface.OnClickListener {
        final SPlatformWrapper wrapper;

        InitSuccessClickListener(SPlatformWrapper wrapper) {
            this.wrapper = wrapper;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            this.wrapper.sdkInitialized = true;
            this.wrapper.onInitSuccess();
        }
    }

    static class ClearLoginClickListener
            implements DialogInterface.OnClickListener {
        final SPlatformWrapper wrapper;

        ClearLoginClickListener(SPlatformWrapper wrapper) {
            this.wrapper = wrapper;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            this.wrapper.clearLoginState();
        }
    }

    /**
     * Reports success and then starts a new login at once, showing a long toast that tells the
     * player the SDK will open the login again.
     */
    static class AccountSwitchedClickListener
            implements DialogInterface.OnClickListener {
        final SPlatformWrapper wrapper;

        AccountSwitchedClickListener(SPlatformWrapper wrapper) {
            this.wrapper = wrapper;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            this.wrapper.onSuccess();
            this.wrapper.doLogin();
            Toast.makeText(this.wrapper.getActivity(),
                    "切换账号成功，此时SDK会重新调起登录，游戏请返回登录前的页面",
                    Toast.LENGTH_LONG).show();
        }
    }
}
