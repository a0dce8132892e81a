/*
 * Tree node for one component type, whose children are the components the registry returns for
 * that type. The lookup runs on first need and a successful result is cached. Each child request
 * wraps a list element in a new ComponentTreeNode, and index lookup matches children by their
 * wrapped Component.
 */
package com.brinera.hit.registry.ui.tree;

import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.util.ArrayList;
import java.util.List;

public class ComponentTypeTreeNode implements RegistryTreeNode {

	private ComponentType componentType;
	private List components = null;

	public ComponentTypeTreeNode(ComponentType componentType) {
		this.componentType = componentType;
	}

	public ComponentType getComponentType() {
		return componentType;
	}

	public int getIndexOfChild(Object child) {
		if (child instanceof ComponentTreeNode)
			return getComponents().indexOf(((ComponentTreeNode) child).getComponent());
		return -1;
	}

	public Object getLeaf(int index) {
		// A new wrapper is created on every call, so the tree can receive distinct node objects
		// for the same component.
		return new ComponentTreeNode((Component) getComponents().get(index));
	}

	public boolean isLeaf() {
		// Asking whether this node is a leaf triggers the registry lookup, and a type with no
		// components is drawn as a leaf.
		return leafsCount()==0;
	}

	public int leafsCount() {
		return getComponents().size();
	}

	public String toString(){
		return componentType.toString();
	}

	/**
	 * A failed lookup is logged and gives an empty list, so the type shows no components; a later
	 * call retries.
	 */
	private List getComponents() {
		if (components == null) {
			try {
				components = Registry.getInstance().lookupComponents(componentType);
			} catch (RegistryException e) {
				String [] args = { componentType.toString() };
				RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_RETRIECING_COMPONENT_OF_TYPE, args, e);
				return new ArrayList();
			}
		}
		return components;
	}
}
