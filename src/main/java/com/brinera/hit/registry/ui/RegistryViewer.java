/*
 * Modal Swing dialog that browses registry components as a tree and shows the selected component's
 * properties in a table beside it. The constructor builds the panels, then the tree over a
 * ComponentsModel, then a one-menu bar. Selecting a tree node replaces the table's model, and the
 * Save item writes the selected component back through the registry singleton. Display and save
 * both act only when the selected node is a ComponentTreeNode; any other selection shows an empty
 * table or does nothing.
 */
package com.brinera.hit.registry.ui;

import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.ui.table.ComponentTableModel;
import com.brinera.hit.registry.ui.tree.ComponentTreeNode;
import com.brinera.hit.registry.ui.tree.ComponentsModel;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public class RegistryViewer extends JDialog {
    private JPanel contentPane;
    private JTree tree;
    private JTable table;
    private JPanel centerPanel;

    public RegistryViewer() throws HeadlessException {
		init();
    }

    /**
     * Because the dialog is modal, show() blocks until the dialog is disposed by closing the
     * window or choosing Exit, and only then does the JVM terminate.
     */
    public static void main(String[] args) {
        final RegistryViewer dialog = new RegistryViewer();
        dialog.show();
        System.exit(0);
    }

    /**
     * centerPanel is left empty here for initTree to fill; bottomPanel is placed at the south with
     * no content of its own.
     */
    private void createElements() {
        contentPane = new JPanel();
        centerPanel = new JPanel();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(centerPanel, BorderLayout.CENTER);
        final JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BorderLayout());
        contentPane.add(bottomPanel,BorderLayout.SOUTH);

    }

    /**
     * createElements must run first because initTree adds to centerPanel, which it creates.
     */
    private void init() {
        createElements();
        setTitle("Registry Viewer");
        setModal(true);
        setSize(640, 480);
        // Center dialog
        Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the window: on a 1920x1080 screen the 640x480 dialog lands at (640, 300).
        setLocation((screenDim.width - getSize().width) / 2, (screenDim.height - getSize().height) / 2);
        // Disposing on close ends the blocking modal show() call in main.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
        setContentPane(contentPane);

        initTree();
        initMenu();
    }

    /**
     * If building the tree fails the error is logged and an empty tree is shown.
     */
    private void initTree() {

		// Catching Throwable covers errors and unchecked exceptions as well as RegistryException.
		try {
			tree = new JTree(new ComponentsModel());
			tree.setEditable(false);
			tree.addTreeSelectionListener(new TreeSelectionListener() {
				public void valueChanged(TreeSelectionEvent treeSelectionEvent) {
					// The new lead path is null when the selection is cleared, and showCompInfo
					// then shows an empty table.
					showCompInfo(treeSelectionEvent.getNewLeadSelectionPath());
				}
			});
		} catch (Throwable e) {
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_INITIALIZATION_OF_TREE_REG_VIEWER, e);
			tree = new JTree(new Object[0]);
		}
        // With rows fixed at 1, GridLayout derives its column count from the number of components,
        // so the scroll pane fills the center and the tree and table later sit side by side in
        // equal halves.
        centerPanel.setLayout(new GridLayout(1,1));
		JScrollPane scrollPane = new JScrollPane();
		centerPanel.add(scrollPane);
		JPanel treeAndTablePanel = new JPanel();
		scrollPane.getViewport().add(treeAndTablePanel);
		treeAndTablePanel.setLayout(new GridLayout(1,1));

		table = new JTable();
		table.setShowGrid(false);
		table.setColumnSelectionAllowed(false);
		table.setFocusable(false);
		// The white selection background and the lack of focus keep clicked rows from looking
		// highlighted, while value cells stay editable through ComponentTableModel.
		table.setSelectionBackground(Color.WHITE);

        treeAndTablePanel.add(tree);
        treeAndTablePanel.add(table);
        tree.setRowHeight(20);

    }

    private void initMenu() {
        JMenuBar menuBar = new JMenuBar();
        JMenu menu = new JMenu("Registry");
        menuBar.add(menu);
        JMenuItem menuItem = new JMenuItem("Save");
        menu.add(menuItem);
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveSelectedComponent();
            }
        });
        menuItem = new JMenuItem("Exit");
        menu.add(menuItem);
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        setJMenuBar(menuBar);

    }

    /**
     * Only a ComponentTreeNode carries a Component, so the root, the type nodes and the
     * Children/Parents groups are ignored. On failure, the component's type is passed to the
     * logger as a message argument.
     */
    private void saveSelectedComponent() {
        TreePath treePath = tree.getSelectionPath();
        if (treePath != null && treePath.getLastPathComponent() instanceof ComponentTreeNode) {
            ComponentTreeNode componentTreeNode = (ComponentTreeNode) treePath.getLastPathComponent();
            try {
                Registry.getInstance().storeComponent(componentTreeNode.getComponent());
            } catch (RegistryException e) {
                String [] args = { componentTreeNode.getComponent().getComponentType().toString() };
                RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_STORING_COMPONENT_REG_VIEWER, args, e);
            }
        }
    }

    private void showCompInfo(TreePath treePath) {

        if (treePath != null && treePath.getLastPathComponent() instanceof ComponentTreeNode){
            ComponentTreeNode node = (ComponentTreeNode) treePath.getLastPathComponent();
            // The table gets one header row plus one row per property of the selected component.
            table.setModel(new ComponentTableModel(node.getComponent().getProperties(),node.getComponent().getFiles()));
        }else{
            table.setModel(new ComponentTableModel(new Properties(),new ArrayList()));
        }
    }
}
