// Stand-in for androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback.
package runtime;

/** Told once whether the emoji metadata loaded (with the loaded font) or failed. */
public interface LoaderCallback {
    void onLoaded(Object metadata);

    void onFailed(Throwable throwable);
}
