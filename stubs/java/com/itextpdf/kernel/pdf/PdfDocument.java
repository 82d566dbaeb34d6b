// Stand-in for iText 7 (not usable here: AGPL): writes plain text as a minimal valid PDF, in the CJK font STSong-Light (UniGB-UCS2-H, not embedded).
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.PageSize;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Text given to addText is wrapped at the page width (36 pt margins, 12 pt type, 16 pt lines;
 * CJK characters 1 em wide, others 0.5 em) and split into pages when the document is closed.
 */
public class PdfDocument {
    private static final float MARGIN = 36;
    private static final float FONT_SIZE = 12;
    private static final float LEADING = 16;

    private final PdfWriter writer;
    private PageSize pageSize = PageSize.A4;
    private final List<String> lines = new ArrayList<>();
    private boolean closed;

    public PdfDocument(PdfWriter writer) {
        this.writer = writer;
    }

    public void setDefaultPageSize(PageSize pageSize) {
        this.pageSize = pageSize;
    }

    public PageSize getDefaultPageSize() {
        return pageSize;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Stand-in only: adds text; each '\n' starts a new line. */
    public void addText(String text) {
        float max = pageSize.getWidth() - 2 * MARGIN;
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            float width = 0;
            for (int i = 0; i < paragraph.length(); i++) {
                char c = paragraph.charAt(i);
                float w = (c >= 0x2E80 ? 1f : 0.5f) * FONT_SIZE;
                if (width + w > max && line.length() > 0) {
                    lines.add(line.toString());
                    line.setLength(0);
                    width = 0;
                }
                line.append(c);
                width += w;
            }
            lines.add(line.toString());
        }
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            write(writer.stream());
            writer.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void write(OutputStream os) throws IOException {
        int perPage = Math.max(1, (int) ((pageSize.getHeight() - 2 * MARGIN) / LEADING));
        List<List<String>> pages = new ArrayList<>();
        for (int i = 0; i < lines.size(); i += perPage) {
            pages.add(lines.subList(i, Math.min(lines.size(), i + perPage)));
        }
        if (pages.isEmpty()) {
            pages.add(new ArrayList<>());
        }
        List<byte[]> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages.size(); p++) {
            kids.append(6 + 2 * p).append(" 0 R ");
        }
        objects.add(ascii("<< /Type /Catalog /Pages 2 0 R >>"));
        objects.add(ascii("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>"));
        objects.add(ascii("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H "
                + "/DescendantFonts [4 0 R] >>"));
        objects.add(ascii("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light "
                + "/CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 5 0 R "
                + "/DW 1000 /W [1 95 500] >>"));
        objects.add(ascii("<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] "
                + "/ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>"));
        for (int p = 0; p < pages.size(); p++) {
            StringBuilder content = new StringBuilder("BT /F1 ").append(fmt(FONT_SIZE)).append(" Tf ")
                    .append(fmt(LEADING)).append(" TL ").append(fmt(MARGIN)).append(' ')
                    .append(fmt(pageSize.getHeight() - MARGIN - FONT_SIZE)).append(" Td\n");
            for (String line : pages.get(p)) {
                content.append('<').append(hex(line)).append("> Tj T*\n");
            }
            content.append("ET");
            byte[] stream = ascii(content.toString());
            objects.add(ascii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + fmt(pageSize.getWidth()) + " "
                    + fmt(pageSize.getHeight()) + "] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (7 + 2 * p) + " 0 R >>"));
            ByteArrayOutputStream s = new ByteArrayOutputStream();
            s.write(ascii("<< /Length " + stream.length + " >>\nstream\n"));
            s.write(stream);
            s.write(ascii("\nendstream"));
            objects.add(s.toByteArray());
        }
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        pdf.write(ascii("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n"));
        long[] offsets = new long[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = pdf.size();
            pdf.write(ascii((i + 1) + " 0 obj\n"));
            pdf.write(objects.get(i));
            pdf.write(ascii("\nendobj\n"));
        }
        long xref = pdf.size();
        StringBuilder table = new StringBuilder("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (long off : offsets) {
            table.append(String.format("%010d 00000 n \n", off));
        }
        table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        pdf.write(ascii(table.toString()));
        os.write(pdf.toByteArray());
        os.flush();
    }

    private static String hex(String line) {
        StringBuilder h = new StringBuilder();
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (Character.isSurrogate(c) || c < 0x20) {
                c = '?';
            }
            h.append(String.format("%04X", (int) c));
        }
        return h.toString();
    }

    private static String fmt(float v) {
        return v == (int) v ? Integer.toString((int) v) : Float.toString(v);
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }
}
