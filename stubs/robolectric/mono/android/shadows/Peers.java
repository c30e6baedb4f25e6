// Stand-in for the runtime's RegisterNatives: Robolectric shadows that hand each peer's natives to
// mono.android.Runtime.
package mono.android.shadows;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.prisanix.falcondigital.BootLaunchRetryReceiver;
import com.prisanix.falcondigital.BootLaunchService;
import com.prisanix.falcondigital.BootReceiver;
import com.prisanix.falcondigital.MainActivity;

import mono.android.Runtime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.shadows.ShadowService;

import teltelio.TtsJsBridge;

/**
 * Robolectric shadows that stand in for the peers' native n_ methods: each call on MainActivity,
 * BootReceiver, BootLaunchRetryReceiver, BootLaunchService or TtsJsBridge is passed to
 * mono.android.Runtime.invoke with the real object, the method's name and its arguments. n_onBind
 * and n_onStartCommand cast the Object that comes back to IBinder and int.
 */
public class Peers {
    @Implements(MainActivity.class)
    public static class Main extends ShadowActivity {
        @RealObject
        private MainActivity peer;

        @Implementation
        protected void n_onCreate(Bundle savedInstanceState) throws Throwable {
            Runtime.invoke(peer, "n_onCreate", savedInstanceState);
        }

        @Implementation
        protected void n_onResume() throws Throwable {
            Runtime.invoke(peer, "n_onResume");
        }

        @Implementation
        protected void n_onBackPressed() throws Throwable {
            Runtime.invoke(peer, "n_onBackPressed");
        }
    }

    @Implements(BootReceiver.class)
    public static class Boot extends ShadowBroadcastReceiver {
        @RealObject
        private BootReceiver peer;

        @Implementation
        protected void n_onReceive(Context context, Intent intent) throws Throwable {
            Runtime.invoke(peer, "n_onReceive", context, intent);
        }
    }

    @Implements(BootLaunchRetryReceiver.class)
    public static class Retry extends ShadowBroadcastReceiver {
        @RealObject
        private BootLaunchRetryReceiver peer;

        @Implementation
        protected void n_onReceive(Context context, Intent intent) throws Throwable {
            Runtime.invoke(peer, "n_onReceive", context, intent);
        }
    }

    @Implements(BootLaunchService.class)
    public static class Launch extends ShadowService {
        @RealObject
        private BootLaunchService peer;

        @Implementation
        protected IBinder n_onBind(Intent intent) throws Throwable {
            return (IBinder) Runtime.invoke(peer, "n_onBind", intent);
        }

        @Implementation
        protected int n_onStartCommand(Intent intent, int flags, int startId) throws Throwable {
            return (int) Runtime.invoke(peer, "n_onStartCommand", intent, flags, startId);
        }
    }

    @Implements(TtsJsBridge.class)
    public static class Tts {
        @RealObject
        private TtsJsBridge peer;

        @Implementation
        protected void n_Speak(String text) throws Throwable {
            Runtime.invoke(peer, "n_Speak", text);
        }

        @Implementation
        protected void n_Cancel() throws Throwable {
            Runtime.invoke(peer, "n_Cancel");
        }
    }
}
