/*
 * Writes a non-negative long in base 62 using DIGITS, which CreateRandomString also draws from.
 */
package brasaria.android.pay;

public class Brasaria_Sixtytwo {
	static final String DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

	// 10进制转62进制
	public static String TentoN(long value) {
		StringBuilder sb = new StringBuilder();
		// The do-while makes 0 give "0". For 125: 125 % 62 = 1 and 125 / 62 = 2, so the result is
		// "21".
		do {
			sb.insert(0, DIGITS.charAt((int) (value % 62)));
			value /= 62;
		} while (value > 0);
		return sb.toString();
	}
}
