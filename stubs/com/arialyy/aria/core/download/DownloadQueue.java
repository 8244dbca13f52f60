// Stand-in for Aria's task engine: a small HTTP downloader. Task records (id, url, path, done) are
// kept in a file under the app's files dir, so tasks can be resumed by id in a new process. At most
// two tasks download at once, the rest wait in order. A task writes to "<path>.part", resumes it
// with a Range request and renames it to <path> when complete. Events reach the registered
// listener proxies on the main thread.
package com.arialyy.aria.core.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadQueue {
    private static final int START = 0;
    private static final int RUNNING = 1;
    private static final int COMPLETE = 2;
    private static final int FAIL = 3;

    private static DownloadQueue instance;

    private final Context app;
    private final File store;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Long, Task> tasks = new LinkedHashMap<>();
    private final Map<Object, AptNormalTaskListener<DownloadTask>> listeners = new IdentityHashMap<>();
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService workers = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "aria-download");
        thread.setDaemon(true);
        return thread;
    });
    private long nextId = 1;

    private static final class Task {
        final long id;
        final String url;
        final String path;
        boolean done;
        /** Token of the current run; a new run or stop() replaces it, which ends the old worker. */
        volatile Object run;
        /** True from the start of a run until its worker ends. */
        boolean active;
        Call call;

        Task(long id, String url, String path) {
            this.id = id;
            this.url = url;
            this.path = path;
        }
    }

    private DownloadQueue(Context context) {
        app = application(context);
        store = new File(app.getFilesDir(), "aria_tasks.json");
        load();
    }

    private static Context application(Context context) {
        return context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** One queue per application; a new application (a new process) reads the stored records again. */
    public static synchronized DownloadQueue get(Context context) {
        if (instance == null || instance.app != application(context)) {
            instance = new DownloadQueue(context);
        }
        return instance;
    }

    public synchronized void register(Object obj) {
        if (listeners.containsKey(obj)) {
            return;
        }
        try {
            Class<?> proxy = Class.forName(obj.getClass().getName() + "$$DownloadListenerProxy", true,
                    obj.getClass().getClassLoader());
            @SuppressWarnings("unchecked")
            AptNormalTaskListener<DownloadTask> listener =
                    (AptNormalTaskListener<DownloadTask>) proxy.getDeclaredConstructor().newInstance();
            listener.setListener(obj);
            listeners.put(obj, listener);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no download listener proxy for " + obj.getClass().getName(), e);
        }
    }

    public synchronized long create(String url, String path) {
        if (path == null || url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return -1;
        }
        Task task = new Task(nextId++, url, path);
        tasks.put(task.id, task);
        save();
        start(task);
        return task.id;
    }

    public synchronized void resume(long id) {
        Task task = tasks.get(id);
        if (task == null || task.active) {
            return;
        }
        if (task.done) {
            // Finished before its completion was handled, e.g. in an earlier process.
            task.run = new Object();
            File file = new File(task.path);
            post(COMPLETE, task, task.run, file.length(), file.length(), 0, null);
            return;
        }
        start(task);
    }

    public synchronized void stop(long id) {
        Task task = tasks.get(id);
        if (task == null) {
            return;
        }
        task.run = null;
        task.active = false;
        if (task.call != null) {
            task.call.cancel();
        }
    }

    public synchronized void reStart(long id) {
        Task task = tasks.get(id);
        if (task == null) {
            return;
        }
        stop(id);
        new File(task.path + ".part").delete();
        task.done = false;
        save();
        start(task);
    }

    public synchronized void removeRecord(long id) {
        Task task = tasks.get(id);
        if (task == null) {
            return;
        }
        stop(id);
        tasks.remove(id);
        if (!task.done) {
            new File(task.path + ".part").delete();
        }
        save();
    }

    private void start(Task task) {
        Object run = new Object();
        task.run = run;
        task.active = true;
        task.call = null;
        workers.execute(() -> download(task, run));
    }

    private void download(Task task, Object run) {
        // One run of a task at a time: a new run waits until a stopped one has let go of the part file.
        synchronized (task) {
            transfer(task, run);
        }
    }

    private void transfer(Task task, Object run) {
        File target = new File(task.path);
        File part = new File(task.path + ".part");
        long have = part.length();
        Request.Builder request = new Request.Builder().url(task.url);
        if (have > 0) {
            request.header("Range", "bytes=" + have + "-");
        }
        Call call = client.newCall(request.build());
        synchronized (this) {
            if (task.run != run) {
                return;
            }
            task.call = call;
        }
        try {
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (Response response = call.execute()) {
                if (response.code() == 416 && have > 0) {
                    // The part already holds the whole file.
                    finish(task, run, part, target, have, have);
                    return;
                }
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                boolean append = response.code() == 206;
                if (!append) {
                    have = 0;
                }
                ResponseBody body = response.body();
                long length = body.contentLength();
                long total = length < 0 ? 0 : have + length;
                post(START, task, run, have, total, 0, null);
                long done = have;
                long mark = have;
                long last = System.nanoTime();
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part, append)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (task.run != run) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        long now = System.nanoTime();
                        if (now - last >= 1_000_000_000L) {
                            post(RUNNING, task, run, done, total, (done - mark) * 1_000_000_000L / (now - last), null);
                            mark = done;
                            last = now;
                        }
                    }
                }
                finish(task, run, part, target, done, total == 0 ? done : total);
            }
        } catch (Exception e) {
            synchronized (this) {
                if (task.run != run) {
                    return;
                }
                task.active = false;
            }
            post(FAIL, task, run, part.length(), 0, 0, e);
        }
    }

    private void finish(Task task, Object run, File part, File target, long done, long total) throws IOException {
        synchronized (this) {
            if (task.run != run) {
                return;
            }
            target.delete();
            if (!part.renameTo(target)) {
                throw new IOException("cannot rename " + part + " to " + target);
            }
            task.done = true;
            task.active = false;
            save();
        }
        post(RUNNING, task, run, done, total, 0, null);
        post(COMPLETE, task, run, done, total, 0, null);
    }

    /** Delivered on the main thread to the listeners registered by then, unless the run was stopped meanwhile. */
    private void post(int kind, Task task, Object run, long progress, long total, long speed, Exception e) {
        DownloadTask event = new DownloadTask(new DownloadEntity(task.id), speed, progress, total);
        main.post(() -> {
            List<AptNormalTaskListener<DownloadTask>> targets;
            synchronized (this) {
                if (tasks.get(task.id) != task || task.run != run) {
                    return;
                }
                targets = new ArrayList<>(listeners.values());
            }
            for (AptNormalTaskListener<DownloadTask> listener : targets) {
                switch (kind) {
                    case START:
                        listener.onTaskStart(event);
                        break;
                    case RUNNING:
                        listener.onTaskRunning(event);
                        break;
                    case COMPLETE:
                        listener.onTaskComplete(event);
                        break;
                    default:
                        listener.onTaskFail(event, e);
                        break;
                }
            }
        });
    }

    private void load() {
        if (!store.exists()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8));
            nextId = json.getLong("nextId");
            JSONArray array = json.getJSONArray("tasks");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Task task = new Task(item.getLong("id"), item.getString("url"), item.getString("path"));
                task.done = item.getBoolean("done");
                tasks.put(task.id, task);
            }
        } catch (Exception e) {
            // An unreadable store starts empty.
            tasks.clear();
        }
    }

    private void save() {
        try {
            JSONArray array = new JSONArray();
            for (Task task : tasks.values()) {
                array.put(new JSONObject().put("id", task.id).put("url", task.url).put("path", task.path)
                        .put("done", task.done));
            }
            String text = new JSONObject().put("nextId", nextId).put("tasks", array).toString();
            File temp = new File(store.getPath() + ".tmp");
            store.getParentFile().mkdirs();
            Files.write(temp.toPath(), text.getBytes(StandardCharsets.UTF_8));
            if (!temp.renameTo(store)) {
                throw new IOException("cannot write " + store);
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot save download records", e);
        }
    }
}
