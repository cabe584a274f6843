import static org.junit.Assert.*;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.prefs.Preferences;
import java.util.zip.DataFormatException;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GmDecompilerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final byte[] CONTENT = "some game data \u00ff\u0000".getBytes();

	/** writes raw, then every byte of CONTENT through row 0 of the table */
	private static void writeEncoded(ByteArrayOutputStream out, int raw, int[][] table) {
		out.write(raw);
		for(byte b: CONTENT)
			out.write(table[0][b & 0xff]);
	}

	private static byte[] expected(int raw) {
		byte[] result = new byte[CONTENT.length + 1];
		result[0] = (byte) raw;
		System.arraycopy(CONTENT, 0, result, 1, CONTENT.length);
		return result;
	}

	private File write(String name, byte[] data) throws IOException {
		File file = new File(folder.getRoot(), name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), data);
		return file;
	}

	@Test
	public void windowHoldsOptionsAndButtons() {
		JPanel panel = GmDecompiler.buildPanel();
		StringBuilder texts = new StringBuilder();
		for(Component c: panel.getComponents())
			if(c instanceof AbstractButton)
				texts.append(((AbstractButton) c).getText()).append(((AbstractButton) c).isSelected() ? "*" : "").append('|');
		assertEquals("Default key*|Seeded key|Table after header*|Table between skipped blocks|Folder|Decompile...|Extract files...|", texts.toString());
	}

	@Test
	public void decompileWritesDecodedFileBeside() throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		new GmStreamWriter(data).writeInt(300);
		writeEncoded(data, 77, GmFileUtils.buildKeyedTable(300));
		File game = write("game.exe", data.toByteArray());
		String message = GmDecompiler.decompile(game, false, true);
		File gmd = new File(folder.getRoot(), "game.gmd");
		assertTrue(message, message.contains(gmd.getPath()));
		assertArrayEquals(expected(77), Files.readAllBytes(gmd.toPath()));

		assertTrue(GmDecompiler.decompile(new File(folder.getRoot(), "missing"), false, true).contains("FileNotFoundException"));
	}

	@Test
	public void decompressStreamSkipsOrCopiesLeadingBytesAndPassesTable() throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		data.write(new byte[] {9, 9});
		GmStreamWriter header = new GmStreamWriter(data);
		header.writeInt(1);
		header.writeInt(2);
		header.writeInt(-1);
		header.writeInt(1234);
		data.write(new byte[8], 0, 8);
		writeEncoded(data, 5, GmFileUtils.buildSeededTable(1234));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GmFileUtils.decompressStream(new GmStreamReader(new ByteArrayInputStream(data.toByteArray())), new GmStreamWriter(out), -2, true, false);
		assertArrayEquals(expected(5), out.toByteArray());

		data.reset();
		data.write(new byte[] {1, 2}, 0, 2);
		new GmStreamWriter(data).writeInt(3);
		writeEncoded(data, 5, GmFileUtils.buildKeyedTable(3));
		out.reset();
		GmFileUtils.decompressStream(new GmStreamReader(new ByteArrayInputStream(data.toByteArray())), new GmStreamWriter(out), 2, false, true);
		byte[] result = out.toByteArray();
		assertArrayEquals(new byte[] {1, 2}, Arrays.copyOf(result, 2));
		assertArrayEquals(expected(5), Arrays.copyOfRange(result, 2, result.length));
	}

	/** a game file in the layout readFileNames reads, then a deflated block per name */
	private File gameWithEntries(String name, String rootPath, String[] entries, String[] blocks) throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		GmStreamWriter out = new GmStreamWriter(data);
		data.write(new byte[8], 0, 8);
		for(int i = 0; i < 7; i++)
			writeField(out, "x");
		writeField(out, rootPath);
		out.writeInt(0);
		out.writeInt(1);
		writeField(out, "resource");
		out.writeInt(entries.length);
		for(String entry: entries) {
			out.writeInt(0);
			writeField(out, entry);
			writeField(out, "a");
			out.writeInt(0);
			writeField(out, "b");
			writeField(out, "c");
			out.writeInt(1);
			out.writeInt(0);
			writeField(out, "d");
			writeField(out, "e");
			out.writeInt(0);
			writeField(out, "f");
			data.write(new byte[80], 0, 80);
			out.writeInt(1);
			out.writeInt(0);
			writeField(out, "g");
			writeField(out, "h");
			out.writeInt(0);
		}
		for(String block: blocks) {
			byte[] deflated = GmFileUtils.deflate(block.getBytes(), 0, block.length());
			out.writeInt(deflated.length);
			data.write(deflated, 0, deflated.length);
		}
		return write(name, data.toByteArray());
	}

	private static void writeField(GmStreamWriter out, String text) throws IOException {
		out.writeInt(text.length());
		for(byte b: text.getBytes())
			out.writeByte(b);
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()));
	}

	@Test
	public void extractWritesEntriesIntoGameFolder() throws IOException {
		String[] entries = {"a.txt", "b.txt"};
		String[] blocks = {"first", "second", "third"};
		File game = gameWithEntries("one/game", "dir" + File.separator + "root", entries, blocks);
		assertEquals("Extracted 2 files", GmDecompiler.extract(game, false));
		assertEquals("first", read(new File(game.getParentFile(), "a.txt")));
		assertEquals("second", read(new File(game.getParentFile(), "b.txt")));

		game = gameWithEntries("two/game", "dir" + File.separator + "root", entries, blocks);
		assertEquals("Extracted 3 files", GmDecompiler.extract(game, true));
		assertEquals("first", read(new File(game.getParentFile(), "root")));
		assertEquals("third", read(new File(game.getParentFile(), "b.txt")));
	}

	@Test
	public void extractRefusesEntryOutsideFolder() throws IOException {
		File game = gameWithEntries("sub/game", "", new String[] {"../x"}, new String[] {"evil"});
		String message = GmDecompiler.extract(game, true);
		assertTrue(message, message.contains("outside"));
		assertFalse(new File(folder.getRoot(), "x").exists());
	}

	@Test
	public void writeShiftedStreamWritesHeaderAndWraps() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GmFileUtils.writeShiftedStream(new ByteArrayInputStream(new byte[] {9, (byte) 250, 0}), out, false);
		assertArrayEquals(new byte[] {2, 0, 0, 0, (byte) 248, 0, 9, 15, 22}, out.toByteArray());
	}

	@Test(timeout = 10000)
	public void fileHelpers() throws Exception {
		byte[] data = "abcabcabcabc".getBytes();
		byte[] deflated = GmFileUtils.deflate(data, 3, 6);
		assertArrayEquals("abcabc".getBytes(), GmFileUtils.inflate(deflated, 0, deflated.length));
		try {
			GmFileUtils.inflate(deflated, 0, deflated.length - 2);
			fail("truncated data inflated");
		} catch(DataFormatException e) {}
		File file = new File(folder.getRoot(), "data.bin");
		assertEquals(new File(folder.getRoot(), "data.txt"), GmFileUtils.replaceExtension(file, ".txt"));
		assertEquals(new File(folder.getRoot(), "data.txt"), GmFileUtils.replaceExtension(new File(folder.getRoot(), "data"), ".txt"));
		assertEquals(folder.getRoot(), GmFileUtils.parentDirectory(file));
	}

	@Test
	public void chooserRemembersFolderOnApproveAndCancel() throws Exception {
		String node = "GmDecompilerTest";
		try {
			PersistentFileChooser chooser = new PersistentFileChooser(node, "last");
			File first = folder.newFolder("first");
			chooser.setCurrentDirectory(first);
			chooser.approveSelection();
			chooser = new PersistentFileChooser(node, "last");
			assertEquals(first, chooser.getCurrentDirectory());
			File second = folder.newFolder("second");
			chooser.setCurrentDirectory(second);
			chooser.cancelSelection();
			assertEquals(second, new PersistentFileChooser(node, "last").getCurrentDirectory());
		} finally {
			Preferences.userRoot().node(node).removeNode();
		}
	}

	@Test
	public void buttonListLaysOutButtonsAndGivesSelectedIndex() {
		JPanel panel = new JPanel();
		ButtonList list = new ButtonList(panel);
		JRadioButton first = new JRadioButton("one");
		JRadioButton second = new JRadioButton("two");
		list.next(first);
		list.next(second);
		assertArrayEquals(new Component[] {first, second}, panel.getComponents());
		assertEquals(0, list.getSelectedIndex());
		second.setSelected(true);
		assertFalse(first.isSelected());
		assertEquals(1, list.getSelectedIndex());
	}
}
