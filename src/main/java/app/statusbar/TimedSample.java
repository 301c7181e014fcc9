/*
 * Fixed record of one sample: start and end times, a count, and the ActivityGate it came from, all
 * set at construction.
 */
package app.statusbar;

public final class TimedSample {
	public final long startTime;
	public final long endTime;
	public final int count;
	public final ActivityGate source;

	public TimedSample(long startTime, long endTime, int count, ActivityGate source) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.count = count;
		this.source = source;
	}
}
