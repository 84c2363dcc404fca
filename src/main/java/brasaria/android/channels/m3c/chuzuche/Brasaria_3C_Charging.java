/*
 * Adapts three carrier billing SDKs to the shared charging base class, picking one from the charge
 * configuration and the device SIM. Analysis_ChargrInfo must run before Pay: it reads the charge
 * JSON and sets mPayType. Pay switches on mPayType to build the order for the SMS purchase, Utils
 * or EgamePay SDK. Init and the pause/resume hooks instead choose by getSimType, so SDK setup
 * follows the SIM while the payment path follows the JSON. Payment outcomes reach the caller
 * through Brasaria_Statics: PaymentSuccess, or PaymentFail with 102 for failure and 103 for a user
 * cancel.
 */
package brasaria.android.channels.m3c.chuzuche;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

import org.json.JSONObject;

import brasaria.android.channels.Brasaria_Base_Charging;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Sixtytwo;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.view.Brasaria_Toast;
import brasaria.tools.android.logs.Logs;

public class Brasaria_3C_Charging extends Brasaria_Base_Charging {

	/**
	 * Values for mPayType. Pay's switch has no case for the initial 0, so Pay does nothing until
	 * Analysis_ChargrInfo finds a key.
	 */
	private static final int PayType_cmcc = 1;
	private static final int PayType_cum = 2;
	private static final int PayType_ctm = 3;

	private String mm_Pay_Code = "";
	private String mVacCustomCode = "";
	private int mPayType = 0;// 1:cmcc, 2:cum, 3:ctm

	// MM
	private String mmAppId;
	private String mmAppKey;
	private String sdkOrderId;
	private String chargeTime;
	/**
	 * Shared by smsInit and smsOrder. Billing code 1001 counts as success, any other code is
	 * reported as failure 102, and init results are only logged.
	 */
	private OnSMSPurchaseListener mBrasaria_MMSmslistener = new OnSMSPurchaseListener() {

		@Override
		public void onBillingFinish(int code, HashMap result) {
			Logs.i("info", "3C Pay mm result, code == " + code);
			if (code == 1001) {
				Brasaria_Statics.PaymentSuccess();
			} else {
				Brasaria_Statics.PaymentFail(102);
			}
		}

		@Override
		public void onInitFinish(int code) {
			Logs.i("info", "3C Init mm result, code == " + code);
		}
	};

	/**
	 * The three keys are tried in the order ctm, cum, cmcc, and each key found overwrites
	 * mPayType, so the last one found wins. A JSON holding both vac_custom_code and mm_pay_code
	 * ends with mPayType 1. Returns true if any key is present; with none, mPayType keeps its
	 * previous value.
	 */
	@Override
	public boolean Analysis_ChargrInfo(JSONObject json) {
		// 解析计费文件，得到响应的计费接口参数
		boolean isok = false;

		Logs.i("info", "online analysis");

		try {
			// Only checked for presence; the alias value itself is not kept.
			String egamePropAlias = json.getString("egame_prop_alias")
					.trim();// ctm
			Logs.i("info", "mEgame_Prop_Alias == " + egamePropAlias);
			isok = true;
			mPayType = PayType_ctm;
		} catch (Exception e) {
			e.printStackTrace();
			Logs.e("info", "Analysis_ChargrInfo is error, ctm e = " + e);
		}

		try {
			mVacCustomCode = json.getString("vac_custom_code").trim();// cum
			isok = true;
			mPayType = PayType_cum;
		} catch (Exception e) {
			e.printStackTrace();
			Logs.e("info", "Analysis_ChargrInfo is error, cum e = " + e);
		}

		try {
			mm_Pay_Code = json.getString("mm_pay_code").trim();// cmcc
			isok = true;
			mPayType = PayType_cmcc;
		} catch (Exception e) {
			e.printStackTrace();
			Logs.e("info", "Analysis_ChargrInfo is error, cmcc e = " + e);
		}

		Logs.i("info", "3C, mPayType == " + mPayType);

		return isok;
	}

	@Override
	public String GetEnableInterface() {
		return Brasaria_Statics.GetEnableInterface(false, false, false);
	}

	@Override
	public void Destroyed() {
	}

	@Override
	public void Init() {
		// Any exception, including a missing metaData bundle or meta-data key, ends in
		// Brasaria_InitFail(0) via the catch.
		try {
			// An unlisted or unreadable SIM reports success without any SDK init.
			if ("CMCC".equals(getSimType())) {
				ApplicationInfo appInfo = Brasaria_Entry_Model.mActivity
						.getPackageManager().getApplicationInfo(
								Brasaria_Entry_Model.mActivity.getPackageName(),
								PackageManager.GET_META_DATA);
				if (appInfo != null) {
					mmAppId = appInfo.metaData.getString("mmAppId");
					// Drops the first three characters of the meta-data value; a value shorter
					// than three characters throws and ends in Brasaria_InitFail(0).
					mmAppId = mmAppId.substring(3);
					mmAppKey = appInfo.metaData.getString("mmAppKey");

					Logs.i("info", "mmAppId == " + mmAppId);

					SMSPurchase.getInstance().setAppInfo(mmAppId, mmAppKey,
							1);
					SMSPurchase.getInstance().smsInit(
							Brasaria_Entry_Model.mActivity, mBrasaria_MMSmslistener);

					// Reported right after smsInit is called, without waiting for onInitFinish.
					Brasaria_Statics.mCallBackListener.Brasaria_InitSuccess();
				} else {
					Brasaria_Statics.mCallBackListener
							.Brasaria_InitFail(0);
				}
			} else if ("CTM".equals(getSimType())) {
				EgamePay.init(Brasaria_Entry_Model.mActivity);
				Brasaria_Statics.mCallBackListener.Brasaria_InitSuccess();
			} else {
				Brasaria_Statics.mCallBackListener.Brasaria_InitSuccess();
			}
		} catch (Exception e) {
			Brasaria_Statics.mCallBackListener
					.Brasaria_InitFail(0);
		}

	}

	@Override
	public void Goto_UserCenter() {
	}

	@Override
	public boolean Login() {
		return false;
	}

	@Override
	public void SwitchAccount() {
	}

	@Override
	public void logout() {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onPause() {
		// Only the CTM and CUM SDKs get lifecycle calls, and the SIM is looked up again on each
		// call.
		if ("CTM".equals(getSimType())) {
			EgameAgent.onPause(Brasaria_Entry_Model.mActivity);
		} else if ("CUM".equals(getSimType())) {
			Utils.getInstances().onPause(Brasaria_Entry_Model.mActivity);
		}
	}

	/**
	 * Returns true on every path. Failures are reported only through Brasaria_Statics.PaymentFail,
	 * and any exception in a branch ends in failure 102 plus a toast.
	 */
	@Override
	public boolean Pay() {
		try {
			// 生成sdkOrderId
			sdkOrderId = Brasaria_Statics.getTimeDate().replaceAll("-", "")
					.replaceAll(" ", "").replaceAll(":", "")
					+ Brasaria_Statics.CreateRandomString(2);
			// sdkOrderId is the timestamp with dashes, spaces and colons stripped, plus
			// CreateRandomString(2). It and chargeTime are only stored and logged here.
			Logs.i("info", "sdkOrderId == " + sdkOrderId);

			// 生成交易时间
			chargeTime = Brasaria_Statics.getTimeDate();
			Logs.i("info", "chargeTime == " + chargeTime);

			switch (mPayType) {
			case PayType_cmcc:
				// Strips the first two characters of the order id. An id shorter than 12
				// characters makes substring(0, 10) throw, and one of exactly 12 fails in
				// parseLong on the empty tail.
				String orderId = Brasaria_Entry_Model.getInstance().mChargeInfo
						.getOrderId().substring(2);

				// 拆分orderId
				// Example: "XX12345678901234" splits into "1234567890" and "1234". Each half is
				// encoded on its own, and the two results are joined.
				String orderIdHead = orderId.substring(0, 10);
				String orderIdTail = orderId.substring(10);
				Logs.i("info", "orderId tmp1 == " + orderIdHead + ", tmp2 == " + orderIdTail);

				// 10进制转62进制
				String extra1 = Brasaria_Sixtytwo.TentoN(Long.parseLong(orderIdHead));
				// Both halves must be decimal digits within long range, or parseLong throws and
				// the payment fails with 102.
				String extra2 = Brasaria_Sixtytwo.TentoN(Long.parseLong(orderIdTail));
				// 合拼extra
				String extra = extra1 + extra2;

				Logs.i("info", "extra == " + extra);

				SMSPurchase.getInstance().smsOrder(
						Brasaria_Entry_Model.mActivity, mm_Pay_Code,
						mBrasaria_MMSmslistener, extra);
				break;

			case PayType_cum:
				// Uses the last three characters of vac_custom_code as the pay code; fewer than
				// three characters throws. The order id is sent with a "00" prefix.
				String code = mVacCustomCode.substring(mVacCustomCode.length() - 3,
						mVacCustomCode.length());
				Utils.getInstances().payOnline(Brasaria_Entry_Model.mActivity,
						code, "1", "00" + Brasaria_Entry_Model.getInstance().mChargeInfo.getOrderId(),
						new Utils.UnipayPayResultListener() {

							@Override
							public void PayResult(String paycode, int flag1,
									int flag2, String desc) {
								Logs.i("info", "paycode == " + paycode
										+ ", flag1 == " + flag1 + ", flag2 == "
										+ flag2 + ", desc == " + desc);
								// A flag1 of 1 is success and 3 is a user cancel (103). Any other
								// value shows a toast with desc and fails with 102.
								switch (flag1) {
								case 1:// 成功
									Brasaria_Statics.PaymentSuccess();
									break;

								case 3://用户取消
									Brasaria_Statics.PaymentFail(103);
									break;
									
								default:
									Brasaria_Toast.makeText(Brasaria_Entry_Model.mActivity,Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_pay_fail") + "[" + desc + "]", Toast.LENGTH_SHORT);
									Brasaria_Statics.PaymentFail(102);
									break;
								}
							}
						});
				
				break;

			// The (int) cast applies before the division, so the divide is integer and truncates:
			// a combine price of "1999" gives 1999 / 100 = 19, and "50" gives 0.
			case PayType_ctm:
				// 用于存放计费点相应的参数
				HashMap<String, String> payParams = new HashMap<String, String>();
				// 以元为单位的价格
				String price = String.valueOf((int) Float.parseFloat(Brasaria_Entry_Model.getInstance()
						.mChargeInfo.getCombinePrice()) / 100);
				// 道具描述
				String payDescription = Brasaria_Entry_Model.getInstance().mChargeInfo
						.getPropDes();

				// CP订单号
				String paySerialNo = Brasaria_Entry_Model.getInstance().mChargeInfo
						.getOrderId();

				payParams.put("toolsPrice", price);// 以元为单位的价格
				payParams.put("toolsDesc", payDescription);// 道具描述
				payParams.put("cpParams", paySerialNo);// CP订单号
				payParams.put("priority", "other");

				EgamePay.pay(Brasaria_Entry_Model.mActivity, payParams,
						new EgamePayListener() {
					@Override
							public void paySuccess(Map<String, String> params) {
								Brasaria_Statics
										.PaymentSuccess();
							}

					@Override
					public void payFailed(Map<String, String> params,
							int errorInt) {
						Logs.i("info", "3C, Pay egame result, errorInt == "
								+ errorInt);
								Brasaria_Statics
										.PaymentFail(102);
							}

					@Override
					public void payCancel(Map<String, String> params) {
								Brasaria_Statics
										.PaymentFail(103);
							}
				});

			}
		} catch (Exception e) {
			e.printStackTrace();
			Logs.e("info", "3C Pay is error, e == " + e);
			Brasaria_Statics.PaymentFail(102);	

			Brasaria_Toast.makeText(Brasaria_Entry_Model.mActivity,Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_pay_fail"), Toast.LENGTH_SHORT);
		}
		return true;
	}

	@Override
	public void ShowFloatFrame() {
	}

	@Override
	public void CloseFloatFrame() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onResume() {
		// Mirrors onPause, so each SDK that got a pause call also gets the matching resume.
		if ("CTM".equals(getSimType())) {
			EgameAgent.onResume(Brasaria_Entry_Model.mActivity);
		} else if ("CUM".equals(getSimType())) {
			Utils.getInstances().onResume(Brasaria_Entry_Model.mActivity);
		}
	}

	@Override
	public void onStop() {
	}

	/**
	 * Maps the SIM operator code to CMCC, CUM or CTM. An unlisted code, or any exception such as a
	 * null operator string, yields the empty string.
	 */
	private String getSimType() {
		String simtype = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) Brasaria_Entry_Model.mActivity
					.getSystemService(Context.TELEPHONY_SERVICE);
			String simOperator = telephonyManager.getSimOperator();
			if (simOperator.equals("46000") || simOperator.equals("46002")
					|| simOperator.equals("46007")) {// 移动SIM卡
				simtype = "CMCC";
			} else if (simOperator.equals("46001")
					|| simOperator.equals("46006")) {// 联通SIM卡
				simtype = "CUM";
			} else if (simOperator.equals("46003")
					|| simOperator.equals("46005") || simOperator.equals("46011")) {// 电信SIM卡
				simtype = "CTM";
			}
		} catch (Exception e) {
		}
		return simtype;
	}
}
