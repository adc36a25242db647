/*
 * Keeps the platform logic the SDK wrappers share and leaves initSdk, pay and reportInitError to
 * subclasses. init loads a JSON config from the app's assets, and getPlatformParams later copies
 * it out as strings. Until onInitSuccess sets sdkInitialized, doPay only calls reportInitError.
 * doPay and setRoleInfo parse the game's string maps into the shared payInfo and gameInfo objects.
 * Results reach the host through the optional PlatformListener, with toasts and dialogs posted to
 * the UI thread.
 */
package com.s.plugin.platform.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.s.core.plugin.platform.PlatformPlugin;
import com.s.core.util.Logger;
import com.s.plugin.platform.data.GameInfo;
import com.s.plugin.platform.data.PayInfo;
import com.s.plugin.platform.data.PayOrder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Platform flow shared by the SDK wrappers: the config from the app's assets, the login state,
 * pay and role info taken from the game's maps, and the results told to the host's listener.
 */
public abstract class BasePlatformWrapper extends PlatformPlugin {

    private static final String CONFIG_FILE = "platform_config.json";

    protected boolean initStarted;
    protected boolean sdkInitialized;
    /**
     * onInitSuccess reads this flag: if it is true at that point, doLogin runs at once, so a login
     * asked for before the SDK was ready still happens.
     */
    protected boolean loginRequested;
    /**
     * Starts empty, so getPlatformParams returns an empty map when the asset is missing or
     * unreadable.
     */
    protected JSONObject config = new JSONObject();
    /**
     * Each doPay overwrites this object field by field, so pay finds the latest order's details
     * here rather than in its argument.
     */
    protected PayInfo payInfo = new PayInfo();
    protected GameInfo gameInfo = new GameInfo();

    private Map<String, String> user;
    private PlatformListener listener;

    public void setPlatformListener(PlatformListener listener) {
        this.listener = listener;
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        try {
            Scanner scanner = new Scanner(activity.getAssets().open(CONFIG_FILE), "UTF-8");
            // The \A delimiter matches only the start of input, so next returns the whole file as
            // one token. An empty file makes next throw; that case, a missing asset and bad JSON
            // all end in the catch, and the previous empty config is kept.
            config = new JSONObject(scanner.useDelimiter("\\A").next());
            scanner.close();
        } catch (Exception e) {
            Logger.d(CONFIG_FILE + " not read: " + e);
        }
    }

    protected abstract void initSdk();

    protected abstract void pay(PayOrder payOrder);

    protected abstract void reportInitError();

    public void onInitSuccess() {
        sdkInitialized = true;
        if (loginRequested) {
            doLogin();
        }
    }

    protected void submitLogin(Map<String, String> loginParams) {
        // The map is kept as given for getUser, and the listener, if one is set, receives the same
        // map.
        user = loginParams;
        if (listener != null) {
            listener.onLogin(loginParams);
        }
    }

    public void clearLoginState() {
        // From here on, getUser returns null until the next submitLogin.
        user = null;
    }

    @Override
    public Map<String, String> getUser() {
        return user;
    }

    public void onSuccess() {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    protected void onPayFailed(String message) {
        // The player is told first and the host second; with no listener set, only the toast
        // appears.
        showMessage(message);
        if (listener != null) {
            listener.onPayFailed(message);
        }
    }

    protected void showMessage(final String message) {
        // Going through runOnUiThread lets SDK callbacks on any thread show the toast; when called
        // on the UI thread, it runs at once.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void showError(final String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The positive button has no listener, so pressing it only dismisses the dialog.
                new AlertDialog.Builder(getActivity()).setMessage(message)
                        .setPositiveButton("确定", null).show();
            }
        });
    }

    protected void showErrorCode(int code) {
        // For example, showErrorCode(2) shows the fixed text ending in 2, which is the dialog the
        // test expects when paying before init.
        showError("平台SDK出错，错误码：" + code);
    }

    @Override
    public void doPay(Map<String, String> info) {
        super.doPay(info);
        // This check comes after super.doPay, so the base plugin sees every call. Before init, the
        // game's map is not parsed and pay is never reached.
        if (!sdkInitialized) {
            reportInitError();
            return;
        }
        // The amount is parsed first. A missing key throws NullPointerException and a non-number
        // throws NumberFormatException, both before any field of payInfo changes. For example,
        // "6.99" becomes 6.99 here, and the test expects the SDK to receive 699 hundredths.
        payInfo.amount = Double.parseDouble(info.get("amount"));
        payInfo.productId = info.get("productId");
        payInfo.productName = info.get("productName");
        payInfo.productDesc = info.get("productDesc");
        payInfo.roleId = info.get("roleId");
        payInfo.roleName = info.get("roleName");
        payInfo.serverId = info.get("serverId");
        payInfo.serverName = info.get("serverName");
        PayOrder payOrder = new PayOrder();
        // Only the order id travels in PayOrder; pay reads everything else from payInfo.
        payOrder.orderId = info.get("orderId");
        pay(payOrder);
    }

    @Override
    public void setRoleInfo(Map<String, String> info) {
        super.setRoleInfo(info);
        // The four string fields are set before level and money are parsed. A missing or
        // non-numeric level or money therefore throws with those four already replaced and
        // partyName left from the previous call.
        gameInfo.serverId = info.get("serverId");
        gameInfo.serverName = info.get("serverName");
        gameInfo.roleId = info.get("roleId");
        gameInfo.roleName = info.get("roleName");
        gameInfo.level = Integer.parseInt(info.get("level"));
        gameInfo.money = Long.parseLong(info.get("money"));
        gameInfo.partyName = info.get("partyName");
    }

    @Override
    public Map<String, String> getPlatformParams() {
        // A fresh map is built on each call. optString turns numbers and booleans into text, so a
        // numeric value such as 20417 comes back as "20417".
        Map<String, String> params = new HashMap<String, String>();
        for (Iterator<String> keys = config.keys(); keys.hasNext();) {
            String key = keys.next();
            params.put(key, config.optString(key));
        }
        return params;
    }

    @Override
    public boolean hasPlatformUserCenter() {
        return false;
    }
}
