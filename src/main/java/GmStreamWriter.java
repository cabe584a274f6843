/*
 * Writes little-endian values directly to the stream, with no buffering or encoding of its own.
 */
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

/**
 * writes bytes, shorts and ints little-endian, straight through to the stream
 */
public class GmStreamWriter implements Closeable {

	private OutputStream out;

	public GmStreamWriter(OutputStream out) {
		this.out = out;
	}

	void writeByte(int b) throws IOException {
		out.write(b);
	}

	void writeShort(int s) throws IOException {
		// OutputStream.write keeps only the low 8 bits, so 300 goes out as 44 then 1.
		out.write(s);
		out.write(s >> 8);
	}

	void writeInt(int i) throws IOException {
		writeShort(i);
		writeShort(i >> 16);
	}

	public void close() throws IOException {
		out.close();
	}
}
