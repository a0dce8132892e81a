package com.brinera.hit.registry.ui.tree;

/**
 * Contract the tree model delegates to; getLeaf(i) must accept every i in 0..leafsCount()-1.
 */
public interface RegistryTreeNode {

	int getIndexOfChild(Object child);
	Object getLeaf(int i);
	boolean isLeaf();
	int leafsCount();

}
