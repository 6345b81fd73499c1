package com.calnerio.newformdesign;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
