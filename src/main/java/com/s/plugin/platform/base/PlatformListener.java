package com.s.plugin.platform.base;

import java.util.Map;

/**
 * Set by the host to learn the results of the platform's requests.
 */
public interface PlatformListener {

    /**
     * Gets the map given to submitLogin; the demo reads its "useruid" key.
     */
    void onLogin(Map<String, String> user);

    void onSuccess();

    void onPayFailed(String message);
}
