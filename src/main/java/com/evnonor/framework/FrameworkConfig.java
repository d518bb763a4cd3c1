package com.evnonor.framework;

/**
 * Framework-wide switches: HTTP logging and the crash catcher. The application may change the
 * fields at start-up; the defaults apply otherwise.
 */
public class FrameworkConfig {

    private static final Config sConfig = new Config();
    private static final CrashConfig sCrashConfig = new CrashConfig();

    public static Config getConfig() {
        return sConfig;
    }

    public static CrashConfig getCrashConfig() {
        return sCrashConfig;
    }

    public static class Config {
        /**
         * Whether HTTP clients log requests and responses.
         */
        public boolean showLog = false;
    }

    public static class CrashConfig {
        /**
         * Whether uncaught exceptions are written to the crash file.
         */
        public boolean crashCatch = true;
        /**
         * A crash file larger than this (bytes) is deleted before a new handler is installed.
         */
        public long crashFileMaxSize = 2 * 1024 * 1024;
    }
}
