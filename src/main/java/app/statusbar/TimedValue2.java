/*
 * Value pair of a long timestamp and a NotificationWrapper payload, with equals, hashCode and
 * toString spelled out over both fields.
 */
package app.statusbar;

import java.util.Objects;

public final class TimedValue2 extends a1.a_2 {

    public final long timestamp;
    public final NotificationWrapper payload;

    public TimedValue2(long j, NotificationWrapper notificationWrapper) {
        this.timestamp = j;
        this.payload = notificationWrapper;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TimedValue2) {
            TimedValue2 other = (TimedValue2) obj;
            // Timestamps must be identical and payloads equal under Objects.equals, which also
            // accepts two nulls.
            if (this.timestamp == other.timestamp && Objects.equals(this.payload, other.payload)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 31 × Long.hashCode(timestamp) plus the payload hash; timestamp 1 with a null payload
        // gives 31.
        return Objects.hashCode(this.payload) + (Long.hashCode(this.timestamp) * 31);
    }

    @Override
    public final String toString() {
        Object[] objArr = {Long.valueOf(this.timestamp), this.payload};
        // The labels a and b stand for timestamp and payload, giving text such as TimedValue2[a=5,
        // b=null].
        String[] split = "a;b".split(";");
        StringBuilder sb = new StringBuilder();
        sb.append(TimedValue2.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < split.length; i++) {
            sb.append(split[i]);
            sb.append("=");
            sb.append(objArr[i]);
            if (i != split.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
