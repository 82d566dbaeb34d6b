// Part of the backend stand-in: e-contracts and insurance (transport agreements, single-waybill contracts, payee agreements, the insurer's page and policies), each a PDF drawn with OpenPDF from the stand-in's data.
package com.eldetix.backend;

import static com.eldetix.backend.Request.refusal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Signed transport agreements are rows of the "signs" table (kind "sz" the platform agreement, "zx"
 * the dedicated-line one for source-5 drivers, "jz" the settlement one), served as
 * files/sign-&lt;kind&gt;-&lt;driverId&gt;.pdf. A waybill with contractType 1 needs its own contract
 * (isSign 1 and pdfUrl once signed). Payee agreements: rows of "payees" with a signTime. Chinese text uses
 * the PDF standard CJK font STSong-Light (not embedded; readers bring the glyphs), so the stand-in
 * needs no font file. Each PDF's Info carries the signer (Author) and the key it was made for
 * (Subject: agreement, waybill or policy number).
 */
public final class ContractEndpoints {

    static final String PLATFORM = "示例物流有限公司";
    static final String INSURER = "示例财产保险股份有限公司";
    /** Premium: this share of the freight, at least MIN_PREMIUM yuan. */
    static final double PREMIUM_RATE = 0.005;
    static final double MIN_PREMIUM = 5;
    private static final String TICKET = "qzg:";

    private ContractEndpoints() {
    }

    static void register(Backend b) {
        for (JsonObject p : b.state().table("payees")) {
            if (p.has("signTime")) b.state().putFile(payeeFile(p), "application/pdf", payeePdf(b.state(), p));
        }
        b.secured("driverSignPdfSz", r -> sign(r, "sz", null, null));
        b.secured("driverSignatureSz", ContractEndpoints::signWithIdentity);
        b.secured("owner/checkIdCard", ContractEndpoints::checkIdCard);
        b.secured("yunShunJzPDF/downloadAgreementZx", r -> AgreementEndpoints.signed(r, "zx"));
        b.secured("yunShunJzPDF/signAgreementZx", ContractEndpoints::signZx);
        b.secured("downloadDriverSignPdfSz", r -> draft(r, "sz", null, null));
        b.secured("downloadDriverSignatureSz", r -> draft(r, "sz", r.aesField("driverName"), r.aesField("driverIdCard")));
        b.secured("yunShunJzPDF/showAgreementZx", r -> draft(r, "zx", null, null));
        b.secured("bindPayee/payeeSignaturePdfList", ContractEndpoints::payeeAgreements);
        b.secured("pdf/waybillSignCheck", r -> {
            signable(r, WaybillEndpoints.own(r, r.require("waybillId")));
            return Reply.ok("可以签署");
        });
        b.open("pdf/waybillSignShow", ContractEndpoints::waybillContract);
        b.secured("pdf/waybillSign", ContractEndpoints::signWaybill);
        b.secured("qzg/getUrl", ContractEndpoints::insuranceUrl);
        b.open("qzg/h5", ContractEndpoints::insurerPage);
        b.open("qzg/pay", ContractEndpoints::insurancePaid);
    }

    // ---- transport agreements

    /** The agreement PDF of a "signs" row (or of an unsigned draft row without a signing time). */
    static byte[] agreementPdf(State state, JsonObject sign) {
        Driver d = state.driverById(Request.str(sign, "driverId"));
        String kind = Request.str(sign, "kind");
        String name = Request.str(sign, "personalSealName");
        String time = Request.str(sign, "personalDocumentSigningTime");
        String title = "zx".equals(kind) ? "专线运输协议" : "jz".equals(kind) ? "运输结算协议" : "货物运输服务协议";
        List<String> lines = new ArrayList<>();
        lines.add("协议编号：" + (sign.has("id") ? Request.str(sign, "id") : "签署后生成"));
        lines.add("甲方（平台）：" + PLATFORM);
        lines.add("乙方（承运人）：" + name);
        lines.add("身份证号：" + (sign.has("idCard") ? Request.str(sign, "idCard") : d == null ? "" : d.identityCard));
        lines.add("联系电话：" + (d == null ? "" : d.mobile));
        lines.add("一、乙方通过甲方平台承接货物运输业务，按运单约定的时间、地点完成装货、运输和卸货。");
        lines.add("二、乙方保证车辆证照齐全、驾驶资质合法有效，运输途中保持定位设备开启。");
        lines.add("zx".equals(kind) ? "三、专线运输按线路约定的运价结算，乙方同意甲方查询其征信信息用于运力评估。"
                : "三、运费按运单约定结算至乙方指定的收款账户，甲方代开运输发票。");
        lines.add("四、因乙方原因造成货物损失的，由乙方依法承担赔偿责任。");
        lines.add("甲方（签章）：" + PLATFORM);
        lines.add(time == null ? "乙方（签章）：待签署" : "乙方（签章）：" + name + "    签署时间：" + time);
        return pdf(title, name, sign.has("id") ? Request.str(sign, "id") : kind, time != null, lines);
    }

    /** Signs the caller's agreement of a kind with their name (or the given one): a new "signs" row and its PDF. */
    private static Reply sign(Request r, String kind, String name, String idCard) {
        Driver d = DriverEndpoints.self(r);
        State s = r.backend.state();
        synchronized (s) {
            for (JsonObject row : s.rows("signs", "driverId", d.driverId)) {
                if (kind.equals(Request.str(row, "kind"))) throw refusal("您已签署该协议，无需重复签署");
            }
            if (name == null) {
                if (d.auditStatus != 2 || d.realName == null) throw refusal("请先完成实名认证");
                name = d.realName;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", "S" + s.nextId("signs", "id", 1001));
            row.addProperty("driverId", d.driverId);
            row.addProperty("accountId", d.accountId);
            row.addProperty("kind", kind);
            row.addProperty("personalSealName", name);
            row.addProperty("personalDocumentSigningTime", State.now());
            row.addProperty("platformSealName", PLATFORM);
            row.addProperty("platformDocumentSigningTime", State.now());
            row.addProperty("expiredFlag", "0");
            if (idCard != null) row.addProperty("idCard", idCard);
            s.addRow("signs", row);
            s.putFile(AgreementEndpoints.file(row), "application/pdf", agreementPdf(s, row));
        }
        return AgreementEndpoints.signed(r, kind);
    }

    /** driverId, driverName, driverIdCard (AES): signs with the name and ID typed in, which must be the driver's own. */
    private static Reply signWithIdentity(Request r) {
        Driver d = DriverEndpoints.self(r);
        String name = r.aesField("driverName");
        String idCard = r.aesField("driverIdCard");
        if (name == null || name.trim().length() < 2) throw refusal("请输入正确的姓名");
        if (!validIdCard(idCard)) throw refusal("身份证号码格式不正确");
        if (d.identityCard != null && !d.identityCard.equalsIgnoreCase(idCard)) throw refusal("身份证号与司机认证信息不一致");
        if (d.realName != null && !d.realName.equals(name.trim())) throw refusal("姓名与司机认证信息不一致");
        return sign(r, "sz", name.trim(), idCard.toUpperCase());
    }

    /** driverId: the dedicated-line agreement, for drivers of source 5 only. */
    private static Reply signZx(Request r) {
        if (!"5".equals(DriverEndpoints.self(r).source)) throw refusal("您无需签署专线运输协议");
        return sign(r, "zx", null, null);
    }

    /** json CheckIdParamVo {idCard (AES)}: a well-formed ID number that no other account holds. */
    private static Reply checkIdCard(Request r) {
        String idCard = r.aesParam("idCard");
        if (!validIdCard(idCard)) return Reply.fail(2002, "身份证号码格式不正确");
        Driver other = r.backend.state().driverByIdentityCard(idCard);
        if (other != null && other != r.driver()) return Reply.fail(2002, "该身份证号已被其他账号使用");
        return Reply.ok("身份证校验通过");
    }

    /** 18 characters, a real birth date and the GB 11643 check character. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        if (State.time(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14) + " 00:00:00") == null) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** GET ?token&driverId[&driverName&driverIdCard]: the unsigned agreement for the caller to read before signing. */
    private static Reply draft(Request r, String kind, String name, String idCard) {
        Driver d = DriverEndpoints.self(r);
        JsonObject row = new JsonObject();
        row.addProperty("driverId", d.driverId);
        row.addProperty("kind", kind);
        row.addProperty("personalSealName", name != null ? name : d.realName);
        if (idCard != null) row.addProperty("idCard", idCard);
        return Reply.pdf(agreementPdf(r.backend.state(), row));
    }

    // ---- payee agreements

    private static String payeeFile(JsonObject p) {
        return "payee-" + Request.str(p, "payeeId") + ".pdf";
    }

    static byte[] payeePdf(State state, JsonObject p) {
        Driver d = state.driverById(Request.str(p, "driverId"));
        String name = d == null ? "" : d.realName;
        String card = Request.str(p, "bankCard");
        List<String> lines = new ArrayList<>();
        lines.add("委托人（承运司机）：" + name + "    身份证号：" + (d == null ? "" : d.identityCard));
        lines.add("收款人：" + Request.str(p, "payeeName") + "    身份证号：" + Request.str(p, "idCard"));
        lines.add("收款账户：" + Request.str(p, "openBankName") + " 尾号" + (card == null ? "" : card.substring(Math.max(0, card.length() - 4))));
        lines.add("委托人委托上述收款人代为收取其在" + PLATFORM + "平台承运所得运费，收款人收到款项即视为委托人已收到。");
        lines.add("委托人（签章）：" + name + "    签署时间：" + Request.str(p, "signTime"));
        return pdf("收款委托协议", name, Request.str(p, "payeeId"), true, lines);
    }

    private static List<JsonObject> signedPayees(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : r.backend.state().rows("payees", "driverId", DriverEndpoints.self(r).driverId)) if (p.has("signTime")) out.add(p);
        return out;
    }

    /** json {driverId}: [PayeeVo] of the payees whose agreement the driver signed (names, ID, phone, card AES). */
    private static Reply payeeAgreements(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject p : signedPayees(r)) {
            JsonObject vo = p.deepCopy();
            for (String k : new String[] {"payeeName", "idCard", "mobile", "bankCard"}) vo.addProperty(k, Crypto.aesEncrypt(Request.str(p, k)));
            list.add(vo);
        }
        return Reply.ok(list);
    }

    /** driverId, idCard (AES): the URL of the signed agreement with that payee. */


    // ---- single-waybill contracts

    /** Refused unless the waybill needs a contract, is unsigned and still waits to load. */
    private static void signable(Request r, JsonObject w) {
        if (GoodsEndpoints.num(w, "contractType") != 1) throw refusal("该运单无需签署合同");
        if (GoodsEndpoints.num(w, "isSign") == 1) throw refusal("该运单合同已签署");
        if (w.get("status").getAsInt() != WaybillEndpoints.WAITING) throw refusal("运单已装车，无法签署合同");
        if (r.driver().auditStatus != 2) throw refusal("请先完成实名认证");
    }

    static byte[] waybillPdf(Backend b, JsonObject w) {
        JsonObject vo = WaybillEndpoints.vo(b, w);
        Driver d = b.state().driverById(Request.str(w, "driverId"));
        String time = Request.str(w, "signTime");
        List<String> lines = new ArrayList<>();
        lines.add("运单号：" + Request.str(w, "waybillId"));
        lines.add("托运方（甲方）：" + Request.str(vo, "ownerCompanyName"));
        lines.add("承运方（乙方）：" + d.realName + "    身份证号：" + d.identityCard);
        lines.add("车牌号：" + Request.plain(Request.str(vo, "truckNo")));
        lines.add("货物：" + Request.str(vo, "goodsName") + "    数量：" + Request.str(w, "waybillAmount") + "    运价：" + Request.str(vo, "price"));
        lines.add("起运地：" + Request.str(vo, "startAddress") + "    目的地：" + Request.str(vo, "endAddress"));
        lines.add("乙方按本运单约定完成运输，运费按实际卸货数量结算；货物在运输途中发生毁损、灭失的，按平台运输协议处理。");
        lines.add(time == null ? "乙方（签章）：待签署" : "乙方（签章）：" + d.realName + "    签署时间：" + time);
        return pdf("单笔货物运输合同", d.realName, Request.str(w, "waybillId"), time != null, lines);
    }

    /** waybillId, token (form fields; the app posts without its interceptors): the contract as a PDF stream. */
    private static Reply waybillContract(Request r) {
        r.driver = r.backend.state().driverForToken(r.field("token"));
        if (r.driver == null) return Reply.fail(Reply.TOKEN_INVALID, "登录已失效，请重新登录");
        return Reply.pdf(waybillPdf(r.backend, WaybillEndpoints.own(r, r.require("waybillId"))));
    }

    /** waybillId: signs the waybill's contract (isSign 1); SignDetailVo with the signed PDF. */
    private static Reply signWaybill(Request r) {
        JsonObject w = WaybillEndpoints.own(r, r.require("waybillId"));
        State s = r.backend.state();
        String file = "contract-" + Request.str(w, "waybillId") + ".pdf";
        synchronized (s) {
            signable(r, w);
            w.addProperty("isSign", 1);
            w.addProperty("signTime", State.now());
            w.addProperty("pdfUrl", r.backend.url() + FileEndpoints.FILES + file);
            s.putFile(file, "application/pdf", waybillPdf(r.backend, w));
        }
        JsonObject vo = new JsonObject();
        vo.add("id", w.get("waybillId"));
        vo.addProperty("driverId", r.driver().driverId);
        vo.addProperty("personalSealName", r.driver().realName);
        vo.add("personalDocumentSigningTime", w.get("signTime"));
        vo.addProperty("platformSealName", PLATFORM);
        vo.add("personalPdfPath", w.get("pdfUrl"));
        return Reply.ok(vo);
    }

    // ---- insurance: the insurer's page, paid through Alipay

    private static double premium(JsonObject vo) {
        return BigDecimal.valueOf(Math.max(MIN_PREMIUM, GoodsEndpoints.num(vo, "realTotalPrice") * PREMIUM_RATE)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** waybillId: the URL of the insurer's page for this waybill (a ticket stands for it). */
    private static Reply insuranceUrl(Request r) {
        JsonObject w = WaybillEndpoints.own(r, r.require("waybillId"));
        if (GoodsEndpoints.num(w, "insuranceBuy") == 1) throw refusal("该运单已购买保险");
        if (w.get("status").getAsInt() != WaybillEndpoints.WAITING) throw refusal("运单已装车，无法购买保险");
        return Reply.ok(r.backend.url() + "qzg/h5?ticket=" + r.backend.state().issueTicket(TICKET + Request.str(w, "waybillId")));
    }

    private static JsonObject ticketWaybill(Request r) {
        String v = r.backend.state().ticket(r.field("ticket"));
        JsonObject w = v == null || !v.startsWith(TICKET) ? null : r.backend.state().row("waybills", "waybillId", v.substring(TICKET.length()));
        if (w == null) throw refusal("投保链接已失效");
        return w;
    }

    /** ticket: the insurer's H5 page: the proposal with an Alipay link, or the policy once paid. */
    private static Reply insurerPage(Request r) {
        JsonObject w = ticketWaybill(r);
        JsonObject vo = WaybillEndpoints.vo(r.backend, w);
        Driver d = r.backend.state().driverById(Request.str(w, "driverId"));
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>运单货物运输保险</title></head><body>")
                .append("<h3>").append(INSURER).append(" · 国内公路货物运输保险</h3><table>");
        String[][] rows = {{"投保人", d.realName}, {"运单号", Request.str(w, "waybillId")}, {"货物", Request.str(vo, "goodsName")},
            {"线路", Request.str(vo, "startAddress") + " → " + Request.str(vo, "endAddress")}, {"车牌号", Request.plain(Request.str(vo, "truckNo"))},
            {"运费", Request.str(vo, "realTotalPrice")}, {"保费", String.format("%.2f", premium(vo))}};
        for (String[] row : rows) h.append("<tr><td>").append(row[0]).append("</td><td>").append(row[1]).append("</td></tr>");
        h.append("</table>");
        if (GoodsEndpoints.num(w, "insuranceBuy") == 1) {
            h.append("<p>保单号：").append(Request.str(w, "policyNo")).append("</p><a id=\"policy\" href=\"javascript:androidInterface.showPdf('")
                    .append(Request.str(w, "policyVoucherUrl")).append("')\">查看电子保单</a>");
        } else {
            String notify = r.backend.url() + "qzg/pay?ticket=" + r.field("ticket");
            h.append("<a id=\"pay\" href=\"alipays://platformapi/startapp?appId=20000067&url=")
                    .append(URLEncoder.encode(notify, StandardCharsets.UTF_8)).append("\">支付宝支付</a>");
        }
        return Reply.bytes(200, "text/html;charset=UTF-8", h.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** ticket: Alipay's notice that the premium is paid: the policy is issued (insuranceBuy 1, policyNo, policyVoucherUrl). */
    private static Reply insurancePaid(Request r) {
        JsonObject w = ticketWaybill(r);
        State s = r.backend.state();
        synchronized (s) {
            if (GoodsEndpoints.num(w, "insuranceBuy") == 1) return Reply.text("success");
            JsonObject vo = WaybillEndpoints.vo(r.backend, w);
            Driver d = s.driverById(Request.str(w, "driverId"));
            String policyNo = "PQZG" + Request.str(w, "waybillId").substring(1);
            List<String> lines = new ArrayList<>();
            lines.add("保险人：" + INSURER);
            lines.add("投保人/被保险人：" + d.realName + "    身份证号：" + d.identityCard);
            lines.add("运单号：" + Request.str(w, "waybillId") + "    车牌号：" + Request.plain(Request.str(vo, "truckNo")));
            lines.add("货物：" + Request.str(vo, "goodsName") + "    数量：" + Request.str(w, "waybillAmount"));
            lines.add("运输路线：" + Request.str(vo, "startAddress") + " 至 " + Request.str(vo, "endAddress"));
            lines.add("保险金额（按运费）：" + Request.str(vo, "realTotalPrice") + " 元    保费：" + String.format("%.2f", premium(vo)) + " 元");
            lines.add("保险期间：自货物起运时起至运抵目的地止。出单时间：" + State.now());
            s.putFile(policyNo + ".pdf", "application/pdf", pdf("国内公路货物运输保险单 " + policyNo, d.realName, policyNo, true, lines));
            w.addProperty("insuranceBuy", 1);
            w.addProperty("policyNo", policyNo);
            w.addProperty("premium", premium(vo));
            w.addProperty("policyVoucherUrl", r.backend.url() + FileEndpoints.FILES + policyNo + ".pdf");
        }
        return Reply.text("success");
    }

    // ---- drawing

    /** An A4 PDF: the title, then one paragraph per line (the signature line in red when signed). */
    static byte[] pdf(String title, String signer, String subject, boolean signed, List<String> lines) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document doc = new Document(PageSize.A4, 56, 56, 64, 56);
        try {
            PdfWriter.getInstance(doc, out);
            doc.addTitle(title);
            doc.addAuthor(signer == null ? "" : signer);
            doc.addSubject(subject);
            doc.addKeywords(signed ? "已签署" : "待签署");
            doc.open();
            BaseFont cjk = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
            Paragraph head = new Paragraph(title, new Font(cjk, 18, Font.BOLD));
            head.setAlignment(Element.ALIGN_CENTER);
            head.setSpacingAfter(18);
            doc.add(head);
            for (int i = 0; i < lines.size(); i++) {
                boolean seal = signed && i == lines.size() - 1;
                Paragraph p = new Paragraph(lines.get(i), new Font(cjk, 11, seal ? Font.BOLD : Font.NORMAL, seal ? new Color(200, 30, 30) : Color.BLACK));
                p.setSpacingAfter(8);
                doc.add(p);
            }
            doc.close();
        } catch (DocumentException | IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
