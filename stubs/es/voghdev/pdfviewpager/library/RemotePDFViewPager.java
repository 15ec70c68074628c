/*
 * Starts the download from the constructor on a new thread. Progress is posted after each read of
 * up to 64 KB, with total -1 when the response gives no length.
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

/**
 * Stand-in for pdfviewpager's remote pager (pdfviewpager is served by no registry). Creating it
 * downloads the URL on a background thread into getCacheDir()/FileUtil.extractFileNameFromURL(url)
 * and reports progress, success or failure to the listener on the main thread.
 */
public class RemotePDFViewPager extends PDFViewPager {

    public RemotePDFViewPager(Context context, String url, DownloadFile.Listener listener) {
        super(context);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                File dest = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(url));
                URLConnection connection = new URL(url).openConnection();
                int total = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buffer = new byte[65536];
                    int read;
                    int done = 0;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                        done += read;
                        int progress = done;
                        main.post(() -> listener.onProgressUpdate(progress, total));
                    }
                }
                main.post(() -> listener.onSuccess(url, dest.getAbsolutePath()));
            } catch (Exception e) {
                main.post(() -> listener.onFailure(e));
            }
        }).start();
    }
}
