/*
 * Holds the dispatcher that a command belongs to; it is null until assigned.
 */
package app.sessioncommand;

import app.dispatch.CommandDispatcher;

// A command waiting in a dispatcher (MultiTaskRunner kind 26).
public class SessionCommand {
    public CommandDispatcher dispatcher;
}
