package com.xtjm.fusionstatusbar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.URL;

/**
 * The settings app's start: builds MainActivity in Robolectric, waits until its pages are built
 * (the stored draft is read on a worker, then the page builder runs on the main thread), writes
 * its window to target/settings-app.png and prints what the shown page holds: the page title,
 * its texts, and each row's title with the value of the real Switch or SeekBar the row keeps;
 * then it opens the other five pages in turn and prints them the same way.
 * Run with: mvn -B -ntp test -Dtest=SettingsAppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(SettingsAppStart.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsAppStart {
    private static final int WIDTH = 1080;
    private static final int HEIGHT = 2200;

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (long end = System.currentTimeMillis() + 10_000; !activity.initialized && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("initialized: " + activity.initialized + ", pages: " + activity.pages.size());
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/settings-app.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window: " + png.getPath());
        // The page shown first, then each other page as its navigation opens it.
        int shown = activity.pages.indexOf(visiblePage(activity));
        print(activity, shown, " (shown)");
        for (int i = 0; i < activity.pages.size(); i++) {
            if (i == shown) continue;
            activity.selectPage(i);
            ShadowLooper.idleMainLooper();
            print(activity, i, "");
        }
    }

    private static View visiblePage(MainActivity activity) {
        for (View page : activity.pages) {
            if (page != null && page.getVisibility() == View.VISIBLE) return page;
        }
        return null;
    }

    private static void print(MainActivity activity, int index, String note) {
        View page = visiblePage(activity);
        System.out.println("page " + index + note + ": " + (page != null ? page.getContentDescription() : "none"));
        if (page != null) print(page, page.getContentDescription());
    }

    /**
     * Robolectric's native graphics copy their fonts from the class path's "fonts/" folder, which the
     * stand-in package `fonts` in target/classes hides; while the sandbox starts, "fonts/" is the
     * folder that holds fonts.xml.
     */
    public static final class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            Thread thread = Thread.currentThread();
            ClassLoader loader = thread.getContextClassLoader();
            thread.setContextClassLoader(new ClassLoader(loader) {
                @Override
                public URL getResource(String name) {
                    if (!"fonts/".equals(name)) return super.getResource(name);
                    URL fontsXml = super.getResource("fonts/fonts.xml");
                    try {
                        return fontsXml != null ? new URL(fontsXml, ".") : null;
                    } catch (java.net.MalformedURLException e) {
                        return null;
                    }
                }
            });
            try {
                super.beforeTest(sandbox, method, bootstrappedMethod);
            } finally {
                thread.setContextClassLoader(loader);
            }
        }
    }

    /**
     * Walks the shown views in order: texts as they read; a row's real Switch or SeekBar (kept
     * hidden under its Compose drawing) with the title the row gave it as its description.
     */
    private static void print(View view, CharSequence pageTitle) {
        if (view instanceof CompoundButton && view.getContentDescription() != null) {
            System.out.println("  [" + (((CompoundButton) view).isChecked() ? "on" : "off") + "] " + view.getContentDescription());
        } else if (view instanceof SeekBar && view.getContentDescription() != null) {
            SeekBar bar = (SeekBar) view;
            System.out.println("  [" + bar.getProgress() + " of " + bar.getMax() + "] " + view.getContentDescription());
        } else if (view.getVisibility() != View.VISIBLE) {
            return;
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0 && !text.toString().equals(String.valueOf(pageTitle))) System.out.println("  " + text);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), pageTitle);
        }
    }
}
