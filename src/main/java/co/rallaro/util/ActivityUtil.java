/*
 * Helpers that steer activities: restart the app at LauncherActivity in a fresh task, route a
 * browsable verify link to AccountActivity with its code when no local account exists, set the
 * recents-screen task icon, and mark a window secure. handleIntent relies on
 * AccountUtil.hasLocalProxyAccount to decide whether the verification flow applies.
 */
package co.rallaro.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import co.rallaro.R;
import co.rallaro.accounts.AccountActivity;
import co.rallaro.ui.LauncherActivity;

import java.util.Set;

import timber.log.Timber;

public class ActivityUtil {

	public static final String KEY_VERIFICATION_CODE = "verification_code";

	public static final String ACTION_VERIFY = "verify";

	/**
	 * @param activity activity component
	 * @param drawable id of drawable app icon
	 */
	@SuppressWarnings("deprecation")
	public static void setTaskIcon(Activity activity, int drawable) {
		ActivityManager.TaskDescription taskDescription;
		Bitmap bitmap = null;
		// From Android P the task description takes the drawable id directly; older versions need
		// a decoded Bitmap plus the theme's colorPrimary as the task colour, and that bitmap is
		// recycled once the description has been set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			taskDescription = new ActivityManager.TaskDescription(null, drawable);
		} else {
			TypedValue typedValue = new TypedValue();
			Resources.Theme theme = activity.getTheme();
			theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
			bitmap = BitmapFactory.decodeResource(activity.getResources(), drawable);
			taskDescription = new ActivityManager.TaskDescription(null, bitmap, typedValue.data);
		}
		activity.setTaskDescription(taskDescription);
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

	public static void startLauncherActivity(Activity activity) {
		startLauncherActivity(activity, null);
	}

	public static void startLauncherActivity(Activity activity, String action) {
		Intent intent = new Intent(activity, LauncherActivity.class);
		// CLEAR_TASK only takes effect together with NEW_TASK, so the pair replaces the whole task
		// with a fresh LauncherActivity, and finish() also ends the calling activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (action != null) {
			intent.setAction(action);
		}
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		activity.startActivity(intent);
		activity.finish();
	}

	public static boolean handleIntent(Activity activity, final Intent intent) {
		Timber.d("handleIntent");
		boolean handled = false;
		// Check to see if activity is valid and ready
		if (!activity.isFinishing()) {
			String action = intent.getAction();
			Set<String> categories = intent.getCategories();
			String data = intent.getDataString();
			if (Intent.ACTION_VIEW.equals(action) && data != null && categories != null &&
					categories.contains(Intent.CATEGORY_BROWSABLE) &&
					data.contains(ACTION_VERIFY)) {
				if (!AccountUtil.hasLocalProxyAccount(activity)) {
					try {
						// The code is the text after the last '#'; for example, a data string
						// ending in verify#abc123 gives abc123. With no '#', lastIndexOf returns
						// -1, so substring(0) keeps the whole data string. handled becomes true
						// only when the verify activity has been started.
						String verificationCode = data.substring(data.lastIndexOf("#") + 1);
						// If we are not logged in and we have a verification code,
						// start AccountActivity for verification handling
						startVerifyEmail(activity, verificationCode);
						handled = true;
					} catch (Exception e) {
						Timber.w("Unable to parse code");
					}
				}
			}
		}
		return handled;
	}

	private static void startVerifyEmail(Activity activity, String vCode) {
		Timber.d("startVerifyEmail");
		// Start AccountActivity for verification
		Bundle bundle = new Bundle();
		bundle.putString(KEY_VERIFICATION_CODE, vCode);
		Intent intent = new Intent(activity, AccountActivity.class);
		// Unlike startLauncherActivity, the calling activity is not finished here.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(bundle);
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		activity.startActivity(intent);
	}

	/**
	 * A null window is ignored; FLAG_SECURE keeps the window's content out of screenshots and
	 * non-secure displays.
	 */
	public static void setSecureWindow(Window w) {
		if (w != null) {
			w.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}
	}
}
