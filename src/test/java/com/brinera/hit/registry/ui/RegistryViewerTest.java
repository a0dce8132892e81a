package com.brinera.hit.registry.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.RegistryTestSupport;
import com.brinera.hit.registry.ui.table.ComponentTableModel;

public class RegistryViewerTest {

	@Test
	public void valueEditedInTheTableIsSaved() throws Exception {
		RegistryTestSupport.createRegistry();
		Registry registry = Registry.getInstance();
		Component shared = registry.lookupComponent(ComponentType.SHARED_SERVICES_PRODUCT);
		ComponentTableModel model = new ComponentTableModel(shared.getProperties(), shared.getFiles());
		String key = (String) model.getValueAt(1, 0);
		model.setValueAt("edited in viewer", 1, 1);
		registry.storeComponent(shared);
		assertEquals("edited in viewer", registry.lookupComponent(ComponentType.SHARED_SERVICES_PRODUCT).getPropertyValue(key));
	}
}
