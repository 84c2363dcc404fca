// Stand-in for China Telecom Egame's billing SDK, which no registry serves: it logs each call and charges nothing.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	/** The answer pay gives: "payFailed", unpaid. Only tests change it ("paySuccess", "payCancel"). */
	public static String payResult = "payFailed";

	public static void init(Activity activity) {
		Log.i("EgamePay", "init");
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i("EgamePay", "pay " + params.get("toolsPrice") + " " + params.get("cpParams"));
		if ("paySuccess".equals(payResult)) {
			listener.paySuccess(params);
		} else if ("payCancel".equals(payResult)) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
