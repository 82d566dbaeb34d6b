// Stand-in for iText pdfHTML (not usable here: AGPL): options of HtmlConverter.
package com.itextpdf.html2pdf;

import com.itextpdf.layout.font.FontProvider;

public class ConverterProperties {
    private FontProvider fontProvider;

    public ConverterProperties setFontProvider(FontProvider fontProvider) {
        this.fontProvider = fontProvider;
        return this;
    }

    public FontProvider getFontProvider() {
        return fontProvider;
    }
}
