// Stand-in for Modifier.testTag under the name app.platform.Tags.testTag (z1.g0_2.r): accepted; tags are not collected here.
package app.platform;

public final class Tags {
    private Tags() {
    }

    public static app.modifier.Modifier testTag(app.modifier.Modifier modifier, String tag) {
        return modifier;
    }
}
