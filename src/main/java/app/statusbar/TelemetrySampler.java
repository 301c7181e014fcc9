package app.statusbar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

import app.cyrebex.DispatchTask;
import app.hook.StatusTextStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Objects;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State and readers of the status-bar telemetry sampler (TaskRunnable kind 17). The settings and
 * context arrive through PuzzleRestorer, which bumps generation; the sample keeps its byte, time
 * and network baselines here between runs.
 */
public final class TelemetrySampler {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final AtomicBoolean valuesLogged = new AtomicBoolean();
    public static final AtomicBoolean failureLogged = new AtomicBoolean();
    public static volatile Context context;
    public static volatile PuzzleState config;
    public static volatile int generation;
    public static int sampledGeneration = -1;
    public static long lastRxBytes = -1L;
    public static long lastTxBytes = -1L;
    public static long lastSampleTime = -1L;
    public static int lastNetworkId = -1;
    /** Set on the main thread by ModeToggleRunnable (through ToggleScheduler). */
    public static volatile boolean interactive = true;
    /** Time between two samples; the code gives none, so README names this value. */
    public static final long PERIOD_MS = 1000L;
    /** Runs the samples on the "fusion-telemetry" daemon thread. */
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory(7));
    /** The scheduled sampling while an item is on, else null. */
    public static ScheduledFuture<?> task;

    private TelemetrySampler() {
    }

    /**
     * Follows an applied config: changed telemetry settings reach the sampler (DispatchTask 21;
     * unchanged ones keep its baselines, so a running speed stays measured), and TaskRunnable 17
     * runs every PERIOD_MS while an item is on. Off stops it and clears the text.
     */
    public static synchronized void apply(Context context, PuzzleState state) {
        if (!Objects.equals(state, config) || context != TelemetrySampler.context) {
            new DispatchTask(21, context, state).run();
        }
        boolean on = state != null && (state.isEnabled(0) || state.isEnabled(1) || state.isEnabled(2));
        if (on && task == null) {
            task = executor.scheduleWithFixedDelay(new TaskRunnable(17), 0L, PERIOD_MS, TimeUnit.MILLISECONDS);
        } else if (!on && task != null) {
            task.cancel(false);
            task = null;
            StatusTextStore.currentText = null;
            StatusTextStore.refresh(false);
        }
    }

    /** The battery's power-supply properties (KEY=value lines); empty when they cannot be read. */
    public static Properties readProperties() {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream("/sys/class/power_supply/battery/uevent")) {
            properties.load(in);
        } catch (IOException | RuntimeException ignored) {
        }
        return properties;
    }

    /** Whether the battery is charging; the given default when the status is not reported. */
    public static boolean resolveFlag(Properties properties, boolean fallback) {
        String status = properties.getProperty("POWER_SUPPLY_STATUS");
        if (status == null) {
            return fallback;
        }
        return "Charging".equalsIgnoreCase(status.trim()) || "Full".equalsIgnoreCase(status.trim());
    }

    /**
     * Battery temperature in °C from the thermal zones: the first zone whose type names the battery,
     * else the first readable zone. Millidegree readings are scaled down. Null when none is readable.
     */
    public static Double readTemperature() {
        File[] zones = new File("/sys/class/thermal").listFiles(new ThermalZoneFilter());
        if (zones == null) {
            return null;
        }
        Double first = null;
        for (File zone : zones) {
            try {
                String type = readLine(new File(zone, "type")).toLowerCase(java.util.Locale.ROOT);
                double value = Double.parseDouble(readLine(new File(zone, "temp")));
                if (Math.abs(value) >= 1000.0) {
                    value /= 1000.0;
                }
                if (type.contains("batt")) {
                    return value;
                }
                if (first == null) {
                    first = value;
                }
            } catch (IOException | RuntimeException ignored) {
            }
        }
        return first;
    }

    /** Total received and sent bytes and an id of the active network; -1 marks what is unknown. */
    public static long[] readTraffic() {
        long rx = TrafficStats.getTotalRxBytes();
        long tx = TrafficStats.getTotalTxBytes();
        long networkId = -1L;
        Context context = TelemetrySampler.context;
        if (context != null) {
            ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
            Network network = manager == null ? null : manager.getActiveNetwork();
            if (network != null) {
                networkId = network.hashCode();
            }
        }
        return new long[]{rx < 0L ? -1L : rx, tx < 0L ? -1L : tx, networkId};
    }

    public static String readLine(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
    }
}
