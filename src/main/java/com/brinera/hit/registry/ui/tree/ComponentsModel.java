/*
 * Read-only TreeModel that builds the registry view on demand. It has a fixed "registry" root, one
 * child per ComponentType in enum order, and below that whatever the RegistryTreeNode
 * implementations return. The root is handled here directly, every other node answers through
 * RegistryTreeNode, and any other object gets null, zero, -1 or false.
 */
package com.brinera.hit.registry.ui.tree;

import com.brinera.hit.registry.ComponentType;

import java.util.Arrays;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class ComponentsModel implements TreeModel {

	private DefaultMutableTreeNode root;
	protected EventListenerList listenerList = new EventListenerList();

	public ComponentsModel() {
		root = new DefaultMutableTreeNode("registry");
	}

	public void addTreeModelListener(TreeModelListener treeModelListener) {
		listenerList.add(TreeModelListener.class, treeModelListener);
	}

	public Object getChild(Object parent, int index) {
		// A new type node is created on each call for the enum constant at that index; an index
		// outside the constant range throws ArrayIndexOutOfBoundsException.
		if (parent==root)
			return new ComponentTypeTreeNode(ComponentType.values()[index]);
		else if(parent instanceof RegistryTreeNode)
			return ((RegistryTreeNode)parent).getLeaf(index);
		return null;
	}

	public int getChildCount(Object parent) {
		if(root == parent)
			return ComponentType.values().length;
		else if(parent instanceof RegistryTreeNode){
            return ((RegistryTreeNode) parent).leafsCount();
        }
		return 0;
	}

	public int getIndexOfChild(Object parent, Object child) {
		// The root's children are ComponentTypeTreeNode, at the index of their type; deeper levels
		// delegate, and any other child gets -1.
		if(parent==root && child instanceof ComponentTypeTreeNode){
			ComponentType type = ((ComponentTypeTreeNode)child).getComponentType();
			return Arrays.asList(ComponentType.values()).indexOf(type);
		}
		else if(parent instanceof RegistryTreeNode)
			return ((RegistryTreeNode)parent).getIndexOfChild(child);
        return -1; 
	}

	public Object getRoot() {
		return root;
	}

	public boolean isLeaf(Object node) {
		// The root is not a RegistryTreeNode, so it is always reported as a branch.
		if(node instanceof RegistryTreeNode)
			return ((RegistryTreeNode)node).isLeaf();
		return false;
	}

	public void removeTreeModelListener(TreeModelListener treeModelListener) {
		listenerList.remove(TreeModelListener.class, treeModelListener);
	}

	/**
	 * Path edits are ignored, and registered listeners are kept but never notified by this model.
	 */
	public void valueForPathChanged(TreePath path, Object newValue) {

	}

}
