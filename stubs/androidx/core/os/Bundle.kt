// Stand-in for androidx.core.os.bundleOf under the real name the .kt files use (hands on to bundles.Ranges.bundleOf).
@file:JvmName("BundleKt")

package androidx.core.os

import android.os.Bundle

/** A Bundle holding each pair's value under its key. */
fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle =
    bundles.Ranges.bundleOf(*pairs)
