// Stand-in for androidx.emoji2.text.MetadataRepo.Node under the name one version uses (its emoji as data); o3.r_2 extends it.
package emoji;

import o3.s_2;

/** A node of the emoji trie; data is the emoji ending here (or null). */
public class EmojiNode {
    public s_2 data;
}
