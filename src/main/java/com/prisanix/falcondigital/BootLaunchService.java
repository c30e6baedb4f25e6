/*
 * Android service whose binding and start handling run in managed code. Registration in the static
 * block binds the two native methods listed in __md_methods, and the constructor creates the
 * managed peer. onBind and onStartCommand pass their arguments straight through and return the
 * managed result unchanged.
 */
package com.prisanix.falcondigital;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

/** Java peer whose service callbacks are implemented in managed code. */
public class BootLaunchService extends Service implements IGCUserPeer {
    public static final String __md_methods = "n_onBind:(Landroid/content/Intent;)Landroid/os/IBinder;:GetOnBind_Landroid_content_Intent_Handler\nn_onStartCommand:(Landroid/content/Intent;II)I:GetOnStartCommand_Landroid_content_Intent_IIHandler\n";
    private ArrayList refList;

    static {
        mono.android.Runtime.register("FalconDigital.BootLaunchService, FalconDigital", BootLaunchService.class,
                __md_methods);
    }

    public BootLaunchService() {
        // The empty signature string selects the managed parameterless constructor.
        if (getClass() == BootLaunchService.class) {
            TypeManager.Activate("FalconDigital.BootLaunchService, FalconDigital", "", this, new Object[0]);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return n_onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The returned int is the start mode Android applies to this service, so it comes entirely
        // from the managed handler, while startId identifies this particular start request.
        return n_onStartCommand(intent, flags, startId);
    }

    @Override
    public void monodroidAddReference(Object obj) {
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(obj);
    }

    @Override
    public void monodroidClearReferences() {
        // The list is emptied rather than set to null, so the next add reuses it.
        if (refList != null) {
            refList.clear();
        }
    }

    private native IBinder n_onBind(Intent intent);

    private native int n_onStartCommand(Intent intent, int flags, int startId);
}
