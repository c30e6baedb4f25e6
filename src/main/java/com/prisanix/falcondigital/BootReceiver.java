/*
 * Broadcast receiver whose onReceive does nothing in Java except pass the context and intent to
 * managed code, bound through the static registration. The managed peer is created in the
 * constructor, before Android can deliver a broadcast to this instance.
 */
package com.prisanix.falcondigital;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

/** Java peer whose receive handling is implemented in managed code. */
public class BootReceiver extends BroadcastReceiver implements IGCUserPeer {
    public static final String __md_methods = "n_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\n";
    private ArrayList refList;

    static {
        mono.android.Runtime.register("FalconDigital.BootReceiver, FalconDigital", BootReceiver.class,
                __md_methods);
    }

    public BootReceiver() {
        // The exact-class check leaves activation to any subclass's own managed type.
        if (getClass() == BootReceiver.class) {
            TypeManager.Activate("FalconDigital.BootReceiver, FalconDigital", "", this, new Object[0]);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        n_onReceive(context, intent);
    }

    @Override
    public void monodroidAddReference(Object obj) {
        // Created lazily on the first added reference.
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(obj);
    }

    @Override
    public void monodroidClearReferences() {
        // The null check covers a clear that arrives before any reference was ever added.
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onReceive(Context context, Intent intent);
}
