/*
 * Holds one public switch, on by default, that decides whether crash reports are collected.
 */
package app.crash.settings;

/**
 * The crash reporter's settings as fetched at startup.
 */
public final class AppSettings {
    public boolean collectReports = true;
}
