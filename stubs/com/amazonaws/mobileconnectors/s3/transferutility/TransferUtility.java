// Stand-in for the AWS SDK's TransferUtility: uploads a file with HTTP PUT to, and downloads it
// with HTTP GET from, <endpoint>/<bucket>/<key> of the client's store (the local stand-in server),
// on a background thread, reporting progress and the end state to the observer.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    private final AmazonS3 s3;

    /**
     * The context is ignored here. The SDK's utility uses it to persist transfers and run them in
     * its service, so transfers here do not outlive the process.
     */
    public TransferUtility(AmazonS3 s3, Context context) {
        this.s3 = s3;
    }

    public TransferObserver upload(String bucket, String key, File file) {
        TransferObserver observer = new TransferObserver(NEXT_ID.getAndIncrement());
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = open(bucket, key);
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(file.length());
                try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                    copy(in, out, file.length(), observer);
                }
                check(connection);
                observer.finish(TransferState.COMPLETED, null);
            } catch (IOException e) {
                observer.finish(TransferState.FAILED, e);
            }
        });
        return observer;
    }

    public TransferObserver download(String bucket, String key, File file) {
        TransferObserver observer = new TransferObserver(NEXT_ID.getAndIncrement());
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = open(bucket, key);
                check(connection);
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    copy(in, out, connection.getContentLength(), observer);
                }
                observer.finish(TransferState.COMPLETED, null);
            } catch (IOException e) {
                observer.finish(TransferState.FAILED, e);
            }
        });
        return observer;
    }

    private HttpURLConnection open(String bucket, String key) throws IOException {
        // Requests go without credentials or signing to a path-style URL on the configured
        // endpoint, while the SDK signs each request to S3.
        URL url = new URL(s3.getEndpoint() + "/" + URLEncoder.encode(bucket, "UTF-8") + "/" + URLEncoder.encode(key, "UTF-8"));
        return (HttpURLConnection) url.openConnection();
    }

    private static void check(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            throw new IOException("HTTP " + code + " from " + connection.getURL());
        }
    }

    private static void copy(InputStream in, OutputStream out, long total, TransferObserver observer) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            done += read;
            observer.progress(done, total);
        }
    }
}
