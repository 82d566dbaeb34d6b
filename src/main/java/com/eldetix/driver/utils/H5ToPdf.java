/*
 * Turns a page already loaded in a WebView into a PDF file by driving the WebView's
 * PrintDocumentAdapter directly, without the system print dialog. webViewToPdf opens the target
 * file and asks the adapter to lay out with the given paper size at 600 dpi and no margins. It
 * then writes the chosen page range into the file. The adapter's onStart runs first. Each
 * finishing path closes the descriptor and calls onFinish, then calls callBack on success or
 * onError on a layout or write failure or a cancellation. If the file cannot be opened, onError is
 * called at once.
 */
package com.eldetix.driver.utils;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.IOException;

/**
 * 用 WebView 的打印适配器把网页写成 PDF 文件
 */
public class H5ToPdf {

    public interface OnFinishListener {
        void callBack();

        void onError(String error);
    }

    /**
     * @param path          PDF 保存路径
     * @param printAdapter  WebView.createPrintDocumentAdapter()
     * @param numberOfPages 预计页数，小于1时写全部页
     * @param mediaSize     纸张大小
     */
    public void webViewToPdf(String path, final PrintDocumentAdapter printAdapter, final int numberOfPages,
                             PrintAttributes.MediaSize mediaSize, final OnFinishListener listener) {
        // The descriptor is final so the nested callbacks can close it, and it stays open until
        // one of them runs.
        final ParcelFileDescriptor descriptor;
        try {
            File file = new File(path);
            // Missing parent directories are created first. The mkdirs result isn't checked, so a
            // failure shows up as an IOException from open.
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // MODE_TRUNCATE empties an existing file so a shorter PDF doesn't leave old bytes at
            // its end.
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE
                    | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
        } catch (IOException e) {
            listener.onError("PDF文件创建失败:" + e.getMessage());
            return;
        }
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(mediaSize)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        // The adapter expects onStart before onLayout.
        printAdapter.onStart();
        // A null old-attributes argument marks this as a first layout, and the trailing null
        // Bundle passes no extras.
        printAdapter.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                int pages = numberOfPages;
                // For example, numberOfPages 3 with a reported count of 5 gives 3 pages, and
                // numberOfPages 0 with a count of 5 gives 5. When no positive count is reported,
                // pages keeps numberOfPages.
                if (info != null && info.getPageCount() > 0 && info.getPageCount() != PrintDocumentInfo.PAGE_COUNT_UNKNOWN) {
                    pages = pages > 0 ? Math.min(pages, info.getPageCount()) : info.getPageCount();
                }
                // Page ranges are zero-based and inclusive, hence pages - 1; 3 pages become the
                // range 0..2. With pages 0 or less, every page is written.
                PageRange[] ranges = pages > 0 ? new PageRange[]{new PageRange(0, pages - 1)} : new PageRange[]{PageRange.ALL_PAGES};
                printAdapter.onWrite(ranges, descriptor, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        close(descriptor);
                        printAdapter.onFinish();
                        listener.callBack();
                    }

                    @Override
                    public void onWriteFailed(CharSequence error) {
                        close(descriptor);
                        printAdapter.onFinish();
                        listener.onError("PDF生成失败:" + error);
                    }

                    @Override
                    public void onWriteCancelled() {
                        close(descriptor);
                        printAdapter.onFinish();
                        listener.onError("PDF生成已取消");
                    }
                });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                close(descriptor);
                printAdapter.onFinish();
                listener.onError("PDF排版失败:" + error);
            }

            @Override
            public void onLayoutCancelled() {
                close(descriptor);
                printAdapter.onFinish();
                listener.onError("PDF生成已取消");
            }
        }, null);
    }

    /**
     * Close errors are ignored because each caller reports its own outcome to the listener right
     * after.
     */
    private static void close(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (IOException ignored) {
        }
    }
}
