// Stand-in for iText 7 (not usable here: AGPL): makes fonts from Adobe's CJK font names or from font files, which must exist.
package com.itextpdf.kernel.font;

import com.itextpdf.io.font.FontProgram;

import java.io.File;
import java.io.IOException;

public final class PdfFontFactory {
    private PdfFontFactory() {
    }

    public static PdfFont createFont(String fontProgram, String encoding) throws IOException {
        if (fontProgram != null && fontProgram.matches("ST(Song|SongStd|Fangsong|Kaiti|Heiti)(Std)?-Light")) {
            return new PdfFont(new FontProgram(fontProgram, null), encoding);
        }
        File file = fontProgram == null ? null : new File(fontProgram);
        if (file == null || !file.isFile() || !file.canRead() || file.length() == 0) {
            throw new IOException("Font file " + fontProgram + " not found.");
        }
        String name = file.getName().replaceFirst("\\.[^.]*$", "");
        return new PdfFont(new FontProgram(name, file.getAbsolutePath()), encoding);
    }
}
