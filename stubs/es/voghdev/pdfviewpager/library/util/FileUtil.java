package es.voghdev.pdfviewpager.library.util;

/**
 * Stand-in for pdfviewpager's file helper (pdfviewpager is served by no registry).
 */
public class FileUtil {

    /** The part after the last '/', e.g. "a.pdf" for "http://host/docs/a.pdf". */
    public static String extractFileNameFromURL(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
