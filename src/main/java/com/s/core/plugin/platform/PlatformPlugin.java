/*
 * Defines the calls a platform adapter offers on top of BasePlugin's lifecycle hooks: login,
 * account switch, payment, exit, anti-addiction query, the platform screen, role reporting and the
 * hover button. The abstract getters describe the platform and the current user. Each concrete
 * operation here only writes a debug log with the runtime class name and its arguments. Subclasses
 * override the operations they support and can call super to keep that log line.
 */
package com.s.core.plugin.platform;

import com.s.core.util.Logger;
import com.s.core.plugin.BasePlugin;

import java.util.Map;

public abstract class PlatformPlugin extends BasePlugin {

	/**
	 * Every platform plugin that does not override this reports tag 0, so findPluginByTag(0)
	 * returns the first such plugin in registration order.
	 */
	@Override
	public int getTag() {
		return 0;
	}

	/**
	 * Only declared here; nothing in this class calls it.
	 */
	public abstract boolean hasPlatformUserCenter();

	/**
	 * 获得当前用户信息
	 * 
	 * @return 用户信息Map
	 */
	public abstract Map<String, String> getUser();

	/**
	 * 获取平台名称
	 */
	public abstract String getPlatformName();

	/**
	 * 获取自定义渠道参数
	 */
	public abstract Map<String, String> getPlatformParams();

	/**
	 * 获取平台SDK版本
	 */
	public abstract String getPlatformSDKVersion();

	public void doLogin() {
		Logger.d(PlatformPlugin.this.getClass().getName()+"->doLogin");
	}

	public void doAccountSwitch() {
		Logger.d(PlatformPlugin.this.getClass().getName()+"->doAccountSwitch");
	}

	/**
	 * 通知平台角色等级提升
	 */
	public void onRoleLevelUpgrade(int newLevel) {
		Logger.d(PlatformPlugin.this.getClass().getName()+"->onRoleLevelUpgrade newLevel:" + newLevel);
	}

	/**
	 * 名称刷新，通知平台
	 */
	public void onRoleNameUpdate(String newName) {
		Logger.d(PlatformPlugin.this.getClass().getName()+"->onRoleNameUpdate newName:" + newName);
	}

	/**
	 * 请求支付
	 */
	public void doPay(Map<String, String> info) {
		// This default calls info.toString(), so a null map throws NullPointerException here.
		Logger.d(PlatformPlugin.this.getClass().getName()+"->doPay info:" + info.toString());
	}

	/**
	 * 调用渠道退出功能
	 */
	public void doExit() {
		Logger.d(PlatformPlugin.this.getClass().getName()+"->doExit");
	}

	/**
	 * 调用渠道防沉迷查询功能
	 */
	public void doAntiAddictionQuery() {
		Logger.d(PlatformPlugin.this.getClass().getName()+"->doAntiAddictionQuery");
	}

	/**
	 * 进入平台（自带UI）
	 */
	public void doEnterPlatform() {
		Logger.d(PlatformPlugin.this.getClass().getName()+"->doEnterPlatform");
	}

	/**
	 * 设置角色信息
	 */
	public void setRoleInfo(Map<String, String> info) {
		// As in doPay, a null info throws NullPointerException in this default.
		Logger.d(PlatformPlugin.this.getClass().getName()+"->setRoleInfo info:" + info.toString());
	}

	/**
	 * 设置浮动按钮在屏幕的位置
	 */
	public void setHoverButtonLocation(int location) {
		Logger.d(PlatformPlugin.this.getClass().getName()+"->setHoverButtonLocation location:" + location);
	}

	/**
	 * 设置浮动按钮是否隐藏
	 */
	public void setHoverButtonHidden(Boolean isHidden) {
		// The parameter is a boxed Boolean, so a null value is accepted and is logged as "null".
		Logger.d(PlatformPlugin.this.getClass().getName()+"->setHoverButtonHidden isHidden:" + isHidden);
	}

}
