/*
 * Declares the JPush common service subclass without adding any behavior.
 */
package co.rallaro.sdk.services;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
