/*
 * Three card display choices: no card, a card, or a tile.
 */
package app.statusbar;

public enum CardMode {
    NONE,
    CARD,
    TILE;

    CardMode() {
    }
}
