/*
 * Keeps app settings in one static instance, backed by config.properties in the app's files
 * directory. init must run first, because getInstance returns null until then. init reads each key
 * with a default, or writes a new file of defaults through save when none exists. Setters change
 * only memory until save rewrites the whole file from the fields.
 */
package com.alvotra.config;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * App config, kept in a properties file.
 */
public class AppConfig {

    /**
     * Absolute path of the app's files directory, from which configFile is built.
     */
    private String filesDir;

    private String configFile;

    /**
     * Stored under is_first_times; true when that key is missing or the file is new.
     */
    private boolean firstTime;

    private String appVersion;

    private boolean adsEnabled;

    private String serverAppVersion;

    private String adsEnabledText;

    /**
     * Replaced by a new object on each init call.
     */
    private static AppConfig instance;

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * Loads the config from the files directory, creating it with defaults if it does not exist.
     */
    public static void init(final Context context) {
        instance = new AppConfig();
        instance.filesDir = context.getFilesDir().getAbsolutePath();
        instance.configFile = String.format("%s/config.properties", instance.filesDir);

        final Properties properties = new Properties();
        final File f = new File(instance.configFile);
        try {
            if (f.exists()) {
                FileInputStream in = new FileInputStream(f);
                properties.load(in);
                in.close();
                String s;

                s = properties.getProperty("is_first_times");
                if (s != null) {
                    // Boolean.parseBoolean returns true only for "true" in any letter case; any
                    // other text reads as false.
                    instance.firstTime = Boolean.parseBoolean(s);
                } else {
                    instance.firstTime = true;
                }

                s = properties.getProperty("app_version");
                if (s != null) {
                    instance.setAppVersion(s);
                } else {
                    instance.setAppVersion("1.1.1.1");
                }

                s = properties.getProperty("is_ads_enable");
                if (s != null) {
                    instance.setAdsEnabled(Boolean.parseBoolean(s));
                } else {
                    instance.setAdsEnabled(false);
                }

                s = properties.getProperty("server_app_version");
                if (s != null) {
                    instance.setServerAppVersion(s);
                } else {
                    instance.setServerAppVersion("1.1.1.1");
                }

                // The raw ads text has a key of its own, so it never overwrites the boolean above.
                s = properties.getProperty("ads_enable_text");
                if (s != null) {
                    instance.setAdsEnabledText(s);
                } else {
                    instance.setAdsEnabledText("");
                }

            } else {

                instance.firstTime = true;
                instance.setAppVersion("1.1.1.1");
                instance.setServerAppVersion("1.1.1.1");
                instance.setAdsEnabled(false);
                instance.setAdsEnabledText("");
                instance.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any read or write failure, including one from save, is rethrown unchecked with just
            // the message, so init stops the caller.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Builds the text written to the properties file.
     */
    private String toPropertiesString() {
        // The keys must match those read in init. The %s format writes booleans as true/false,
        // which parseBoolean reads back. Entries are separated by CRLF, and the last one has no
        // line ending.
        return String.format(
                "%s=%s\r\n" + "%s=%s\r\n" + "%s=%s\r\n" + "%s=%s\r\n" + "%s=%s",
                "is_ads_enable", adsEnabled,
                "is_first_times", firstTime,
                "app_version", appVersion,
                "server_app_version", serverAppVersion,
                "ads_enable_text", adsEnabledText
        );
    }

    public void setAppVersion(final String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setServerAppVersion(final String serverAppVersion) {
        this.serverAppVersion = serverAppVersion;
    }

    public String getServerAppVersion() {
        return serverAppVersion;
    }

    public void setAdsEnabledText(final String adsEnabledText) {
        this.adsEnabledText = adsEnabledText;
    }

    public boolean needsUpdate() {
        return !serverAppVersion.equals(appVersion);
    }

    /**
     * Save the config.
     */
    public void save() {
        try {
            // Overwrites the whole file, so any field not set before this call is written with its
            // current value.
            final FileOutputStream fos = new FileOutputStream(new File(configFile));
            fos.write(toPropertiesString().getBytes("utf-8"));
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }
}
