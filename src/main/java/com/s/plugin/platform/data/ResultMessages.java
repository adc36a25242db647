package com.s.plugin.platform.data;

/**
 * Texts shown to the player for the platform SDK's results.
 */
public final class ResultMessages {

    /**
     * Keeps the SDK's own text, or gives a fallback when it sent none.
     */
    public static String parseMessage(String msg) {
        // Only null or empty text is replaced; blank text such as " " is kept as it is.
        return msg == null || msg.length() == 0 ? "初始化失败，请稍后重试" : msg;
    }

    public static String loginFailedMessage() {
        return "登录失败，请重新登录";
    }

    public static String payFailedMessage() {
        return "订单未支付";
    }

    public static String payCancelledMessage() {
        return "已取消支付";
    }
}
