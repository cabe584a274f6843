/*
 * Reads a game file byte by byte, optionally passing each byte through a decoding table. Every
 * higher-level read (arrays, ints, strings, skips) goes through read(), so after initDecoder all
 * of them see decoded bytes.
 */
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * reads bytes, little-endian ints and strings from a game file,
 * decoding every byte through a table once the decoder is set up
 */
public class GmStreamReader implements Closeable {

	private InputStream in;

	// row 1 of the table, or null before initDecoder
	private int[] decoder;

	public GmStreamReader(InputStream in) {
		this.in = in;
	}

	/**
	 * sets up the decoder: from now on every byte is looked up in the inverse row
	 * of the keyed or the seeded table
	 * @param value  key or seed
	 * @param useDefaultKey  if true the keyed table, else the seeded table
	 */
	void initDecoder(int value, boolean useDefaultKey) {
		decoder = (useDefaultKey ? GmFileUtils.buildKeyedTable(value) : GmFileUtils.buildSeededTable(value))[1];
	}

	/**
	 * reads the next byte
	 * @return 0..255
	 * @throws EOFException at the end of the stream
	 */
	int read() throws IOException {
		int b = in.read();
		if(b == -1)
			throw new EOFException();
		// b is 0..255 here, so the table row must have at least 256 entries.
		return (decoder == null) ? b : decoder[b];
	}

	/**
	 * fills the whole array
	 * @param data
	 * @return the length of data
	 * @throws EOFException if the stream ends first
	 */
	int read(byte[] data) throws IOException {
		for(int i = 0; i < data.length; i++)
			data[i] = (byte) read();
		return data.length;
	}

	/**
	 * reads 4 bytes, little-endian
	 */
	int readInt() throws IOException {
		// Java evaluates the operands left to right, so the first byte read is the lowest: bytes
		// 44, 1, 0, 0 give 44 + 256 = 300.
		return read() | (read() << 8) | (read() << 16) | (read() << 24);
	}

	/**
	 * reads an int length, then that many bytes as text
	 */
	String readString() throws IOException {
		// A negative length makes the allocation throw NegativeArraySizeException. The bytes
		// become text in the platform's default charset.
		byte[] data = new byte[readInt()];
		read(data);
		return new String(data);
	}

	/**
	 * skips n bytes
	 */
	void skip(int n) throws IOException {
		for(int i = 0; i < n; i++)
			read();
	}

	public void close() throws IOException {
		in.close();
	}
}
