package ack;

/**
 * The party an acknowledgement scheduler works for: the host-side config sync hands one in, and
 * the scheduler keeps it with its queue.
 */
public interface AckCallback {
}
