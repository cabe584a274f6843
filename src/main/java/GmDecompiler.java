import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * the start: a window to decompile game files and extract the files listed inside them
 */
public class GmDecompiler {

	/**
	 * The Preferences node and key handed to PersistentFileChooser, so each chooser starts in the
	 * last folder used.
	 */
	static final String PREFERENCES_NODE = "GmDecompiler";
	static final String PREFERENCES_KEY = "lastDirectory";

	/**
	 * Size in pixels of every row; the panel's preferred height is nine times this.
	 */
	static final int WIDTH = 250;
	static final int HEIGHT = 25;

	/**
	 * shows a message in a dialog
	 * @param message
	 */
	static void showMessage(String message) {
		JOptionPane.showMessageDialog(null, message);
	}

	/**
	 * decompiles a game file and writes the result beside it with the extension .gmd
	 * @param file  the game file
	 * @param passTable  if true, the table is surrounded by skipped blocks
	 * @param useDefaultKey  if true the keyed table, else the seeded table
	 * @return the message for the user
	 */
	static String decompile(File file, boolean passTable, boolean useDefaultKey) {
		try {
			// Output is gathered in memory and the .gmd file is written only after
			// decompressStream returns, so a read failure writes no file.
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			GmStreamReader in = new GmStreamReader(new BufferedInputStream(new FileInputStream(file)));
			try {
				GmFileUtils.decompressStream(in, new GmStreamWriter(data), 0, passTable, useDefaultKey);
			} finally {
				in.close();
			}
			GmFileUtils.writeBytesWithSuffix(file, data.toByteArray(), ".gmd");
			return "Written " + GmFileUtils.replaceExtension(file, ".gmd");
		} catch(IOException e) {
			// Any I/O failure, including a missing input file reported as FileNotFoundException,
			// becomes the returned message instead of propagating.
			return e.toString();
		}
	}

	/**
	 * extracts the files listed in a game file into the game file's folder
	 * @param file  the game file
	 * @param isFolder  if true, the root entry is extracted too
	 * @return the message for the user
	 */
	static String extract(File file, boolean isFolder) {
		try {
			GmStreamReader in = new GmStreamReader(new BufferedInputStream(new FileInputStream(file)));
			try {
				String[] names = GmFileUtils.readFileNames(in, isFolder);
				// extractEntries reads from the same stream, so it starts where readFileNames
				// stopped.
				GmFileUtils.extractEntries(file, in, names);
				// With isFolder set the count includes the root entry, so two listed entries
				// report 3.
				return "Extracted " + names.length + " files";
			} finally {
				in.close();
			}
		} catch(IOException e) {
			return e.toString();
		} catch(DataFormatException e) {
			return e.toString();
		}
	}

	/**
	 * lets the user pick a game file, starting in the last folder used
	 * @return the file, or null if none was picked
	 */
	static File chooseFile(JPanel parent) {
		JFileChooser chooser = new PersistentFileChooser(PREFERENCES_NODE, PREFERENCES_KEY);
		// Cancelling or closing the dialog returns null, and callers then skip the action.
		if(chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION)
			return null;
		return chooser.getSelectedFile();
	}

	/**
	 * builds the content of the main window: the options and the buttons
	 * @return
	 */
	static JPanel buildPanel() {
		final JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		final ButtonList keyList = new ButtonList(panel);
		GmFileUtils.addRadioButton("Default key", keyList, WIDTH, HEIGHT);
		GmFileUtils.addRadioButton("Seeded key", keyList, WIDTH, HEIGHT);
		GmFileUtils.addSizedLabel(panel, WIDTH, HEIGHT);

		final ButtonList tableList = new ButtonList(panel);
		GmFileUtils.addRadioButton("Table after header", tableList, WIDTH, HEIGHT);
		GmFileUtils.addRadioButton("Table between skipped blocks", tableList, WIDTH, HEIGHT);
		GmFileUtils.addSizedLabel(panel, WIDTH, HEIGHT);

		final JCheckBox folderBox = new JCheckBox("Folder");
		GmFileUtils.addSizedComponent(panel, folderBox, WIDTH, HEIGHT);

		JButton decompileButton = new JButton("Decompile...");
		decompileButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				File file = chooseFile(panel);
				if(file != null)
					showMessage(decompile(file, tableList.getSelectedIndex() == 1, keyList.getSelectedIndex() == 0));
			}
		});
		GmFileUtils.addSizedComponent(panel, decompileButton, WIDTH, HEIGHT);

		JButton extractButton = new JButton("Extract files...");
		extractButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				File file = chooseFile(panel);
				if(file != null)
					showMessage(extract(file, folderBox.isSelected()));
			}
		});
		GmFileUtils.addSizedComponent(panel, extractButton, WIDTH, HEIGHT);

		// nine rows, so that the layout gives the spacing labels their height too
		panel.setPreferredSize(new Dimension(WIDTH, 9 * HEIGHT));
		return panel;
	}

	public static void main(String[] args) {
		// The window is built and shown on the event dispatch thread, as Swing requires.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JFrame frame = new JFrame("GmDecompiler");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.setContentPane(buildPanel());
				// pack sizes the frame to fit the panel's preferred 250 by 225 pixels.
				frame.pack();
				frame.setVisible(true);
			}
		});
	}
}
