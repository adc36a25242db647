/*
 * Base class for plugins that receive the host Activity's lifecycle, result and permission
 * callbacks, which PluginManager forwards to every registered plugin. Each default hook only
 * writes a debug line with the runtime class name and the event through Logger.d, so a subclass
 * that overrides a hook and calls super keeps that trace. init must run before anything that uses
 * getActivity, because it is the only place the Activity is stored. Subclasses supply getTag,
 * which PluginManager.findPluginByTag compares against.
 */
package com.s.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.s.core.util.Logger;

public abstract class BasePlugin {
	
	/**
	 * Null until init runs, and replaced on every later init call.
	 */
	private Activity activity;
	
	public Activity getActivity() {
		return activity;
	}
	
	protected void init(Activity activity) {
		this.activity = activity;
		Logger.d(BasePlugin.this.getClass().getName()+"->init");
	}
	
	protected void onStart() {
		Logger.d(BasePlugin.this.getClass().getName()+"->onStart");
	}
	
	protected void onPause() {
		Logger.d(BasePlugin.this.getClass().getName()+"->onPause");
	}
	
	protected void onResume() {
		Logger.d(BasePlugin.this.getClass().getName()+"->onResume");
	}
	
	protected void onStop() {
		Logger.d(BasePlugin.this.getClass().getName()+"->onStop");
	}
	
	protected void onDestroy() {
		Logger.d(BasePlugin.this.getClass().getName()+"->onDestroy");
	}
	
	protected void onRestart() {
		Logger.d(BasePlugin.this.getClass().getName()+"->onRestart");
	}
	
	protected void onNewIntent(Intent intent) {
		Logger.d(BasePlugin.this.getClass().getName()+"->onNewIntent");
	}
	
	protected void onActivityResult(int requestCode,int resultCode, Intent data) {
		Logger.d(BasePlugin.this.getClass().getName()+"->onActivityResult");
	}
	
	protected void onConfigurationChanged(Configuration newConfig) {
		Logger.d(BasePlugin.this.getClass().getName()+"->onConfigurationChanged");
	}
	
	protected void onWindowFocusChanged(boolean hasFocus) {
		Logger.d(BasePlugin.this.getClass().getName()+"->onWindowFocusChanged");
	}
	
	protected void onSaveInstanceState(Bundle outState) {
		Logger.d(BasePlugin.this.getClass().getName()+"->onSaveInstanceState");
	}
	
	protected void onBackPressed() {
		Logger.d(BasePlugin.this.getClass().getName()+"->onBackPressed");
	}
	
	protected void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		Logger.d(BasePlugin.this.getClass().getName()+"->onRequestPermissionsResult");
	}
	
	/**
	 * The default only logs. PluginManager.release forwards this call to every plugin, after the
	 * Activity hooks.
	 */
	protected void release() {
		Logger.d(BasePlugin.this.getClass().getName()+"->release");
	}
	
	/**
	 * Tags need not be unique: findPluginByTag returns the first registered plugin whose tag
	 * matches.
	 */
	public abstract int getTag();
}
