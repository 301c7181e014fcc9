// Stand-in for androidx.compose.foundation.text.KeyboardActionScope (the receiver of keyboard actions).
package androidx.compose.foundation.text;

public interface KeyboardActionScope {
}
