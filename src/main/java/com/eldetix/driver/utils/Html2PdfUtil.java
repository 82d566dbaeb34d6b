/*
 * Converts an HTML string into an A4 PDF file with iText html2pdf, running synchronously on the
 * calling thread. createPDF first makes sure a TrueType font file has been copied from the app
 * assets to the path from FileUtil. It then recreates the target file, registers a built-in font
 * and the copied font, converts the HTML, and reports the outcome through OnResultCallBack.
 */
package com.eldetix.driver.utils;

import android.content.Context;

import com.itextpdf.html2pdf.ConverterProperties;
import com.itextpdf.html2pdf.HtmlConverter;
import com.itextpdf.io.font.PdfEncodings;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.layout.font.FontProvider;
import com.valsavan.base.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Html2PdfUtil {

    /**
     * 创建PDF
     *
     * @param html      初始内容
     * @param desString 要保存的文件路径
     */
    public static void createPDF(String html, String desString, Context context, final OnResultCallBack resultCallBack) {
        // An error in the copy is reported through the callback but does not stop the conversion.
        copyTTFtoSdcard(context, resultCallBack);
        PdfWriter pdfWriter = null;
        try {
            File newFile = new File(desString);
            // The old file is deleted and created again, so the output always starts empty.
            if (newFile.exists()) {
                newFile.delete();
            }
            newFile.createNewFile();
            pdfWriter = new PdfWriter(new FileOutputStream(newFile));
            PdfDocument pdfDocument = new PdfDocument(pdfWriter);

            pdfDocument.setDefaultPageSize(PageSize.A4);
            ConverterProperties converterProperties = new ConverterProperties();

            FontProvider fontProvider = new FontProvider();
            // The built-in font uses the UniGB-UCS2-H encoding, and the copied TTF below uses
            // Identity-H. Both are registered in the same provider.
            PdfFont pdfFont = PdfFontFactory.createFont("STSongStd-Light", "UniGB-UCS2-H");
            fontProvider.addFont(pdfFont.getFontProgram(), "UniGB-UCS2-H");

            pdfFont= PdfFontFactory.createFont(FileUtil.getSaveTTfFile(context,"simsun.ttf").getAbsolutePath(),PdfEncodings.IDENTITY_H);
            fontProvider.addFont(pdfFont.getFontProgram(),PdfEncodings.IDENTITY_H);

            converterProperties.setFontProvider(fontProvider);
            HtmlConverter.convertToPdf(html, pdfDocument, converterProperties);
            pdfWriter.close();
            pdfDocument.close();
            if (resultCallBack != null) {
                resultCallBack.onFinish();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (pdfWriter != null) {
                try {
                    pdfWriter.close();
                } catch (Exception ignored) {
                }
            }
            if (resultCallBack != null) {
                resultCallBack.onError(e.getMessage());
            }
        }
    }

    private static void copyTTFtoSdcard(Context context, OnResultCallBack resultCallBack) {
        File saveTTfFile = FileUtil.getSaveTTfFile(context, "simsun.ttf");
        File ttf = new File(saveTTfFile.getPath());
        // A font file that already exists is reused, so the asset is copied only once.
        if (ttf.exists()) {
            return;
        }
        InputStream open = null;
        OutputStream os = null;
        try {
            open = context.getAssets().open("simsun.ttf");
            os = new FileOutputStream(ttf);
            int len;
            byte[] buffer = new byte[1024];
            // Copies in 1 KB chunks until read returns a value of zero or less.
            while ((len = open.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // Removes the partial file so that the next call copies again instead of finding a
            // truncated font.
            ttf.delete();
            if (resultCallBack != null) {
                resultCallBack.onError("字体：" + e.getMessage());
            }
        } finally {
            try {
                if (open != null) {
                    open.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                // An error while closing the streams is also reported, with the same prefix.
                if (resultCallBack != null) {
                    resultCallBack.onError("字体：" + e.getMessage());
                }
            }
        }
    }


    /**
     * onFinish is called only after a successful conversion. onError may be called more than once
     * for one createPDF call.
     */
    public interface OnResultCallBack {
        void onFinish();

        void onError(String res);
    }

}
