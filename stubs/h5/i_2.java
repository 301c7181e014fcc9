// Stand-in for kotlinx.coroutines.channels.ChannelResult.Failed (the FAILED marker of h5.c_2 is one).
package h5;

public class i_2 {
    @Override
    public String toString() {
        return "Failed";
    }
}
