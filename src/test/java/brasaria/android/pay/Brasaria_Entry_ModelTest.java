/*
 * Drives Brasaria_Entry_Model end to end under Robolectric against the stub SDKs. Each test picks
 * the path by setting the SIM operator before Init. The listener records every callback in calls,
 * and SDK activity is read back from Logcat through ShadowLog, so each test checks both what the
 * stubs were asked and what the game heard. The model is the shared singleton, so each Init
 * replaces its channel and the static listener.
 */
package brasaria.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import brasaria.android.channels.Info.Brasaria_Channels_Application;
import brasaria.android.channels.m3c.chuzuche.Brasaria_3C_Charging;

@RunWith(RobolectricTestRunner.class)
public class Brasaria_Entry_ModelTest {
	/**
	 * JUnit builds a fresh test instance for each test, so this list starts empty every time, and
	 * its order is the order of the callbacks.
	 */
	private final List<String> calls = new ArrayList<String>();
	/**
	 * This is the same object in every test; only Init changes its mCharging.
	 */
	private final Brasaria_Entry_Model model = Brasaria_Entry_Model.getInstance();

	private final Brasaria_CallBackListener listener = new Brasaria_CallBackListener() {
		public void Brasaria_InitSuccess() {
			calls.add("InitSuccess");
		}

		public void Brasaria_InitFail(int code) {
			calls.add("InitFail " + code);
		}

		public void Brasaria_PaymentSuccess() {
			calls.add("PaymentSuccess");
		}

		public void Brasaria_PaymentFail(int code) {
			calls.add("PaymentFail " + code);
		}
	};

	/**
	 * The stubs' answer fields are static and outlive a test, so without this reset a later test
	 * would inherit a paid or cancelled answer. The values restore the stubs' declared defaults.
	 */
	@After
	public void resetStubs() {
		SMSPurchase.billingCode = 0;
		Utils.payResult = 2;
		EgamePay.payResult = "payFailed";
	}

	/**
	 * The SIM operator must be set before Init, because the tests expect Init to pick the SDK from
	 * it. Each call also builds a fresh Activity.
	 */
	private void init(String sim) {
		Activity activity = Robolectric.setupActivity(Activity.class);
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimOperator(sim);
		model.Init(activity, listener);
	}

	/**
	 * Checks only that the charge was accepted. The result arrives through the listener, and with
	 * these stubs that happens before Pay returns, since each stub calls back inside its own pay
	 * method.
	 */
	private void pay(String charge) throws Exception {
		assertTrue(model.Pay(new JSONObject(charge)));
	}

	/**
	 * Matches a substring against every message logged under the tag in this test, so a line from
	 * an earlier step of the same test also counts.
	 */
	private boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(msg)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The application is created before any test code runs. This passes only if
	 * Brasaria_Channels_Application has already called Utils.initSDK without any Init call.
	 */
	@Test
	public void appStartInitialisesUnicom() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof Brasaria_Channels_Application);
		assertTrue(logged("Utils", "initSDK"));
	}

	@Test
	public void initLoadsChannelAndFollowsSim() {
		// 46099 should load Brasaria_3C_Charging and log version 10153.001. Init again with 46003
		// should start EgamePay, and with 46000 should log the mmAppId value.
		init("46099");
		assertTrue(model.mCharging instanceof Brasaria_3C_Charging);
		assertTrue(logged("info", "channels ver == 10153.001"));
		init("46003");
		assertTrue(logged("EgamePay", "init"));
		init("46000");
		assertTrue(logged("info", "mmAppId == 000000000000"));
		// Three InitSuccess entries show that the channel's Init reports success itself, because
		// Brasaria_Entry_Model.Init only ever sends InitFail.
		assertEquals("[InitSuccess, InitSuccess, InitSuccess]", calls.toString());
	}

	@Test
	public void mmInitWithoutMetaDataFails() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Removes mmAppId from the app's manifest meta-data in Robolectric's package info. Init
		// with 46007 must then give one InitFail 0 and no success.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.remove("mmAppId");
		init("46007");
		assertEquals("[InitFail 0]", calls.toString());
	}

	@Test
	public void chargeInfoPicksPayType() throws Exception {
		init("46099");
		// The logged mPayType follows the keys that the charge holds. mm_pay_code gives 1; without
		// it, vac_custom_code with egame_prop_alias gives 2. A charge with only order_id makes Pay
		// return false.
		pay("{mm_pay_code:'1',vac_custom_code:'001',egame_prop_alias:'a'}");
		assertTrue(logged("info", "3C, mPayType == 1"));
		pay("{vac_custom_code:'001',egame_prop_alias:'a'}");
		assertTrue(logged("info", "3C, mPayType == 2"));
		assertFalse(model.Pay(new JSONObject("{order_id:'1'}")));
	}

	@Test
	public void mmPaySplitsOrderId() throws Exception {
		init("46000");
		pay("{mm_pay_code:'30000',order_id:'XX12345678901234'}");
		// With billingCode 0, smsOrder reports unpaid, heard as PaymentFail 102; 1001 is heard as
		// PaymentSuccess. The first charge also checks the pay code and the extra that smsOrder
		// receives for this order id.
		assertTrue(logged("SMSPurchase", "smsOrder 30000 1ly7vkjU"));
		SMSPurchase.billingCode = 1001;
		pay("{mm_pay_code:'30000',order_id:'XX12345678901234'}");
		assertEquals("[InitSuccess, PaymentFail 102, PaymentSuccess]", calls.toString());
	}

	@Test
	public void unicomPayMapsFlags() throws Exception {
		init("46001");
		// Utils flag1 2 is heard as PaymentFail 102, 3 as PaymentFail 103 and 1 as PaymentSuccess.
		// payOnline should get code 001 and order 0077 from vac_custom_code 90123001 and order_id
		// 77. The toast appends the stub's desc in brackets.
		pay("{vac_custom_code:'90123001',order_id:'77'}");
		assertTrue(logged("Utils", "payOnline 001 0077"));
		assertEquals("支付失败[unpaid]", ShadowToast.getTextOfLatestToast());
		Utils.payResult = 3;
		pay("{vac_custom_code:'90123001',order_id:'77'}");
		Utils.payResult = 1;
		pay("{vac_custom_code:'90123001',order_id:'77'}");
		assertEquals("[InitSuccess, PaymentFail 102, PaymentFail 103, PaymentSuccess]",
				calls.toString());
	}

	@Test
	public void egamePaysInYuan() throws Exception {
		init("46003");
		// combine_price 600, in fen, should reach EgamePay as toolsPrice 6, with order_id as
		// cpParams. payFailed is heard as PaymentFail 102, payCancel as 103, and paySuccess as
		// PaymentSuccess.
		pay("{egame_prop_alias:'a',combine_price:'600',order_id:'77'}");
		assertTrue(logged("EgamePay", "pay 6 77"));
		EgamePay.payResult = "payCancel";
		pay("{egame_prop_alias:'a',combine_price:'600',order_id:'77'}");
		EgamePay.payResult = "paySuccess";
		pay("{egame_prop_alias:'a',combine_price:'600',order_id:'77'}");
		assertEquals("[InitSuccess, PaymentFail 102, PaymentFail 103, PaymentSuccess]",
				calls.toString());
	}

	@Test
	public void payErrorFailsWithToast() throws Exception {
		init("46000");
		// With billingCode at 0 and a short order id, Pay still returns true, yet the game hears
		// PaymentFail 102 and the toast has no bracketed detail.
		pay("{mm_pay_code:'30000',order_id:'XX123'}");
		assertEquals("[InitSuccess, PaymentFail 102]", calls.toString());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lifecycleReachesSimSdk() {
		// 46011 should route onPause to EgameAgent, and 46006 should route onResume to Utils.
		init("46011");
		model.mCharging.onPause();
		assertTrue(logged("EgameAgent", "onPause"));
		init("46006");
		model.mCharging.onResume();
		assertTrue(logged("Utils", "onResume"));
	}

	@Test
	public void channelHasNoAccountFeatures() {
		init("46099");
		// The 3C channel's string must equal what Brasaria_Statics.GetEnableInterface(false,
		// false, false) builds, and its Login must return false.
		assertEquals("{\"login\":false,\"usercenter\":false,\"floatframe\":false}",
				model.mCharging.GetEnableInterface());
		assertFalse(model.mCharging.Login());
	}
}
