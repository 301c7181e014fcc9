// Stand-in for kotlinx.coroutines.channels.ChannelResult.Failed under the name app.channel.EmptyResult (a slot that holds no value).
package app.channel;

public final class EmptyResult {
    public static final EmptyResult INSTANCE = new EmptyResult();
}
