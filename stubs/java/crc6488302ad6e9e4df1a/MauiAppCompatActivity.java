// Stand-in for MAUI's Java peer of its AppCompat activity: a plain android.app.Activity that, like
// AppCompat's, shows the content layout given to its constructor when it is created.
package crc6488302ad6e9e4df1a;

import android.app.Activity;
import android.os.Bundle;

public class MauiAppCompatActivity extends Activity {
    private int contentLayoutId;

    public MauiAppCompatActivity() {
    }

    public MauiAppCompatActivity(int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentLayoutId != 0) {
            setContentView(contentLayoutId);
        }
    }
}
