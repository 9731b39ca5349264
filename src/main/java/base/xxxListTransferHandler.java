package base;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

/**
 * Drag and drop of a signal name within its own JList: the name moves in the list model, then
 * the panel's rows follow it, as with the list's Up/Down items.
 */
class xxxListTransferHandler extends TransferHandler {

	private static final long serialVersionUID = 1L;

	// Row the drag started from, -1 when no drag of this list is running.
	private int sourceIndex = -1;

	@Override
	public int getSourceActions(JComponent c) {
		return MOVE;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		JList<?> list = (JList<?>) c;
		sourceIndex = list.getSelectedIndex();
		if (sourceIndex < 0)
			return null;
		return new StringSelection((String) list.getSelectedValue());
	}

	// Only drops of a name dragged from this same list are taken.
	@Override
	public boolean canImport(TransferSupport support) {
		return support.isDrop() && sourceIndex >= 0 && support.isDataFlavorSupported(DataFlavor.stringFlavor);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean importData(TransferSupport support) {
		if (!canImport(support))
			return false;

		JList<String> list = (JList<String>) support.getComponent();
		DefaultListModel<String> model = (DefaultListModel<String>) list.getModel();
		JList.DropLocation dl = (JList.DropLocation) support.getDropLocation();

		int index = dl.getIndex();
		if (index < 0 || index > model.getSize())
			index = model.getSize();
		// An insert point counts rows before the name is taken out; a row under the cursor is the
		// row the name goes to.
		if (dl.isInsert() && index > sourceIndex)
			index--;
		if (index > model.getSize() - 1)
			index = model.getSize() - 1;

		String name = model.remove(sourceIndex);
		model.add(index, name);
		list.setSelectedIndex(index);

		ChronoWindow.reorder_signals();
		ChronoWindow.chrono.get(ChronoWindow.active).interfaceTool.updateYMeasureObj(name);
		return true;
	}

	@Override
	protected void exportDone(JComponent source, Transferable data, int action) {
		// The move was done by importData.
		sourceIndex = -1;
	}
}
