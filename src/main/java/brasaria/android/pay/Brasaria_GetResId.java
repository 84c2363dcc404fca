/*
 * Finds an app string resource by name at run time. An unknown name gives id 0, and getString then
 * throws Resources.NotFoundException.
 */
package brasaria.android.pay;

import android.content.Context;

public class Brasaria_GetResId {
	// 按名字取应用的字符串资源
	public static String GetString(Context context, String name) {
		return context.getString(context.getResources().getIdentifier(name, "string",
				context.getPackageName()));
	}
}
