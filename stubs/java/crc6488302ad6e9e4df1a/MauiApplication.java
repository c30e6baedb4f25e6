// Stand-in for MAUI's Java peer of its application class: a plain android.app.Application.
package crc6488302ad6e9e4df1a;

import android.app.Application;

public class MauiApplication extends Application {
}
