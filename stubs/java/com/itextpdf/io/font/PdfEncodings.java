// Stand-in for iText 7 (not usable here: AGPL): encoding names.
package com.itextpdf.io.font;

public final class PdfEncodings {
    public static final String IDENTITY_H = "Identity-H";

    private PdfEncodings() {
    }
}
