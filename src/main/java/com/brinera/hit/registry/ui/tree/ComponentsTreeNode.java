/*
 * Named grouping node, such as a component's Children or Parents group, whose children are the
 * given components wrapped as ComponentTreeNode. Wrappers are created per request and located by
 * their Component's position in the list.
 */
package com.brinera.hit.registry.ui.tree;

import com.brinera.hit.registry.Component;

import java.util.List;

public class ComponentsTreeNode implements RegistryTreeNode {

    private List components;
    private String name;

    public ComponentsTreeNode(String name,List components) {
        this.components = components;
        this.name = name;

    }

    public int getIndexOfChild(Object child) {
        if (child instanceof ComponentTreeNode)
            return components.indexOf(((ComponentTreeNode) child).getComponent());
        return -1;
    }

    public Object getLeaf(int index) {
        return new ComponentTreeNode((Component) components.get(index));
    }

    public boolean isLeaf() {
        // The node is reported as a non-leaf even when its list is empty.
        return false;
    }

    public int leafsCount() {
        return components.size();
    }

    public String toString(){
        return name;
    }

}
