/*
 * Declares the spacing y2_2 holder, created with DefaultProviders code 17.
 */
package app.theme;

import app.preset.DefaultProviders;

import l0.y2_2;

public abstract class LocalSpacing {
    public static final y2_2 spacing = new y2_2(new DefaultProviders(17));
}
