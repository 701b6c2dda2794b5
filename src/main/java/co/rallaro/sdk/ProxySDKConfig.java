/*
 * Holds start-up settings that cannot change once built: callers chain setters on Builder, then
 * build() copies each builder field into this class's final fields, so later setter calls never
 * alter a config already built.
 */
package co.rallaro.sdk;

import co.rallaro.sdk.services.NotificationInfo;

/**
 * What the app tells the SDK at start: its id (account type and notification channel), its
 * OAuth client id, how notifications look, whether to log to a file, and the backend.
 */
public class ProxySDKConfig {
    private final String appId;
    private final String clientId;
    private final NotificationInfo defaultNotificationInfo;
    private final boolean fileLoggingEnabled;
    private final ProxySDKEnv env;

    /**
     * Private, so Builder.build() is the only way to create an instance; the same builder can go
     * on to build further configs.
     */
    private ProxySDKConfig(Builder builder) {
        this.appId = builder.appId;
        this.clientId = builder.clientId;
        this.defaultNotificationInfo = builder.defaultNotificationInfo;
        this.fileLoggingEnabled = builder.fileLoggingEnabled;
        this.env = builder.env;
    }

    public String getAppId() {
        return appId;
    }

    public String getClientId() {
        return clientId;
    }

    public NotificationInfo getDefaultNotificationInfo() {
        return defaultNotificationInfo;
    }

    public boolean isFileLoggingEnabled() {
        return fileLoggingEnabled;
    }

    public ProxySDKEnv getEnv() {
        return env;
    }

    public static class Builder {
        private String appId;
        private String clientId;
        private NotificationInfo defaultNotificationInfo;
        /**
         * Left at Java's false unless setFileLoggingEnabled is called, so file logging is off by
         * default.
         */
        private boolean fileLoggingEnabled;
        /**
         * The only field with an explicit default, so a config built without setEnv targets PROD.
         */
        private ProxySDKEnv env = ProxySDKEnv.PROD;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setDefaultNotificationInfo(NotificationInfo notificationInfo) {
            this.defaultNotificationInfo = notificationInfo;
            return this;
        }

        public Builder setFileLoggingEnabled(boolean fileLoggingEnabled) {
            this.fileLoggingEnabled = fileLoggingEnabled;
            return this;
        }

        public Builder setEnv(ProxySDKEnv env) {
            this.env = env;
            return this;
        }

        /**
         * Checks nothing, so an unset appId, clientId or notification info stays null in the built
         * config.
         */
        public ProxySDKConfig build() {
            return new ProxySDKConfig(this);
        }
    }
}
