import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * helper class to reduce code replication inside the decompiler
 */
public class GmFileUtils {

	public static boolean enabled;
	public static Boolean enabledBoxed = new Boolean(false);

	static {
		enabled = true;
	}

	/**
	 * adds any component to a container, taking care of maximum size calculation
	 * @param container
	 * @param comp
	 * @param width
	 * @param height
	 */
	static void addSizedComponent(Container container, Component comp, int width, int height) {
		comp.setMaximumSize(new Dimension(width, height));
		container.add(comp);
	}
	
	/**
	 * adds a Label to a component, taking care of maximum size calculation
	 * @param container
	 * @param width
	 * @param height
	 */
	static void addSizedLabel(Container container, int width, int height) {
		addSizedComponent(container, new JLabel(), width, height);
	}
	
	/**
	 * creates a radio button with a maximum size and adds it to the button list
	 * @param text
	 * @param buttonGroup
	 * @param width
	 * @param height
	 */
	static void addRadioButton(String text, ButtonList buttonGroup, int width, int height) {
		// The button is handed to buttonGroup only and is not added to any container here.
		JRadioButton jRadioButton = new JRadioButton(text);
		buttonGroup.next(jRadioButton);
		jRadioButton.setMaximumSize(new Dimension(width, height));
	}

	
	
	/**
	 * builds a 256 x 2 table from key
	 * (row 0 is a permutation, row 1 its inverse)
	 * @param key
	 * @return
	 */
	static int[][] buildKeyedTable(int key) {
		// Row 0 starts as the identity and then gets 10000 swaps of neighbours u and u+1. For
		// non-negative i*key, u lies in 1..254, so index 0 never moves. Example: key = 3, i = 1 gives
		// u = 4, which swaps entries 4 and 5.
		int[][] table = new int[2][256];
		int t;

		for(int i = 0; i < 256; i++)
			table[0][i] = i;

		for(int i = 1; i < 10001; i++) {
			int u = 1 + (i * key) % 254;
			t = table[0][u];
			table[0][u] = table[0][u+1];
			table[0][u+1] = t;
		}

		// The inverse loop starts at 1. table[1][0] keeps its default 0, which matches because
		// table[0][0] stays 0.
		for(int i = 1; i < 256; i++)
			table[1][table[0][i]] = i;

		return table;
	}

	/**
	 * builds a 256 x 2 table from seed
	 * (row 0 is a permutation, row 1 its inverse)
	 * @param seed
	 * @return
	 */
	static int[][] buildSeededTable(int seed) {
		int[][] table = new int[2][256];
		// For a non-negative seed, x lies in 6..255 and y is the quotient. Example: seed 1000
		// gives x = 6 and y = 4, and the first pass gives u = 1 + 10 % 254 = 11.
		int x = 6 + seed % 250;
		int y = seed / 250;
		int t;

		for(int i = 0; i < 256; i++)
			table[0][i] = i;

		for(int i = 1; i < 10001; i++) {
			// This is the same swap scheme as buildKeyedTable, with step x and start shift y.
			int u = 1 + (i * x + y) % 254;
			t = table[0][u];
			table[0][u] = table[0][u+1];
			table[0][u+1] = t;
		}

		for(int i = 1; i < 256; i++)
			table[1][table[0][i]] = i;

		return table;
	}

	/**
	 * needs table.  used for decompilation
	 * 
	 * if bb < 0, then abs(bb) bytes are skipped at beginning,
	 * else bb bytes are copied directly
	 * 
	 * if passTable, read two counts, skip 4*first count bytes,
	 * read table, skip 4*second count bytes
	 * else read table
	 * copy one byte, then set up the decoder with table
	 * and copy the rest of the stream
	 * 
	 * @param in
	 * @param out
	 * @param bb
	 * @param passTable  if true, the table is surrounded by skipped blocks
	 * @param useDefaultKey  passed on to the decoder setup
	 * @throws IOException
	 */
	static void decompressStream(GmStreamReader in, GmStreamWriter out, int bb, boolean passTable, boolean useDefaultKey) throws IOException {
		// A negative bb skips bytes. A non-negative bb copies that many bytes unchanged before any
		// header int is read.
		if(bb < 0)
			in.skip(-bb);
		else {
			for(int i = 0; i < bb; i++)
				out.writeByte(in.read());
		}
		// Without passTable this first int is the table value itself. With passTable it is the
		// first count, and table is reused to hold the later ints.
		int table = in.readInt();

		int k = -1;

		if(passTable) {
			k = table;
			// Both counts are read before either block is skipped. The layout is count1, count2,
			// 4*count1 bytes, table, 4*count2 bytes.
			table = in.readInt();
			in.skip(4 * k);
			k = table;
			table = in.readInt();
			in.skip(4 * k);
		}

		// This byte is copied before the decoder is set up with table.
		out.writeByte(in.read());

		in.initDecoder(table, useDefaultKey);

		// copy until the reader signals the end of the stream
		try {
			// The loop has no exit condition. It ends when read throws EOFException at the end of
			// the stream; any other error is passed on to the caller.
			while(true) {
				out.writeByte(in.read());
			}
		} catch(EOFException e) {}
	}

	
	/**
	 * writes a header to out, copies the first byte,
	 * then adds an offset starting at 21 and increasing by one
	 * to every following byte
	 * 
	 * @param in inputFile
	 * @param out outputFile
	 * @param pro2System
	 * @throws IOException
	 */
	static void writeShiftedStream(InputStream in, OutputStream out, boolean pro2System) throws IOException {
		GmStreamWriter writer = new GmStreamWriter(out);
		// The header does not depend on pro2System.
		writer.writeInt(2);
		writer.writeShort(248);


		int k = in.read();
		int w;

		// The first byte passes unchanged. On empty input k is -1, and write emits its low eight
		// bits.
		out.write(k);

		k = 21;
		while((w = in.read()) != -1) {
			// Offsets run 21, 22, ... and the result wraps mod 256. Example: byte 250 with offset
			// 21 becomes (250 + 21) & 0xff = 15.
			out.write((w + k++) & 0xff);
		}
	}

	/**
	 * returns a byte array showing contents of input stream,
	 * and closes the input stream
	 * @param in
	 * @return
	 * @throws IOException
	 */
	static byte[] readAllBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		int next;
		// A read error is passed on to the caller. The stream is closed on both paths.
		try {
			next = in.read();
			while(next != -1) {
				out.write(next);
				next = in.read();
			}
		} finally {
			in.close();
		}

		return out.toByteArray();
	}

	/**
	 * replaces the extension
	 * @param file
	 * @param extension  with dot
	 * @return
	 */
	static File replaceExtension(File file, String extension) {
		String name = file.getAbsolutePath();
		// The cut is made at the last dot of the file name, and a name with no dot just gets the
		// extension appended. Example: /x/data.bin with .txt gives /x/data.txt.
		int ix = name.lastIndexOf('.');
		if(ix > name.lastIndexOf(File.separatorChar))
			name = name.substring(0, ix);

		return new File(name + extension);
	}
	
	/**
	 * gets the folder containing a file
	 * @param file
	 * @return new File that is directory containing file
	 */
	static File parentDirectory(File file) {
		String f = file.getAbsolutePath();
		int ix = f.lastIndexOf(File.separator);
		if (ix != -1)
			f = f.substring(0, ix);
		return new File(f);
	}

	/**
	 * writes part of a byte array to an output file
	 * 
	 * @param outputFile
	 * @param data
	 * @param off
	 * @param size
	 */
	static void writeBytes(File outputFile, byte[] data, int off, int size) {
		FileOutputStream fileOut = null;
		// Errors are shown to the user and printed but not thrown, so callers cannot tell whether
		// the write failed. The stream is closed in finally either way.
		try {
			fileOut = new FileOutputStream(outputFile);
			fileOut.write(data, off, size);
		} catch (IOException e) {
			GmDecompiler.showMessage(e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				if(fileOut != null)
					fileOut.close();
			} catch(IOException e) {
				GmDecompiler.showMessage(e.getMessage());
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * writes an entire byte array to an output file
	 * 
	 * @param outputFile
	 * @param data
	 */
	static void writeBytes(File outputFile, byte[] data) {
		writeBytes(outputFile, data, 0, data.length);
	}

	/**
	 * writes part of a byte array to an output file with new extension
	 * 
	 * @param baseFile
	 * @param data
	 * @param off
	 * @param size
	 * @param extension  includes dot
	 */
	static void writeBytesWithSuffix(File baseFile, byte[] data, int off, int size, String extension) {
		writeBytes(replaceExtension(baseFile, extension), data, off, size);
	}

	

	/**
	 * writes an entire byte array to an output file with new extension
	 * 
	 * @param baseFile
	 * @param data
	 * @param extension  includes dot
	 */
	static void writeBytesWithSuffix(File baseFile, byte[] data, String extension) {
		writeBytesWithSuffix(baseFile, data, 0, data.length, extension);
	}

	
	
	/**
	 * inflates data
	 * @param data
	 * @param start
	 * @param len
	 * @return
	 * @throws DataFormatException
	 */
	static byte[] inflate(byte[] data, int start, int len) throws DataFormatException {
		// Decompress the bytes
		Inflater decompresser = new Inflater();
		decompresser.setInput(data, start, len);
		// Output is gathered in 100-byte chunks until the inflater reaches the end of the deflate
		// stream. Bytes after that end within the given range are ignored; a stream that stops
		// short of its end is an error.
		byte[] result = new byte[100];
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		try {
			while (!decompresser.finished())
			{
			   int resultLength = decompresser.inflate(result);
			   if(resultLength == 0 && !decompresser.finished() && (decompresser.needsInput() || decompresser.needsDictionary()))
			      throw new DataFormatException("Compressed data ends early");
			   byteOut.write(result, 0, resultLength);
			}
		} finally {
			decompresser.end();
		}
		return byteOut.toByteArray();
	}
	
	/**
	 * deflates the data
	 * @param data
	 * @param off
	 * @param size
	 * @return
	 */
	static byte[] deflate(byte[] data,int off, int size) {
		// compress the bytes
		Deflater compresser = new Deflater();
		compresser.setInput(data,off,size);
		// finish must come before the loop. Without it, finished never turns true.
		compresser.finish();
		byte[] result = new byte[100];
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		while (!compresser.finished())
		{
		   int resultLength = compresser.deflate(result);
		   byteOut.write(result, 0, resultLength);
		}
		compresser.end();
		return byteOut.toByteArray();
	}
	

	/*
	 * Returns list of file names
	 * by skipping a bunch of other things
	 * if isFolder,
	 *   first is root/outfile
	 */
	static String[] readFileNames(GmStreamReader in, boolean isFolder) throws IOException {
		// Each skip(readInt()) drops a length-prefixed field. The order must match the stream
		// layout exactly, because one missed field shifts every later read.
		in.skip(8);
		in.skip(in.readInt());
		in.skip(in.readInt());
		in.skip(in.readInt());
		in.skip(in.readInt());
		in.skip(in.readInt());
		in.skip(in.readInt());
		in.skip(in.readInt());
		String rootPath = in.readString();
		int ix = rootPath.lastIndexOf(File.separator);
		// Only the last path element is kept, together with its leading separator. Example:
		// a/b/out becomes /out when / is the separator.
		if(ix != -1)
			rootPath = rootPath.substring(ix);
		in.skip(4);

		int count = in.readInt();

		for(int i = 0; i < count; i++)
			in.skip(in.readInt());

		count = in.readInt();

		int off;
		String[] fileList;
		// The root entry is prepended only for folders with a non-empty root path, so the array
		// holds count or count + 1 names.
		if(!rootPath.equals("") && isFolder) {
			fileList = new String[count + 1];
			fileList[0] = rootPath;
			off = 1;
		} else {
			fileList = new String[count];
			off = 0;
		}

		for(int i = off; i < fileList.length; i++) {
			// read one entry
			in.skip(4);
			String s = in.readString();
			fileList[i] = s;
			in.skip(in.readInt());
			in.skip(4);
			in.skip(in.readInt());
			in.skip(in.readInt());
			count = in.readInt();
			// Each inner record is a 4-byte field, two length-prefixed fields, another 4-byte
			// field, a length-prefixed field and 80 fixed bytes.
			for(int j = 0; j < count; j++) {
				in.skip(4);
				in.skip(in.readInt());
				in.skip(in.readInt());
				in.skip(4);
				in.skip(in.readInt());
				in.skip(80);
			}
			count = in.readInt();
			for(int j = 0; j < count; j++) {
				in.skip(4);
				in.skip(in.readInt());
				in.skip(in.readInt());
				in.skip(4);
			}
		}
		return fileList;
	}
	
	
	/**
	 * extracts the files and/or folders into the directory containing the game file
	 * @param gameFile  the game file
	 */
	static void extractEntries(File gameFile, GmStreamReader in, String[] entryNames) throws IOException, DataFormatException {
		String parentName = gameFile.getAbsolutePath();
		// The trailing separator is kept so that parentName + entryName forms a full path
		// directly.
		parentName = parentName.substring(0, parentName.lastIndexOf(File.separator)+1);
		File parentDir = new File(parentName);
		int length;
		byte[] block;
		for(String entryName: entryNames) {
			File target = new File(parentName+entryName);
			// This check runs before the entry's block is read. One entry resolving outside
			// parentDir aborts the whole run, and files already written stay on disk.
			if(!isInsideDirectory(parentDir, target))
				throw new IOException("Entry outside target folder: " + entryName);
			// entryNames must be in stream order. Each block is an int length followed by that
			// many deflated bytes.
			length = in.readInt();
			block = new byte[length];
			in.read(block);
			block = inflate(block, 0, length);
			writeBytes(target, block);
		}
	}

	/**
	 * checks whether a file lies inside a directory
	 * @param dir
	 * @param file
	 * @return true if file resolves to a location below dir
	 * @throws IOException
	 */
	private static boolean isInsideDirectory(File dir, File file) throws IOException {
		// Canonical paths resolve .. and symbolic links before the comparison.
		String dirPath = dir.getCanonicalPath();
		// The trailing separator stops a sibling such as /a/bc from matching /a/b. The directory
		// itself does not count as inside.
		if(!dirPath.endsWith(File.separator))
			dirPath += File.separator;
		return file.getCanonicalPath().startsWith(dirPath);
	}
	
}
