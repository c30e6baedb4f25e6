package com.prisanix.falcondigital;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import mono.MonoPackageManager;
import mono.android.Runtime;

import org.junit.Test;
import org.junit.runner.RunWith;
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
}
