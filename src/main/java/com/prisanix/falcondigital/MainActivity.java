/*
 * Activity built on MauiAppCompatActivity whose onCreate, onResume and onBackPressed are
 * implemented in managed code. Registration binds the three native methods, and either constructor
 * creates the matching managed peer. Each override forwards to its native method without calling
 * the superclass itself, so the superclass versions run only if the managed side invokes them.
 */
package com.prisanix.falcondigital;

import android.os.Bundle;

import crc6488302ad6e9e4df1a.MauiAppCompatActivity;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

/** Java peer whose lifecycle callbacks are implemented in managed code. */
public class MainActivity extends MauiAppCompatActivity implements IGCUserPeer {
    /**
     * Three newline-terminated entries, one for each native method declared at the end of the
     * class.
     */
    public static final String __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onResume:()V:GetOnResumeHandler\nn_onBackPressed:()V:GetOnBackPressedHandler\n";
    private ArrayList refList;

    static {
        mono.android.Runtime.register("FalconDigital.MainActivity, FalconDigital", MainActivity.class,
                __md_methods);
    }

    public MainActivity() {
        if (getClass() == MainActivity.class) {
            TypeManager.Activate("FalconDigital.MainActivity, FalconDigital", "", this, new Object[0]);
        }
    }

    /**
     * Java requires the superclass call first, so the layout id reaches MauiAppCompatActivity
     * before any managed peer exists.
     */
    public MainActivity(int contentLayoutId) {
        super(contentLayoutId);
        if (getClass() == MainActivity.class) {
            // The second argument names the managed parameter types, here a single Int32, and the
            // array carries contentLayoutId so the managed constructor receives the same value.
            TypeManager.Activate("FalconDigital.MainActivity, FalconDigital", "System.Int32, System.Private.CoreLib",
                    this, new Object[]{contentLayoutId});
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        n_onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        n_onResume();
    }

    @Override
    public void onBackPressed() {
        // Default back handling happens only if the managed n_onBackPressed chooses to invoke it.
        n_onBackPressed();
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
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onBackPressed();

    private native void n_onCreate(Bundle savedInstanceState);

    private native void n_onResume();
}
