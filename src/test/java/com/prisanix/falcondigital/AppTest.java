package com.prisanix.falcondigital;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import mono.MonoPackageManager;
import mono.android.Runtime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import teltelio.MainApplication;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static List<String> managed(Object peer) {
        return Runtime.calls.stream().filter(c -> c.peer() == peer).map(Runtime.Call::method)
                .collect(Collectors.toList());
    }

    private static Runtime.Call call(Class<?> peerClass, String method) {
        return Runtime.calls.stream().filter(c -> peerClass.isInstance(c.peer()) && c.method().equals(method))
                .reduce((first, last) -> last).orElseThrow();
    }

    private static Runtime.Call activation(Object peer) {
        return Runtime.calls.stream().filter(c -> c.peer() == peer && c.method().equals(".ctor")).findFirst()
                .orElseThrow();
    }

    @Test
    public void appStartHandsTheApplicationToTheRuntime() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        assertEquals(app, MonoPackageManager.context);
    }

    @Test
    public void launcherStartsMainActivityThroughItsManagedPeer() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Runtime.Call activated = activation(activity);
        assertEquals("FalconDigital.MainActivity, FalconDigital", activated.type());
        assertEquals("", activated.signature());
        assertEquals(List.of(".ctor", "n_onCreate", "n_onResume"), managed(activity));
        assertTrue(activity.isResumed());

        activity.onBackPressed();
        assertEquals("n_onBackPressed", managed(activity).get(3));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contentLayoutIdIsShownAndActivatedAsInt32() {
        MainActivity activity = new MainActivity(android.R.layout.simple_list_item_1);
        ActivityController.of(activity).setup();
        assertNotNull(activity.findViewById(android.R.id.text1));
        Runtime.Call activated = activation(activity);
        assertEquals("System.Int32, System.Private.CoreLib", activated.signature());
        assertArrayEquals(new Object[]{android.R.layout.simple_list_item_1}, activated.args());
    }

    @Test
    public void bootCompletedAndRetryBroadcastsReachTheReceivers() {
        Application app = RuntimeEnvironment.getApplication();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        Intent retry = new Intent(app, BootLaunchRetryReceiver.class);
        app.sendBroadcast(boot);
        app.sendBroadcast(retry);
        Shadows.shadowOf(app.getMainLooper()).idle();

        Runtime.Call received = call(BootReceiver.class, "n_onReceive");
        assertNotNull(received.args()[0]);
        assertEquals(boot, received.args()[1]);
        assertEquals(retry, call(BootLaunchRetryReceiver.class, "n_onReceive").args()[1]);
    }

    @Test
    public void serviceHandsStartAndBindToTheManagedSide() {
        Intent intent = new Intent();
        BootLaunchService service = Robolectric.setupService(BootLaunchService.class);
        assertEquals(Service.START_STICKY, service.onStartCommand(intent, 1, 7));
        assertArrayEquals(new Object[]{intent, 1, 7}, call(BootLaunchService.class, "n_onStartCommand").args());

        assertNull(service.onBind(intent));
        assertEquals(intent, call(BootLaunchService.class, "n_onBind").args()[0]);
    }
}
