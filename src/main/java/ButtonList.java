/*
 * Lays radio buttons into one container while also adding them to this group, so at most one is
 * selected, and records each button's position so the chosen option can be read back as a number.
 */
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * a group of radio buttons that are laid into one container,
 * keeping an entry with the index of each button
 */
class ButtonList extends ButtonGroup {

	private final Container container;

	private final List<ButtonEntry> entries = new ArrayList<ButtonEntry>();

	ButtonList(Container container) {
		this.container = container;
	}

	/**
	 * adds the button to the group and the container, the first one is selected
	 * @param button
	 */
	void next(AbstractButton button) {
		add(button);
		container.add(button);
		// The index is the list size before adding, so positions run 0, 1, 2 in call order.
		entries.add(new ButtonEntry(this, button, entries.size()));
		// Selecting the first button means -1 comes back only if the selection is cleared
		// elsewhere.
		if(entries.size() == 1)
			button.setSelected(true);
	}

	/**
	 * @return index of the selected button, or -1 if none is selected
	 */
	int getSelectedIndex() {
		for(ButtonEntry entry: entries)
			if(entry.button.isSelected())
				return entry.index;
		return -1;
	}
}
