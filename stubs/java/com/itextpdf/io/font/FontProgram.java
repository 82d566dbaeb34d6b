// Stand-in for iText 7 (not usable here: AGPL): a font by name, with the file it came from if any.
package com.itextpdf.io.font;

public class FontProgram {
    private final String name;
    private final String path;

    public FontProgram(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
