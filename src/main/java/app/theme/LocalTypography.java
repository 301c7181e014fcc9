/*
 * Declares the typography y2_2 holder, created with DefaultProviders code 18.
 */
package app.theme;

import app.preset.DefaultProviders;

import l0.y2_2;

public abstract class LocalTypography {
    public static final y2_2 typography = new y2_2(new DefaultProviders(18));
}
