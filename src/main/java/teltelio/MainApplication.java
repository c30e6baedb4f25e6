/*
 * Application subclass of MauiApplication that gives itself to MonoPackageManager as the runtime
 * context when constructed, and it declares no native methods.
 */
package teltelio;

public class MainApplication
	extends crc6488302ad6e9e4df1a.MauiApplication
	implements
		mono.android.IGCUserPeer
{
	public MainApplication ()
	{
		super ();
		mono.MonoPackageManager.setContext (this);
	}

	public static final String __md_methods;
	static {
		// The table is empty, and unlike the other peers this class makes no register call.
		__md_methods = 
			"";
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
