/*
 * Servlet that reports the component initialization flags from HSSComponentsStatus, either as a
 * bare number or, when no component is named, as an HTML table. POST is handled exactly like GET.
 * A named component prints only its state value. The name must match CSS, CES, AUDIT, LCM,
 * REGISTRY or HUB exactly, including case.
 */
package com.brinera.hit.registry.validation;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HSSValidationAction extends HttpServlet {
    private static final long serialVersionUID = 1L;

    public void doPost (HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        doGet (req, res);
    }

    public void doGet (HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        String component = req.getParameter ("component");
        PrintWriter out = res.getWriter ();

        // A missing parameter and an empty one are handled the same way. The header also shows the
        // registry mode, which is blank when the lookup failed.
        if (component == null || component.equals ("")) {
            out.println (
                "Error:\"COMPONENT\" parameter is missing (<b>Mode</b>:'" + HSSComponentsStatus.getMode () + "')" +
                "<hr>" +
                "<table border=1>");
            out.println ("<tr><td>Component<td>Status");
            out.println ("<tr><td>CSS<td>" +         HSSComponentsStatus.getCssState ());
            // Shows 1 in "NOFUSIONAPPS" mode, whatever value was stored.
            out.println ("<tr><td>CES<td>" +         HSSComponentsStatus.getCesState ());
            out.println ("<tr><td>AUDIT<td>" +       HSSComponentsStatus.getAuditState ());
            out.println ("<tr><td>LCM<td>" +         HSSComponentsStatus.getLcmState ());
            out.println ("<tr><td>REGISTRY<td>" +    HSSComponentsStatus.getRegistryState ());
            // Is 1 only if all five rows above read as initialized.
            out.println ("<tr><td>HUB<td>" +         HSSComponentsStatus.getHubState ());
            out.println ("</table>");
        } else if (component.equals ("CSS")) {
            out.println (HSSComponentsStatus.getCssState ());
        } else if (component.equals ("CES")) {
            out.println (HSSComponentsStatus.getCesState ());
        } else if (component.equals ("AUDIT")) {
            out.println (HSSComponentsStatus.getAuditState ());
        } else if (component.equals ("LCM")) {
            out.println (HSSComponentsStatus.getLcmState ());
        } else if (component.equals ("REGISTRY")) {
            out.println (HSSComponentsStatus.getRegistryState ());
        } else if (component.equals ("HUB")) {
            out.println (HSSComponentsStatus.getHubState ());
        } else {
            // Unknown names, such as lowercase "css", get 0 rather than an error. A caller cannot
            // tell this apart from an uninitialized component.
            out.println (HSSComponentsStatus.UNINITIALIZED);
        }
    }
}
