package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Stand-in for okhttputils (not served): the form posts and file uploads that the app makes, over
 * OkHttp 3, with the callbacks on the main thread.
 */
public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static class PostFormBuilder {
        private String url;
        private final FormBody.Builder form = new FormBody.Builder();
        private final MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        private boolean hasFile;

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder addParams(String key, String value) {
            form.add(key, value);
            multipart.addFormDataPart(key, value);
            return this;
        }

        public PostFormBuilder addFile(String name, String filename, File file) {
            multipart.addFormDataPart(name, filename, RequestBody.create(MediaType.parse("application/octet-stream"), file));
            hasFile = true;
            return this;
        }

        /**
         * Returns the builder itself, where the library's build gives a separate RequestCall.
         */
        public PostFormBuilder build() {
            return this;
        }

        /**
         * No onBefore or onAfter calls frame the request, unlike the library, which calls both
         * around every request.
         */
        public <T> void execute(final Callback<T> callback) {
            RequestBody body = hasFile ? counting(multipart.build(), callback) : form.build();
            CLIENT.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MAIN.post(() -> callback.onError(call, e, 0));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Any status code reaches parseNetworkResponse here, whereas the library
                        // first asks validateReponse and turns an unsuccessful code into onError.
                        T result = callback.parseNetworkResponse(response, 0);
                        MAIN.post(() -> callback.onResponse(result, 0));
                    } catch (Exception e) {
                        MAIN.post(() -> callback.onError(call, e, 0));
                    }
                }
            });
        }
    }

    /** Wraps a body so that writing it reports the share written to the callback. */
    private static RequestBody counting(final RequestBody body, final Callback<?> callback) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counted = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long count) throws IOException {
                        super.write(source, count);
                        written += count;
                        final float progress = written / (float) total;
                        MAIN.post(() -> callback.inProgress(progress, total, 0));
                    }
                });
                body.writeTo(counted);
                counted.flush();
            }
        };
    }
}
