/*
 * The two Object fields hold different types depending on the constructor, and each method casts
 * them to the type it expects. The no-argument constructor makes both HashMaps for a hook
 * registry: backing maps a Method to a map of tag to HookHandle, and handler maps a Method to the
 * tags whose install is in progress. The File constructor pairs a lock file with an
 * AtomicFileWriter for read and write. The Context constructor serves isBlurSupported. Calling a
 * method on an instance made by a different constructor throws ClassCastException.
 */
package app.hook;

import android.content.Context;
import android.view.WindowManager;

import filestore.AtomicFileWriter;
import io.github.libxposed.api.XposedInterface;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.StandardOpenOption;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class LockedFileStorage implements ByteStorage {
    public static final LockedFileStorage EMPTY = new LockedFileStorage("", "");
    public static final Object LOCK = new Object();
    public final Object backing;
    public Object handler;



    public LockedFileStorage(Object backing, Object handler) {
        this.backing = backing;
        this.handler = handler;
    }

    /**
     * Synchronized on the instance, like the other registry methods, so every lookup sees both
     * maps consistently.
     */
    public synchronized boolean hasHook(Method callback, String tag) {
        Map map = (Map) ((HashMap) backing).get(callback);
        return map != null && map.containsKey(tag);
    }

    public boolean hasMethodNamed(Class cls, String methodName) {
        synchronized (this) {
            if (cls != null) {
                for (Method method : (Set<Method>) ((HashMap) backing).keySet()) {
                    // Matches a hooked method declared in cls or one of its supertypes by name
                    // only, so overloads are not told apart.
                    if (method.getDeclaringClass().isAssignableFrom(cls) && method.getName().equals(methodName)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    public boolean addHook(Method method, String tag, ActionTask command) {
        synchronized (this) {
            Map map = (Map) ((HashMap) backing).get(method);
            // A tag already recorded for the method returns true without calling hookMethod again.
            if (map == null || !map.containsKey(tag)) {
                ((Set) ((HashMap) handler).computeIfAbsent(method, new ValueMappingFunction(24))).add(tag);
                // The tag is recorded as pending before hookMethod runs. computeIfAbsent creates
                // the per-method collection on first use.
                XposedInterface.HookHandle hookHandle = command.hookMethod();

                // When the handle is null, the tag stays pending and the method returns false.
                if (hookHandle != null) {
                    ((Map) ((HashMap) backing).computeIfAbsent(method, new ValueMappingFunction(25))).put(tag, hookHandle);
                    Set pending = (Set) ((HashMap) handler).get(method);
                    pending.remove(tag);
                    // Empty pending sets are removed, so handler holds only methods with
                    // unfinished installs.
                    if (pending.isEmpty()) {
                        ((HashMap) handler).remove(method);
                    }
                    return true;
                }
            } else {
                // Hook already exists.
                return true;
            }
        }
        return false;
    }


    public boolean isBlurSupported() {
        Context context = (Context) backing;
        if (context != null) {
            WindowManager wm = context.getSystemService(WindowManager.class);
            // As a side effect, the WindowManager is cached in handler.
            handler = wm;
            if (wm != null) {
                return wm.isCrossWindowBlurEnabled();
            } else {
                throw new IllegalStateException("No WindowManager");
            }
        }
        throw new IllegalStateException("No application context");
    }

    public FileChannel openLockChannel() throws IOException {
        File target = (File) backing;
        File parent = target.getParentFile();
        // mkdirs can fail if another process creates the directory at the same moment, so
        // isDirectory is checked again before giving up.
        if (!parent.isDirectory() && !parent.mkdirs() && !parent.isDirectory()) {
            throw new IOException("security_config_cache_directory_unavailable");
        }
        // The channel is opened for writing because FileChannel.lock needs a writable channel for
        // an exclusive lock. The lock file's content is never written.
        return FileChannel.open(target.toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
    }

    public synchronized int countHooks() {
        int count = 0;
        // Counts installed handles across all methods. Pending tags are not included.
        for (Map map : (Collection<Map>) ((HashMap) backing).values()) {
            count += map.size();
        }
        return count;
    }

    // Access is serialized in-process by LOCK and across processes by a lock on the ".lck" file.
    @Override
    public byte[] read() throws IOException {
        synchronized (LOCK) {
            // Resources close in reverse order, so the file lock is released before its channel
            // closes.
            try (FileChannel channel = openLockChannel(); FileLock fileLock = channel.lock()) {
                return ((AtomicFileWriter) handler).read();
            }
        }
    }


    @Override
    public void write(byte[] bytes) throws IOException {
        synchronized (LOCK) {
            try (FileChannel channel = openLockChannel(); FileLock fileLock = channel.lock()) {
                ((AtomicFileWriter) handler).write(bytes);
            }
        }
    }

    public LockedFileStorage()
    {
        this.backing =new java.util.HashMap();
        this.handler =new java.util.HashMap();
    }
    
    
    public LockedFileStorage(File configFile) {
        AtomicFileWriter atomicWriter = new AtomicFileWriter(configFile, 4096);
        // The lock sits in a sibling file with .lck appended, so locking never touches the data
        // file that the writer manages.
        this.backing= new File(configFile.getAbsolutePath() + ".lck");
        this.handler= atomicWriter;
    }

    public LockedFileStorage(StateHolder stateHolder, CallbackHolder callbackHolder) {
        // The arguments are stored crosswise: handler gets the state holder and backing gets the
        // callback holder.
        this.handler=stateHolder;
        this.backing=callbackHolder;
    }

    public LockedFileStorage(Context contextRef)
    {
        // handler stays null until isBlurSupported fills it.
        this.backing= contextRef;
    }

}
