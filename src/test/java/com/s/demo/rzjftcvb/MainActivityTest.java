/*
 * Drives MainActivity under Robolectric and checks the platform plugin end to end against
 * LdSdkManger. Each test sets the SDK's public code fields (initCode, loginCode, payStatus,
 * exitCode) to choose its answers, then reads back what the SDK recorded: initInfo, payInfo,
 * gameInfo and floatViewShown. setUp gives every test a fresh manager and SDK. start builds and
 * resumes the Activity and looks up the same tag 0 plugin that MainActivity uses, and login then
 * adds doLogin. The SDK calls back before returning, so results can be asserted right after each
 * call.
 */
package com.s.demo.rzjftcvb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ld.sdk.LdSdkManger;
import com.s.core.plugin.PluginManager;
import com.s.plugin.platform.SPlatformWrapper;
import com.s.plugin.platform.base.BasePlatformWrapper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private LdSdkManger sdk;
    private ActivityController<MainActivity> controller;
    private PluginManager manager;
    private BasePlatformWrapper platform;

    @Before
    public void setUp() throws Exception {
        // Sends Logger output, such as a failure to read the config, to the console.
        ShadowLog.stream = System.out;
        // both singletons outlive a test in Robolectric's sandbox
        for (Class<?> singleton : new Class<?>[] {PluginManager.class, LdSdkManger.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            // Passing null as the target makes set write the static field.
            instance.set(null, null);
        }
        // Fetched after the reset, so this is the instance the wrapper will call; codes set on it
        // before start or login take effect.
        sdk = LdSdkManger.getInstance();
    }

    private void start() {
        // setup runs create, start and resume, so onResume has reached the plugins before any
        // assertion.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        manager = PluginManager.getInstance();
        platform = (BasePlatformWrapper) manager.findPluginByTag(0);
    }

    private void login() {
        start();
        platform.doLogin();
    }

    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<String, String>();
        // The arguments are taken as key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> order(String amount) {
        return map("orderId", "o1", "amount", amount, "productId", "gem60", "productName", "60钻石");
    }

    private static String dialogText() {
        // Reads the newest AlertDialog and throws if no dialog was shown.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void startRegistersPluginsWithTheActivity() {
        start();
        assertSame(controller.get(), manager.findPluginByName(SPlatformWrapper.class.getName()).getActivity());
        assertNull(manager.findPluginByName("com.s.plugin.share.SShareWrapper"));
        // GAME_ID comes from the platform_config.json asset by way of getPlatformParams.
        assertEquals("20417", platform.getPlatformParams().get("GAME_ID"));
    }

    @Test
    public void floatViewShowsOnlyWhileResumed() {
        start();
        // The resume inside start showed the float view, and pause must hide it again.
        assertTrue(sdk.floatViewShown);
        controller.pause();
        assertFalse(sdk.floatViewShown);
    }

    @Test
    public void loginFromColdStartInitsThenLogsIn() {
        login();
        assertEquals("20417", sdk.initInfo.gameId);
        // The uid is the gameId, a dash and the SDK's login count, so the first login gives
        // 20417-1. The latest toast is the one MainActivity shows in onLogin.
        assertEquals("20417-1", platform.getUser().get("useruid"));
        assertEquals("登录成功：20417-1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountSwitchLogsInAgain() {
        login();
        platform.doAccountSwitch();
        // The account switch is the SDK's second login, hence 20417-2.
        assertEquals("20417-2", platform.getUser().get("useruid"));
    }

    @Test
    public void payReportsUnpaidCancelAndSuccess() {
        login();
        platform.doPay(order("6"));
        // An amount of 6 is sent as 600 hundredths, and the default payStatus of 1 is reported as
        // unpaid.
        assertEquals("600", sdk.payInfo.amount);
        assertEquals("gem60", sdk.payInfo.productId);
        assertEquals("支付失败：订单未支付", ShadowToast.getTextOfLatestToast());
        // Status 2 is reported as a cancel, and status 0 as a success through onSuccess.
        sdk.payStatus = 2;
        platform.doPay(order("6"));
        assertEquals("支付失败：已取消支付", ShadowToast.getTextOfLatestToast());
        sdk.payStatus = 0;
        platform.doPay(order("6"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payConvertsTheWholeAmountToHundredths() {
        login();
        platform.doPay(order("6.99"));
        // An amount of 6.99 must reach the SDK as exactly 699.
        assertEquals("699", sdk.payInfo.amount);
    }

    @Test
    public void roleInfoReachesEnterGameWithTheLoggedInUid() {
        login();
        platform.setRoleInfo(map("serverId", "s1", "serverName", "一区", "roleId", "r9",
                "roleName", "剑客", "level", "12", "money", "3400", "partyName", "青云"));
        // The entry carries the logged-in uid, and level 12 and money 3400 are turned back into
        // text.
        assertEquals("20417-1", sdk.gameInfo.uid);
        assertEquals("12", sdk.gameInfo.level);
        assertEquals("3400", sdk.gameInfo.money);
    }

    @Test
    public void exitFinishesOnlyOnCodeZero() {
        start();
        // Exit code 1 leaves the Activity running; only code 0 finishes it.
        sdk.exitCode = 1;
        platform.doExit();
        assertFalse(controller.get().isFinishing());
        sdk.exitCode = 0;
        platform.doExit();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void initFailureShowsTheSdkText() {
        sdk.initCode = 1;
        login();
        // A nonzero init code shows the SDK's own text in a dialog, and no login follows.
        assertEquals("game 20417 init failed", dialogText());
        assertNull(platform.getUser());
    }

    @Test
    public void loginCodeOneShowsFailureAndCodeTwoLogsInAgain() {
        start();
        // loginCode applies to one answer only. Code 1 (count 1) fails with a toast; code 2 (count
        // 2) starts another login, which answers 0 at count 3 and gives 20417-3.
        sdk.loginCode = 1;
        platform.doLogin();
        assertNull(platform.getUser());
        assertEquals("登录失败，请重新登录", ShadowToast.getTextOfLatestToast());
        sdk.loginCode = 2;
        platform.doLogin();
        assertEquals("20417-3", platform.getUser().get("useruid"));
    }

    @Test
    public void payBeforeInitShowsErrorCodeTwo() {
        start();
        platform.doPay(order("6"));
        // start alone leaves the SDK uninitialised, so showChargeView is never reached and payInfo
        // stays null; the wrapper reports error code 2 instead.
        assertNull(sdk.payInfo);
        assertEquals("平台SDK出错，错误码：2", dialogText());
    }

    @Test
    public void registerRefusesNullASecondOfAClassAndNonPlugins() {
        start();
        // register refuses null and a second instance of an already registered class, and
        // registerClass refuses a class that is not a plugin.
        assertFalse(manager.register(null));
        assertFalse(manager.register(new SPlatformWrapper()));
        assertFalse(manager.registerClass(String.class));
        assertNull(manager.findPluginByName(String.class.getName()));
    }

    @Test
    public void findPluginMatchesTheExactClassFindPluginByTypeASubclass() {
        start();
        // findPlugin matches only the exact class, so the abstract base finds nothing, while
        // findPluginByType also accepts a subclass.
        assertNull(manager.findPlugin(BasePlatformWrapper.class));
        assertSame(platform, manager.findPlugin(SPlatformWrapper.class));
        assertSame(platform, manager.findPluginByType(BasePlatformWrapper.class));
    }
}
