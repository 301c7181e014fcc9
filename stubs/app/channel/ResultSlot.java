// Stand-in for a one-value channel slot under the name app.channel.ResultSlot (current = the value held, or an EmptyResult).
package app.channel;

public class ResultSlot {
    public Object value = EmptyResult.INSTANCE;

    public Object current() {
        return value;
    }
}
