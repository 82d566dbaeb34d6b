// Part of the backend stand-in: the transport agreements a driver has signed (seed table "signs"), as loading checks them.
package com.eldetix.backend;

import com.google.gson.JsonObject;

/**
 * Rows {id, driverId, kind ("sz" the platform agreement, "jz" the fleet one), personalDocumentSigningTime,
 * personalSealName, ...}: each is drawn as a PDF at start and served as files/sign-&lt;kind&gt;-&lt;driverId&gt;.pdf.
 */
public final class AgreementEndpoints {

    private AgreementEndpoints() {
    }

    static void register(Backend b) {
        for (JsonObject s : b.state().table("signs")) {
            b.state().putFile(file(s), "application/pdf", ContractEndpoints.agreementPdf(b.state(), s));
        }
        b.secured("driverSignPdfDetailsSz", r -> signed(r, "sz"));
        b.secured("yunShunJzPDF/downloadContract", r -> signed(r, "jz"));
    }

    static String file(JsonObject s) {
        return "sign-" + Request.str(s, "kind") + "-" + Request.str(s, "driverId") + ".pdf";
    }

    /** driverId: SignDetailVo of the driver's signed agreement (personalPdfPath its URL), or code 0 without data when unsigned. */
    static Reply signed(Request r, String kind) {
        Driver d = DriverEndpoints.self(r);
        for (JsonObject s : r.backend.state().rows("signs", "driverId", d.driverId)) {
            if (!kind.equals(Request.str(s, "kind"))) continue;
            JsonObject o = s.deepCopy();
            o.remove("idCard");
            o.addProperty("personalPdfPath", r.backend.url() + FileEndpoints.FILES + file(s));
            return Reply.ok(o);
        }
        return Reply.ok(null);
    }
}
