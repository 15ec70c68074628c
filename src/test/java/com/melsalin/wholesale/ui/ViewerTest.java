/*
 * Checks the viewer screens against URLs on the stub server: the web page, the single image, the
 * paged photos and the PDF download. setUp only starts the server and points Api at it, with no
 * reset or login. tearDown destroys every screen that start() built. Each test reads the screen's
 * views, or the intent it starts, to check titles, counters and what was loaded.
 */
package com.melsalin.wholesale.ui;

import static com.melsalin.wholesale.TestSupport.*;
import static com.melsalin.wholesale.ui.mine.MineTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.melsalin.wholesale.R;
import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.ui.setting.PhotoActivity;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    @Before
    public void setUp() {
        server();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void webViewShowsItsTitleBarOnlyWithATitle() {
        String url = Api.getBaseUrl() + "article/1";
        WebViewActivity titled = start(WebViewActivity.class, new Intent().putExtra("url", url).putExtra("title", "平台公告"));
        assertEquals(View.VISIBLE, titled.findViewById(R.id.title_bar).getVisibility());
        assertEquals("平台公告", text(titled, R.id.actionbar_title));
        // The WebView is added at run time as the first child of the fragment container, not
        // inflated from the layout by id.
        WebView web = (WebView) ((ViewGroup) titled.findViewById(R.id.fragment_container)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Without a title extra, the title bar is hidden.
        WebViewActivity bare = start(WebViewActivity.class, new Intent().putExtra("url", url));
        assertEquals(View.GONE, bare.findViewById(R.id.title_bar).getVisibility());
    }

    @Test
    public void imageShowsThePictureAndOpensItOutside() {
        String url = Api.getBaseUrl() + "img/license.png";
        ImageActivity screen = start(ImageActivity.class, new Intent().putExtra("url", url).putExtra("title", "营业执照"));
        assertEquals("营业执照", text(screen, R.id.actionbar_title));
        ImageView photo = screen.findViewById(R.id.photo_view);
        // The picture loads asynchronously; the wait ends once a drawable has been set.
        waitFor(() -> photo.getDrawable() != null);
        screen.findViewById(R.id.actionbar_right).performClick();
        // The right action button starts an ACTION_VIEW intent whose data is the same image URL.
        Intent outside = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(url, outside.getDataString());
    }

    @Test
    public void photosCountFromOneAndFollowPaging() {
        String base = Api.getBaseUrl() + "img/p";
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(base + "1.png", base + "2.png", base + "3.png"));
        PhotoActivity screen = start(PhotoActivity.class, new Intent().putStringArrayListExtra("urls", urls)
                .putExtra("position", 1).putExtra("title", "商品图片"));
        // The counter starts at one, so position 1 of 3 shows as "2/3", and it follows each page
        // change.
        assertEquals("2/3", text(screen, R.id.tv_image_count));
        ((ViewPager) screen.findViewById(R.id.view_pager_photo)).setCurrentItem(2);
        assertEquals("3/3", text(screen, R.id.tv_image_count));
        assertEquals("商品图片", text(screen, R.id.actionbar_title));
    }

    @Test
    public void pdfIsDownloadedFromTheStandInAndAFailureIsSaid() throws IOException {
        // The screen is built by hand rather than through start(), so that an exception thrown
        // during setup can be caught here.
        ActivityController<PdfActivity> pdf = Robolectric.buildActivity(PdfActivity.class,
                new Intent().putExtra("url", Api.getBaseUrl() + "doc/manual.pdf"));
        try {
            pdf.setup();
            waitFor(() -> pdf.get().findViewById(R.id.pb_bar).getVisibility() == View.GONE);
        } catch (RuntimeException e) {
            // onSuccess got as far as the pages, which need PdfRenderer: it doesn't run under Robolectric.
            if (Arrays.stream(e.getStackTrace()).noneMatch(t -> t.getClassName().equals(PDFPagerAdapter.class.getName()))) {
                throw e;
            }
        }
        assertEquals(View.GONE, pdf.get().findViewById(R.id.pb_bar).getVisibility());
        // The download is saved in the cache directory under the URL's last segment; it is read as
        // ASCII to check the PDF header and that the document has two pages.
        String file = new String(Files.readAllBytes(new File(pdf.get().getCacheDir(), "manual.pdf").toPath()), StandardCharsets.US_ASCII);
        assertTrue(file.startsWith("%PDF-") && file.contains("/Count 2"));

        PdfActivity missing = start(PdfActivity.class, new Intent().putExtra("url", Api.getBaseUrl() + "doc/none.txt"));
        waitFor(() -> "文档加载失败，请检查网络".equals(toast()));
        // On failure the toast is shown and the progress bar stays visible.
        assertEquals(View.VISIBLE, missing.findViewById(R.id.pb_bar).getVisibility());
    }
}
