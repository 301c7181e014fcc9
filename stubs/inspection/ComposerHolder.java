// Stand-in for the Compose tooling object that holds a composition's composer under the name inspection.ComposerHolder.
package inspection;

public final class ComposerHolder {
    public final runtime.ComposeComposer composer;

    public ComposerHolder(runtime.ComposeComposer composer) {
        this.composer = composer;
    }
}
