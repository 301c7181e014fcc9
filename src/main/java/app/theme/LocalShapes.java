/*
 * Declares the shapes y2_2 holder, created with DefaultProviders code 15.
 */
package app.theme;

import app.preset.DefaultProviders;

import l0.y2_2;

public abstract class LocalShapes {
    public static final y2_2 shapes = new y2_2(new DefaultProviders(15));
}
