// Stand-in for the application server's wrapper around a driver's BLOB: it holds the driver's
// own object.
package weblogic.jdbc.wrapper;

public class Blob {

	private final Object vendorObj;

	public Blob(Object vendorObj) {
		this.vendorObj = vendorObj;
	}

	public Object getVendorObj() {
		return vendorObj;
	}
}
