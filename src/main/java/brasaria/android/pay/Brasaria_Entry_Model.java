/*
 * A single shared instance puts the Activity and the game's listener into static fields before it
 * creates the channel, so both are in place when the channel's own Init runs. Each charge is then
 * wrapped and handed to that channel. Pay and mCharging need a successful Init first.
 */
package brasaria.android.pay;

import android.app.Activity;

import org.json.JSONObject;

import brasaria.android.channels.Brasaria_Base_Charging;
import brasaria.android.channels.Info.Brasaria_Channels_Info;
import brasaria.tools.android.logs.Logs;

/**
 * The SDK entry that the game calls: it loads the channel that Brasaria_Channels_Info names.
 */
public class Brasaria_Entry_Model {
	public static Activity mActivity;
	private static Brasaria_Entry_Model mInstance;
	public Brasaria_ChargeInfo mChargeInfo;
	public Brasaria_Base_Charging mCharging;

	/**
	 * The instance is created lazily under the class lock, so concurrent first calls still share
	 * one instance.
	 */
	public static synchronized Brasaria_Entry_Model getInstance() {
		if (mInstance == null) {
			mInstance = new Brasaria_Entry_Model();
		}
		return mInstance;
	}

	public void Init(Activity activity, Brasaria_CallBackListener listener) {
		mActivity = activity;
		Brasaria_Statics.mCallBackListener = listener;
		Brasaria_Channels_Info info = new Brasaria_Channels_Info();
		try {
			// Any Exception, such as ClassNotFoundException or a ClassCastException for a class
			// that is not a Brasaria_Base_Charging, reports InitFail(0). It leaves mCharging as it
			// was and skips the channel's Init.
			mCharging = (Brasaria_Base_Charging) Class.forName(
					info.getPackageName() + "." + info.getClassName()).newInstance();
		} catch (Exception e) {
			Logs.e("info", "Init channel is error, e == " + e);
			listener.Brasaria_InitFail(0);
			return;
		}
		Logs.i("info", "channels ver == " + info.getChannelsVer());
		mCharging.Init();
	}

	public boolean Pay(JSONObject charge) {
		// The charge is stored before the channel runs, so the channel can read it through this
		// instance. && skips the channel's Pay when parsing rejects the charge.
		mChargeInfo = new Brasaria_ChargeInfo(charge);
		return mCharging.Analysis_ChargrInfo(charge) && mCharging.Pay();
	}
}
