package com.xtjm.fusionstatusbar;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModuleInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * An example host that does the framework's part and no more: it reads the module's
 * registration from the class path, creates the entry class with an XposedInterface of its own
 * for each scope package (one process each), calls the load callback and prints the hooks
 * installed and the log lines. Host classes (SystemUI, launcher, security center, system server)
 * are not on this machine; where a hook finds no target, the code's own log says so.
 * Run with: mvn -B -ntp test -Dtest=ExampleHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    /** The load params for one process: the package, this process's class loader and app info. */
    public static final class LoadParams implements XposedModuleInterface.ModuleLoadedParam,
            XposedModuleInterface.PackageLoadedParam, XposedModuleInterface.SystemServerLoadedParam {
        public final String packageName;
        public final ClassLoader classLoader;
        public final ApplicationInfo applicationInfo;

        public LoadParams(String packageName, ClassLoader classLoader) {
            this.packageName = packageName;
            this.classLoader = classLoader;
            // This process's app info under the host's package name; nothing else is known of it.
            this.applicationInfo = new ApplicationInfo(RuntimeEnvironment.getApplication().getApplicationInfo());
            this.applicationInfo.packageName = packageName;
        }

        @Override
        public boolean isSystemServer() {
            return "android".equals(packageName);
        }

        @Override
        public String getProcessName() {
            return isSystemServer() ? "system_server" : packageName;
        }

        @Override
        public String getPackageName() {
            return packageName;
        }

        @Override
        public ApplicationInfo getApplicationInfo() {
            return applicationInfo;
        }

        @Override
        public ClassLoader getClassLoader() {
            return classLoader;
        }

        @Override
        public boolean isFirstPackage() {
            return true;
        }
    }

    /** Non-empty, non-comment lines of a registration file on the class path. */
    public static List<String> readList(ClassLoader loader, String name) throws IOException {
        List<String> lines = new ArrayList<>();
        try (InputStream in = loader.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("missing registration " + name);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    lines.add(line);
                }
            }
        }
        return lines;
    }

    /** Creates each entry class through its (XposedInterface, ModuleLoadedParam) constructor. */
    public static List<XposedModuleInterface> loadModule(ClassLoader loader, XposedInterface base, LoadParams params) throws Exception {
        List<XposedModuleInterface> modules = new ArrayList<>();
        for (String entry : readList(loader, "META-INF/xposed/java_init.list")) {
            Constructor<?> constructor = Class.forName(entry, true, loader)
                    .getConstructor(XposedInterface.class, XposedModuleInterface.ModuleLoadedParam.class);
            modules.add((XposedModuleInterface) constructor.newInstance(base, params));
        }
        return modules;
    }

    @Test
    public void run() throws Exception {
        ClassLoader loader = getClass().getClassLoader();
        for (String packageName : readList(loader, "META-INF/xposed/scope.list")) {
            ShadowLog.clear();
            ExampleXposedInterface base = new ExampleXposedInterface();
            LoadParams params = new LoadParams(packageName, loader);
            for (XposedModuleInterface module : loadModule(loader, base, params)) {
                // As a framework does, a callback that throws is logged and the host goes on.
                try {
                    if (params.isSystemServer()) {
                        module.onSystemServerLoaded(params);
                    } else {
                        module.onPackageLoaded(params);
                    }
                } catch (Throwable t) {
                    base.log(Log.ERROR, "ExampleHost", "load callback threw", t);
                }
            }
            System.out.println("== " + packageName);
            System.out.println("hooks installed: " + base.hooks.size());
            for (ExampleXposedInterface.Hook hook : base.hooks) {
                System.out.println("  hook " + hook.executable.getDeclaringClass().getName() + "#"
                        + hook.executable.getName() + " id=" + hook.id + " mode=" + hook.mode
                        + " hooker=" + hook.hooker.getClass().getName());
            }
            for (String line : base.logs) {
                System.out.println("  module log " + line);
            }
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if ("FusionStatusBar".equals(item.tag)) {
                    System.out.println("  android log " + "VDIWEA".charAt(Math.max(0, Math.min(5, item.type - Log.VERBOSE)))
                            + "/" + item.tag + ": " + item.msg + (item.throwable == null ? "" : " (" + item.throwable + ")"));
                }
            }
        }
    }
}
