/*
 * Declares what every payment channel must provide: charge parsing and payment, account and
 * floating-frame actions, and Activity lifecycle hooks that the game forwards to the loaded
 * channel.
 */
package brasaria.android.channels;

import android.content.res.Configuration;

import org.json.JSONObject;

/**
 * What every channel does; Brasaria_Entry_Model creates the one that Brasaria_Channels_Info names.
 */
public abstract class Brasaria_Base_Charging {
	/**
	 * Brasaria_Entry_Model.Pay calls this first with the game's JSON, and calls Pay only when this
	 * returns true.
	 */
	public abstract boolean Analysis_ChargrInfo(JSONObject json);

	public abstract String GetEnableInterface();

	public abstract void Destroyed();

	public abstract void Init();

	public abstract void Goto_UserCenter();

	public abstract boolean Login();

	public abstract void SwitchAccount();

	public abstract void logout();

	public abstract void onConfigurationChanged(Configuration newConfig);

	public abstract void onPause();

	public abstract boolean Pay();

	public abstract void ShowFloatFrame();

	public abstract void CloseFloatFrame();

	public abstract void onStart();

	public abstract void onRestart();

	public abstract void onResume();

	public abstract void onStop();
}
