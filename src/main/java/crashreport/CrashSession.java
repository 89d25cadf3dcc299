/*
 * Links a session to its controller, and controller is null until assigned.
 */
package crashreport;

public class CrashSession {
    public CrashController controller;
}
