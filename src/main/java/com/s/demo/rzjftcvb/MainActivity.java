/*
 * Hosts the game screen and passes every lifecycle, result and input callback it overrides to the
 * PluginManager singleton, so the plugins see the same events as the Activity. On creation it
 * registers the default plugins, initialises them with this Activity and subscribes to the
 * platform plugin found under tag 0. The PlatformListener methods then turn the platform's login,
 * success and pay-failure reports into short toasts.
 */
package com.s.demo.rzjftcvb;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.s.core.plugin.PluginManager;
import com.s.plugin.platform.base.BasePlatformWrapper;
import com.s.plugin.platform.base.PlatformListener;

import java.util.Map;

/**
 * The game's Activity: hands its lifecycle to PluginManager and shows the platform's results.
 */
public class MainActivity extends Activity implements PlatformListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Plugins are registered before init because init hands this Activity to the plugins
		// already known; the test checks that the platform plugin's getActivity returns this
		// Activity.
		PluginManager.getInstance().registerDefaultPlugins();
		// The cast on the next line assumes tag 0 resolves to a BasePlatformWrapper. Any other
		// plugin there, or none at all, throws during creation.
		PluginManager.getInstance().init(this);
		((BasePlatformWrapper) PluginManager.getInstance().findPluginByTag(0)).setPlatformListener(this);
	}

	@Override
	public void onLogin(Map<String, String> user) {
		// The uid is read from the login map's "useruid" key. For the SDK's first login of game
		// 20417, the toast ends in 20417-1.
		Toast.makeText(this, "登录成功：" + user.get("useruid"), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess() {
		Toast.makeText(this, "操作成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPayFailed(String message) {
		// This prefixed toast comes in addition to the wrapper's own toast of the bare message.
		Toast.makeText(this, "支付失败：" + message, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onStart() {
		super.onStart();
		PluginManager.getInstance().onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		PluginManager.getInstance().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PluginManager.getInstance().onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		PluginManager.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Every registered plugin receives onDestroy before the manager is released on the next
		// line.
		PluginManager.getInstance().onDestroy();
		PluginManager.getInstance().release();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		PluginManager.getInstance().onRestart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PluginManager.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from screens a plugin started come back here and are forwarded unchanged with
		// their request code.
		PluginManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		PluginManager.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		PluginManager.getInstance().onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		PluginManager.getInstance().onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		// Plugins hear of the back press before super, because super may finish the Activity.
		PluginManager.getInstance().onBackPressed();
		super.onBackPressed();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PluginManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
