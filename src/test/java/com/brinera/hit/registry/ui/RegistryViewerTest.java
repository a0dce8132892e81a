package com.brinera.hit.registry.ui;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.RegistryTestSupport;
import com.brinera.hit.registry.ui.table.ComponentTableModel;
import com.brinera.hit.registry.ui.tree.ComponentsModel;

public class RegistryViewerTest {

	@BeforeClass
	public static void createRegistry() throws Exception {
		RegistryTestSupport.createRegistry();
	}

	@Test
	public void valueEditedInTheTableIsSaved() throws Exception {
		Registry registry = Registry.getInstance();
		Component shared = registry.lookupComponent(ComponentType.SHARED_SERVICES_PRODUCT);
		ComponentTableModel model = new ComponentTableModel(shared.getProperties(), shared.getFiles());
		String key = (String) model.getValueAt(1, 0);
		model.setValueAt("edited in viewer", 1, 1);
		registry.storeComponent(shared);
		assertEquals("edited in viewer", registry.lookupComponent(ComponentType.SHARED_SERVICES_PRODUCT).getPropertyValue(key));
	}

	@Test
	public void treeFindsChildrenThatAreNotFirst() throws Exception {
		ComponentsModel model = new ComponentsModel();
		Object root = model.getRoot();
		// root is row 0, so the second component type is row 2
		assertEquals(2, new JTree(model).getRowForPath(new TreePath(new Object[] { root, model.getChild(root, 1) })));
		Object type = model.getChild(root, Arrays.asList(ComponentType.values()).indexOf(ComponentType.SHARED_SERVICES_PRODUCT));
		Object component = model.getChild(type, 0);
		assertEquals(1, model.getIndexOfChild(component, model.getChild(component, 1)));
	}
}
