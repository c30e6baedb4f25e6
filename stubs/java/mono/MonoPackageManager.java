// Stand-in for the .NET for Android runtime's MonoPackageManager: holds the application context.
package mono;

import android.content.Context;

public class MonoPackageManager {
    public static Context context;

    public static void setContext(Context context) {
        MonoPackageManager.context = context;
    }
}
