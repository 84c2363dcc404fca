/*
 * Runs one Init and one Pay with all output on the console: Logcat lines, every listener callback
 * prefixed with game:, then Pay's return value and the text of the latest toast.
 */
package brasaria.android.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import brasaria.android.pay.Brasaria_CallBackListener;
import brasaria.android.pay.Brasaria_Entry_Model;

/**
 * Plays the game's part: mvn -q test -Dtest=Brasaria_Example -Dsim=46001 -Dcharge='{...}'
 */
@RunWith(RobolectricTestRunner.class)
public class Brasaria_Example {
	@Test
	public void run() throws Exception {
		// Sends the Logcat that Robolectric captures to standard output, so the lines from Logs
		// and from the stub SDKs appear beside the game's lines.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.setupActivity(Activity.class);
		// Set before Init because the channel follows the SIM operator; -Dsim overrides the
		// default of 46001.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimOperator(System.getProperty("sim", "46001"));
		Brasaria_Entry_Model model = Brasaria_Entry_Model.getInstance();
		model.Init(activity, new Brasaria_CallBackListener() {
			public void Brasaria_InitSuccess() {
				System.out.println("game: InitSuccess");
			}

			public void Brasaria_InitFail(int code) {
				System.out.println("game: InitFail " + code);
			}

			public void Brasaria_PaymentSuccess() {
				System.out.println("game: PaymentSuccess");
			}

			public void Brasaria_PaymentFail(int code) {
				System.out.println("game: PaymentFail " + code);
			}
		});
		// onResume before Pay and onPause after it imitate the lifecycle that the game forwards.
		// They throw NullPointerException if Init failed and left mCharging null.
		model.mCharging.onResume();
		// org.json accepts the default's unquoted keys and single quotes. With sim 46001, this run
		// takes the same path as the first charge in unicomPayMapsFlags.
		boolean result = model.Pay(new JSONObject(System.getProperty("charge",
				"{vac_custom_code:'90123001',order_id:'77'}")));
		model.mCharging.onPause();
		System.out.println("game: Pay returned " + result + ", toast: "
				+ ShadowToast.getTextOfLatestToast());
	}
}
