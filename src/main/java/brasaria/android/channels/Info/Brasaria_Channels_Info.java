package brasaria.android.channels.Info;

/**
 * Package and class name together point to Brasaria_3C_Charging; keep both in step if it moves.
 */
public class Brasaria_Channels_Info {
	//渠道包名
	private static final String PackageName = "brasaria.android.channels.m3c.chuzuche";
	//渠道类名
	private static final String ClassName = "Brasaria_3C_Charging";
	//渠道版本号
	public static final String CHANNELS_VER = "10153.001";
	//其他版本号
	public static final String Other_VER = "V3.1.2";

	
	public String getPackageName(){
		return Brasaria_Channels_Info.PackageName;
	}
	
	public String getClassName(){
		return Brasaria_Channels_Info.ClassName;
	}
	
	public String getChannelsVer(){
		return Brasaria_Channels_Info.CHANNELS_VER;
	}
}
