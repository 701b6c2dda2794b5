/*
 * Walks the app's own chain of screens under Robolectric. It resolves the package's launcher
 * activity and runs it through setup, then idles the main looper, prints the visible texts and
 * saves a picture of the window. Each loop turn then takes the intent the current activity
 * started, so control follows the program's screens until one starts nothing or MAX_SCREENS have
 * been shown. printTexts walks the view tree depth first, and writePng copies the window with
 * PixelCopy.
 */
package co.rallaro.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (build-tools/start.sh), not a test: Robolectric creates the manifest's
 * application class, then this starts the launcher activity from its launcher intent and every
 * activity the program starts next, as Android would, and prints each screen's name and visible
 * texts and writes a PNG of it to the folder in the system property start.out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {
  /**
   * Ends a chain of screens that keeps starting new ones. Because screen counts from 1, at most
   * five are shown.
   */
  private static final int MAX_SCREENS = 5;

  @Test
  public void start() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    System.out.println("Application: " + app.getClass().getName());
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    // get(0) throws if the package declares no launcher activity, so the run stops before any
    // screen.
    ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
    intent.setClassName(app.getPackageName(), launcher.activityInfo.name);
    File out = new File(System.getProperty("start.out", "target/start"));
    out.mkdirs();
    for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
      Activity activity = Robolectric.buildActivity(
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
          .setup().get();
      // Runs posted and delayed main-thread work up to two seconds of simulated time before the
      // screen is read.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      System.out.println("Screen " + screen + ": " + activity.getClass().getName()
          + (activity.isFinishing() ? " (finishing)" : ""));
      printTexts(activity.getWindow().getDecorView());
      File png = new File(out, screen + "-" + activity.getClass().getSimpleName() + ".png");
      if (writePng(activity, png)) System.out.println("  picture: " + png);
      // Consumes a recorded activity start of this activity, or null when none is left, which ends
      // the loop.
      intent = shadowOf(activity).getNextStartedActivity();
    }
  }

  private static void printTexts(View view) {
    // isShown is false for every view under a hidden parent, so returning here skips the whole
    // hidden subtree.
    if (!view.isShown()) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0
        && view.getGlobalVisibleRect(new Rect())) {
      System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
    }
  }

  private static boolean writePng(Activity activity, File png) throws Exception {
    View decor = activity.getWindow().getDecorView();
    // A window without size has nothing to copy, and createBitmap rejects a zero dimension.
    if (decor.getWidth() == 0 || decor.getHeight() == 0) return false;
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    AtomicInteger result = new AtomicInteger(-1);
    // The result code arrives through a callback posted to the main looper and stays -1 until
    // then. Idling that looper below delivers it.
    PixelCopy.request(activity.getWindow(), bitmap, result::set, new Handler(Looper.getMainLooper()));
    shadowOf(Looper.getMainLooper()).idle();
    if (result.get() != PixelCopy.SUCCESS) return false;
    try (FileOutputStream stream = new FileOutputStream(png)) {
      return bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
    }
  }
}
