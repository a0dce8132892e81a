package com.brinera.hit.registry.ui.tree;

/**
 * Contract the tree model delegates to; getLeaf(index) must accept every index in 0..leafsCount()-1.
 */
public interface RegistryTreeNode {

	int getIndexOfChild(Object child);
	Object getLeaf(int index);
	boolean isLeaf();
	int leafsCount();

}
