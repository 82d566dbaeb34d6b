// Stand-in for iText 7 (not usable here: AGPL): the stream a PdfDocument is written to.
package com.itextpdf.kernel.pdf;

import java.io.IOException;
import java.io.OutputStream;

public class PdfWriter {
    private final OutputStream out;
    private boolean closed;

    public PdfWriter(OutputStream out) {
        this.out = out;
    }

    OutputStream stream() {
        return out;
    }

    public void close() throws IOException {
        if (!closed) {
            closed = true;
            out.close();
        }
    }
}
