/*
 * Resolves a config bean's named children. Both lookups go through one helper that scans the
 * children of the requested type and returns the first whose name equals the argument, or null
 * when none does.
 */
package com.brinera.hit.registry;

import java.util.Collection;
import java.util.Iterator;

public class ConfigBeanComponentImpl extends ComponentImpl implements ConfigBeanComponent{


	ConfigBeanComponentImpl(Registry r, ComponentType componentType) {
		super(r, componentType);
	}

	ConfigBeanComponentImpl(ComponentType componentType) {
		super(componentType);
	}

	ConfigBeanComponentImpl(String id, String name, ComponentType componentType) {
		super(id, name, componentType);
	}

	public ConfigListComponent getConfigList(String name){
		return (ConfigListComponent)getSubComponentByTypeAndName(ComponentType.CONFIG_LIST,name);
	}
	
	private Component getSubComponentByTypeAndName(ComponentType type, String name){
		Component result = null;
		Collection children = getChildren(type);
		for (Iterator it = children.iterator(); it.hasNext();) {
			Component comp = (Component) it.next();
			// Matching is exact and case-sensitive, and the first match ends the scan, so among
			// children with duplicate names only the earliest is returned.
			if(comp.getName().equals(name)){
				result = comp;
				break;
			}
			
		}
		return result;
	}

	public ConfigBeanComponent getSubBean(String name){
		return (ConfigBeanComponent)getSubComponentByTypeAndName(ComponentType.CONFIG_BEAN,name);
	}
}
