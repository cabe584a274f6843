import javax.swing.AbstractButton;

/**
 * buttonList is fixed at construction, while button and index can be reassigned.
 */
class ButtonEntry {
	AbstractButton button;
	int index;
	final ButtonList buttonList;
	
	public static Boolean enabledBoxed = new Boolean(true);
	public static boolean enabled;
	
	ButtonEntry(ButtonList buttonList, AbstractButton button, int index) {
		this.buttonList = buttonList;
		this.button = button;
		this.index = index;
	}
}
