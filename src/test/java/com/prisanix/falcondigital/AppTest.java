/*
 * Robolectric tests check that the app's Java peer classes pass their activity lifecycle calls,
 * broadcasts, service calls and JavaScript bridge calls to the managed side. They do this by
 * reading the log that the mono.android.Runtime stub keeps in Runtime.calls. That list is static,
 * so it grows across every test run in the same JVM. The helpers therefore match entries by peer
 * identity, or take the newest match, rather than counting from the start of the list.
 */
package com.prisanix.falcondigital;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.stream.Collectors;

import mono.MonoPackageManager;
import mono.android.IGCUserPeer;
import mono.android.Runtime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import teltelio.MainApplication;
import teltelio.TtsJsBridge;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Robolectric builds this application from the manifest, so the first test proves that the
     * manifest names MainApplication.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static List<String> managed(Object peer) {
        // Compares with ==, so it returns only this instance's entries, in the order they were
        // recorded; ".ctor" entries come from TypeManager.Activate.
        return Runtime.calls.stream().filter(c -> c.peer() == peer).map(Runtime.Call::method)
                .collect(Collectors.toList());
    }

    private static Runtime.Call call(Class<?> peerClass, String method) {
        // The reduce keeps the last match, which is the one the current test made even if earlier
        // tests logged the same class and method; orElseThrow fails the test when nothing matched.
        return Runtime.calls.stream().filter(c -> peerClass.isInstance(c.peer()) && c.method().equals(method))
                .reduce((first, last) -> last).orElseThrow();
    }

    @Test
    public void appStartHandsTheApplicationToTheRuntime() {
        assertTrue(app instanceof MainApplication);
        // This holds only if something during application start stored this same object in the
        // stub's static context field.
        assertEquals(app, MonoPackageManager.context);
    }

    @Test
    public void launcherStartsMainActivityThroughItsManagedPeer() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // An empty signature means the peer was activated through its no-argument constructor.
        assertEquals("", call(MainActivity.class, ".ctor").signature());
        // setup() drives create, start, resume and visible, but only onCreate and onResume may
        // reach Runtime.invoke; the exact list catches any extra or missing forwarded callback.
        assertEquals(List.of(".ctor", "n_onCreate", "n_onResume"), managed(activity));
        assertTrue(activity.isResumed());

        activity.onBackPressed();
        // Index 3 follows the three entries asserted above; isFinishing is true because
        // Runtime.invoke also runs the base Activity.onBackPressed.
        assertEquals("n_onBackPressed", managed(activity).get(3));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contentLayoutIdIsShownAndActivatedAsInt32() {
        MainActivity activity = new MainActivity(android.R.layout.simple_list_item_1);
        Runtime.Call activated = call(MainActivity.class, ".ctor");
        assertEquals("System.Int32, System.Private.CoreLib", activated.signature());
        assertArrayEquals(new Object[]{android.R.layout.simple_list_item_1}, activated.args());
        // The MauiAppCompatActivity stub calls setContentView in onCreate for a non-zero id, and
        // simple_list_item_1 contains text1, so finding it proves the id reached the base class.
        ActivityController.of(activity).setup();
        assertNotNull(activity.findViewById(android.R.id.text1));
    }

    @Test
    public void bootCompletedAndRetryBroadcastsReachTheReceivers() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        Intent retry = new Intent(app, BootLaunchRetryReceiver.class);
        app.sendBroadcast(boot);
        app.sendBroadcast(retry);
        // sendBroadcast only queues delivery on the main looper; idling it runs both receivers
        // before the asserts.
        Shadows.shadowOf(app.getMainLooper()).idle();

        // The boot intent is implicit, so it arrives only if the manifest registers BootReceiver
        // for ACTION_BOOT_COMPLETED; args[0] is the receiving Context.
        Runtime.Call received = call(BootReceiver.class, "n_onReceive");
        assertNotNull(received.args()[0]);
        assertEquals(boot, received.args()[1]);
        assertEquals(retry, call(BootLaunchRetryReceiver.class, "n_onReceive").args()[1]);
    }

    @Test
    public void serviceHandsStartAndBindToTheManagedSide() {
        Intent intent = new Intent();
        BootLaunchService service = Robolectric.setupService(BootLaunchService.class);
        // The result is whatever the base Service.onStartCommand returned inside Runtime.invoke,
        // START_STICKY by default; flags 1 and startId 7 are arbitrary values checked to pass
        // through unchanged.
        assertEquals(Service.START_STICKY, service.onStartCommand(intent, 1, 7));
        assertArrayEquals(new Object[]{intent, 1, 7}, call(BootLaunchService.class, "n_onStartCommand").args());

        // Service.onBind is abstract, so Runtime.invoke skips the base call and returns null.
        assertNull(service.onBind(intent));
        assertEquals(intent, call(BootLaunchService.class, "n_onBind").args()[0]);
    }

    @Test
    public void pageCallsOnTheBridgeReachTheManagedSide() throws Exception {
        WebView webView = new WebView(app);
        TtsJsBridge bridge = new TtsJsBridge();
        webView.addJavascriptInterface(bridge, "tts");
        assertEquals(bridge, Shadows.shadowOf(webView).getJavascriptInterface("tts"));
        // WebView exposes to page scripts only methods that carry @JavascriptInterface, so both
        // bridge methods must keep the annotation.
        assertNotNull(TtsJsBridge.class.getMethod("speak", String.class).getAnnotation(JavascriptInterface.class));
        assertNotNull(TtsJsBridge.class.getMethod("cancel").getAnnotation(JavascriptInterface.class));

        bridge.speak("hello");
        bridge.cancel();
        assertEquals(List.of(".ctor", "n_Speak", "n_Cancel"), managed(bridge));
        assertArrayEquals(new Object[]{"hello"}, call(TtsJsBridge.class, "n_Speak").args());
    }

    @Test(expected = NoSuchMethodError.class)
    public void registrationRefusesAnEntryWhoseSignatureDiffers() {
        // Dropping the Context parameter from each descriptor makes parts[1] differ from the real
        // method's descriptor, so register throws before binding anything.
        Runtime.register("FalconDigital.BootReceiver, FalconDigital", BootReceiver.class,
                BootReceiver.__md_methods.replace("Landroid/content/Context;", ""));
    }

    @Test
    public void peersKeepAddedReferencesUntilCleared() {
        // Each peer gets its own fresh object, so one peer's leftover reference cannot mask
        // another's.
        IGCUserPeer[] peers = {(MainApplication) app, new MainActivity(),
                new BootReceiver(), new BootLaunchRetryReceiver(), new BootLaunchService(), new TtsJsBridge()};
        for (IGCUserPeer peer : peers) {
            Object obj = new Object();
            WeakReference<Object> ref = new WeakReference<>(obj);
            peer.monodroidAddReference(obj);
            obj = null;
            System.gc();
            // This holds whether or not a collection ran, because the peer still holds obj.
            assertNotNull(ref.get());
            peer.monodroidClearReferences();
            // System.gc is only a request, so it is retried up to ten times before the null check.
            for (int i = 0; i < 10 && ref.get() != null; i++) {
                System.gc();
            }
            assertNull(ref.get());
        }
    }

    @Test
    public void subclassesOfPeersSkipTheBaseActivation() {
        // Anonymous subclasses go through the same constructors, yet they must log no activation
        // or call at all.
        Object[] subclasses = {new MainActivity() { }, new MainActivity(1) { }, new BootReceiver() { },
                new BootLaunchRetryReceiver() { }, new BootLaunchService() { }, new TtsJsBridge() { }};
        for (Object peer : subclasses) {
            assertEquals(List.of(), managed(peer));
        }
    }
}
