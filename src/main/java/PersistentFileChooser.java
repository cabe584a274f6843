import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;

/**
 * 
 * Class used for opening files.  Used to make chooser remember last opened directory.
 *
 */
public class PersistentFileChooser extends JFileChooser {

	private static final long serialVersionUID = 1L;

	private Preferences preferences;

	private String preferenceKey;
	
	public static boolean enabled;
	public static Boolean enabledBoxed = new Boolean(false);

	static {
		enabled = true;
	}


	/**
	 * @param nodeName node of preferences
	 * @param preferenceKey key name of preferences
	 */
	public PersistentFileChooser(String nodeName, String preferenceKey) {
		this.preferenceKey = preferenceKey;
		// The chooser's starting directory is the fallback when nothing is stored under
		// preferenceKey.
		preferences = Preferences.userRoot().node(nodeName);
		// sets directory to previous directory
		setCurrentDirectory(new File(preferences.get(preferenceKey, getCurrentDirectory().getAbsolutePath())));
	}
	
	@Override
	public void approveSelection() {
		super.approveSelection();
		saveCurrentDirectory();
	}
	
	@Override
	public void cancelSelection() {
		super.cancelSelection();
		// Saving on cancel as well keeps the directory the user browsed to, even when no file was
		// picked.
		saveCurrentDirectory();
	}
	
	private void saveCurrentDirectory() {
		// save the current directory to preferences
		preferences.put(preferenceKey, getCurrentDirectory().getAbsolutePath());
	}

}
