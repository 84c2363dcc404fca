/*
 * Initialises the Utils payment SDK once at application start, passing a listener whose PayResult
 * callback ignores every result.
 */
package brasaria.android.channels.Info;

import android.app.Application;

import com.unicom.dcLoader.Utils;

public class Brasaria_Channels_Application extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {
			
			@Override
			public void PayResult(String paycode, int flag1, int flag2, String desc) {
				
			}
		});
	}
}
