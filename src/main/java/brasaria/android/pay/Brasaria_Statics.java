/*
 * A static bridge between the channels and the game. It holds the listener that
 * Brasaria_Entry_Model.Init sets and offers shared helpers for relaying results, building the
 * feature flags, timestamps and random text.
 */
package brasaria.android.pay;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class Brasaria_Statics {
	public static Brasaria_CallBackListener mCallBackListener;

	/**
	 * Throws NullPointerException if no Init has set the listener yet.
	 */
	public static void PaymentSuccess() {
		mCallBackListener.Brasaria_PaymentSuccess();
	}

	public static void PaymentFail(int code) {
		mCallBackListener.Brasaria_PaymentFail(code);
	}

	public static String GetEnableInterface(boolean login, boolean userCenter, boolean floatFrame) {
		// For example, (true, false, false) gives
		// {"login":true,"usercenter":false,"floatframe":false}.
		return "{\"login\":" + login + ",\"usercenter\":" + userCenter + ",\"floatframe\":"
				+ floatFrame + "}";
	}

	public static String getTimeDate() {
		// Locale.US keeps the digits ASCII on any device; the device's default time zone applies.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	public static String CreateRandomString(int n) {
		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			// Each of the n characters is one of the 62 in DIGITS; n of 0 or less gives "".
			sb.append(Brasaria_Sixtytwo.DIGITS.charAt(random.nextInt(Brasaria_Sixtytwo.DIGITS.length())));
		}
		return sb.toString();
	}
}
