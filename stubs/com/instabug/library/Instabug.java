// Stand-in for the Instabug SDK (com.instabug): keeps its state (enabled, user, attributes) in memory; reports go nowhere.
package com.instabug.library;

import android.app.Application;
import android.content.Context;

import com.instabug.library.invocation.InstabugInvocationEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class Instabug {
    private static Application application;
    private static String token;
    private static Set<InstabugInvocationEvent> invocationEvents = Collections.emptySet();
    private static boolean enabled;
    private static String userName;
    private static String userEmail;
    private static final Map<String, String> userAttributes = new LinkedHashMap<>();

    private Instabug() { }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    /** Only a built SDK can be enabled again. */
    public static synchronized void enable() {
        enabled = application != null;
    }

    public static synchronized void disable() {
        enabled = false;
    }

    /**
     * The name, email and attributes are only held in fields here and never read, whereas Instabug
     * attaches the user's identity and attributes to the reports it sends.
     */
    public static synchronized void identifyUser(String name, String email) {
        userName = name;
        userEmail = email;
    }

    public static synchronized void setUserAttribute(String key, String value) {
        userAttributes.put(key, value);
    }

    public static synchronized Context getApplicationContext() {
        return application;
    }

    public static final class Builder {
        private final Application app;
        private final String appToken;
        private Set<InstabugInvocationEvent> events = new HashSet<>(Collections.singleton(InstabugInvocationEvent.SHAKE));

        public Builder(Application application, String token) {
            this.app = application;
            this.appToken = token;
        }

        public Builder setInvocationEvents(InstabugInvocationEvent... events) {
            this.events = new HashSet<>(Arrays.asList(events));
            return this;
        }

        public void build() {
            if (app == null || appToken == null || appToken.isEmpty()) {
                throw new IllegalArgumentException("Instabug needs an application and a token");
            }
            synchronized (Instabug.class) {
                application = app;
                token = appToken;
                // The chosen events are only stored in this stub and no shake or screenshot
                // listener is registered, whereas Instabug opens its bug reporter when such a
                // gesture happens.
                invocationEvents = Collections.unmodifiableSet(events);
                enabled = true;
            }
        }
    }
}
