package es.voghdev.pdfviewpager.library.remote;

/**
 * Stand-in for pdfviewpager's download contract (pdfviewpager is served by no registry). Only
 * its Listener is used; RemotePDFViewPager does the download and reports through it on the main
 * thread.
 */
public interface DownloadFile {

    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
