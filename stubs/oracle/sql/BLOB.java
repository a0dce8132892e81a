// Stand-in for the vendor driver's BLOB type: wraps a java.sql.Blob and reads it in chunks.
package oracle.sql;

import java.sql.Blob;
import java.sql.SQLException;

public class BLOB {

	private static final int CHUNK_SIZE = 8192;

	private final Blob blob;

	public BLOB(Blob blob) {
		this.blob = blob;
	}

	public long length() throws SQLException {
		return blob.length();
	}

	public int getChunkSize() throws SQLException {
		return CHUNK_SIZE;
	}

	/**
	 * Reads up to length bytes from the 1-based position into buffer and returns how many were
	 * read (0 past the end).
	 */
	public int getBytes(long position, int length, byte[] buffer) throws SQLException {
		long left = blob.length() - position + 1;
		if (left <= 0) {
			return 0;
		}
		int count = (int) Math.min(Math.min(length, left), buffer.length);
		byte[] bytes = blob.getBytes(position, count);
		System.arraycopy(bytes, 0, buffer, 0, bytes.length);
		return bytes.length;
	}
}
