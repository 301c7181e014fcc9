// Stand-in for two merged library members under the name base.CallbackSupport: IntOffsetKt.round (toPackedOffset) and emoji2's MetadataRepoLoaderCallback (onFailed).
package base;

public abstract class CallbackSupport {
    /** round(offset): a packed float offset as a packed int offset, each half rounded. */
    public static long toPackedOffset(long offset) {
        int x = Math.round(Float.intBitsToFloat((int) (offset >> 32)));
        int y = Math.round(Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL)));
        return ((long) x << 32) | (y & 0xFFFFFFFFL);
    }

    public abstract void onFailed(Throwable throwable);
}
