package hook;

/**
 * The host objects the control-center QS list hook works on: the list controller (its content
 * map), the style of the panel, the owner whose panel content is merged in horizontal layouts,
 * the card adapter and the panel (its distributor).
 */
public final class HookParams {
    public final Object controller;
    public final Object style;
    public final Object panelOwner;
    public final Object adapter;
    public final Object panel;

    public HookParams(Object controller, Object style, Object panelOwner, Object adapter, Object panel) {
        this.controller = controller;
        this.style = style;
        this.panelOwner = panelOwner;
        this.adapter = adapter;
        this.panel = panel;
    }
}
