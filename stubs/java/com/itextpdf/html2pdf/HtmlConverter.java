// Stand-in for iText pdfHTML (not usable here: AGPL): turns HTML into its text (block elements and <br> break lines, entities decoded) and writes it into the PdfDocument in the FontProvider's fonts, closing it.
package com.itextpdf.html2pdf;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.font.FontProvider;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** No styles, tables or images are rendered: table cells are separated by two spaces. */
public final class HtmlConverter {
    private static final Pattern ENTITY = Pattern.compile("&(#x[0-9a-fA-F]+|#[0-9]+|[a-zA-Z]+);");

    private HtmlConverter() {
    }

    public static void convertToPdf(String html, PdfDocument pdfDocument, ConverterProperties converterProperties) {
        pdfDocument.addText(toText(html == null ? "" : html));
        FontProvider fonts = converterProperties == null ? null : converterProperties.getFontProvider();
        // Without a FontProvider no fonts reach the document, and PdfDocument then draws no
        // character at all. pdfHTML instead falls back to its default font provider with the
        // standard PDF fonts.
        if (fonts != null) {
            pdfDocument.setFonts(fonts.getFonts());
        }
        pdfDocument.close();
    }

    static String toText(String html) {
        int flags = Pattern.CASE_INSENSITIVE | Pattern.DOTALL;
        String s = Pattern.compile("<!--.*?-->|<(head|style|script|title)\\b.*?</\\1\\s*>", flags).matcher(html).replaceAll(" ");
        s = s.replaceAll("\\s+", " ");
        s = Pattern.compile("<br\\s*/?>", flags).matcher(s).replaceAll("\n");
        s = Pattern.compile("</?(p|div|h[1-6]|li|tr|table|ul|ol|section|header|footer)\\b[^>]*>", flags).matcher(s).replaceAll("\n");
        s = Pattern.compile("</t[dh]\\s*>", flags).matcher(s).replaceAll("  ");
        s = s.replaceAll("<[^>]*>", "");
        s = decode(s);
        StringBuilder out = new StringBuilder();
        for (String line : s.split("\n")) {
            String t = line.replace('\u00a0', ' ').trim();
            if (!t.isEmpty()) {
                out.append(t).append('\n');
            }
        }
        return out.toString().trim();
    }

    private static String decode(String s) {
        Matcher m = ENTITY.matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String e = m.group(1);
            String r = m.group(0);
            if (e.startsWith("#")) {
                try {
                    boolean hex = e.length() > 1 && (e.charAt(1) == 'x' || e.charAt(1) == 'X');
                    r = new String(Character.toChars(Integer.parseInt(e.substring(hex ? 2 : 1), hex ? 16 : 10)));
                } catch (IllegalArgumentException bad) {
                    // An out-of-range reference stays as written.
                }
            } else {
                // Only these named entities are decoded; any other, such as &copy;, stays as
                // written. iText's HTML parser knows the full HTML entity set.
                switch (e.toLowerCase()) {
                    case "nbsp": r = "\u00a0"; break;
                    case "lt": r = "<"; break;
                    case "gt": r = ">"; break;
                    case "amp": r = "&"; break;
                    case "quot": r = "\""; break;
                    case "apos": r = "'"; break;
                    case "yen": r = "\u00a5"; break;
                    default: break;
                }
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(r));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
