// Stand-in for iText 7 (not usable here: AGPL): a font with its encoding.
package com.itextpdf.kernel.font;

import com.itextpdf.io.font.FontProgram;

public class PdfFont {
    private final FontProgram program;
    private final String encoding;

    PdfFont(FontProgram program, String encoding) {
        this.program = program;
        this.encoding = encoding;
    }

    public FontProgram getFontProgram() {
        return program;
    }

    public String getEncoding() {
        return encoding;
    }
}
