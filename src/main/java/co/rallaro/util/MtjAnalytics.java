package co.rallaro.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.baidu.mobstat.MtjConfig;
import com.baidu.mobstat.StatService;

public class MtjAnalytics extends BaseCrashReportsManager {

  private final static String DEBUG_BUILD_TYPE = "debug";
  /**
   * Process-wide guard, so initMtj configures and starts StatService only on its first call.
   */
  private static boolean initialized = false;

  /**
   * All configuration calls come before StatService.start, so the session begins with these
   * settings already applied.
   */
  public static void initMtj(Context context) {
    if(!initialized) {
      // debug mode
      StatService.setDebugOn((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

      // set feed track strategy
      StatService.setFeedTrack(MtjConfig.FeedTrackStrategy.TRACK_ALL);

      // authorize statistics collection
      StatService.setAuthorizedState(context, true);

      StatService.setOn(context, 16);

      // enable activity re-entry tracking
      StatService.autoTrace(context, true, false);

      // enable crash environment
      StatService.crashEnableSendLog(true);

      // enable mac retrieval
      StatService.enableDeviceMac(context, true);

      // channel source
      StatService.setAppChannel(context, "productionChina release", true);

      // start mtj session recording
      StatService.start(context);
      initialized = true;
    }
  }
}
