// Stand-in for androidx.emoji2.text.MetadataRepo.Node (children a, emoji b); an emoji.EmojiNode.
package o3;

import android.util.SparseArray;

/** A node of the emoji trie: children by code point, and the emoji ending here (b; data names it for the other version). */
public class r_2 extends emoji.EmojiNode {
    public final SparseArray a = new SparseArray();
    public s_2 b;
}
