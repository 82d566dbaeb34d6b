// Stand-in for iText 7 (not usable here: AGPL): lays text out in lines and hands the PDF writing on to PdfBox-Android.
package com.itextpdf.kernel.pdf;

import com.itextpdf.io.font.FontProgram;
import com.itextpdf.kernel.geom.PageSize;
import com.tom_roush.fontbox.ttf.CmapLookup;
import com.tom_roush.fontbox.ttf.TTFParser;
import com.tom_roush.fontbox.ttf.TrueTypeFont;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSInteger;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Text given to addText is wrapped at the page width (36 pt margins, 12 pt type, 16 pt lines) and
 * split into pages when the document is closed. Each character is drawn in the first font file
 * (embedded, subset) that has its glyph, else in the first font named without a file (Adobe's CJK
 * fonts, e.g. STSongStd-Light with UniGB-UCS2-H, not embedded), else as '?'. The fonts come from
 * setFonts (HtmlConverter passes its FontProvider's).
 */
public class PdfDocument {
    private static final float MARGIN = 36;
    private static final float FONT_SIZE = 12;
    private static final float LEADING = 16;
    private static final COSName CJK = COSName.getPDFName("FCJK");

    private final PdfWriter writer;
    private PageSize pageSize = PageSize.A4;
    private final List<String> text = new ArrayList<>();
    private final List<FontProgram> fonts = new ArrayList<>();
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
    public void addText(String paragraphs) {
        text.add(paragraphs);
    }

    /** Stand-in only: the fonts the text may be drawn in, in order of preference. */
    public void setFonts(List<FontProgram> fontPrograms) {
        fonts.clear();
        fonts.addAll(fontPrograms);
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            write();
            writer.close();
        } catch (IOException e) {
            // A failed write surfaces as an IllegalStateException wrapping the IOException, where
            // iText raises its own PdfException.
            throw new IllegalStateException(e);
        }
    }

    /** One font the text can be drawn in: a font file, or a CJK font by name. */
    private static final class Face {
        TrueTypeFont ttf;
        CmapLookup cmap;
        PDType0Font font;
        COSName cjk;

        boolean has(int cp) {
            return cjk != null ? cp >= 0x20 && cp <= 0xFFFF : cmap.getGlyphId(cp) != 0;
        }

        float width(String s) throws IOException {
            if (font != null) {
                return font.getStringWidth(s) / 1000 * FONT_SIZE;
            }
            // With no font file, widths are only estimated: a full em from U+2E80 up, half an em
            // below, so "AB" measures 12 pt and one Han character 12 pt. iText reads these widths
            // from its CJK font metrics.
            float w = 0;
            for (int i = 0; i < s.length(); i++) {
                w += (s.charAt(i) >= 0x2E80 ? 1f : 0.5f) * FONT_SIZE;
            }
            return w;
        }
    }

    private void write() throws IOException {
        if (!PDFBoxResourceLoader.isReady()) {
            PDFBoxResourceLoader.init(application());
        }
        List<Face> faces = new ArrayList<>();
        try (PDDocument doc = new PDDocument()) {
            for (FontProgram f : fonts) {
                Face face = new Face();
                if (f.getPath() != null) {
                    face.ttf = new TTFParser().parse(new File(f.getPath()));
                    face.cmap = face.ttf.getUnicodeCmapLookup();
                    face.font = PDType0Font.load(doc, face.ttf, true);
                } else if (faces.stream().noneMatch(x -> x.cjk != null)) {
                    face.cjk = COSName.getPDFName(f.getName());
                }
                if (face.font != null || face.cjk != null) {
                    faces.add(face);
                }
            }
            faces.sort((a, b) -> Boolean.compare(a.font == null, b.font == null));
            List<List<List<Object[]>>> pages = layout(faces);
            PDRectangle box = new PDRectangle(pageSize.getWidth(), pageSize.getHeight());
            for (List<List<Object[]>> lines : pages) {
                PDPage page = new PDPage(box);
                doc.addPage(page);
                page.setResources(new PDResources());
                for (Face face : faces) {
                    if (face.cjk != null) {
                        COSDictionary fontRes = new COSDictionary();
                        fontRes.setItem(CJK, cjkFont(face.cjk));
                        page.getResources().getCOSObject().setItem(COSName.FONT, fontRes);
                    }
                }
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setLeading(LEADING);
                    cs.newLineAtOffset(MARGIN, pageSize.getHeight() - MARGIN - FONT_SIZE);
                    for (List<Object[]> line : lines) {
                        for (Object[] run : line) {
                            Face face = (Face) run[0];
                            if (face.cjk != null) {
                                cs.appendRawCommands("/" + CJK.getName() + " " + (int) FONT_SIZE + " Tf <" + hex((String) run[1]) + "> Tj\n");
                            } else {
                                cs.setFont(face.font, FONT_SIZE);
                                cs.showText((String) run[1]);
                            }
                        }
                        cs.newLine();
                    }
                    cs.endText();
                }
            }
            doc.save(writer.stream());
        } finally {
            for (Face face : faces) {
                if (face.ttf != null) {
                    face.ttf.close();
                }
            }
        }
    }

    private static Face face(List<Face> faces, int cp) {
        for (Face f : faces) {
            if (f.has(cp)) {
                return f;
            }
        }
        return null;
    }

    /** Lines of runs {face, text} split into pages; a character no face has is drawn as '?'. */
    private List<List<List<Object[]>>> layout(List<Face> faces) throws IOException {
        float max = pageSize.getWidth() - 2 * MARGIN;
        List<List<Object[]>> lines = new ArrayList<>();
        for (String block : text) {
            for (String paragraph : block.split("\n", -1)) {
                List<Object[]> line = new ArrayList<>();
                float width = 0;
                for (int i = 0; i < paragraph.length(); ) {
                    int cp = paragraph.codePointAt(i);
                    String c = new String(Character.toChars(cp));
                    i += c.length();
                    Face face = face(faces, cp);
                    if (face == null) {
                        c = "?";
                        face = face(faces, '?');
                        if (face == null) {
                            continue;
                        }
                    }
                    float w = face.width(c);
                    // A line breaks at whatever character would pass the 523 pt text width on A4,
                    // even in the middle of a word. iText's layout breaks Latin text at spaces.
                    if (width + w > max && !line.isEmpty()) {
                        lines.add(line);
                        line = new ArrayList<>();
                        width = 0;
                    }
                    Object[] last = line.isEmpty() ? null : line.get(line.size() - 1);
                    if (last != null && last[0] == face) {
                        last[1] = last[1] + c;
                    } else {
                        line.add(new Object[] {face, c});
                    }
                    width += w;
                }
                lines.add(line);
            }
        }
        int perPage = Math.max(1, (int) ((pageSize.getHeight() - 2 * MARGIN) / LEADING));
        List<List<List<Object[]>>> pages = new ArrayList<>();
        for (int i = 0; i < lines.size(); i += perPage) {
            pages.add(lines.subList(i, Math.min(lines.size(), i + perPage)));
        }
        if (pages.isEmpty()) {
            pages.add(new ArrayList<>());
        }
        return pages;
    }

    /** A Type0 font of Adobe's GB1 collection by name, horizontal UCS-2 codes, not embedded. */
    private static COSDictionary cjkFont(COSName name) {
        COSDictionary info = new COSDictionary();
        info.setString(COSName.REGISTRY, "Adobe");
        info.setString(COSName.ORDERING, "GB1");
        info.setInt(COSName.SUPPLEMENT, 2);
        COSDictionary descriptor = new COSDictionary();
        descriptor.setItem(COSName.TYPE, COSName.FONT_DESC);
        descriptor.setItem(COSName.FONT_NAME, name);
        descriptor.setInt(COSName.FLAGS, 6);
        COSArray bbox = new COSArray();
        for (int v : new int[] {-25, -254, 1000, 880}) {
            bbox.add(COSInteger.get(v));
        }
        descriptor.setItem(COSName.FONT_BBOX, bbox);
        descriptor.setInt(COSName.ITALIC_ANGLE, 0);
        descriptor.setInt(COSName.ASCENT, 880);
        descriptor.setInt(COSName.DESCENT, -120);
        descriptor.setInt(COSName.CAP_HEIGHT, 880);
        descriptor.setInt(COSName.STEM_V, 93);
        COSDictionary cid = new COSDictionary();
        cid.setItem(COSName.TYPE, COSName.FONT);
        cid.setItem(COSName.SUBTYPE, COSName.CID_FONT_TYPE0);
        cid.setItem(COSName.BASE_FONT, name);
        cid.setItem(COSName.CIDSYSTEMINFO, info);
        cid.setItem(COSName.FONT_DESC, descriptor);
        cid.setInt(COSName.DW, 1000);
        COSArray w = new COSArray();
        w.add(COSInteger.get(1));
        w.add(COSInteger.get(95));
        w.add(COSInteger.get(500));
        cid.setItem(COSName.W, w);
        COSArray descendants = new COSArray();
        descendants.add(cid);
        COSDictionary font = new COSDictionary();
        font.setItem(COSName.TYPE, COSName.FONT);
        font.setItem(COSName.SUBTYPE, COSName.TYPE0);
        font.setItem(COSName.BASE_FONT, name);
        font.setItem(COSName.ENCODING, COSName.getPDFName("UniGB-UCS2-H"));
        font.setItem(COSName.DESCENDANT_FONTS, descendants);
        return font;
    }

    private static String hex(String s) {
        StringBuilder h = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            h.append(String.format("%04X", (int) (Character.isSurrogate(c) || c < 0x20 ? '?' : c)));
        }
        return h.toString();
    }

    /** PdfBox-Android reads its CMaps from the app's assets; iText's calls carry no Context. */
    private static android.content.Context application() throws IOException {
        try {
            return (android.content.Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IOException("no application to read the PDF resources from", e);
        }
    }
}
