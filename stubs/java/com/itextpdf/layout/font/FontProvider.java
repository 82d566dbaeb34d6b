// Stand-in for iText 7 (not usable here: AGPL): the fonts offered to the HTML converter.
package com.itextpdf.layout.font;

import com.itextpdf.io.font.FontProgram;

import java.util.ArrayList;
import java.util.List;

public class FontProvider {
    private final List<FontProgram> fonts = new ArrayList<>();

    public boolean addFont(FontProgram fontProgram, String encoding) {
        return fontProgram != null && fonts.add(fontProgram);
    }

    public List<FontProgram> getFonts() {
        return fonts;
    }
}
