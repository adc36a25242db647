/*
 * Keeps one shared, ordered list of plugins and fans each Activity lifecycle, result and
 * permission callback out to all of them in registration order. Plugins enter through register,
 * registerClass or registerDefaultPlugins, which loads a fixed list of wrapper classes by name and
 * skips any class not on the classpath. A plugin class is registered at most once, judged by class
 * name. init hands the Activity only to plugins already in the list, so registration has to come
 * before init for a plugin's getActivity to be non-null.
 */
package com.s.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 管理所有插件
 * 
 */
public final class PluginManager {

	/**
	 * Created lazily by the first getInstance call; after that, every caller shares the same
	 * plugin list.
	 */
	private static PluginManager instance;

	/**
	 * Loaded by registerDefaultPlugins in this order, which is also their order in every forwarded
	 * callback.
	 */
	private final String[] platformClassNames = new String[] {
			"com.s.plugin.platform.SPlatformWrapper",
			"com.s.plugin.share.SShareWrapper" };

	/**
	 * Registration order is kept: lookups return the first match, and callbacks reach plugins in
	 * this order. A plugin that registers another plugin from inside a forwarded callback makes
	 * the for-each loop throw ConcurrentModificationException.
	 */
	private List<BasePlugin> plugins;

	private PluginManager() {
		plugins = new ArrayList<BasePlugin>();
	}

	public static PluginManager getInstance() {
		if (instance == null) {
			instance = new PluginManager();
		}
		return instance;
	}

	/**
	 * Returns false for null or for a plugin whose class name is already registered. It returns
	 * true only after the plugin is appended.
	 */
	public boolean register(BasePlugin newPlugin) {
		return (newPlugin != null && findPlugin(newPlugin.getClass()) == null && plugins
				.add(newPlugin));
	}

	/**
	 * newInstance needs an accessible no-argument constructor. Any failure, including a
	 * ClassCastException when the class is not a BasePlugin, is printed and returns false.
	 */
	public boolean registerClass(Class<?> aClass) {
		boolean b = false;

		if (aClass != null && findPlugin(aClass) == null) {
			try {
				b = register((BasePlugin) aClass.newInstance());
			} catch (Exception e) {
				e.printStackTrace();
				b = false;
			}
		}

		return b;
	}

	/**
	 * Matches on the fully qualified class name, not on class identity, so subclasses of aClass do
	 * not match; use findPluginByType for those.
	 */
	public BasePlugin findPlugin(Class<?> aClass) {
		BasePlugin plugin;

		for (Iterator<BasePlugin> iterator = plugins.iterator(); iterator.hasNext();) {
			plugin = iterator.next();
			if (plugin.getClass().getName().equals(aClass.getName())) {
				return plugin;
			}
		}

		return null;
	}

	public BasePlugin findPluginByName(String name) {
		BasePlugin plugin;

		for (Iterator<BasePlugin> iterator = plugins.iterator(); iterator.hasNext();) {
			plugin = iterator.next();
			if (plugin.getClass().getName().equals(name)) {
				return plugin;
			}
		}

		return null;
	}

	/**
	 * Returns the first plugin whose class is cls or a subclass or implementation of it. For
	 * example, PlatformPlugin.class finds the first registered platform plugin.
	 */
	public BasePlugin findPluginByType(Class<?> cls) {
		BasePlugin plugin;

		for (Iterator<BasePlugin> iterator = plugins.iterator(); iterator.hasNext();) {
			plugin = iterator.next();
			if (cls.isAssignableFrom(plugin.getClass()))
				return plugin;
		}

		return null;
	}

	public BasePlugin findPluginByTag(int tag) {
		BasePlugin plugin;

		for (Iterator<BasePlugin> iterator = plugins.iterator(); iterator.hasNext();) {
			plugin = iterator.next();
			if (tag == plugin.getTag())
				return plugin;
		}

		return null;
	}

	/**
	 * Only plugins registered at this moment receive the Activity. A plugin registered later keeps
	 * a null getActivity until init is called again.
	 */
	public void init(Activity activity) {
		for (BasePlugin plugin : plugins) {
			plugin.init(activity);
		}
	}

	/**
	 * Checking by name first avoids Class.forName for a class that is already registered. A
	 * missing class throws ClassNotFoundException, which is ignored, so absent wrappers are
	 * skipped silently.
	 */
	public void registerDefaultPlugins() {

		for (String className : platformClassNames) {
			if (findPluginByName(className) == null) {
				try {
					registerClass(Class.forName(className));
				} catch (ClassNotFoundException e) {

				}
			}
		}
	}

	public void onStart() {
		for (BasePlugin plugin : plugins) {
			plugin.onStart();
		}
	}

	public void onPause() {
		for (BasePlugin plugin : plugins) {
			plugin.onPause();
		}
	}

	public void onResume() {
		for (BasePlugin plugin : plugins) {
			plugin.onResume();
		}
	}

	public void onStop() {
		for (BasePlugin plugin : plugins) {
			plugin.onStop();
		}
	}

	public void onDestroy() {
		for (BasePlugin plugin : plugins) {
			plugin.onDestroy();
		}
	}

	public void onRestart() {
		for (BasePlugin plugin : plugins) {
			plugin.onRestart();
		}
	}

	public void onNewIntent(Intent intent) {
		for (BasePlugin plugin : plugins) {
			plugin.onNewIntent(intent);
		}
	}

	public void onActivityResult(int requestCode,int resultCode, Intent data) {
		for (BasePlugin plugin : plugins) {
			plugin.onActivityResult(requestCode, resultCode,data);
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		for (BasePlugin plugin : plugins) {
			plugin.onConfigurationChanged(newConfig);
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		for (BasePlugin plugin : plugins) {
			plugin.onWindowFocusChanged(hasFocus);
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		for (BasePlugin plugin : plugins) {
			plugin.onSaveInstanceState(outState);
		}
	}
	
	public void onBackPressed() {
		for (BasePlugin plugin : plugins) {
			plugin.onBackPressed();
		}
	}
	
	public void onRequestPermissionsResult(int requestCode,
            String[] permissions,int[] grantResults) {
		for (BasePlugin plugin : plugins) {
			plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	public void release() {
		for (BasePlugin plugin : plugins) {
			plugin.release();
		}
	}
}
