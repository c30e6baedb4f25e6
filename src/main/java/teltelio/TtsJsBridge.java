/*
 * Object for WebView JavaScript. speak and cancel carry @JavascriptInterface, so script can call
 * them once the object is added to a WebView, and each forwards to a native method bound by the
 * registration in the static block.
 */
package teltelio;

/** Exposes speak and cancel calls to JavaScript running in a WebView. */
public class TtsJsBridge
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_Speak:(Ljava/lang/String;)V:__export__\n" +
			"n_Cancel:()V:__export__\n" +
			"";
		mono.android.Runtime.register ("FalconDigital.TtsJsBridge, FalconDigital", TtsJsBridge.class, __md_methods);
	}


	public TtsJsBridge ()
	{
		super ();
		// Activation runs only for this exact class, with no constructor arguments.
		if (getClass () == TtsJsBridge.class) {
			mono.android.TypeManager.Activate ("FalconDigital.TtsJsBridge, FalconDigital", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * WebView calls interface methods on its own background thread rather than the UI thread, so
	 * the managed handlers run off the UI thread.
	 */
	@android.webkit.JavascriptInterface
	public void speak (java.lang.String text)
	{
		// The text arrives exactly as script passed it and can be null.
		n_Speak (text);
	}

	private native void n_Speak (java.lang.String text);


	@android.webkit.JavascriptInterface
	public void cancel ()
	{
		n_Cancel ();
	}

	private native void n_Cancel ();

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
