/*
 * Packs three Compose content bodies into one Function2; the constructor used sets kind, and kind
 * picks the branch that invoke runs with a Composer and an int flag word. Kind 0 builds the
 * navigation screen. It remembers a LazyValueSupplier as an effect, lazily creates six filled
 * vector icons cached in static fields, resolves six labels through the HostContext, and hands
 * everything to NavigationContent inside BoxWithConstraints. Kind 1 forwards to ItemViews.item and
 * kind 2 to ItemViews.sliderItem. The generic first, second and third fields hold whatever the
 * chosen constructor stored, so the casts in invoke must match that constructor.
 */
package app.statusbar;

import android.content.res.Configuration;

import app.cyrebex.HostContext;
import app.theme.ColorScheme;

import base.ItemViews;
import base.ListUtil;
import base.UnitResult;
import builders.ViewConfigHolder;
import collections.CollectionUtil;
import functions.Function0;
import functions.Function2;
import graphics.AnimatedFloat;
import graphics.SolidColor;
import icons.BitmapUtil;
import iconset.IconCache;
import io.github.yudigaga.fusionstatusbar.R;
import lambdas.ComposableLambda;
import lambdas.ComposableLambda2;
import model.ItemSpec;
import model.ItemStyle;
import platform.LocalConfiguration;
import runtime.ComposeHelpers;
import runtime.Composer;
import runtime.ComposerEmpty;
import slider.SliderSource;
import vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.Line;
import vector.VectorDefaults;

import java.util.ArrayList;
import java.util.List;

public final class NavigationLambda implements Function2 {
    public final int kind;
    public final Object first;
    /**
     * For kind 0, flag is a key of the remembered supplier and is also passed to
     * NavigationContent; kinds 1 and 2 pass it straight to their ItemViews call.
     */
    public final boolean flag;
    public final Object second;
    public final Object third;

    /**
     * Kind 0 constructor: first holds the NavigationHost, second the HostContext used for label
     * strings, and third the ActivityIntConsumer passed to NavigationContent.
     */
    public NavigationLambda(NavigationHost navigationHost, boolean flag, HostContext hostContext, ActivityIntConsumer actIntConsumer) {
        this.kind = 0;
        this.first = navigationHost;
        this.flag = flag;
        this.second = hostContext;
        this.third = actIntConsumer;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The fields are copied into locals once; each branch then casts them to the types its own
        // constructor stored, and a mismatch would throw ClassCastException.
        int kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // The same lambda class serves three composables, selected by kind.
        switch (kind) {
            case 0:
                {
                    NavigationHost navigationHost = (NavigationHost) first;
                    HostContext hostContext = (HostContext) second;
                    ActivityIntConsumer actIntConsumer = (ActivityIntConsumer) third;
                    Composer composer = (Composer) object;
                    // Only kind 0 reads the incoming flag word; it is unboxed here and tested on
                    // its low two bits.
                    int flags = (Integer) object2;
                    // The body runs only when composer.shouldRender accepts those bits; otherwise
                    // control jumps to the else branch below.
                    if (composer.shouldRender(flags & 1, (flags & 3) != 2)) {
                        boolean hostChanged = composer.changed(navigationHost);
                        boolean flag = this.flag;
                        boolean changed = composer.changedFlag(flag) | hostChanged;
                        Object remembered = composer.rememberedValue();
                        // A new LazyValueSupplier(host, flag, 1) replaces the remembered one when
                        // the host or the flag has changed, or when nothing has been remembered
                        // yet (ComposerEmpty). Otherwise the earlier instance is reused.
                        if (changed || remembered == ComposerEmpty.INSTANCE) {
                            remembered = new LazyValueSupplier(navigationHost, flag, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        // runEffect receives the remembered supplier, so the same instance reaches
                        // it on every run until the host or the flag changes.
                        ComposeHelpers.runEffect((Function0) remembered, composer);
                        // Each of the six icons below follows one pattern. It reads a static cache
                        // field, and only if that is null builds the vector on a 24 by 24 viewport
                        // with a solid default fill and stores it back. Later runs then reuse the
                        // stored vector instead of rebuilding the path.
                        ImageVector homeIcon = BitmapUtil.homeIcon;
                        if (homeIcon == null) {
                            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Home", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int defaultTint = VectorDefaults.DEFAULT_TINT;
                            SolidColor fill = new SolidColor(AnimatedFloat.defaultValue);
                            ViewConfigHolder path = new ViewConfigHolder(23);
                            // Home outline traced from (10,20): up to (10,14), across the 4-unit
                            // door to (14,14), down to (14,20), right to (19,20), up to (19,12),
                            // out to (22,12), up to the roof apex (12,3), down to (2,12), in to
                            // (5,12), down to (5,20), then close.
                            path.moveTo(10.0f, 20.0f);
                            path.verticalLineToRelative(-6.0f);
                            path.horizontalLineToRelative(4.0f);
                            path.verticalLineToRelative(6.0f);
                            path.horizontalLineToRelative(5.0f);
                            path.verticalLineToRelative(-8.0f);
                            path.horizontalLineToRelative(3.0f);
                            path.lineTo(12.0f, 3.0f);
                            path.lineTo(2.0f, 12.0f);
                            path.horizontalLineToRelative(3.0f);
                            path.verticalLineToRelative(8.0f);
                            path.close();
                            ImageVectorBuilder.addPath(builder, (ArrayList) path.nodes, 0, fill, 1.0f, null, 1.0f, 1.0f, 2, 1.0f);
                            homeIcon = builder.build();
                            BitmapUtil.homeIcon = homeIcon;
                        }
                        ImageVector editIcon = IconCache.editIcon;
                        if (editIcon == null) {
                            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Edit", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int defaultTint = VectorDefaults.DEFAULT_TINT;
                            SolidColor fill = new SolidColor(AnimatedFloat.defaultValue);
                            ViewConfigHolder path = new ViewConfigHolder(23);
                            ArrayList nodes = (ArrayList) path.nodes;
                            // The first edit subpath is the pencil body. It runs from (3,17.25)
                            // down to (3,21), right 3.75 to (6.75,21), up to (17.81,9.94), back by
                            // (-3.75,-3.75) to (14.06,6.19), and returns to the start.
                            path.moveTo(3.0f, 17.25f);
                            path.lineTo(3.0f, 21.0f);
                            path.horizontalLineToRelative(3.75f);
                            path.lineTo(17.81f, 9.94f);
                            path.lineToRelative(-3.75f, -3.75f);
                            path.lineTo(3.0f, 17.25f);
                            path.close();
                            // The second subpath is a separate tip piece from (20.71,7.04) through
                            // (20.71,5.63), (18.37,3.29), (16.96,3.29), (15.13,5.12) and
                            // (18.88,8.87) back to the start, with curves rounding its two corners
                            // at the upper right.
                            path.moveTo(20.71f, 7.04f);
                            path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f);
                            path.lineToRelative(-2.34f, -2.34f);
                            path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f);
                            path.lineToRelative(-1.83f, 1.83f);
                            path.lineToRelative(3.75f, 3.75f);
                            path.lineToRelative(1.83f, -1.83f);
                            path.close();
                            ImageVectorBuilder.addPath(builder, nodes, 0, fill, 1.0f, null, 1.0f, 1.0f, 2, 1.0f);
                            editIcon = builder.build();
                            IconCache.editIcon = editIcon;
                        }
                        ImageVector notificationsIcon = IconCache.notificationsIcon;
                        if (notificationsIcon == null) {
                            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Notifications", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int defaultTint = VectorDefaults.DEFAULT_TINT;
                            SolidColor fill = new SolidColor(AnimatedFloat.defaultValue);
                            ViewConfigHolder path = new ViewConfigHolder(23);
                            // Bell clapper: a 4-unit-wide rounded piece with its lowest point at
                            // (12,22) and a flat top running from (14,20) to (10,20).
                            path.moveTo(12.0f, 22.0f);
                            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                            path.horizontalLineToRelative(-4.0f);
                            path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
                            path.close();
                            // Bell body from (18,16): up to (18,11), curving to (13.5,4.68), over
                            // a knob that peaks at (12,2.5), down the left side to (6,16), then
                            // out to a base band spanning x 4 to 20 and y 18 to 19, and back to
                            // the start.
                            path.moveTo(18.0f, 16.0f);
                            path.verticalLineToRelative(-5.0f);
                            path.curveToRelative(0.0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f);
                            path.lineTo(13.5f, 4.0f);
                            path.curveToRelative(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f);
                            path.reflectiveCurveToRelative(-1.5f, 0.67f, -1.5f, 1.5f);
                            path.verticalLineToRelative(0.68f);
                            path.curveTo(7.63f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f);
                            path.verticalLineToRelative(5.0f);
                            path.lineToRelative(-2.0f, 2.0f);
                            path.verticalLineToRelative(1.0f);
                            path.horizontalLineToRelative(16.0f);
                            path.verticalLineToRelative(-1.0f);
                            path.lineToRelative(-2.0f, -2.0f);
                            path.close();
                            ImageVectorBuilder.addPath(builder, (ArrayList) path.nodes, 0, fill, 1.0f, null, 1.0f, 1.0f, 2, 1.0f);
                            notificationsIcon = builder.build();
                            IconCache.notificationsIcon = notificationsIcon;
                        }
                        ImageVector menuIcon = IconCache.menuIcon;
                        if (menuIcon == null) {
                            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Menu", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int defaultTint = VectorDefaults.DEFAULT_TINT;
                            SolidColor fill = new SolidColor(AnimatedFloat.defaultValue);
                            ViewConfigHolder path = new ViewConfigHolder(23);
                            // Menu: three bars running from x 3 to 21, each 2 units tall, covering
                            // y 16 to 18, 11 to 13 and 6 to 8 in that order.
                            path.moveTo(3.0f, 18.0f);
                            path.horizontalLineToRelative(18.0f);
                            path.verticalLineToRelative(-2.0f);
                            path.lineTo(3.0f, 16.0f);
                            path.verticalLineToRelative(2.0f);
                            path.close();
                            path.moveTo(3.0f, 13.0f);
                            path.horizontalLineToRelative(18.0f);
                            path.verticalLineToRelative(-2.0f);
                            path.lineTo(3.0f, 11.0f);
                            path.verticalLineToRelative(2.0f);
                            path.close();
                            path.moveTo(3.0f, 6.0f);
                            path.verticalLineToRelative(2.0f);
                            path.horizontalLineToRelative(18.0f);
                            path.lineTo(21.0f, 6.0f);
                            path.lineTo(3.0f, 6.0f);
                            path.close();
                            ImageVectorBuilder.addPath(builder, (ArrayList) path.nodes, 0, fill, 1.0f, null, 1.0f, 1.0f, 2, 1.0f);
                            menuIcon = builder.build();
                            IconCache.menuIcon = menuIcon;
                        }
                        ImageVector moreVertIcon = BitmapUtil.moreVertIcon;
                        if (moreVertIcon == null) {
                            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int defaultTint = VectorDefaults.DEFAULT_TINT;
                            SolidColor fill = new SolidColor(AnimatedFloat.defaultValue);
                            ViewConfigHolder path = new ViewConfigHolder(23);
                            // MoreVert: three dots of radius 2 centred at (12,6), (12,12) and
                            // (12,18). Each subpath starts on the dot's edge and closes after four
                            // quarter curves; for example, the first passes (14,6), (12,4) and
                            // (10,6).
                            path.moveTo(12.0f, 8.0f);
                            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                            path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                            path.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f);
                            path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                            path.close();
                            path.moveTo(12.0f, 10.0f);
                            path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                            path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                            path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
                            path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                            path.close();
                            path.moveTo(12.0f, 16.0f);
                            path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                            path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                            path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
                            path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                            path.close();
                            ImageVectorBuilder.addPath(builder, (ArrayList) path.nodes, 0, fill, 1.0f, null, 1.0f, 1.0f, 2, 1.0f);
                            moreVertIcon = builder.build();
                            BitmapUtil.moreVertIcon = moreVertIcon;
                        }
                        ImageVector settingsIcon = BitmapUtil.settingsIcon;
                        if (settingsIcon == null) {
                            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int defaultTint = VectorDefaults.DEFAULT_TINT;
                            SolidColor fill = new SolidColor(AnimatedFloat.defaultValue);
                            ViewConfigHolder path = new ViewConfigHolder(23);
                            ArrayList nodes = (ArrayList) path.nodes;
                            // The first settings subpath is the gear outline. It starts at
                            // (19.14,12.94) on the right side, walks around the teeth, and returns
                            // to that same point with an explicit lineTo before close.
                            path.moveTo(19.14f, 12.94f);
                            path.curveToRelative(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f);
                            path.curveToRelative(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f);
                            path.lineToRelative(2.03f, -1.58f);
                            path.curveToRelative(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f);
                            path.lineToRelative(-1.92f, -3.32f);
                            path.curveToRelative(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f);
                            path.lineToRelative(-2.39f, 0.96f);
                            path.curveToRelative(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f);
                            path.lineTo(14.4f, 2.81f);
                            path.curveToRelative(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f);
                            path.horizontalLineToRelative(-3.84f);
                            path.curveToRelative(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f);
                            path.lineTo(9.25f, 5.35f);
                            path.curveTo(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f);
                            path.lineTo(5.24f, 5.33f);
                            path.curveToRelative(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f);
                            path.lineTo(2.74f, 8.87f);
                            path.curveTo(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f);
                            path.lineToRelative(2.03f, 1.58f);
                            path.curveTo(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f);
                            path.reflectiveCurveToRelative(0.02f, 0.64f, 0.07f, 0.94f);
                            path.lineToRelative(-2.03f, 1.58f);
                            path.curveToRelative(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f);
                            path.lineToRelative(1.92f, 3.32f);
                            path.curveToRelative(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f);
                            path.lineToRelative(2.39f, -0.96f);
                            path.curveToRelative(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f);
                            path.lineToRelative(0.36f, 2.54f);
                            path.curveToRelative(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f);
                            path.horizontalLineToRelative(3.84f);
                            path.curveToRelative(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f);
                            path.lineToRelative(0.36f, -2.54f);
                            path.curveToRelative(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f);
                            path.lineToRelative(2.39f, 0.96f);
                            path.curveToRelative(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f);
                            path.lineToRelative(1.92f, -3.32f);
                            path.curveToRelative(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f);
                            path.lineTo(19.14f, 12.94f);
                            path.close();
                            // The second subpath is the centre hole, a circle of radius 3.6 around
                            // (12,12). It starts at the bottom, (12,15.6), and passes (8.4,12),
                            // (12,8.4) and (15.6,12).
                            path.moveTo(12.0f, 15.6f);
                            path.curveToRelative(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f);
                            path.reflectiveCurveToRelative(1.62f, -3.6f, 3.6f, -3.6f);
                            path.reflectiveCurveToRelative(3.6f, 1.62f, 3.6f, 3.6f);
                            nodes.add(new Line(13.98f, 15.6f, 12.0f, 15.6f));
                            path.close();
                            ImageVectorBuilder.addPath(builder, nodes, 0, fill, 1.0f, null, 1.0f, 1.0f, 2, 1.0f);
                            settingsIcon = builder.build();
                            BitmapUtil.settingsIcon = settingsIcon;
                        }
                        // The icon list and the label-id list below follow the same six-entry
                        // order: home with navigation_desktop, edit with navigation_status,
                        // notifications with navigation_notifications, menu with
                        // navigation_controls, more-vert with navigation_misc and settings with
                        // navigation_settings.
                        List list = ListUtil.listOf(new ImageVector[]{homeIcon, editIcon, notificationsIcon, menuIcon, moreVertIcon, settingsIcon});
                        Iterable iterable = ListUtil.listOf(new Integer[]{R.string.navigation_desktop,
                                R.string.navigation_status, R.string.navigation_notifications,
                                R.string.navigation_controls, R.string.navigation_misc, R.string.navigation_settings});
                        // The labels are resolved through hostContext.getString into a list
                        // presized from the id list, so every run of this branch fetches the
                        // strings afresh.
                        ArrayList labels = new ArrayList<>(CollectionUtil.sizeOrDefault(iterable));
                        for (Number number : (Iterable<Number>) iterable) {
                            labels.add(hostContext.getString(number.intValue()));
                        }
                        // largeFont is true only when the configuration's fontScale is strictly
                        // above 1.3: a scale of exactly 1.3 gives false, while 1.5 gives true.
                        boolean largeFont = ((Configuration) composer.consume(LocalConfiguration.current)).fontScale > 1.3f;
                        // The content lambda is remembered under a fixed key. NavigationContent
                        // receives the labels, host, host context, largeFont, flag, consumer and
                        // icon list, in that argument order.
                        app.layout.BoxWithConstraintsKt.BoxWithConstraints(null, null, ComposableLambda2.rememberComposableLambda(-1349111436,
                                new NavigationContent(labels, navigationHost, hostContext, largeFont, flag, actIntConsumer, list), composer),
                                composer, 3072);
                    } else {
                        // When shouldRender rejects the flags, none of the work above runs: no
                        // effect, icon building or label lookup.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    ItemSpec itemSpec = (ItemSpec) first;
                    ItemStyle itemStyle = (ItemStyle) second;
                    ComposableLambda content = (ComposableLambda) third;
                    Composer composer = (Composer) object;
                    // Kind 1 ignores the incoming flag word and always passes
                    // ComposeHelpers.updateFlags(3073) to ItemViews.item.
                    int flags = ComposeHelpers.updateFlags(3073);
                    ItemViews.item(itemSpec, itemStyle, this.flag, content, composer, flags);
                    return unit;
                }
            default:
                {
                    SliderSource sliderSource = (SliderSource) first;
                    Function0 onFirst = (Function0) second;
                    Function0 onSecond = (Function0) third;
                    Composer composer = (Composer) object;
                    // Kind 2 likewise ignores object2, uses updateFlags(1), and passes the two
                    // callbacks to sliderItem in constructor order.
                    int flags = ComposeHelpers.updateFlags(1);
                    ItemViews.sliderItem(sliderSource, this.flag, onFirst, onSecond, composer, flags);
                    return unit;
                }
        }
    }

    /**
     * Kind 1 constructor: first holds the ItemSpec, second the ItemStyle, and third the content
     * lambda that invoke casts back.
     */
    public NavigationLambda(ItemSpec itemSpec, ItemStyle itemStyle, boolean flag, ComposableLambda content, int i) {
        this.kind = 1;
        this.first = itemSpec;
        this.second = itemStyle;
        this.flag = flag;
        this.third = content;
    }

    /**
     * Kind 2 constructor: first holds the SliderSource; second and third hold the two Function0
     * callbacks, in argument order.
     */
    public NavigationLambda(SliderSource sliderSource, boolean flag, Function0 onFirst, Function0 onSecond, int i) {
        this.kind = 2;
        this.first = sliderSource;
        this.flag = flag;
        this.second = onFirst;
        this.third = onSecond;
    }
}
