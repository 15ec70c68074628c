/*
 * Shows a remote PDF whose address comes from the intent's url extra. RemotePDFViewPager downloads
 * it and reports back to this activity, which acts as its DownloadFile.Listener. On success the
 * progress bar is hidden and a PDFPagerAdapter is set on the pager; on failure a toast is shown
 * and the bar stays visible. Progress reports are ignored, and onDestroy closes the adapter if one
 * was ever set.
 */
package com.melsalin.wholesale.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.melsalin.wholesale.databinding.ActivityPdfBinding;
import com.melsalin.wholesale.views.swipebackview.app.SwipeBackActivity;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class PdfActivity extends SwipeBackActivity implements DownloadFile.Listener {

    private ActivityPdfBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPdfBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The pager object is not kept; its only link back is this listener, whose callbacks
        // deliver the result.
        new RemotePDFViewPager(this, getIntent().getStringExtra("url"), this);
    }


    @Override
    public void onSuccess(String url, String destinationPath) {
        binding.pbBar.setVisibility(View.GONE);
        // The adapter opens the file by the name taken from the url, not by destinationPath.
        binding.pdfViewPager.setAdapter(new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url)));
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(this, "文档加载失败，请检查网络", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PagerAdapter adapter = binding.pdfViewPager.getAdapter();
        // The adapter exists only after a successful download; the cast is needed because
        // getAdapter returns a plain PagerAdapter.
        if (adapter != null) {
            ((PDFPagerAdapter) adapter).close();
        }
    }
}
