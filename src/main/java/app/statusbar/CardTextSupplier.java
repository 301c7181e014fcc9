/*
 * Builds a two-string array for a control card: a label and a state line. Each comes from the
 * override when that part of the override is non-empty. Otherwise the label is looked up in labels
 * by the item's name, falling back to the name itself, and the state line is the enabled or
 * disabled text resolved through strings.
 */
package app.statusbar;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.Map;
import java.util.function.Supplier;

public final class CardTextSupplier implements Supplier {
    public final ControlCardView strings;
    public final TileSpec2 override;
    public final Map labels;
    public final GroupMember item;
    public final boolean enabled;

    public CardTextSupplier(ControlCardView strings, TileSpec2 override, Map labels, GroupMember item, boolean enabled) {
        this.strings = strings;
        this.override = override;
        this.labels = labels;
        this.item = item;
        this.enabled = enabled;
    }

    @Override
    public final Object get() {
        String label;
        ControlCardView strings = this.strings;
        // Fails fast with NullPointerException when strings is null, before any lookup.
        strings.getClass();
        TileSpec2 override = this.override;
        // Fall back to the mapped label when there is no non-empty override.
        if (override == null || override.label.isEmpty()) {
            GroupMember gmTile = this.item;
            String name = gmTile.name;
            label = (String) this.labels.getOrDefault(name, name);
        } else {
            label = override.label;
        }

        String tileState;
        // Checked independently of the label, so an override that sets only a label still gets the
        // enabled or disabled text.
        if (override == null || override.subtitle.isEmpty()) {
            if (this.enabled) {
                tileState = strings.resolveString(R.string.ui_control_card_enabled);
            } else {
                tileState = strings.resolveString(R.string.ui_control_card_disabled);
            }
        } else {
            tileState = override.subtitle;
        }
        return new String[]{label, tileState};
    }
}
