/*
 * Base type for queued commands; no constructor sets queue, so it is null until assigned.
 */
package app.command;

// A command waiting in a queue (MultiTaskRunner kind 0); queue is the queue holding it.
public class QueuedCommand {
    public Object queue;
}
