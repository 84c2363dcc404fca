// Stand-in for China Unicom's billing SDK, which no registry serves: it logs each call and charges nothing.
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
	/** The flag1 that payOnline answers: 2, unpaid. Only tests change it (1 paid, 3 cancelled). */
	public static int payResult = 2;
	private static final Utils INSTANCE = new Utils();

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag1, int flag2, String desc);
	}

	public static Utils getInstances() {
		return INSTANCE;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		Log.i("Utils", "initSDK");
	}

	public void onPause(Context context) {
		Log.i("Utils", "onPause");
	}

	public void onResume(Context context) {
		Log.i("Utils", "onResume");
	}

	public void payOnline(Context context, String code, String type, String orderId,
			UnipayPayResultListener listener) {
		Log.i("Utils", "payOnline " + code + " " + orderId);
		listener.PayResult(code, payResult, 0, "unpaid");
	}
}
