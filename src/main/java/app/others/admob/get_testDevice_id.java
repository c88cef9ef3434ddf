package app.others.admob;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import app.main.Statics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class get_testDevice_id 
{
	/**
	 * The ad test id of this device: the MD5 of its ANDROID_ID in upper-case hex. A device without
	 * an ANDROID_ID hashes the empty string.
	 */
	public String get_testId(Context context)
	{
		String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if(android_id == null){android_id = "";}
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(android_id.getBytes())) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Logs the installed version of Google Play services, or that it is missing.
	 */
	public void get_googlePlayService_version(Context context)
	{
		try {
			String version = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionName;
			Statics.log_i("juje google play service version: ", version);
		} catch (PackageManager.NameNotFoundException e) {
			Statics.log_i("juje google play service version: ", "not installed");
		}
	}
}
