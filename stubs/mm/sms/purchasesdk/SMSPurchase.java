// Stand-in for China Mobile MM's SMS billing SDK, which no registry serves: it logs each call and charges nothing.
package mm.sms.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class SMSPurchase {
	/** The code that smsOrder answers: anything but 1001 is unpaid. Only tests set it to 1001. */
	public static int billingCode = 0;
	private static final SMSPurchase INSTANCE = new SMSPurchase();

	public static SMSPurchase getInstance() {
		return INSTANCE;
	}

	public void setAppInfo(String appId, String appKey, int type) {
		Log.i("SMSPurchase", "setAppInfo " + appId);
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(0);
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener, String extra) {
		Log.i("SMSPurchase", "smsOrder " + paycode + " " + extra);
		listener.onBillingFinish(billingCode, new HashMap());
	}
}
