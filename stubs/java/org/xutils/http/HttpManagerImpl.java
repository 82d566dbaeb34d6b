// Stand-in for xUtils3's HTTP engine (not served): real requests through OkHttp on a background pool, callbacks on the main thread.
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The result type is the callback's type argument: File downloads the body to the save path
 * (resuming a left "<path>.tmp" when autoResume is set), anything else gets the body as a String.
 * A status of 300 or more is reported as an HttpException holding the body.
 */
public final class HttpManagerImpl implements HttpManager {
    private static final HttpManagerImpl INSTANCE = new HttpManagerImpl();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private final ExecutorService pool = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "xutils-http");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    private HttpManagerImpl() {
    }

    public static HttpManagerImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public <T> Callback.Cancelable get(RequestParams entity, Callback.CommonCallback<T> callback) {
        return start("GET", entity, callback);
    }

    @Override
    public <T> Callback.Cancelable post(RequestParams entity, Callback.CommonCallback<T> callback) {
        return start("POST", entity, callback);
    }

    private <T> Callback.Cancelable start(String method, RequestParams params, Callback.CommonCallback<T> callback) {
        Task<T> task = new Task<>(method, params, callback);
        if (callback instanceof Callback.ProgressCallback) {
            main.post(() -> {
                if (!task.isCancelled()) {
                    ((Callback.ProgressCallback<T>) callback).onWaiting();
                }
            });
        }
        pool.execute(task);
        return task;
    }

    private final class Task<T> implements Runnable, Callback.Cancelable {
        private final String method;
        private final RequestParams params;
        private final Callback.CommonCallback<T> callback;
        private final AtomicBoolean cancelled = new AtomicBoolean();
        private final AtomicBoolean done = new AtomicBoolean();
        private volatile Call call;

        Task(String method, RequestParams params, Callback.CommonCallback<T> callback) {
            this.method = method;
            this.params = params;
            this.callback = callback;
        }

        @Override
        public void cancel() {
            if (cancelled.compareAndSet(false, true)) {
                Call c = call;
                if (c != null) {
                    c.cancel();
                }
                finish(() -> callback.onCancelled(new Callback.CancelledException("cancelled by user")));
            }
        }

        @Override
        public boolean isCancelled() {
            return cancelled.get();
        }

        @Override
        @SuppressWarnings("unchecked")
        public void run() {
            if (isCancelled()) {
                return;
            }
            // The type argument is only checked for File, and every other type gets the body as a
            // String, unlike xUtils3, whose loaders also parse the body into types such as
            // JSONObject, JSONArray or byte[].
            boolean toFile = resultType(callback) == File.class;
            try {
                if (callback instanceof Callback.ProgressCallback) {
                    main.post(() -> {
                        if (!isCancelled()) {
                            ((Callback.ProgressCallback<T>) callback).onStarted();
                        }
                    });
                }
                File tmp = null;
                Request.Builder rb = new Request.Builder().url(url());
                for (Map.Entry<String, String> h : params.getHeaders().entrySet()) {
                    rb.header(h.getKey(), h.getValue());
                }
                if (toFile) {
                    tmp = new File(targetFile().getPath() + ".tmp");
                    if (params.isAutoResume() && tmp.length() > 0) {
                        rb.header("Range", "bytes=" + tmp.length() + "-");
                    }
                }
                rb.method(method, "POST".equals(method) ? body() : null);
                call = client.newCall(rb.build());
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    if (toFile && response.code() == 416 && tmp.length() > 0) {
                        success((T) rename(tmp));
                        return;
                    }
                    if (response.code() >= 300) {
                        HttpException ex = new HttpException(response.code(), response.message());
                        ex.setResult(body == null ? null : body.string());
                        throw ex;
                    }
                    if (toFile) {
                        success((T) download(body, tmp, response.code() == 206));
                    } else {
                        success((T) (body == null ? "" : body.string()));
                    }
                }
            } catch (Throwable e) {
                if (!isCancelled()) {
                    finish(() -> callback.onError(e, false));
                }
            }
        }

        private String url() {
            if (!"GET".equals(method) || params.getParams().isEmpty()) {
                return params.getUri();
            }
            HttpUrl.Builder b = HttpUrl.get(params.getUri()).newBuilder();
            for (Map.Entry<String, Object> p : params.getParams()) {
                b.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
            }
            return b.build().toString();
        }

        private RequestBody body() {
            MediaType json = MediaType.parse("application/json;charset=utf-8");
            if (params.getBodyContent() != null) {
                return RequestBody.create(params.isAsJsonContent() ? json : MediaType.parse("text/plain;charset=utf-8"),
                        params.getBodyContent());
            }
            boolean hasFile = false;
            for (Map.Entry<String, Object> p : params.getParams()) {
                hasFile |= p.getValue() instanceof File;
            }
            if (hasFile) {
                MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, Object> p : params.getParams()) {
                    if (p.getValue() instanceof File) {
                        File f = (File) p.getValue();
                        mb.addFormDataPart(p.getKey(), f.getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), f));
                    } else {
                        mb.addFormDataPart(p.getKey(), String.valueOf(p.getValue()));
                    }
                }
                return mb.build();
            }
            if (params.isAsJsonContent()) {
                JSONObject o = new JSONObject();
                try {
                    for (Map.Entry<String, Object> p : params.getParams()) {
                        o.put(p.getKey(), p.getValue());
                    }
                } catch (org.json.JSONException e) {
                    throw new IllegalArgumentException(e);
                }
                return RequestBody.create(json, o.toString());
            }
            FormBody.Builder fb = new FormBody.Builder();
            for (Map.Entry<String, Object> p : params.getParams()) {
                fb.add(p.getKey(), String.valueOf(p.getValue()));
            }
            return fb.build();
        }

        private File targetFile() {
            if (params.getSaveFilePath() != null) {
                return new File(params.getSaveFilePath());
            }
            File dir = x.app() != null ? x.app().getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
            return new File(dir, "xutils_" + Integer.toHexString(params.getUri().hashCode()));
        }

        @SuppressWarnings("unchecked")
        private File download(ResponseBody body, File tmp, boolean append) throws IOException {
            File parent = tmp.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            long current = append ? tmp.length() : 0;
            long total = body.contentLength() < 0 ? -1 : body.contentLength() + current;
            long lastReport = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp, append)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (isCancelled()) {
                        throw new IOException("cancelled");
                    }
                    out.write(buf, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    if (callback instanceof Callback.ProgressCallback && now - lastReport >= 100) {
                        lastReport = now;
                        final long t = total;
                        final long c = current;
                        main.post(() -> {
                            if (!isCancelled()) {
                                ((Callback.ProgressCallback<T>) callback).onLoading(t, c, true);
                            }
                        });
                    }
                }
            }
            if (callback instanceof Callback.ProgressCallback) {
                final long c = current;
                main.post(() -> ((Callback.ProgressCallback<T>) callback).onLoading(total < 0 ? c : total, c, true));
            }
            return rename(tmp);
        }

        private File rename(File tmp) throws IOException {
            // The save path is used as given and autoRename is never read, unlike xUtils3, which
            // with autoRename set names the downloaded file after the response's
            // Content-Disposition header.
            File target = targetFile();
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!tmp.renameTo(target)) {
                throw new IOException("cannot move download to " + target);
            }
            return target;
        }

        private void success(T result) {
            finish(() -> callback.onSuccess(result));
        }

        /** Runs the final callback then onFinished on the main thread, once per task. */
        private void finish(Runnable last) {
            main.post(() -> {
                if (!done.compareAndSet(false, true)) {
                    return;
                }
                try {
                    last.run();
                } catch (Throwable e) {
                    callback.onError(e, true);
                }
                callback.onFinished();
            });
        }
    }

    private static Type resultType(Object callback) {
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType) {
                    Type raw = ((ParameterizedType) t).getRawType();
                    if (raw == Callback.CommonCallback.class || raw == Callback.ProgressCallback.class) {
                        return ((ParameterizedType) t).getActualTypeArguments()[0];
                    }
                }
            }
        }
        return String.class;
    }
}
