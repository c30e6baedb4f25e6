/*
 * Hands each delivered broadcast to a .NET implementation. The static block registers the class
 * and its native method table with the Mono runtime, the constructor creates the paired managed
 * object, and onReceive forwards every broadcast to the native n_onReceive. The reference list
 * keeps objects that the runtime attaches to this peer reachable from Java.
 */
package com.prisanix.falcondigital;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

/** Java peer whose receive handling is implemented in managed code. */
public class BootLaunchRetryReceiver extends BroadcastReceiver implements IGCUserPeer {
    /**
     * Each newline-terminated entry reads name:JNI signature:handler getter, and the runtime binds
     * n_onReceive through it, so it must match the native declaration below.
     */
    public static final String __md_methods = "n_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\n";
    private ArrayList refList;

    static {
        mono.android.Runtime.register("FalconDigital.BootLaunchRetryReceiver, FalconDigital",
                BootLaunchRetryReceiver.class, __md_methods);
    }

    public BootLaunchRetryReceiver() {
        // Only the exact class activates here, so a subclass constructor can activate its own
        // managed type instead of getting this one.
        if (getClass() == BootLaunchRetryReceiver.class) {
            TypeManager.Activate("FalconDigital.BootLaunchRetryReceiver, FalconDigital", "", this, new Object[0]);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        n_onReceive(context, intent);
    }

    @Override
    public void monodroidAddReference(Object obj) {
        // The list is created on first use, so a peer that never receives a reference allocates
        // nothing.
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(obj);
    }

    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onReceive(Context context, Intent intent);
}
