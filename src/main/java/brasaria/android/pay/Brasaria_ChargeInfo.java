/*
 * Reads the order id, the price and the prop description from the charge JSON, always as strings.
 */
package brasaria.android.pay;

import org.json.JSONObject;

/**
 * The charge that the game hands to Brasaria_Entry_Model.Pay; a missing key reads as "".
 */
public class Brasaria_ChargeInfo {
	private final JSONObject mJson;

	public Brasaria_ChargeInfo(JSONObject json) {
		mJson = json;
	}

	public String getOrderId() {
		return mJson.optString("order_id");
	}

	// 以分为单位的价格
	public String getCombinePrice() {
		// A JSON number is turned into text, so a combine_price of 600 reads as "600".
		return mJson.optString("combine_price");
	}

	public String getPropDes() {
		return mJson.optString("prop_des");
	}
}
