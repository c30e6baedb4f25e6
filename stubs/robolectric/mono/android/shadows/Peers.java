// Stand-in for the runtime's RegisterNatives binding: one Robolectric shadow a peer, whose natives
// hand each call to mono.android.Runtime.
package mono.android.shadows;

import android.os.Bundle;

import com.prisanix.falcondigital.MainActivity;

import mono.android.Runtime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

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
}
